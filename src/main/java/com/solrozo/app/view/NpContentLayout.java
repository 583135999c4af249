/*
 * Wraps the first child from the XML as the content and adds three centred text views above it,
 * for loading, empty and failed. setStatus shows exactly one of these or the content, and a tap on
 * the failed view calls the listener's onRetry.
 */
package com.solrozo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrozo.app.R;

/**
 * 内容容器：包住XML中的子视图作为内容，按状态切换显示。1 加载中，2 内容，3 无内容，4 加载失败（点击重试）。
 */
public class NpContentLayout extends FrameLayout {

	public interface ContentLayoutListener {
		void onRetry();
	}

	private View contentView;
	private final TextView loadingView;
	private final TextView emptyView;
	private final TextView failedView;
	private ContentLayoutListener listener;

	public NpContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadingView = statusView(R.id.layoutLoading, R.string.app_label_content_loading);
		emptyView = statusView(R.id.layoutEmpty, R.string.app_label_content_empty);
		failedView = statusView(R.id.layoutReload, R.string.app_label_content_net_faield);
		failedView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onRetry();
				}
			}
		});
	}

	private TextView statusView(int id, int text) {
		TextView v = new TextView(getContext());
		v.setId(id);
		v.setText(text);
		v.setGravity(Gravity.CENTER);
		v.setVisibility(GONE);
		return v;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Read before the status views are added, while the first XML child is still at index 0.
		contentView = getChildAt(0);
		// Added after the content, so these views are drawn on top of it.
		addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(failedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setListener(ContentLayoutListener listener) {
		this.listener = listener;
	}

	public void setStatus(int status) {
		// Any status other than 1 to 4 hides all three status views and leaves the content
		// invisible.
		loadingView.setVisibility(status == 1 ? VISIBLE : GONE);
		emptyView.setVisibility(status == 3 ? VISIBLE : GONE);
		failedView.setVisibility(status == 4 ? VISIBLE : GONE);
		if (contentView != null) {
			// INVISIBLE keeps the content's space in the layout while a status view covers it.
			contentView.setVisibility(status == 2 ? VISIBLE : INVISIBLE);
		}
	}
}
