/*
 * Defers a SwitchButton.setChecked call: the target and the state are fixed at construction and
 * applied when run.
 */
package com.solrozo.app.view;

class SetCheckedRunnable implements Runnable {
    final SwitchButton button;
    final boolean checked;

    SetCheckedRunnable(SwitchButton _button, boolean _checked) {
        button = _button;
        checked = _checked;
    }

    @Override
    public void run() {
        button.setChecked(checked);
    }
}
