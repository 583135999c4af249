/*
 * Shows the static about page. The only setup is the layout and the title bar text, and no data is
 * loaded.
 */
package com.solrozo.app.activity;

import android.os.Bundle;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseActivity;

/** 
 * 关于我们
 */  
public class PersonAboutActivity extends BaseActivity
{
	/**
	 * 页面初始化方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_about);
		initView();
	}
	
	/**
	 * 初始化View
	 */
	private void initView()
	{
		// No listener is passed, so this screen attaches no click behaviour of its own to the
		// title bar.
		showTitleBar(1, getResources().getString(R.string.app_title_person_about), -1, null);
	}
}
