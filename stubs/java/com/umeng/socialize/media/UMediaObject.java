// Stand-in for Umeng share's UMediaObject: anything that can be shared (an image, a share content).
package com.umeng.socialize.media;

public interface UMediaObject {
}
