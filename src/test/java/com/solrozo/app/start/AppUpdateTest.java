/*
 * Tests AppUpdater against a server config whose newVersion is raised to 2.2 before each test and
 * set back to 2.1 afterwards. The seed config object is edited in place, so restore() resets it
 * for the tests that follow. A plain activity hosts the update dialogs, and its DownloadManager
 * shadow shows which downloads were enqueued. The first test confirms the normal update dialog,
 * the second the forced one, and both expect exactly one download request.
 */
package com.solrozo.app.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.utils.AppUpdater;
import com.solrozo.app.utils.PrefsUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** J7: the update check offers the new version and downloads it; the forced dialog downloads at once. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends StartTestBase {
	/**
	 * The seed's appConfig object; edits to it change what the server answers.
	 */
	private JSONObject config;
	private Activity activity;

	@Before
	public void newVersionOnServer() throws Exception {
		config = TestEnv.server().store.seed.getJSONObject("appConfig");
		config.put("newVersion", "2.2");
		// A plain activity is enough to host the dialogs and give the download service.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void restore() throws Exception {
		config.put("newVersion", "2.1");
	}

	private ShadowDownloadManager downloads() {
		return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	@Test
	public void updateDialogDownloadsTheApk() throws Exception {
		// checkVersion shows the dialog with the description as its message and saves the offered
		// version under sys_new_version.
		new AppUpdater(activity).checkVersion("2.2", "修复问题");
		TestEnv.settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_app_alert_msg)).getText().toString());
		assertEquals("2.2", PrefsUtil.getString(activity, "sys_new_version", null));

		// Confirming enqueues one download whose URI is the config's downloadUrl.
		dialog.findViewById(R.id.btn_app_alert_confirm).performClick();
		assertEquals(1, downloads().getRequestCount());
		assertEquals(config.getString("downloadUrl"), shadowOf(downloads().getRequest(0)).getUri().toString());
	}

	@Test
	public void forcedUpdateDownloadsAtOnce() throws Exception {
		// The progress view starts GONE, so VISIBLE below shows the forced dialog switched it on.
		TextView progress = new TextView(activity);
		progress.setVisibility(View.GONE);
		// The forced dialog's confirm button starts the download at once, with no separate choice.
		new AppUpdater(activity).showLastVersionDialog("2.1", progress);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_app_alert_confirm).performClick();
		TestEnv.settle();
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(1, downloads().getRequestCount());
	}
}
