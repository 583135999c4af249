package com.solrozo.app.activity;

/**
 * Refreshes the activity's person fragment only if it exists yet.
 */
class MainRefreshRunnable implements Runnable {

   final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.personFragment != null) {
            activity.personFragment.refreshView();
        }
    }
}
