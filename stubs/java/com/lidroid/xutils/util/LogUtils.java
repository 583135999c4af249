// Stand-in for xUtils' LogUtils: a(msg) is the debug log, b(msg[, error]) the error log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xUtils";

    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    public static void b(String msg) {
        Log.e(TAG, msg);
    }

    public static void b(String msg, Throwable error) {
        Log.e(TAG, msg, error);
    }
}
