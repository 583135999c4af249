/*
 * Shows a title-less dialog with three radio buttons for sex. The "sex" argument is compared with
 * three localized label strings to pre-check one button. The confirm listener gets the same three
 * labels, so the value passed back through OnSexSelectedListener is one of these strings.
 */
package com.solrozo.app.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrozo.app.R;

/**
 * 选择个人信息性别
 */
public class PersonInfoSexDialogFragment extends DialogFragment {

	private final String tag = "PersonInfoAgeDialogFragment";

	private static final String SEX_KEY = "sex";

	public static PersonInfoSexDialogFragment newInstance(String sex) {
		PersonInfoSexDialogFragment pif = new PersonInfoSexDialogFragment();
		Bundle b = new Bundle();
		b.putString(SEX_KEY, sex);
		pif.setArguments(b);
		return pif;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read once and shared by the pre-check and the confirm listener, so both compare
		// identical text.
		final String perSexMan = getResources().getString(R.string.person_label_info_sex_man);
		final String perSexWoman = getResources().getString(R.string.person_label_info_sex_woman);
		final String perSexSecret = getResources().getString(R.string.person_label_info_sex_secret);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_person_info_alert);
		View view = inflater.inflate(R.layout.layout_person_info_sex, null);
		Button confirmButton = (Button) view.findViewById(R.id.btn_person_info_sex);
		RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_person_info_sex);
		RadioButton rbMan = (RadioButton) view.findViewById(R.id.rb_person_info_sex_man);
		RadioButton rbWoman = (RadioButton) view.findViewById(R.id.rb_person_info_sex_woman);
		RadioButton rbSecret = (RadioButton) view.findViewById(R.id.rb_person_info_sex_secret);

		confirmButton.setOnClickListener(new SexOptionClickListener(this, rg, perSexMan, perSexWoman, perSexSecret));

		String sex = getArguments().getString(SEX_KEY);
		// A value matching none of the labels leaves every button unchecked.
		if (sex.equals(perSexMan)) {
			rbMan.setChecked(true);
		} else if (sex.equals(perSexWoman)) {
			rbWoman.setChecked(true);
		} else if (sex.equals(perSexSecret)) {
			rbSecret.setChecked(true);
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// super.onStart() has shown the dialog by now, so the wrap-content size applies to the
		// visible window.
		getDialog().getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	}

	// 选择性别后的回调接口
	public interface OnSexSelectedListener {
		/**
		 * Implemented by the hosting activity, which the confirm listener casts from
		 * getActivity(); it receives the chosen label text.
		 */
		void onSexSelected(String sex);
	}

}
