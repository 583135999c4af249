/*
 * Wraps the app's default SharedPreferences with typed static getters and setters, and holds the
 * key names used across the app. The preferences object is fetched on first use and cached in a
 * static field, so any Context works. Every write commits to disk before returning. Doubles are
 * kept as strings, so putDouble and getDouble must be used as a pair.
 */
package com.solrozo.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

/**
 * 共享参数工具类
 * 
 */
public class PrefsUtil {

	/**
	 * Values written under a key must be read back with the getter of the same type.
	 */
	public static final String KEY_TOKEN = "token";
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_USER_NAME = "user_name";
	public static final String KEY_USER_HEADER = "user_header";
	public static final String KEY_CLIENT_ID="client_id";

	public static final String KEY_IS_FIRST = "is_first";
	public static final String KEY_VERSION_CODE = "version_code";
	public static final String KEY_PUSH = "pref_key_push";
	public static final String KEY_LAST_LATITUDE = "last_latitude";
	public static final String KEY_LAST_LONGITUDE = "last_longitude";
	public static final String KEY_LAST_ADD_NAME = "last_add_name";
	public static final String KEY_LAST_ADD_STREET = "last_add_street";

	public static final String KEY_SYS_CUSTOM_TEL="sys_customtel";
	public static final String KEY_SYS_ABOUT_US="sys_aboutus";
	public static final String KEY_SYS_GUIDE="sys_guide";
	public static final String KEY_SYS_PROBLEM="sys_problem";
	public static final String KEY_SYS_IMG_URL="sys_img_url";
	public static final String KEY_SYS_IMG_VERSION="sys_img_version";
	public static final String KEY_SYS_IMG_SHOW="sys_img_show";
	public static final String KEY_SYS_INDEX_GUIDE="sys_index_guide";
	public static final String KEY_SYS_NEW_VERSION="sys_new_version";
	public static final String KEY_SYS_SHARE_TITLE="sys_share_title";
	public static final String KEY_SYS_SHARE_CONTENT="sys_share_content";
	public static final String KEY_SYS_SHARE_IMAGE_URL="sys_share_image_url";
	public static final String KEY_SYS_SHARE_URL="sys_share_url";

	/**
	 * Created from the first caller's application context; later calls reuse it and ignore their
	 * own context.
	 */
	private static SharedPreferences prefs;
	private static String prefsFileName = "config";

	public static void putString(Context context, String key, String value) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context
					.getApplicationContext());
		}
		// commit writes synchronously, blocking the calling thread, and its success flag is
		// ignored.
		prefs.edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key,
			String defaultValue) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context
					.getApplicationContext());
		}
		return prefs.getString(key, defaultValue);
	}

	/**
	 * value is unboxed, so null throws NullPointerException; putLong behaves the same way.
	 */
	public static void putInteger(Context context, String key,
			Integer value) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context
					.getApplicationContext());
		}
		prefs.edit().putInt(key, value).commit();
	}

	/**
	 * defaultValue is unboxed before the lookup, so a null default throws even when the key
	 * exists; a key stored with another type throws ClassCastException.
	 */
	public static Integer getInteger(Context context, String key,
			Integer defaultValue) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context
					.getApplicationContext());
		}
		return prefs.getInt(key, defaultValue);
	}

	public static void putLong(Context context, String key,
			Long value) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context
					.getApplicationContext());
		}
		prefs.edit().putLong(key, value).commit();
	}

	public static Long getLong(Context context, String key,
			Long defaultValue) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context
					.getApplicationContext());
		}
		return prefs.getLong(key, defaultValue);
	}

	public static void putBoolean(Context context, String key,
			boolean value) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context
					.getApplicationContext());
		}
		prefs.edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key,
			boolean defaultValue) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context
					.getApplicationContext());
		}
		return prefs.getBoolean(key, defaultValue);
	}

	/**
	 * Stores the value's toString text, so 31.5 becomes "31.5"; null is stored as an empty string,
	 * which getDouble treats as unset.
	 */
	public static void putDouble(Context context, String key,
								   Double value) {
		if(value== null) {
            putString(context, key,"");
        }else{
			LogUtils.d("=====double:"+value);
            putString(context, key,value.toString());
        }
	}
	public static Double getDouble(Context context, String key,
									 Double defaultValue) {
		// A missing key and an empty value both return defaultValue.
		String dv=getString(context,key,"");
		Double r=defaultValue;
		if(!TextUtils.isEmpty(dv)){
			LogUtils.d("=========get double"+Double.valueOf(dv));
			// Double.valueOf throws NumberFormatException if the key holds non-numeric text
			// written through putString.
			r=Double.valueOf(dv);

		}
		return r;
	}

	/**
	 * Removes six fixed keys in a single commit; these keys are not among the constants above, and
	 * all other keys are kept.
	 */
	public static void clearTipCache(Context context){
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context
					.getApplicationContext());
		}
		prefs.edit().remove("com.solrozo.app.model.base.tip.id1")
				.remove("com.solrozo.app.model.base.tip.id2")
				.remove("com.solrozo.app.model.base.tip.amount1")
				.remove("com.solrozo.app.model.base.tip.amount2")
				.remove("com.solrozo.app.model.base.tip.amount25")
				.remove("com.solrozo.app.model.base.tip.amount24").commit();
	}
}
