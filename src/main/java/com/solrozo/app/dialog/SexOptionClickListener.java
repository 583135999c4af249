/*
 * Maps the checked radio button to its label string and passes it to the hosting activity through
 * OnSexSelectedListener, then dismisses the dialog.
 */
package com.solrozo.app.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.solrozo.app.R;

class SexOptionClickListener implements View.OnClickListener {
    final RadioGroup radioGroup;
    final String manValue;
    final String womanValue;
    final String secretValue;
    final PersonInfoSexDialogFragment fragment;

    SexOptionClickListener(PersonInfoSexDialogFragment fragment, RadioGroup radioGroup, String manValue, String womanValue, String secretValue) {
        this.fragment = fragment;
        this.radioGroup = radioGroup;
        this.manValue = manValue;
        this.womanValue = womanValue;
        this.secretValue = secretValue;
    }

    @Override
    public void onClick(View v) {
        PersonInfoSexDialogFragment.OnSexSelectedListener callback = (PersonInfoSexDialogFragment.OnSexSelectedListener) fragment.getActivity();
        // With no button checked the id is -1, so no case matches and the dialog closes without a
        // callback.
        switch (radioGroup.getCheckedRadioButtonId()) {
        case R.id.rb_person_info_sex_man:
            callback.onSexSelected(manValue);
            break;
        case R.id.rb_person_info_sex_woman:
            callback.onSexSelected(womanValue);
            break;
        case R.id.rb_person_info_sex_secret:
            callback.onSexSelected(secretValue);
            break;
        }
        fragment.dismiss();
    }
}
