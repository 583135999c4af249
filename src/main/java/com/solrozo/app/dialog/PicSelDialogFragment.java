/*
 * Shows a small untitled dialog with three buttons for the header picture and reports the tapped
 * button to the hosting activity, which must implement PicSelListener; the dialog then closes
 * itself.
 */
package com.solrozo.app.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.solrozo.app.R;

public class PicSelDialogFragment extends DialogFragment implements View.OnClickListener {

	private final String TAG = "PicSelDialogFragment";
	/**
	 * The activity gets the tapped button's view id, the cancel button's included, and matches it
	 * against the layout ids itself.
	 */
	public interface PicSelListener {
		void onSelected(int buttonId);
	}

	public static PicSelDialogFragment newInstance() {
		PicSelDialogFragment dialog = new PicSelDialogFragment();
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title is removed here, before the fragment installs this view as dialog content,
		// since window features cannot be requested after content is set.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(
				R.drawable.bg_person_info_alert);
		View view = inflater.inflate(R.layout.layout_person_info_header_menu,
				null);
		Button btn_header_photo = (Button) view
				.findViewById(R.id.btn_person_info_header_photo);
		Button btn_header_album = (Button) view
				.findViewById(R.id.btn_person_info_header_album);
		Button btn_header_cancel = (Button) view
				.findViewById(R.id.btn_person_info_header_cancel);
		btn_header_photo.setOnClickListener(this);
		btn_header_album.setOnClickListener(this);
		btn_header_cancel.setOnClickListener(this);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Applied after super.onStart has shown the dialog, so the window shrinks to its content.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		((PicSelListener) getActivity()).onSelected(v.getId());
		dismiss();
	}
}
