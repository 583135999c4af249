/*
 * Splash screen that shows a cached ad image when enabled and schedules message 0 on
 * WelcomeInitHandler half a second after each start. checkLoginState verifies a logged-in user's
 * token and sends anyone else straight to Baidu location. A usable fix is stored in the
 * application object and in preferences, reported for logged-in users, and followed by
 * gotoNextPage. gotoNextPage opens the guide on a first run, otherwise the main page with
 * new-version extras when due.
 */
package com.solrozo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.R;
import com.solrozo.app.api.ProfileApi;
import com.solrozo.app.api.TipApi;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.PlaceInfoResponse;
import com.solrozo.app.model.TipListResponse;
import com.solrozo.app.utils.AppUpdater;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.utils.PrefsUtil;

import java.io.File;

/**
 * 欢迎页
 */

public class WelcomeActivity extends Activity {
		// 广告图
		private ImageView adImageView;
		// 版本管理类
		AppUpdater versionManager;

		String newVersion; // 最新版本号
		String versionDesc; // 新版本信息

		// 获取百度地理位置
		public LocationClient locationClient = null;
		/**
		 * Created with the activity so it exists before startLocation registers it; every location
		 * result arrives in onReceiveLocation.
		 */
		public BDLocationListener locationListener = new WelcomeLocationListener();

		// 启动后延时处理
		private Handler delayHandler = new WelcomeInitHandler(this);
		AppApplication appApplication;

		TextView downloadText;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_welcome); // splash界面


			appApplication = (AppApplication) getApplicationContext();
			// 下载信息
			downloadText = (TextView) findViewById(R.id.tv_download);
			// 广告图
			adImageView = (ImageView) findViewById(R.id.iv_ad);

			// 显示广告图
			Boolean isShow = PrefsUtil.getBoolean(
					getApplicationContext(), "sys_img_show", false);
			// The ad shows only when sys_img_show is true and its file is already on disk;
			// otherwise the image view keeps its layout visibility.
			if (isShow) { // 需要显示广告
				int version = PrefsUtil.getInteger(
						getApplicationContext(), "sys_img_version", 0);
				String url = PrefsUtil.getString(getApplicationContext(),
						"sys_img_url", "");

				String fileDir = CommonUtils.getAppStorageDir(this)
						.getAbsolutePath() + File.separator + "adImages";

				// The file name is derived from url plus version, so changing either points to a
				// different file and the old image is no longer used.
				String filepath = fileDir + File.separator
						+ CommonUtils.md5(url + version) + ".png";

				if (new File(filepath).exists()) {
					BitmapHelper.display(adImageView, filepath);
					adImageView.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		protected void onStart() {
			super.onStart();
			
			// onStart runs on every return to the foreground, so each start schedules another
			// message 0 after 500 ms.
			delayHandler.sendEmptyMessageDelayed(0, 500);
		}

		@Override
		protected void onDestroy() {
			// locationClient is null-checked because it exists only once startLocation has run,
			// and versionManager is checked the same way.
			if (locationClient != null) {
				locationClient.stop();
			}

			if (versionManager != null) {
				versionManager.unregisterDownloadReceiver();
			}
			super.onDestroy();
		}
		
		/**
		 * 检查登录状态
		 * @param appApplication
		 */
		final void checkLoginState(AppApplication appApplication) {
			// Logged-in users have their token checked through WelcomeLoginCallback; others go
			// straight to locating.
			if (appApplication.isLoggedIn()) {
				UserApi.verifyToken(new WelcomeLoginCallback(this, BaseResponse.class));
			} else {
				startLocation();
			}
		}
		
		/**
		 * 百度地理位置
		 */
		final void startLocation() {
			locationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
			locationClient.registerLocationListener(locationListener); // 注册监听函数
			LocationClientOption option = new LocationClientOption();
			option.setIsNeedAddress(true);
			option.setCoorType("bd09ll"); // 设置坐标类型,高德坐标类型为gcj02，百度坐标为bd09ll
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			locationClient.setLocOption(option);
			locationClient.start();
		}

		final void loadAppConfig() {
			TipApi.findTips(new WelcomeTipsCallback(this, TipListResponse.class));
		}

		/**
		 * 检查版本更新
		 */
		final void gotoNextPage() {
			// The stored version_code defaults to 0, so a fresh install counts as a first run
			// whenever the installed versionCode is above 0.
			long verCode = PrefsUtil.getLong(getApplicationContext(),
					"version_code", Long.valueOf(0));
			Intent intent = new Intent();
			LogUtils.d("=====verCode:" + verCode);
			// 新版本信息
			String appVersion = CommonUtils.getPackageInfo(this).versionName;
			String lastVersion = PrefsUtil.getString(this, "sys_new_version",
					"0");

			// Example: stored code 3 and installed code 4 opens the guide, while stored 4 and
			// installed 4 goes to the main page.
			if (CommonUtils.getPackageInfo(this).versionCode > verCode) {
				// 第一次运行，显示引导页
				intent.setClass(getApplicationContext(), GuideActivity.class);
			} else {
				// 非第一次运行，检查版本更新
				// 未显示对话框的最新版本，检查比当前版本新的新版本提示
				intent.setClass(getApplicationContext(), MainActivity.class);

				 // Both checks must pass: newVersion must be newer than the version in
				 // sys_new_version and than the installed versionName, or no extras are added.
				 if (versionManager.isNewerVersion(newVersion, lastVersion)
				 && versionManager.isNewerVersion(newVersion, appVersion)) {
					 // 最新版本大于上次提示的最新版本，并且最新版本大于当前版本
					 // 提示新版本
					 intent.putExtra("newVersion", newVersion);
					 intent.putExtra("versionDesc", versionDesc);
				 }

			}
			startActivity(intent);
			// finish removes the splash from the back stack, so Back from the next page does not
			// return here.
			finish();
		}

		@Override
		public void onResume() {
			super.onResume();
			StatService.onResume(this);
		}

		@Override
		public void onPause() {
			super.onPause();
			StatService.onPause(this);
		}
		
		// Location Listener
		class WelcomeLocationListener implements BDLocationListener {
			final WelcomeActivity activity = WelcomeActivity.this;

			/**
			 * A fix counts as usable when its latitude or its longitude is at least 1e-9; a null
			 * location or (0, 0) takes the fallback branch.
			 */
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null) {
					LogUtils.e("======weicome:==:onReceiveLocation:lat:" + location.getLatitude()
							+ ";lng:" + location.getLongitude());
				}
				if (location != null && (!(location.getLatitude() < 0.000000001) || !(location.getLongitude() < 0.000000001))) {
					LogUtils.e("======welcome==:onReceiveLocation:Latitude:"
									+ location.getLatitude() + ";Longitude:"
									+ location.getLongitude());
					// Coordinates are set on the application first and then saved to preferences
					// from its getters, so both hold the same values for a later fallback.
					appApplication.setLatitude(location.getLatitude());
					appApplication.setLongitude(location.getLongitude());
					
					appApplication.setAddName(location.getAddrStr());
					PrefsUtil.putDouble(getApplicationContext(),
							"last_latitude", appApplication.getLatitude());
					PrefsUtil.putDouble(getApplicationContext(),
							"last_longitude", appApplication.getLongitude());
					PrefsUtil.putString(getApplicationContext(),
							"last_add_name", appApplication.getAddName());
					
					// The address report goes out only for logged-in users, and gotoNextPage
					// follows without waiting for its answer.
					if (appApplication.isLoggedIn()) {
						UserApi.reportAddress(appApplication.getLongitude(), appApplication.getLatitude(), 
								appApplication.getAddName(), appApplication.getAddStreet(), 0, new WelcomeAddressReportCallback(this, BaseResponse.class));
					}
					gotoNextPage();
				} else {
					if (appApplication.isLoggedIn()) {
						// Logged-in users ask the server for their last address; this branch does
						// not call gotoNextPage itself.
						ProfileApi.getLastAddress(new WelcomeLocationCallback(this, PlaceInfoResponse.class));
					} else {
						// Guests get the values saved by an earlier fix; with none saved, the name
						// is empty and the coordinates take a null default.
						appApplication.setAddName(PrefsUtil.getString(getApplicationContext(), "last_add_name", ""));
						appApplication.setLatitude(PrefsUtil.getDouble(getApplicationContext(), "last_latitude", null));
						appApplication.setLongitude(PrefsUtil.getDouble(getApplicationContext(), "last_longitude", null));
						LogUtils.e("======welcome==:onReceiveLocation:Latitude:"
								+ appApplication.getLatitude() + ";Longitude:"
								+ appApplication.getLongitude());
						gotoNextPage();
					}
				}
			}
		}
	}
