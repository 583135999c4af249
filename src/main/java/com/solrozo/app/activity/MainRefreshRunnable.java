package com.solrozo.app.activity;

/**
 * Refreshes the shared static person fragment only if it exists yet.
 */
class MainRefreshRunnable implements Runnable {

   final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MainActivity.personFragment != null) {
            MainActivity.personFragment.refreshView();
        }
    }
}
