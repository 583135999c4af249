/*
 * Handles the version check reply: it first clears the update tip, whose callback reloads badge
 * counts, then either shows the updater's dialog with the download URL or toasts that no new
 * version exists.
 */
package com.solrozo.app.dialog;

import android.widget.Toast;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.TipApi;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.UpgradeInfoResponse;
import com.solrozo.app.model.base.Tip;

class PersonVersionCallback extends ApiCallback<UpgradeInfoResponse> {

	final PersonPageFragment owner;

	PersonVersionCallback(PersonPageFragment owner, Class clz) {
		super(clz);
		this.owner = owner;
	}

	@Override
	public void onSuccess(UpgradeInfoResponse t) {
		super.onSuccess(t);

		TipApi.cleanTipByType(Tip.TYPE_25, new PersonVersionRefreshCallback(this,
				BaseResponse.class));

		// 判断是否需要更新
		if (t.body.hasNewVersion) {
			owner.updateChecker.showUpdateDialog(t.body.downUrl,
					"");
		} else {
			Toast.makeText(
					context.getApplicationContext(),
					owner.getResources().getString(
							R.string.person_msg_version_check),
					Toast.LENGTH_SHORT).show();
		}
	}

}
