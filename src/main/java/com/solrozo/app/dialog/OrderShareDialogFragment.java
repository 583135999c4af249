/*
 * Shows a titleless dialog with two lines of text from its arguments and share and cancel buttons,
 * sized to 80% of the screen width. Share calls onShare on the host activity and then dismisses
 * the dialog, and cancel only dismisses it.
 */
package com.solrozo.app.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solrozo.app.R;

public class OrderShareDialogFragment extends DialogFragment {

    private final static String ARG_DESC = "desc";
    private final static String ARG_SUB_DESC = "subDesc";

    public interface OrderShareListener {
        void onShare();
    }

    public OrderShareDialogFragment() {
    }

    /**
     * Only this factory sets the arguments, and onCreateView reads them without a null check.
     */
    public static OrderShareDialogFragment newInstance(String desc, String subDesc) {
        OrderShareDialogFragment fragment = new OrderShareDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DESC, desc);
        args.putString(ARG_SUB_DESC, subDesc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the dialog content is set, as a window feature must be.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_person_info_alert);
        View view = inflater.inflate(R.layout.layout_order_share, null);
        TextView desc = (TextView) view.findViewById(R.id.tv_order_share_desc);
        TextView subDesc = (TextView) view.findViewById(R.id.tv_order_share_sub_desc);
        Button shareButton = (Button) view.findViewById(R.id.btn_order_share);
        Button cancelButton = (Button) view.findViewById(R.id.btn_order_share_cancel);
        Bundle args = getArguments();
        desc.setText(args.getString(ARG_DESC));
        subDesc.setText(args.getString(ARG_SUB_DESC));
        // The host activity must implement OrderShareListener, because the click casts
        // getActivity() to it.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderShareListener) getActivity()).onShare();
                OrderShareDialogFragment.this.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderShareDialogFragment.this.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped while the activity is finishing. Otherwise this runs after super.onStart has
        // shown the dialog, and sets the width to 80% of the default display width truncated to
        // int (1080 px gives 864) with the height wrapping the content.
        if (!getActivity().isFinishing()) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            getDialog().getWindow().setLayout((int) (display.getWidth() * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
