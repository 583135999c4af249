/*
 * Shows one chat image in a PhotoView by handing a single path string to BitmapHelper.
 */
package com.solrozo.app.hx;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.solrozo.app.R;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.view.photoview.PhotoView;

/**
 * 聊天图片大图：有本地文件显示本地文件，否则显示远程地址
 */
public class ShowBigImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hx_show_big_image);
		PhotoView image = (PhotoView) findViewById(R.id.image);
		Uri uri = getIntent().getParcelableExtra("uri");
		// A non-null uri wins even when remotepath is also set, and only the uri's path part is
		// passed on.
		BitmapHelper.display(image, uri != null ? uri.getPath() : getIntent().getStringExtra("remotepath"));
	}
}
