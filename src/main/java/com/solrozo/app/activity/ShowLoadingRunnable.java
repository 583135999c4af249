package com.solrozo.app.activity;

/**
 * Posted by the web view client when a page starts, so the loading dialog opens on the UI thread.
 */
class ShowLoadingRunnable implements Runnable {
	final AppWebViewClient client;

	ShowLoadingRunnable(AppWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// This runs on the UI thread, where the dialog has to be shown.
		client.activity.showLoading();
	}
}
