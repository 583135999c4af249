// Stand-in for xUtils' LogUtils: d(msg) is the debug log, written only while allowD is true, e(msg[, error]) the error log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xUtils";

    public static boolean allowD = true;

    public static void d(String msg) {
        if (allowD) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable error) {
        Log.e(TAG, msg, error);
    }
}
