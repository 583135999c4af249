package com.solrozo.app.view;

import android.preference.Preference;
import android.widget.CompoundButton;

/**
 * Hands a switch change to the preference; a change its listener refuses is switched back.
 */
class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SwitchPreference preference;

	SwitchCheckListener(SwitchPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
		if (listener != null && !listener.onPreferenceChange(preference, checked)) {
			// The revert is posted, so it runs after this callback returns. The button must be a
			// SwitchButton.
			button.post(new SetCheckedRunnable((SwitchButton) button, !checked));
			return;
		}
		// The preference is updated only when there is no listener or the listener accepts the
		// change.
		preference.setChecked(checked);
	}
}
