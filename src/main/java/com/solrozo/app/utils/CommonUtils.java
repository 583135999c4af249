package com.solrozo.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.solrozo.app.application.AppApplication;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class CommonUtils {

	/**
	 * Eleven digits: a 1, then 3 to 9, then nine more. 13800000000 matches; 12800000000 or
	 * "+8613800000000" does not.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * Stores the session in the prefs WelcomeInitHandler reads at start-up and on the application.
	 * A null userId is stored as -1, which the reader turns back into null.
	 */
	public static void saveUserSession(Context ctx, String userName, Long userId, String token) {
		PrefsUtil.putString(ctx, PrefsUtil.KEY_USER_NAME, userName);
		PrefsUtil.putLong(ctx, PrefsUtil.KEY_USER_ID, userId == null ? -1L : userId);
		PrefsUtil.putString(ctx, PrefsUtil.KEY_TOKEN, token);
		AppApplication app = (AppApplication) ctx.getApplicationContext();
		app.setUsername(userName);
		app.setUserId(userId);
		app.setToken(token);
		// 退出登录时清掉上一个用户的提示（圆点）
		if (TextUtils.isEmpty(token)) {
			app.setTips(null);
		}
	}

	public static boolean isPhoneNumber(String text) {
		return text != null && PHONE.matcher(text).matches();
	}

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text).matches();
	}

	/**
	 * 当前应用的包信息，取不到时返回null
	 */
	public static PackageInfo getPackageInfo(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isPackageInstalled(Context ctx, String packageName) {
		try {
			// An absent package throws rather than returning null, so false comes from the catch.
			return ctx.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static int dp2px(Context ctx, float dp) {
		// Adding 0.5 before truncation rounds positive results to nearest. 10dp at density 1.5
		// gives 15, and 3dp gives 4.5, which becomes 5.
		return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 32 lowercase hex chars, or "" when hashing fails.
	 */
	public static String md5(String value) {
		try {
			return Md5Util.md5(value);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A per-install id, generated once and kept in the prefs.
	 */
	public static String getClientId(Context ctx) {
		String clientId = PrefsUtil.getString(ctx, PrefsUtil.KEY_CLIENT_ID, null);
		if (TextUtils.isEmpty(clientId)) {
			// A random UUID without hyphens is 32 hex chars. The empty check also regenerates an
			// id stored as "".
			clientId = UUID.randomUUID().toString().replace("-", "");
			PrefsUtil.putString(ctx, PrefsUtil.KEY_CLIENT_ID, clientId);
		}
		return clientId;
	}

	/**
	 * The app's own external files dir (where DownloadManager may write), else its internal one.
	 */
	public static File getAppStorageDir(Context ctx) {
		File dir = ctx.getExternalFilesDir(null);
		return dir != null ? dir : ctx.getFilesDir();
	}

	/**
	 * Deletes everything below dir; dir itself stays, as its caller creates it first.
	 */
	public static void deleteRecursive(File dir) {
		File[] children = dir.listFiles();
		// listFiles returns null for a plain file or an unreadable directory, which ends the
		// recursion.
		if (children == null) {
			return;
		}
		for (File child : children) {
			// Children are emptied first, as File.delete fails on a non-empty directory.
			deleteRecursive(child);
			child.delete();
		}
	}

	/**
	 * First non-loopback IPv4 address, or null.
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			// getNetworkInterfaces may return null when the device has none, hence the null check.
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addresses = nis.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
