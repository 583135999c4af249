// Stand-in for Umeng share's SocializeEntity: what a share listener is told about the share.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
