/*
 * Shows a titleless dialog with a three-row wheel of age strings from a resource array, starting
 * on the age passed in, and reports the chosen string to the host activity when save is pressed.
 * newInstance stores the starting age in the arguments, onCreateView builds the wheel and buttons
 * from them, and onStart sizes the window after the dialog is shown. Either button dismisses the
 * dialog, and only save calls back.
 */
package com.solrozo.app.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.view.wheel.WheelView;
import com.solrozo.app.view.wheel.adapter.WheelTextAdapter;

public class AgeDialogFragment extends DialogFragment {

    private static final String ARG_AGE = "age";
    private final String TAG = "PersonInfoAgeDialogFragment";

    public interface AgeSelectListener {
        void onAgeSelected(String age);
    }

    public AgeDialogFragment() {
    }

    /**
     * Only this factory puts the age argument in place, and onCreateView reads getArguments()
     * without a null check, so the fragment must be created through it.
     */
    public static AgeDialogFragment newInstance(String age) {
        AgeDialogFragment fragment = new AgeDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AGE, age);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so it is done
        // first in view creation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_person_info_alert);
        final String[] ages = getResources().getStringArray(R.array.person_arr_info_age);
        final View view = inflater.inflate(R.layout.layout_person_info_age, null);
        final Button saveButton = (Button) view.findViewById(R.id.btn_person_info_age_save);
        final TextView cancelText = (TextView) view.findViewById(R.id.tv_person_info_age_cancel);
        final WheelView wheel = (WheelView) view.findViewById(R.id.wv_person_info_age);
        WheelTextAdapter wheelAdapter = new WheelTextAdapter(getActivity(), ages);
        // The same row layout serves real rows and the empty padding rows, and each row's text
        // goes into the given TextView id.
        wheelAdapter.setItemResource(R.layout.item_person_info_age);
        wheelAdapter.setItemTextResource(R.id.tv_person_info_age_item);
        wheelAdapter.setEmptyItemResource(R.layout.item_person_info_age);
        wheel.setViewAdapter(wheelAdapter);
        wheel.setVisibleItems(3);
        // An empty or missing age leaves the wheel on its default item; otherwise, with ages
        // {"18","19","20"} and "19", the wheel starts on index 1.
        final String selectedAge = getArguments().getString(ARG_AGE);
        if (!TextUtils.isEmpty(selectedAge)) {
            wheel.setCurrentItem(indexOfAge(ages, selectedAge));
        }
        // The host activity must implement AgeSelectListener, because the click casts
        // getActivity() to it; the value sent is the array entry at the wheel's current index.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AgeSelectListener) getActivity()).onAgeSelected(ages[wheel.getCurrentItem()]);
                AgeDialogFragment.this.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgeDialogFragment.this.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, where DialogFragment shows its dialog, so the
        // wrap-content size is applied to the shown window.
        final Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Linear search by equals that returns the first matching index, or -1 when no entry matches.
     */
    private int indexOfAge(final String[] ages, final String selectedAge) {
        for (int i = 0; i < ages.length; i++) {
            if (ages[i].equals(selectedAge)) {
                return i;
            }
        }
        return -1;
    }
}
