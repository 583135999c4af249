/*
 * Lets the user type a frequent address and returns it to the caller as the add extra with
 * RESULT_OK.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseActivity;

/**
 * 个人信息添加地址Activity
 * 
 */
public class PersonInfoAddActivity extends BaseActivity {

	private final String TAG = PersonInfoAddActivity.class.getSimpleName();

	private EditText addEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info_add);
		initTitleBar();
	}

	private void initTitleBar() {
		showTitleBar(1, getResources().getString(
				R.string.app_title_person_info_add), -1, null);

		addEdit = (EditText) findViewById(R.id.et_person_info_add);
	}

	public void onSubmit(View v) {
		String add = addEdit.getText().toString();
		// Hides the keyboard before finishing. The text is returned exactly as typed, even when
		// empty, and the caller stores it as the profile's haunts.
		hideKeyboard();
		Intent intent = new Intent();
		intent.putExtra("add", add);
		setResult(RESULT_OK, intent);
		finish();
	}
}
