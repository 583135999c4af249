// Stand-in for xUtils' obfuscated log helper: a(msg) debug, b(msg) error, both only while b is true.
package com.lidroid.xutils.util;

import android.util.Log;

public class d {
    public static boolean b = true;

    public static void a(String msg) {
        if (b) {
            Log.d("xUtils", msg);
        }
    }

    public static void b(String msg) {
        if (b) {
            Log.e("xUtils", msg);
        }
    }
}
