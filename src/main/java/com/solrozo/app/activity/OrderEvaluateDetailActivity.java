package com.solrozo.app.activity;

import android.os.Bundle;
import android.view.View;

import com.solrozo.app.R;

public class OrderEvaluateDetailActivity extends n
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_evaluate_detail);
		// Falls back to 5 when the launching intent carries no such extra; 6 is the value that
		// hides and disables the controls below.
		a = this.getIntent().getIntExtra(com.solrozo.app.application.a_2.j, 5);
		a();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if (!I)
		{
			b();
			c();
			// Recomputed on every onStart, so the visibility of t and enabled state of s always
			// follow the current a.
			if (a == 6)
			{
				t.setVisibility(View.INVISIBLE);
				s.setEnabled(false);
			} else
			{
				t.setVisibility(View.VISIBLE);
				s.setEnabled(true);
			}
		}
	}
}
