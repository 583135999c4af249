/*
 * Shows a title and a message taken from intent extras, with an optional cancel button. Both
 * buttons finish the activity, and only the confirm button sets a result.
 */
package com.solrozo.app.hx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrozo.app.R;

/**
 * 对话框样式的确认页：确认时返回RESULT_OK和"position"，取消时RESULT_CANCELED
 */
public class AlertDialog extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_alert_tip2);
		setTitle(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.tv_app_alert_msg)).setText(getIntent().getStringExtra("msg"));
		View cancel = findViewById(R.id.btn_app_alert_cancel);
		// The cancel button appears only when the caller passes cancel=true.
		cancel.setVisibility(getIntent().getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);
		cancel.setOnClickListener(this);
		findViewById(R.id.btn_app_alert_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_app_alert_confirm) {
			// Echoes the caller's position unchanged, or -1 when none was passed, so the caller
			// knows which item was confirmed.
			setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
		}
		finish();
	}
}
