// Stand-in for xUtils' HttpMultipartMode.
package com.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode {
    STRICT
}
