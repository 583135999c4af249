/*
 * Lets the user edit a nickname passed in the "name" extra and returns the trimmed result to the
 * caller under the same key.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseActivity;

/**
 * 修改昵称Activity: edits the "name" extra and returns it; PersonInfoActivity saves it.
 */
public class PersonModifyNameActivity extends BaseActivity {

	private EditText nameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_modify_name);
		showTitleBar(1, getResources().getString(R.string.app_title_person_modify_name), -1, null);
		nameEdit = (EditText) findViewById(R.id.et_person_nickname);
		nameEdit.setText(getIntent().getStringExtra("name"));
	}

	public void onSubmit(View v) {
		// Trimmed, so a name made only of spaces counts as empty and keeps the screen open with a
		// tip.
		String name = nameEdit.getText().toString().trim();
		if (name.equals("")) {
			showTip(getResources().getString(R.string.person_msg_modify_nickname_null));
			return;
		}
		hideKeyboard();
		// RESULT_OK is set only for a non-empty name; backing out leaves the default cancelled
		// result.
		setResult(RESULT_OK, new Intent().putExtra("name", name));
		finish();
	}
}
