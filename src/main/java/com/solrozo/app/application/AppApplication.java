/*
 * Holds process-wide session and location state for the app and sets up third-party SDKs when each
 * process starts. onCreate publishes the instance through a static field. It then initializes the
 * chat SDK only in the process whose name is the package name, followed by the map SDK, the push
 * service and the bitmap helper. The session fields are plain getters and setters with no
 * synchronization. saveToBundle and restoreFromBundle copy part of them into and out of a Bundle,
 * using -1 as the marker for missing numbers.
 */
package com.solrozo.app.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mapapi.SDKInitializer;
import com.easemob.chat.EMChat;
import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.model.base.Tip;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.utils.PrefsUtil;

import java.util.Iterator;
import java.util.List;

public class AppApplication extends Application {

	private String username;
	private Long userId;
	private String token;
	private String clientId;
	private Double latitude;
	private Double longitude;
	private String street;
	private String addName;
	private String addStreet;
	private Long extraId;
	private Long orderId;
	private long[] attractionIds;
	private List<Tip> tips;
	private String channelId;
	private String pushUserId;

	/**
	 * Set in onCreate, so getInstance returns null until the application object has been created.
	 */
	public static AppApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every process of the app runs onCreate, so the process name decides which SDKs start
        // here.
        String processName = getProcessName(android.os.Process.myPid());
        // A name such as "com.solrozo.app:remote" fails the package lookup in getProcessName and
        // comes back null, so only the main process reaches the chat init.
        if (processName != null && processName.equalsIgnoreCase("com.solrozo.app")) {
            EMChat.getInstance().init(getApplicationContext());
        } else {
            LogUtils.e("enter the service process!");
        }

        SDKInitializer.initialize(getApplicationContext());
        try {
            // Push is on unless the user has turned the "pref_key_push" preference off; the
            // default is true.
            if (PrefsUtil.getBoolean(getApplicationContext(), "pref_key_push", true)) {
                PushManager.startWork(getApplicationContext(), 0, AppConstants.PUSH_API_KEY);
            } else {
                PushManager.stopWork(getApplicationContext());
            }
        } catch (SecurityException e) {
            LogUtils.e("=======百度推送启动失败！");
        }
        BitmapHelper.init(getApplicationContext());
        // Debug logging is switched off only after setup.
        LogUtils.allowD = false;
        EMChat.getInstance().setDebugMode(false);
    }

    public static AppApplication getInstance() {
        return instance;
    }

    private void initContext(Context context) {

    }

    /**
     * Both a user id and a non-empty token are needed; either one alone counts as logged out.
     */
    public boolean isLoggedIn() {
        return this.userId != null && !TextUtils.isEmpty(this.token);
    }

	public Long getLoginUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getClientId() {
		return clientId;
	}
	
	public Double getLongitude() {
		return longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public String getStreet() {
		return street;
	}

	public String getAddName() {
		return addName;
	}

	public String getAddStreet() {
		return addStreet;
	}

	public Long getExtraId() {
		return extraId;
	}

	public Long getOrderId() {
		return orderId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setAddName(String addName) {
		this.addName = addName;
	}
	
	public void setAddStreet(String addStreet) {
		this.addStreet = addStreet;
	}
	
	public void setExtraId(Long extraId) {
		this.extraId = extraId;
	}
	
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public long[] getAttractionIds() {
		return attractionIds;
	}

	public void setAttractionIds(long[] attractionIds) {
		this.attractionIds = attractionIds;
	}

	public List<Tip> getTips() {
		return tips;
	}

	public void setTips(List<Tip> tips) {
		this.tips = tips;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getPushUserId() {
		return pushUserId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setPushUserId(String pushUserId) {
		this.pushUserId = pushUserId;
	}

	/**
	 * Walks the running processes for the one with the given pid and returns its name only if that
	 * name also resolves as an installed package. Otherwise, or if no process matches, the result
	 * is null.
	 */
	private String getProcessName(int pid) {
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> i = processes.iterator();
		PackageManager pm = this.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = i.next();
			try {
				if (info.pid == pid) {
					// throws if the process name is not an installed package, which skips it
					pm.getApplicationLabel(pm.getApplicationInfo(
                            info.processName, PackageManager.GET_META_DATA));
					return info.processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	/**
	 * Writes nothing for a null bundle. A null userId, latitude or longitude is left out because
	 * Bundle needs primitives for them. extraId, orderId, attractionIds and tips are not written
	 * at all.
	 */
	public void saveToBundle(Bundle bundle) {
		if (bundle != null) {
			bundle.putString("username", username);
			if (userId != null) {
				bundle.putLong("userid", userId);
			}
			bundle.putString("token", token);
			bundle.putString("clientid", clientId);
			if (latitude != null) {
				bundle.putDouble("latitude", latitude);
			}
			if (longitude != null) {
				bundle.putDouble("longitude", longitude);
			}
			bundle.putString("street", street);
			bundle.putString("addname", addName);
			bundle.putString("addstreet", addStreet);
			bundle.putString("channelid", channelId);
			bundle.putString("pushuserid", pushUserId);
		}
	}

	public void restoreFromBundle(Bundle bundle) {
		if (bundle != null) {
			username = bundle.getString("username");
			// A missing key yields the -1 default, which is mapped back to null; a stored id of -1
			// also comes back as null.
			userId = bundle.getLong("userid", -1);
			if (userId == -1) {
				userId = null;
			}
			token = bundle.getString("token");
			clientId = bundle.getString("clientid");
			// Coordinates use the same marker, so a latitude of exactly -1.0 reads back the same
			// as an unset one.
			latitude = bundle.getDouble("latitude", -1);
			if (latitude == -1) {
				latitude = null;
			}
			longitude = bundle.getDouble("longitude", -1);
			if (longitude == -1) {
				longitude = null;
			}
			street = bundle.getString("street");
			addName = bundle.getString("addname");
			addStreet = bundle.getString("addstreet");
			channelId = bundle.getString("channelid");
			pushUserId = bundle.getString("pushuserid");
		}
	}
}
