/*
 * A dialog fragment that shows which ticket is meant and its name. newInstance stores both values
 * in the argument bundle under "index" and "name", and onCreateView reads them back into the title
 * and content text views of the inflated layout.
 */
package com.solrozo.app.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrozo.app.R;

/**
 * 显示第几张票及其票号的对话框。
 */
public class TicketCountDialog extends DialogFragment {

	public static TicketCountDialog newInstance(int index, String name) {
		TicketCountDialog dialog = new TicketCountDialog();
		Bundle args = new Bundle();
		// Values travel in arguments rather than fields so a fragment recreated by the system
		// still has them.
		args.putInt("index", index);
		args.putString("name", name);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title reads 第N张, so index 2 shows 第2张.
		View view = inflater.inflate(R.layout.layout_zxing_encode, container, false);
		((TextView) view.findViewById(R.id.tv_zxing_encode_title)).setText("第" + getArguments().getInt("index") + "张");
		((TextView) view.findViewById(R.id.tv_zxing_encode_content)).setText(getArguments().getString("name"));
		return view;
	}
}
