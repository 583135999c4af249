package com.solrozo.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * fragment 基类：视图只创建一次，数据在创建后加载，页面需要刷新时可再次调用 onDataLoad；再次显示时复用同一个视图。
 */
public abstract class BaseFragment extends Fragment {

	/** Set in onAttach, so createView and the fragment's listeners can use it. */
	public Context context;
	protected View rootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call builds the view and loads the data. Later calls reuse rootView without
		// loading again.
		if (rootView == null) {
			rootView = createView();
			// This runs after createView, so onDataLoad can reach the views just built.
			onDataLoad();
		} else if (rootView.getParent() instanceof ViewGroup) {
			// A view kept from an earlier onCreateView is still attached to the old container.
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		// The same view instance is returned every time, so its state survives being shown again.
		return rootView;
	}

	/** Builds the fragment's view; runs once. */
	public abstract View createView();

	/** Loads the fragment's data; runs right after createView, and again when a screen reloads it. */
	public abstract void onDataLoad();
}
