package com.solrozo.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseFragmentActivity;
import com.solrozo.app.dialog.PicSelDialogFragment;
import com.solrozo.app.pic.PicSelActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Base of the profile screen: gets a new avatar from the camera or the album, as chosen in
 * PicSelDialogFragment, and hands it to onHeaderSelected as a file Uri.
 */
public abstract class PersonHeaderSettingActivity extends BaseFragmentActivity implements
		PicSelDialogFragment.PicSelListener {

	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 5;

	private File cameraFile;

	/** android:onClick of the profile rows. */
	public void onViewClick(View v) {
	}

	/** Called with a file: Uri of the chosen image. */
	protected abstract void onHeaderSelected(Uri imageUri);

	@Override
	public void onSelected(int buttonId) {
		if (buttonId == R.id.btn_person_info_header_photo) {
			// The file name is fixed, so each photo overwrites the last one. The internal cache is
			// used when getExternalCacheDir returns null.
			cameraFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "header.jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(intent, REQUEST_CAMERA);
		} else if (buttonId == R.id.btn_person_info_header_album) {
			Intent intent = new Intent(this, PicSelActivity.class);
			// The "num" extra is 1, and only the first returned path is used below.
			intent.putExtra("num", 1);
			startActivityForResult(intent, REQUEST_ALBUM);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves the avatar unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		// cameraFile is set only when the camera was chosen and is not kept across recreation. If
		// it is null here, the photo result is dropped.
		if (requestCode == REQUEST_CAMERA && cameraFile != null) {
			onHeaderSelected(Uri.fromFile(cameraFile));
		} else if (requestCode == REQUEST_ALBUM && data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("content");
			// A missing or empty "content" list is ignored.
			if (paths != null && paths.size() > 0) {
				onHeaderSelected(Uri.fromFile(new File(paths.get(0))));
			}
		}
	}
}
