/*
 * Shows trip and system messages as two fragment pages in a ViewPager, with a tab label above
 * each. Tab clicks move the pager, and page changes update which tab is selected. Each
 * PersonMessageFragment reports its message count back through onCountChanged, which appends it in
 * brackets to that tab's label.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.adapter.TabFragmentAdapter;
import com.solrozo.app.base.BaseFragmentActivity;
import com.solrozo.app.dialog.PersonMessageFragment;

import java.util.ArrayList;

/**
 * 我的消息Activity: trip and system messages on two pages; each tab shows its count.
 */
public class PersonMessageActivity extends BaseFragmentActivity implements
		PersonMessageFragment.OnMessageCountListener, View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * These type codes are passed to the fragments and come back in onCountChanged; page 0 holds
	 * TYPE_TRIP and page 1 holds TYPE_SYSTEM.
	 */
	public static final int TYPE_TRIP = 1;
	public static final int TYPE_SYSTEM = 2;

	private TextView tripTab;
	private TextView systemTab;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_message);
		showTitleBar(1, getResources().getString(R.string.app_title_person_message), -1, null);
		tripTab = (TextView) findViewById(R.id.tv_person_message_trip);
		systemTab = (TextView) findViewById(R.id.tv_person_message_system);
		viewPager = (ViewPager) findViewById(R.id.vp_person_message);
		tripTab.setOnClickListener(this);
		systemTab.setOnClickListener(this);

		ArrayList<Fragment> pages = new ArrayList<Fragment>();
		pages.add(PersonMessageFragment.newInstance(TYPE_TRIP));
		pages.add(PersonMessageFragment.newInstance(TYPE_SYSTEM));
		viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), pages));
		viewPager.setOnPageChangeListener(this);
		// Marks the trip tab selected at start, matching the pager's first page.
		onPageSelected(0);
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than the trip tab goes to page 1.
		viewPager.setCurrentItem(v.getId() == R.id.tv_person_message_trip ? 0 : 1);
	}

	@Override
	public void onCountChanged(int messageType, int newCount) {
		if (messageType == TYPE_TRIP) {
			tripTab.setText(getResources().getString(R.string.person_label_message_travel) + "(" + newCount + ")");
		} else {
			systemTab.setText(getResources().getString(R.string.person_label_message_system) + "(" + newCount + ")");
		}
	}

	@Override
	public void onPageSelected(int position) {
		tripTab.setSelected(position == 0);
		systemTab.setSelected(position == 1);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
