/*
 * Builds the user's personal page and keeps it in step with the server through the small callback
 * classes of this package. createView must run first, since it binds every view and registers with
 * EventBus. onDataLoad shows the loading state and calls refreshView, which either resets the page
 * to its logged-out look and fetches tip counts, or requests the user summary that
 * PersonUserInfoCallback fills in. Tip counts pass from PersonBadgeCallback into the application
 * object and come back through EventBus event 8 to updateBadges, while taps open screens or start
 * requests whose callbacks clear a tip and reload the counts.
 */
package com.solrozo.app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.R;
import com.solrozo.app.activity.MainActivity;
import com.solrozo.app.activity.PersonBalanceActivity;
import com.solrozo.app.activity.PersonCouponActivity;
import com.solrozo.app.activity.PersonInfoActivity;
import com.solrozo.app.activity.PersonLoginActivity;
import com.solrozo.app.activity.PersonMessageActivity;
import com.solrozo.app.activity.PersonRecommendActivity;
import com.solrozo.app.activity.PersonServiceActivity;
import com.solrozo.app.activity.PersonTicketActivity;
import com.solrozo.app.api.TipApi;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.api.VersionApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.application.IntentResult;
import com.solrozo.app.base.BaseFragment;
import com.solrozo.app.model.UserAccountResponse;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.UserProfileResponse;
import com.solrozo.app.model.TipListResponse;
import com.solrozo.app.model.UpgradeInfoResponse;
import com.solrozo.app.model.base.Tip;
import com.solrozo.app.model.base.UserProfile;
import com.solrozo.app.utils.AppUpdater;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.utils.PrefsUtil;
import com.solrozo.app.view.NpContentLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PersonPageFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Shared with the callbacks, which set its status when the user summary request ends or a
	 * retry happens.
	 */
	NpContentLayout contentLayout;

	ImageView headerImage;
	TextView nameText;

	TextView ticketsText;
	
	TextView balanceText;
	private ImageView balanceTipImage;
	
	TextView couponText;

	private RelativeLayout ticketsLayout;
	private RelativeLayout balanceLayout;
	private TextView recommendText;
	private TextView shareText;
	private ImageView messageTipImage;
	private TextView modifyPassText;
	private TextView serviceText;
	private ImageView updateTipImage;
	private TextView scoreText;
	private TextView exitText;

	private LinearLayout loginInfoLayout;
	private LinearLayout logoutHeaderLayout;
	private LinearLayout loginHeaderLayout;
	private LinearLayout headerLayout;
	private LinearLayout messageLayout;
	private LinearLayout updateLayout;
	private LinearLayout couponLayout;

	/**
	 * Assigned by refreshView; PersonHeaderClickListener and PersonPageStatusListener read it, so
	 * it is null until refreshView has run once.
	 */
	AppApplication appContext;
	/**
	 * Created in createView and used by PersonVersionCallback to show the update dialog; its
	 * download receiver is unregistered in onDestroy.
	 */
	AppUpdater updateChecker;
	
	UserProfile userInfo;
	
	/**
	 * Replaced by each showLoadingDialog call and closed through dismissLoadingDialog.
	 */
	private AlertDialog loadingDialog;
	private AnimationSet loadingAnimation;
	
	private final String TAG = "PersonPageFragment";
	
	/**
	 * Status codes handed to NpContentLayout. This class uses only LOADING and CONTENT, while the
	 * callbacks also pass the literals 2 and 4.
	 */
	private final int STATE_IDLE = 0;
	private final int STATE_LOADING = 1;
	private final int STATE_CONTENT = 2;

	/**
	 * The layout shows the loading status first; refreshView then decides whether a server request
	 * follows.
	 */
	@Override
	public void onDataLoad() {
		contentLayout.setStatus(STATE_LOADING);
		refreshView();
	}

	/**
	 * Inflates the page, binds each view, routes most taps to onClick and registers for EventBus
	 * events; headerLayout gets its own listener later, from refreshView.
	 */
	@Override
	public View createView() {
		rootView = View.inflate(context, R.layout.fragment_person, null);

		contentLayout = (NpContentLayout) rootView
				.findViewById(R.id.npcl_container);
		contentLayout.setListener(new PersonPageStatusListener(this));

		headerImage = (ImageView) rootView
				.findViewById(R.id.civ_person_header_login);
		nameText = (TextView) rootView
				.findViewById(R.id.tv_person_header_login);
		ticketsText = (TextView) rootView.findViewById(R.id.tv_person_tickets);
		balanceText = (TextView) rootView.findViewById(R.id.tv_person_balance);
		balanceTipImage = (ImageView) rootView.findViewById(R.id.iv_person_balance_tip);
		ticketsLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_person_tickets);
		balanceLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_person_balance);
		couponText = (TextView) rootView.findViewById(R.id.tv_person_coupon);
		shareText = (TextView) rootView.findViewById(R.id.tv_person_share);
		messageTipImage = (ImageView) rootView
				.findViewById(R.id.iv_person_message_tip);
		modifyPassText = (TextView) rootView
				.findViewById(R.id.tv_person_modify_pass);
		serviceText = (TextView) rootView.findViewById(R.id.tv_person_service);
		updateTipImage = (ImageView) rootView
				.findViewById(R.id.iv_person_update_tip);
		scoreText = (TextView) rootView.findViewById(R.id.tv_person_score);
		exitText = (TextView) rootView.findViewById(R.id.tv_person_exit);
		recommendText = (TextView) rootView
				.findViewById(R.id.tv_person_recommend);

		loginInfoLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_person_info_login);
		logoutHeaderLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_person_header_logout);
		loginHeaderLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_person_header_login);
		headerLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_person_header);
		messageLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_person_message);
		updateLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_person_update);
		couponLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_person_coupon);

		loginHeaderLayout.setOnClickListener(this);
		ticketsLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		shareText.setOnClickListener(this);
		modifyPassText.setOnClickListener(this);
		serviceText.setOnClickListener(this);
		updateTipImage.setOnClickListener(this);
		scoreText.setOnClickListener(this);
		exitText.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		recommendText.setOnClickListener(this);

		updateChecker = new AppUpdater(getActivity());

		// Sticky registration with priority 1 also delivers at once the latest sticky event of
		// each type this fragment subscribes to.
		EventBus.getDefault().registerSticky(this, 1);

		return rootView;
	}
	
	/**
	 * PersonUserInfoCallback fills the header, counts and content status from the reply.
	 */
	final void loadUserInfo(){
		UserApi.getUserSummary(new PersonUserInfoCallback(this, UserProfileResponse.class));
	}

	/**
	 * Most cases choose a target screen in next, which is started at the end; the others start a
	 * request whose callback does the navigation or refresh instead.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		Class<?> next = null;
		AppApplication applicationContext = (AppApplication) context
				.getApplicationContext();
		switch (view.getId()) {
		case R.id.ll_person_header_login:
			next = PersonInfoActivity.class;
			break;
		case R.id.rl_person_tickets:
			// Tickets and balance fall back to the login screen when no user is logged in.
			if (!applicationContext.isLoggedIn()) {
				next = PersonLoginActivity.class;
			} else {
				next = PersonTicketActivity.class;
			}
			break;
		case R.id.rl_person_balance:
			if (!applicationContext.isLoggedIn()) {
				next = PersonLoginActivity.class;
			} else {
				next = PersonBalanceActivity.class;
				// Opening the balance screen also clears the balance tip on the server; its
				// callback reloads the counts so the badge follows.
				TipApi.cleanTipByType(Tip.TYPE_21, new PersonBalanceRefreshCallback(this, BaseResponse.class));
			}
			break;
		case R.id.ll_person_coupon:
			next = PersonCouponActivity.class;
			break;
		case R.id.ll_person_message:
			TipApi.cleanTipByType(Tip.TYPE_24, new PersonMessageRefreshCallback(this, BaseResponse.class));
			next = PersonMessageActivity.class;
			break;
		case R.id.tv_person_modify_pass:
			// No screen is chosen here; PersonModifyPassCallback picks one from the password
			// status the server returns.
			UserApi.getPwdStatus(new PersonModifyPassCallback(this, UserAccountResponse.class));
			break;
		case R.id.tv_person_recommend:
			next = PersonRecommendActivity.class;
			break;

		// The hosting activity is cast to MainActivity, which loads the share configuration.
		case R.id.tv_person_share:
			((MainActivity) getActivity()).loadShareConfig();
			break;

		case R.id.tv_person_service:
			// 客服
			next = PersonServiceActivity.class;
			break;
		case R.id.iv_person_update_tip:
		case R.id.ll_person_update:
			// Both the tip icon and the update row clear the update tip, with the loading dialog
			// shown while that runs, and check the version at the same time.
			TipApi.cleanTipByType(Tip.TYPE_25, new PersonUpdateCallback(this, BaseResponse.class));
			checkVersion();
			break;
		case R.id.tv_person_score:
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id="
					+ context.getPackageName()));
			// 检查是否有可打开的应用市场
			if (intent.resolveActivity(context.getPackageManager()) == null) {
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.person_msg_score_check),
						Toast.LENGTH_SHORT).show();
				return;
			}
			context.startActivity(intent);
			break;
		case R.id.tv_person_exit:
			// 退出登录调用
			UserApi.logout(new PersonLogoutCallback(this, BaseResponse.class));
			break;
		default:
			break;
		}

		// Only cases that set next start a screen here; request-based cases leave it null.
		if (next != null) {
			intent.setClass(context, next);
			startActivity(intent);
		}

	}


	/**
	 * Switches the page between its logged-out and logged-in looks, and must run before the
	 * listeners that read appContext.
	 */
	public void refreshView() {
		appContext = (AppApplication) context.getApplicationContext();
		if (!appContext.isLoggedIn()) {
			loginHeaderLayout.setVisibility(View.GONE);
			logoutHeaderLayout.setVisibility(View.VISIBLE);

			// The counts go back to bare labels, overwriting spans set earlier for a logged-in
			// user.
			ticketsText.setText(R.string.person_label_tickets);
			balanceText.setText(R.string.person_label_balance);

			loginInfoLayout.setVisibility(View.GONE);

			// 若未登录时，退出登录按钮不显示
			exitText.setVisibility(View.GONE);

			headerLayout.setOnClickListener(new PersonHeaderClickListener(this));
			headerImage.setImageResource(R.drawable.img_default);
			
			// Cached tips are cleared, counts are fetched again, and the content status is set at
			// once because no user request follows.
			PrefsUtil.clearTipCache(getActivity().getApplicationContext());
			loadPendingCounts();
			contentLayout.setStatus(STATE_CONTENT);
		} else {
			logoutHeaderLayout.setVisibility(View.GONE);
			loginHeaderLayout.setVisibility(View.VISIBLE);

			loginInfoLayout.setVisibility(View.VISIBLE);

			// 若登录时，则显示退出登录按钮
			exitText.setVisibility(View.VISIBLE);
			
			// The content status stays loading until PersonUserInfoCallback answers.
			loadUserInfo();
		}
	}

	/**
	 * Sends the installed versionName to the server; PersonVersionCallback handles the reply.
	 */
	public void checkVersion() {
		// 版本号
		String version = CommonUtils.getPackageInfo(context).versionName;
		LogUtils.d("====version:" + version);
		VersionApi.checkVersion(version, new PersonVersionCallback(this, UpgradeInfoResponse.class));
	}

	// EventBus
	// 通过指定主线程(Main)来接收事件
	public void onEventMainThread(IntentResult intentResult) {
		// Called on the main thread by EventBus: code 4 shows a new header image from the imgUrl
		// extra, 5 reloads the user summary, other codes are ignored.
		switch (intentResult.resultCode) {
		case 4:
			// 修改用户头像
			String headerUrl = intentResult.data.getStringExtra("imgUrl");
			BitmapHelper.display(headerImage, headerUrl);
			break;
		case 5:
			loadUserInfo();
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(Integer event) {
		// Only event 8, posted by PersonBadgeCallback after storing tips, is handled; other
		// integers fall through.
		switch (event) {
		case 8:
			updateBadges();
			break;
		}
	}


	/**
	 * 显示通知消息提示
	 */
	private void updateBadges() {
		// Each flag records whether a tip of that type appeared, so badges with no matching tip
		// are hidden afterwards.
		boolean tipFlagB = false, tipFlagU = false, tipFlagM  = false;

		List<Tip> tips = ((AppApplication) context.getApplicationContext())
				.getTips();

		if (tips != null && tips.size() > 0) {
			for (Tip item : tips) {
				// A badge shows only when amount is non-null and above zero, and a later tip of
				// the same type overrides an earlier one. For example, a list holding only a
				// message tip with amount 3 shows the message badge and hides the balance and
				// update badges.
				switch (item.type) {
				case Tip.TYPE_21:
					if (item.amount != null && item.amount > 0) {
						balanceTipImage.setVisibility(View.VISIBLE);
					} else {
						balanceTipImage.setVisibility(View.GONE);
					}
					tipFlagB = true;
					break;
				case Tip.TYPE_24:
					if (item.amount != null && item.amount > 0) {
						messageTipImage.setVisibility(View.VISIBLE);
					} else {
						messageTipImage.setVisibility(View.GONE);
					}
					tipFlagM = true;
					break;
				case Tip.TYPE_25:
					// 更新
					if (item.amount != null && item.amount > 0) {
						updateTipImage.setVisibility(View.VISIBLE);
					} else {
						updateTipImage.setVisibility(View.GONE);
					}
					tipFlagU = true;
					break;
				}
			}
		}

		// A null or empty list leaves all three flags false, hiding every badge.
		if (!tipFlagB) {
			balanceTipImage.setVisibility(View.GONE);
		}
		
		if (!tipFlagU) {
			updateTipImage.setVisibility(View.GONE);
		}

		if (!tipFlagM) {
			messageTipImage.setVisibility(View.GONE);
		}
	}

	/**
	 * PersonBadgeCallback stores the reply and triggers updateBadges through event 8.
	 */
	final void loadPendingCounts() {
		TipApi.findTips(new PersonBadgeCallback(this, TipListResponse.class));
	}

	/**
	 * Shows a loading dialog whose icon pops in and spins; PersonUpdateCallback calls it when its
	 * request starts.
	 */
	public void showLoadingDialog() {
		Activity activity = getActivity();

		// 处理父窗口
		while (activity.getParent() != null) {
			activity = activity.getParent();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.view_alert_http_loading, null);
		ImageView iv_loader = (ImageView) view.findViewById(R.id.iv);

		// Grows the icon from nothing to full size around its centre, once, over 600 ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(600);

		// Spins the icon a full turn every 600 ms, endlessly and at constant speed.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(600);
		rotateAnimation.setRepeatCount(AnimationSet.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());

		// false lets each animation keep its own interpolator instead of sharing the set's.
		loadingAnimation = new AnimationSet(false);
		loadingAnimation.addAnimation(scaleAnimation);
		loadingAnimation.addAnimation(rotateAnimation);
		iv_loader.startAnimation(loadingAnimation);

		loadingDialog = builder.create();
		loadingDialog.show();
		// The view is set after show because showing an AlertDialog installs its own layout in the
		// window, which would replace a view set earlier.
		loadingDialog.getWindow().setContentView(view);
	}

	public void dismissLoadingDialog() {
		// Does nothing when no dialog was shown yet or it is already closed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}


	@Override
	public void onDestroy() {
		// The updater exists only after createView, hence the null check; EventBus is unregistered
		// before super so no more events reach this fragment.
		if (updateChecker != null) {
			updateChecker.unregisterDownloadReceiver();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
