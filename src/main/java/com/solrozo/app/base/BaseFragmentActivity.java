/*
 * Fragment-capable counterpart of the base activity: a custom title bar, a spinning loading
 * dialog, a one-button tip dialog, keyboard hiding and StatService page statistics, plus a Handler
 * through which other code can show or hide the loading dialog by message. Because the handler is
 * created with the activity, posting MSG_SHOW_LOADING or MSG_HIDE_LOADING from any thread runs
 * showLoading or hideLoading on the thread that created the activity. The handler reaches the
 * activity only through a weak reference, and onDestroy dismisses a visible loading dialog before
 * the activity goes away. Title-bar calls depend on onCreate requesting the custom title feature
 * before a content view is set.
 */
package com.solrozo.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.solrozo.app.R;

import java.lang.ref.WeakReference;

/**
 * activity 基类
 * 
 * 
 */
public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Message codes that handleMessage maps to showLoading and hideLoading; any other code is
	 * ignored.
	 */
	public static final int MSG_SHOW_LOADING = 0x1001;
	public static final int MSG_HIDE_LOADING = 0x1002;

	/** 标题栏只显示标题，没有其他展示 */
	public static final int POSITION_NONE = 0;

	/** 标题栏显示图片位于左侧 */
	public static final int POSITION_LEFT = 1;

	/** 标题栏显示图片位于右侧 */
	public static final int POSITION_RIGHT = 2;

	/** 标题栏左右两侧拥有图片 */
	public static final int POSITION_BOTH = 3;

	/** 没有资源 */
	public static final int NO_RESOURCE = -1;

	/** 标题栏控件 */
	private ImageView leftImage;
	private TextView titleView;
	private ImageView rightImage;

	/**
	 * Created during construction, so it binds to the Looper of the thread creating the activity;
	 * public so code holding the activity can send it messages.
	 */
	public MessageHandler handler = new MessageHandler(this);
	
	private AlertDialog loadingDialog;

	private AnimationSet animationSet;
	protected boolean restarted = false;
	
	/**
	 * Static so it holds no hidden reference to the activity; the weak reference lets a finished
	 * activity be garbage-collected while messages are still queued.
	 */
	public static class MessageHandler extends Handler {
        
        WeakReference<BaseFragmentActivity> activityRef;

        public MessageHandler(BaseFragmentActivity activity) {
            activityRef = new WeakReference<BaseFragmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A cleared reference means the activity is gone, so the message is dropped.
            if (activityRef.get() != null) {
                switch (msg.what) {
                    case MSG_SHOW_LOADING:
                        activityRef.get().showLoading();
                        break;
                    case MSG_HIDE_LOADING:
                        activityRef.get().hideLoading();
                        break;
                    default:
                        break;
                }
            }
        }
        
    }
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared on each creation and set by onRestart when the activity returns from being
		// stopped.
		restarted = false;
		// Must run before any content view is set; initTitleBar's setFeatureInt depends on this
		// feature.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		restarted = true;
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the loading dialog's window from outliving this
		// activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	// 初始化标题栏
	private void initTitleBar() {
		// Runs on every title-bar call: reinstalls the title layout, re-finds its views, resets
		// both icons to ic_return and makes the left one finish the activity again, before the
		// caller's own settings are applied.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_app_title);
		leftImage = (ImageView) findViewById(R.id.img_base_left);
		titleView = (TextView) findViewById(R.id.tv_base_title);
		rightImage = (ImageView) findViewById(R.id.img_base_right);

		leftImage.setImageResource(R.drawable.ic_return);
		rightImage.setImageResource(R.drawable.ic_return);

		leftImage.setOnClickListener(new FragmentBackClickListener(this));
	}

	// 设置标题栏标题
	public void setTitleText(String title) {
		initTitleBar();
		titleView.setText(title);
	}

	/**
	 * 显示标题栏
	 * 
	 * @param position
	 * @param title
	 * @param imageRes
	 * @param onTitleClickListener
	 */
	public void showTitleBar(int position, String title, int imageRes,
			OnClickListener onTitleClickListener) {

		initTitleBar();

		titleView.setText(title);

		// With NO_RESOURCE the ic_return drawables stay; any other id is put on both icons
		// whatever the position.
		if (imageRes != NO_RESOURCE) {
			leftImage.setImageResource(imageRes);
			rightImage.setImageResource(imageRes);
		}

		// POSITION_BOTH takes both branches; POSITION_NONE takes neither, so no icon is made
		// visible and no listener is attached.
		if (position == POSITION_LEFT || position == POSITION_BOTH) {
			leftImage.setVisibility(View.VISIBLE);
			// A null listener leaves the left icon finishing the activity, as set by initTitleBar.
			if (onTitleClickListener != null)
				leftImage.setOnClickListener(onTitleClickListener);
		}
		if (position == POSITION_RIGHT || position == POSITION_BOTH) {
			rightImage.setVisibility(View.VISIBLE);
			if (onTitleClickListener != null)
				rightImage.setOnClickListener(onTitleClickListener);
		}
	}

	/**
	 * 显示标题栏
	 * 
	 * @param title
	 * @param left_src
	 * @param right_src
	 * @param leftClickListener
	 * @param rightClickListener
	 */
	public void showTitleBarWithActions(String title, int left_src,
			int right_src, OnClickListener leftClickListener,
			OnClickListener rightClickListener) {

		initTitleBar();

		titleView.setText(title);

		if (left_src != NO_RESOURCE) {
			leftImage.setImageResource(left_src);
		}

		rightImage.setImageResource(right_src);
		// The left icon is made visible in every case, keeping ic_return and its finish action
		// when no drawable or listener is given.
		leftImage.setVisibility(View.VISIBLE);
		if (leftClickListener != null) {
			leftImage.setOnClickListener(leftClickListener);
		}

		rightImage.setVisibility(View.VISIBLE);
		// Set even when null, which leaves the right icon with no click action.
		rightImage.setOnClickListener(rightClickListener);
	}

	/**
	 * 显示加载框
	 */
	public void showLoading() {
		// Climbs to the top-level parent activity so the dialog uses that window's context; a
		// parentless activity uses itself, and nothing is shown while that root is finishing.
		Activity context = this;
		while (context.getParent() != null) {
			context = context.getParent();
		}
		if (!context.isFinishing()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.view_alert_http_loading, null);
			ImageView iv = (ImageView) view.findViewById(R.id.iv);

			// Scales from 0 to full size about the center in 600 ms, playing once, while the
			// rotation below turns 360 degrees per 600 ms forever at constant speed.
			ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(600);

			RotateAnimation rotate = new RotateAnimation(0f, 360f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(600);
			rotate.setRepeatCount(RotateAnimation.INFINITE);
			rotate.setInterpolator(new LinearInterpolator());

			// Passing false keeps each child's own interpolator, so the rotation stays linear.
			animationSet = new AnimationSet(false);
			animationSet.addAnimation(scaleAnimation);
			animationSet.addAnimation(rotate);

			iv.startAnimation(animationSet);

			// A dialog still showing from an earlier call is closed before its reference is
			// replaced, so hideLoading can always close the one on screen.
			hideLoading();
			loadingDialog = builder.create();
			loadingDialog.show();
			// Content goes in after show, since AlertDialog installs its own layout when first
			// shown and would overwrite an earlier setContentView.
			loadingDialog.getWindow().setContentView(view);
		}
	}

	/**
	 * 隐藏加载框
	 */
	public void hideLoading() {
		// No-op when no loading dialog exists or it has already been closed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 显示提示
	 */
	public void showTip(String msg) {
		Activity context = this;
		while (context.getParent() != null) {
			context = context.getParent();
		}

		if (!context.isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.view_alert_tip, null);

			Button btnConfirm = (Button) view
					.findViewById(R.id.btn_app_alert_confirm);
			TextView tvMessage = (TextView) view
					.findViewById(R.id.tv_app_alert_msg);

			tvMessage.setText(msg);

			// A fresh, unstored dialog per call; its confirm button dismisses exactly this
			// instance and hideLoading cannot reach it.
			AlertDialog dialog = builder.create();
			dialog.show();

			btnConfirm.setOnClickListener(new FragmentDismissClickListener(this, dialog));
			dialog.setContentView(view);
		}
	}

	protected void hideKeyboard() {

		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE);

		// The focused view's window token is required; with no focus nothing happens.
		View focus = getCurrentFocus();
		if (imm != null && imm.isActive() && focus != null) {
			// HIDE_NOT_ALWAYS keeps a keyboard that was opened with SHOW_FORCED.
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Each onResume is matched by StatService.onPause in onPause, bracketing the time the page
		// is in the foreground.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
