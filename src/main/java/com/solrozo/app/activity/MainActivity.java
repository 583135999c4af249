/*
 * Hosts the home screen: a three-tab bottom bar that swaps the scenic, order and personal-page
 * fragments inside one container, a title bar restyled for each tab, and a first-run guide
 * overlay. onCreate restores application state, checks for an app update, asks for a departure
 * location if none is stored and registers on the EventBus. onStart then adds the scenic fragment
 * and checks its tab, which drives TabCheckedListener. Integer events and push events arriving on
 * the main thread switch tabs, clear the session, refresh the tip dots or open detail screens.
 * Login-only pushes are sent to a login screen when nobody is signed in. Sharing is set up through
 * the Umeng social SDK from values stored in preferences.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.solrozo.app.R;
import com.solrozo.app.api.ProductApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.application.AppConstants;
import com.solrozo.app.application.AppPushEvent;
import com.solrozo.app.baidumap.LocationSelectMapActivity;
import com.solrozo.app.dialog.OrderTabFragment;
import com.solrozo.app.dialog.PersonPageFragment;
import com.solrozo.app.dialog.ScenicFragment;
import com.solrozo.app.model.ProductListResponse;
import com.solrozo.app.model.base.Tip;
import com.solrozo.app.utils.AppUpdater;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.utils.PrefsUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 首页activity
 */
public class MainActivity extends FragmentActivity {
	private RadioGroup tabGroup;
	private RadioButton scenicTab;
	private RadioButton orderTab;
	private RadioButton personTab;
	/**
	 * Red-dot badges over the order and personal tabs, shown or hidden by updateTipVisibility.
	 */
	private ImageView orderTip;
	private ImageView personTip;

	private TextView titleLeft;
	private TextView titleMid;
	private TextView titleRight;
	private TextView titleAdd;
	private TextView titleAddGuide;
	private LinearLayout titleBar;
	private RelativeLayout guideLayout;

	private FragmentManager fragmentManager;

	/**
	 * Id of the last tab shown that needs no login. Only the scenic and person cases set it, so it
	 * is what the order tab falls back to when login is missing or the session ends; it stays zero
	 * until one of those tabs is picked.
	 */
	private int selectedTabId;

	/**
	 * Request code for the location picker; onActivityResult hands every other code to the share
	 * SSO handlers.
	 */
	static final int REQUEST_LOCATION_SELECT = 1;

	/**
	 * Static flag, true from onCreate until onDestroy, that other classes can read without a
	 * reference to the activity.
	 */
	public static boolean isActive = false;

	private int pendingTab;

	/**
	 * Set by onRestart, which runs just before onStart, so that a return from the stopped state
	 * does not add the scenic fragment a second time.
	 */
	protected boolean restarted = false;

	/**
	 * The tab fragments belong to this instance; a recreated activity adds its own.
	 */
	private ScenicFragment scenicFragment;
	private OrderTabFragment orderFragment;
	PersonPageFragment personFragment;

	// 统一分享控制器
	private final UMSocialService shareController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	private Long lastUserId;

	/**
	 * Share texts and links filled by loadShareConfig from preferences; empty strings mean nothing
	 * is configured.
	 */
	private String shareContent = "";
	private String shareTitle = "";
	private String shareImageUrl = "";
	private String shareUrl = "";

	/**
	 * Time in milliseconds of the last back press that showed the quit hint; starting at 0 means
	 * the first press always shows it.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Created only when onCreate receives a newVersion extra, which is why onDestroy checks it for
	 * null before unregistering its download receiver.
	 */
	private AppUpdater updateManager;
	private static final int REQUEST_CODE_UNUSED = 1;
	/**
	 * Application object holding location, session, tips and saved-state logic; requestByIds and
	 * onSaveInstanceState read this field.
	 */
	private AppApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The newVersion and versionDesc extras come with the launching intent; a missing or empty
		// newVersion skips the update check.
		Intent intent = getIntent();
		String newVersion = intent.getStringExtra("newVersion");
		if (!TextUtils.isEmpty(newVersion)) {
			updateManager = new AppUpdater(this);
			String versionDesc = intent.getStringExtra("versionDesc");

			updateManager.checkVersion(newVersion, versionDesc);
		}

		app = (AppApplication) getApplicationContext();
		// Restoring happens before the layout is set and before the latitude check below, so a
		// recreated activity sees its saved location and does not reopen the picker.
		if (savedInstanceState != null) {
			// 若应用非正常退出，需从bundle恢复数据
			app.restoreFromBundle(savedInstanceState);
		}

		setContentView(R.layout.activity_main);

		isActive = true;

		initShare();

		app = ((AppApplication) getApplicationContext());

		restarted = false;

		guideLayout = (RelativeLayout) findViewById(R.id.rl_guide);
		// The default 0 shows the guide overlay on first launch; onViewClick stores 1 under
		// sys_index_guide so that it is not shown again.
		int index = PrefsUtil.getInteger(getApplicationContext(),
				"sys_index_guide", 0);
		if (index < 1) {
			guideLayout.setVisibility(View.VISIBLE);
		}

		titleBar = (LinearLayout) findViewById(R.id.ll_main_title_bar);
		titleLeft = (TextView) findViewById(R.id.tv_main_title_left);
		titleMid = (TextView) findViewById(R.id.tv_main_title_mid);
		titleRight = (TextView) findViewById(R.id.tv_main_title_right);
		titleAdd = (TextView) findViewById(R.id.tv_main_title_add);
		titleAddGuide = (TextView) findViewById(R.id.tv_main_title_add_guide);

		tabGroup = (RadioGroup) findViewById(R.id.rg_main);
		// The listener is attached before any tab is checked, so the setChecked call in onStart
		// already goes through it.
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener());
		scenicTab = (RadioButton) findViewById(R.id.rb_main_scenic);
		orderTab = (RadioButton) findViewById(R.id.rb_main_order);
		personTab = (RadioButton) findViewById(R.id.rb_main_person);

		orderTip = (ImageView) findViewById(R.id.iv_main_tab_order_tip);
		personTip = (ImageView) findViewById(R.id.iv_main_tab_person_tip);

		titleAdd.setOnClickListener(new MainLocationClickListener(this));

		// Both titles are filled before the picker may open, so a missing location shows the
		// placeholder prompt.
		updateLocationTitle();

		updateTipVisibility();

		// 如果没有选择出发位置，进入选择位置页面
		if (app.getLatitude() == null || app.getLongitude() == null) {
			// Latitude or longitude is missing, so the map picker opens; its RESULT_OK arrives in
			// onActivityResult, which refreshes the title and reloads the scenic data.
			Intent intent1 = new Intent();
			intent1.setClass(this, LocationSelectMapActivity.class);
			startActivityForResult(intent1, REQUEST_LOCATION_SELECT);
		}

		// registerSticky also delivers, on registration, any sticky event of a type handled here
		// that was posted earlier.
		EventBus.getDefault().registerSticky(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs only on a first start. fragmentManager must be assigned before setChecked, because
		// checking the scenic tab fires TabCheckedListener, which opens a transaction on it. The
		// scenic fragment is already added by then, so that listener only shows it and hides the
		// others.
		if (!restarted) {
			fragmentManager = getSupportFragmentManager();
			FragmentTransaction tx = fragmentManager.beginTransaction();
			if (scenicFragment == null) {
				scenicFragment = new ScenicFragment();
			}
			tx.add(R.id.fl_main_content, scenicFragment).commit();
			scenicTab.setChecked(true);
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		restarted = true;
	}

	/**
	 * 导航按钮监听处理器
	 */
	private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

		/**
		 * Receives the id of the newly checked button. It restyles the bar first, then in one
		 * transaction either adds the chosen fragment on first use or shows it, and hides the
		 * other two, so each fragment is created once and kept while hidden.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, final int index) {
			updateTabs(index);

			FragmentTransaction tx = fragmentManager.beginTransaction();

			switch (index) {
			case R.id.rb_main_scenic:
				selectedTabId = index;
				if (scenicFragment == null) {
					scenicFragment = new ScenicFragment();
					tx.add(R.id.fl_main_content, scenicFragment);
				} else {
					tx.show(scenicFragment);
				}

				if (orderFragment != null) {
					tx.hide(orderFragment);
				}
				if (personFragment != null) {
					tx.hide(personFragment);
				}
				break;
			case R.id.rb_main_order:

				// Without a login the order tab opens OrderLoginActivity, re-checks the previous
				// tab and returns before anything is committed. Re-checking runs this listener
				// again for that tab, which replaces the order styling that updateTabs has just
				// applied.
				if (!((AppApplication) getApplicationContext()).isLoggedIn()) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							OrderLoginActivity.class);
					startActivity(intent);
					// 恢复上次选择的Tab
					if (selectedTabId == R.id.rb_main_scenic) {
						scenicTab.setChecked(true);
					} else if (selectedTabId == R.id.rb_main_person) {
						personTab.setChecked(true);
					}
					return;
				}
				if (orderFragment == null) {
					orderFragment = new OrderTabFragment();
					tx.add(R.id.fl_main_content, orderFragment);
				} else {
					tx.show(orderFragment);
				}

				if (scenicFragment != null) {
					tx.hide(scenicFragment);
				}
				if (personFragment != null) {
					tx.hide(personFragment);
				}

				break;
			case R.id.rb_main_person:
				selectedTabId = index;
				if (personFragment == null) {
					personFragment = new PersonPageFragment();
					tx.add(R.id.fl_main_content, personFragment);
				} else {
					tx.show(personFragment);
				}

				if (scenicFragment != null) {
					tx.hide(scenicFragment);
				}
				if (orderFragment != null) {
					tx.hide(orderFragment);
				}

				break;
			default:
				break;
			}

			// commitAllowingStateLoss lets tab changes that are triggered by events after
			// onSaveInstanceState go through instead of throwing.
			tx.commitAllowingStateLoss();
		}
	}

	/**
	 * 更新Tab栏
	 * 
	 * @param index
	 */
	private void updateTabs(int index) {
		// Colours the selected tab with app_a and the others with app_d, then sets up the title
		// bar. The scenic tab shows the location title over the home_top_bg drawable, while the
		// order and person tabs show a centred text title on an app_a background. An id that
		// matches none of the three tabs changes nothing.
		switch (index) {
		case R.id.rb_main_scenic:
			scenicTab.setTextColor(getResources().getColor(R.color.app_a));
			orderTab.setTextColor(getResources().getColor(R.color.app_d));
			personTab.setTextColor(getResources().getColor(R.color.app_d));

			titleLeft.setVisibility(View.GONE);
			titleRight.setVisibility(View.GONE);
			titleMid.setVisibility(View.GONE);
			titleAdd.setVisibility(View.VISIBLE);

			titleBar.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.home_top_bg));
			break;
		case R.id.rb_main_order:
			titleLeft.setVisibility(View.INVISIBLE);
			titleRight.setVisibility(View.INVISIBLE);

			orderTab.setTextColor(getResources().getColor(R.color.app_a));
			scenicTab.setTextColor(getResources().getColor(R.color.app_d));
			personTab.setTextColor(getResources().getColor(R.color.app_d));

			titleAdd.setVisibility(View.GONE);
			titleMid.setVisibility(View.VISIBLE);
			titleMid.setText(R.string.app_title_order_list);

			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.app_a));
			break;
		case R.id.rb_main_person:
			titleLeft.setVisibility(View.INVISIBLE);
			titleRight.setVisibility(View.VISIBLE);
			// A new settings listener is set each time the person tab is picked, replacing the
			// earlier one.
			titleRight.setOnClickListener(new MainSettingClickListener(this));

			personTab.setTextColor(getResources().getColor(R.color.app_a));
			scenicTab.setTextColor(getResources().getColor(R.color.app_d));
			orderTab.setTextColor(getResources().getColor(R.color.app_d));

			titleAdd.setVisibility(View.GONE);
			titleMid.setVisibility(View.VISIBLE);
			titleMid.setText(R.string.app_title_person);

			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.app_a));
			break;
		}
	}

	/**
	 * Shows the stored address name both in the title and in the guide overlay. If the name is
	 * empty or either coordinate is null, both show the placeholder prompt instead.
	 */
	private void updateLocationTitle() {
		AppApplication app = (AppApplication) getApplication();
		// 更新定位导航栏
		if (TextUtils.isEmpty(app.getAddName()) || app.getLatitude() == null
				|| app.getLongitude() == null) {

			titleAdd.setText("请选择出发位置……");
			titleAddGuide.setText("请选择出发位置……");

		} else {
			titleAdd.setText(((AppApplication) getApplicationContext())
					.getAddName());
			// 更新引导页位置
			titleAddGuide.setText(((AppApplication) getApplicationContext())
					.getAddName());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause in onPause for Baidu Mobile Statistics page tracking.
		StatService.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering first stops events from reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
		isActive = false;
		if (updateManager != null) {
			updateManager.unregisterDownloadReceiver();
		}
		super.onDestroy();
	}

	// 设置返回事件的处理
	/**
	 * 双击退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: with lastBackPressTime at 10000, a press at 11500 is 1500 ms later and
			// exits. A press at 12500 is 2500 ms later, so it shows the hint again and restarts
			// the window. A gap of exactly 2000 ms also exits.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(R.string.app_msg_double_quit),
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				this.finish();
				// System.exit ends the whole process after finish, not just this activity.
				System.exit(0);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Handles Integer events on the main thread: 2 signs the user out, 1 refreshes order and
	 * person data and 7 recomputes the tip dots. Any other value is ignored.
	 */
	public void onEventMainThread(Integer type) {
		switch (type) {
		case 2:
			// Moves off the order tab to the last tab that needs no login, then overwrites the
			// stored session with empty values.
			if (selectedTabId == R.id.rb_main_scenic) {
				scenicTab.setChecked(true);
			} else if (selectedTabId == R.id.rb_main_person) {
				personTab.setChecked(true);
			}
			CommonUtils.saveUserSession(this, "", null, "");
			if (personFragment != null) {
				personFragment.refreshView();
			}
			// Event 7 comes back to case 7 of this method and recomputes the tip dots; this class
			// has no case for 8.
			EventBus.getDefault().post(7);
			EventBus.getDefault().post(8);
			break;
		case 1:
			if (orderFragment != null) {
				// Event 3 is posted only when the order fragment exists; this method has no case
				// for 3.
				EventBus.getDefault().post(3);
			}
			if (personFragment != null) {
				personFragment.refreshView();
			}
			break;
		case 7:// 更新Tab消息
			updateTipVisibility();
			break;

		default:
			break;
		}
	}

	/**
	 * Type 1 tips set the order dot and type 2 tips set the personal dot, which is shown only for
	 * a non-null amount above zero. A dot with no tip of its type is hidden. Example: tips [{type
	 * 1, amount 3}] show the order dot and hide the personal dot, and a null or empty list hides
	 * both. If there are two tips of one type, the later one wins.
	 */
	private void updateTipVisibility() {
		// 更新消息提示圆点
		List<Tip> tips = ((AppApplication) getApplication()).getTips();
		boolean orderExists = false;
		boolean personExists = false;
		if (tips != null && tips.size() > 0) {
			for (Tip tip : tips) {
				switch (tip.type) {
				case 1:// 全部订单
					if (tip.amount != null && tip.amount > 0) {
						orderTip.setVisibility(View.VISIBLE);
					} else {
						orderTip.setVisibility(View.GONE);
					}
					orderExists = true;
					break;
				case 2:// 全部消息
					if (tip.amount != null && tip.amount > 0) {
						personTip.setVisibility(View.VISIBLE);
					} else {
						personTip.setVisibility(View.GONE);
					}
					personExists = true;
					break;
				}
			}
		}
		if (!orderExists) {
			orderTip.setVisibility(View.GONE);
		}
		if (!personExists) {
			personTip.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A cancelled picker leaves the title and the scenic data untouched.
		case REQUEST_LOCATION_SELECT:
			if (resultCode == RESULT_OK) {
				updateLocationTitle();
				if (scenicFragment != null) {
					scenicFragment.onDataLoad();
				}
			}
			break;

		// Every other request code is treated as an SSO authorisation result and passed to the
		// handler registered for that code in the share config; a code with no handler is dropped.
		default:// 授权
			com.lidroid.xutils.util.LogUtils.d("======requestCode:" + requestCode);
			UMSsoHandler ssoHandler = shareController.getConfig().getSsoHandler(
					requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
			break;
		}
	}

	/**
	 * Routes a push notification by type. Types 2, 3, 4, 5, 7 to 10 and 13 are user-specific: with
	 * a login they open a screen only when the push userId equals the logged-in user id, and
	 * otherwise nothing happens. Without a login, jumpToLogin forwards the event. Type 1 loads
	 * products for attractionIds, 12 switches to the personal tab, and 0 and 11 open the link in a
	 * web view.
	 */
	public void onEventMainThread(AppPushEvent pushEvent) {
		com.lidroid.xutils.util.LogUtils.d("===onEventMainThread====推送：" + pushEvent.type
				+ ";orderid:" + pushEvent.orderId + ";userId:"
				+ pushEvent.userId);
		if (pushEvent != null) {
			AppApplication app = ((AppApplication) getApplication());
			switch (pushEvent.type) {
			case 1:
				if (pushEvent != null && pushEvent.attractionIds != null) {
					requestByIds(pushEvent.attractionIds);
				}
				break;
			case 2:// 优惠券
				if (app.isLoggedIn()) {
					if (pushEvent.userId != null
							&& app.getLoginUserId().longValue() == pushEvent.userId.longValue()) {
						Intent intent = new Intent();
						intent.setClass(this, PersonCouponActivity.class);
						startActivity(intent);
					}
					break;
				} else {
					jumpToLogin(pushEvent);
				}
				break;
			case 3:// 余额
				if (app.isLoggedIn()) {
					if (pushEvent.userId != null
							&& app.getLoginUserId().longValue() == pushEvent.userId.longValue()) {
						Intent intent = new Intent();
						intent.setClass(this, PersonBalanceActivity.class);
						startActivity(intent);
					}
					break;
				} else {
					jumpToLogin(pushEvent);
				}
				break;
			case 4:// 全部消息
			case 13:
				if (app.isLoggedIn()) {
					if (pushEvent.userId != null
							&& app.getLoginUserId().longValue() == pushEvent.userId.longValue()) {
						Intent intent = new Intent();
						intent.setClass(this, PersonMessageActivity.class);
						startActivity(intent);
					}
					break;
				} else {
					jumpToLogin(pushEvent);
				}
				break;
			case 5:
				if (app.isLoggedIn()) {
					if (pushEvent.userId != null
							&& app.getLoginUserId().longValue() == pushEvent.userId.longValue()) {
						Intent intent = new Intent();
						intent.setClass(this, PersonMessageActivity.class);
						startActivity(intent);
					}
					break;
				} else {
					jumpToLogin(pushEvent);
				}
				break;
			case 7:
			case 8:
			case 9:
			case 10:
				if (app.isLoggedIn()) {
					if (pushEvent.userId != null
							&& app.getLoginUserId().longValue() == pushEvent.userId.longValue()) {
						// Order pushes also need an orderId, which is passed on as the orderId
						// extra of OrderDetailActivity.
						if (pushEvent.orderId != null) {
							Intent intent = new Intent();
							intent.putExtra("orderId", pushEvent.orderId);
							intent.setClass(this, OrderDetailActivity.class);
							startActivity(intent);
						}
					}
					break;
				} else {
					jumpToLogin(pushEvent);
				}
				break;
			case 12:
				tabGroup.check(R.id.rb_main_person);
				// MainRefreshRunnable is posted to run 1000 ms after the personal tab is checked.
				tabGroup.postDelayed(new MainRefreshRunnable(this), 1000);
				break;

			case 0:
			case 11:
				Intent intent = new Intent();
				intent.setClass(this, AppWebViewActivity.class);
				// linkUrl and urlTitle become the url and title extras; neither is checked for
				// null.
				intent.putExtra("url", pushEvent.linkUrl);
				intent.putExtra("title", pushEvent.urlTitle);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Opens PersonLoginActivity with the whole push event as the content extra, so the login
	 * screen receives the event it was opened for.
	 */
	private void jumpToLogin(AppPushEvent pushEvent) {
		Intent intent = new Intent();
		intent.setClass(this, PersonLoginActivity.class);
		intent.putExtra("content", pushEvent);
		startActivity(intent);
	}

	/**
	 * Queries products for the given attraction ids near the stored longitude and latitude; the
	 * response is parsed as ProductListResponse and handled by MainProductCallback.
	 */
	private void requestByIds(long[] ids) {
		ProductApi.listProductsByAttractionIds(app.getLongitude(),
				app.getLatitude(), ids, new MainProductCallback(this,
						ProductListResponse.class));
	}

	/**
	 * Click handler for the guide button. Storing 1 under sys_index_guide makes the index < 1 test
	 * in onCreate fail from then on, so the overlay is hidden now and not shown on later launches.
	 */
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.btn_guide_add:
			PrefsUtil.putInteger(getApplicationContext(), "sys_index_guide", 1);
			guideLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/**
	 * Reads the four share values from preferences and, only when none of them is empty, builds
	 * the per-platform content and opens the share panel. If any value is missing, the call does
	 * nothing visible.
	 */
	public void loadShareConfig() {
		shareTitle = PrefsUtil.getString(getApplicationContext(),
				"sys_share_title", "");
		shareContent = PrefsUtil.getString(getApplicationContext(),
				"sys_share_content", "");
		shareImageUrl = PrefsUtil.getString(getApplicationContext(),
				"sys_share_image_url", "");
		shareUrl = PrefsUtil.getString(getApplicationContext(),
				"sys_share_url", "");

		if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareContent)
				&& !TextUtils.isEmpty(shareImageUrl)
				&& !TextUtils.isEmpty(shareUrl)) {
			buildShareContents();
			configureShare();
		}
	}

	/**
	 * 初始化友盟分享
	 */
	private void initShare() {
		// 添加微信支持
		initWeixin();

	}

	/**
	 * Builds one content object each for WeChat friends, WeChat moments, Sina Weibo, QQ and QZone,
	 * all with the same title, text, target link and image, and sets each one on the shared
	 * controller.
	 */
	private void buildShareContents() {
		UMImage shareImage = new UMImage(getApplicationContext(),
				shareImageUrl);

		// 微信好友
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(shareTitle);
		weixinContent.setShareContent(shareContent);
		weixinContent.setTargetUrl(shareUrl);

		weixinContent.setShareMedia(shareImage);

		shareController.setShareMedia(weixinContent);

		// 微信朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareContent(shareContent);
		circleMedia.setShareMedia(shareImage);
		circleMedia.setTargetUrl(shareUrl);
		shareController.setShareMedia(circleMedia);

		SinaShareContent sinaShareContent = new SinaShareContent();
		sinaShareContent.setTitle(shareTitle);
		sinaShareContent.setShareContent(shareContent);
		sinaShareContent.setShareMedia(shareImage);
		sinaShareContent.setTargetUrl(shareUrl);
		shareController.setShareMedia(sinaShareContent);

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTitle(shareTitle);
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setShareMedia(shareImage);
		qqShareContent.setTargetUrl(shareUrl);
		shareController.setShareMedia(qqShareContent);

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTitle(shareTitle);
		qzone.setShareContent(shareContent);
		qzone.setShareMedia(shareImage);
		qzone.setTargetUrl(shareUrl);
		shareController.setShareMedia(qzone);
	}

	/**
	 * WeChat handlers are registered again before the platforms are set. setPlatforms selects the
	 * five share targets, and the Sina, QQ and QZone SSO handlers are added. openShare(this,
	 * false) comes last, so the panel opens with all of them in place.
	 */
	private void configureShare() {
		// 添加微信平台
		initWeixin();

		shareController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE);

		shareController.getConfig().setSsoHandler(new SinaSsoHandler());
		final String appId = AppConstants.QQ_APP_ID;
		final String appKey = AppConstants.QQ_APP_KEY;

		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
		qqSsoHandler.addToSocialSDK();

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId,
				appKey);
		qZoneSsoHandler.addToSocialSDK();

		shareController.openShare(this, false);
	}

	/**
	 * Registers two WeChat handlers with the same credentials; the second is flagged with
	 * setToCircle(true) for moments.
	 */
	private void initWeixin() {
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(
				getApplicationContext(), appId, appSecret);
		wxHandler.addToSocialSDK();

		UMWXHandler wxCircleHandler = new UMWXHandler(
				getApplicationContext(), appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Application state goes into the bundle before super saves view and fragment state;
		// onCreate reads it back through restoreFromBundle.
		app.saveToBundle(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

}
