/*
 * Collects an order review: three ratings, a required comment, an anonymous flag and up to three
 * photos. Photos come from PicSelActivity through onActivityResult, which replaces the selection
 * and rebuilds the thumbnail row. onBtnClick checks the comment, recompresses each chosen photo
 * into the cache directory and sends everything through CommentApi.submitComment. It then closes
 * the screen at once, and OrderEvaluateCallback receives the response.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solrozo.app.R;
import com.solrozo.app.api.CommentApi;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.pic.PicSelActivity;
import com.solrozo.app.utils.BitmapHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价：景区、车辆、服务三项评分，评论内容，匿名，最多 3 张照片。
 */
public class OrderEvaluateActivity extends BaseActivity {

	private static final int REQUEST_PICS = 1;
	private static final int MAX_PICS = 3;
	Long orderId;
	ArrayList<String> selectedImagePaths = new ArrayList<String>();
	List<File> compressedFiles = new ArrayList<File>();
	private LinearLayout imageLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_evaluate);
		showTitleBarWithActions(getString(R.string.app_title_order_evaluate), R.drawable.ic_return, R.drawable.ic_order_evaluate_publish,
				new OrderEvaluateCloseClickListener(this), new OrderEvaluateSubmitClickListener(this));
		Intent intent = getIntent();
		// -1 is the default for a missing extra and is turned into null, so the API gets null
		// rather than -1 when no order id was passed.
		orderId = intent.getLongExtra("orderId", -1);
		if (orderId == -1) {
			orderId = null;
		}
		((TextView) findViewById(R.id.tv_order_evaluate_start)).setText(intent.getStringExtra("add"));
		((TextView) findViewById(R.id.tv_order_evaluate_destination)).setText(intent.getStringExtra("attractionName"));
		((TextView) findViewById(R.id.tv_order_evaluate_bustime)).setText(intent.getStringExtra("time"));
		imageLayout = (LinearLayout) findViewById(R.id.ll_img);
		findViewById(R.id.ib_order_evaluate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(OrderEvaluateActivity.this, PicSelActivity.class);
				// The picker is told the limit. Its "content" result extra is read below as a list
				// of file paths.
				pick.putExtra("num", MAX_PICS);
				startActivityForResult(pick, REQUEST_PICS);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICS && resultCode == RESULT_OK && data != null) {
			// The result replaces the earlier selection instead of adding to it, so the thumbnail
			// row is cleared and rebuilt from the new list.
			selectedImagePaths = data.getStringArrayListExtra("content");
			imageLayout.removeAllViews();
			int size = getResources().getDimensionPixelSize(R.dimen.order_evaluate_thumb);
			for (String path : selectedImagePaths) {
				ImageView image = new ImageView(this);
				image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setOnClickListener(new OrderEvaluateImageClickListener(this));
				BitmapHelper.display(image, path);
				imageLayout.addView(image);
			}
			// The add button hides once the limit is reached: 3 paths hide it, 2 keep it visible.
			findViewById(R.id.ib_order_evaluate).setVisibility(selectedImagePaths.size() >= MAX_PICS ? View.GONE : View.VISIBLE);
		}
	}

	/** 发表评价 */
	public void onBtnClick(View view) {
		String comment = ((EditText) findViewById(R.id.et_order_evaluate)).getText().toString().trim();
		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(this, R.string.order_msg_evaluate_comment_null, Toast.LENGTH_SHORT).show();
			return;
		}
		// A fresh list on each submit keeps files from an earlier attempt from being sent again.
		compressedFiles = new ArrayList<File>();
		for (int i = 0; i < selectedImagePaths.size(); i++) {
			Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePaths.get(i));
			// Paths that cannot be decoded are skipped, so fewer files than selected photos may be
			// uploaded.
			if (bitmap == null) {
				continue;
			}
			// The millisecond time plus the index keeps names distinct within one submit, in the
			// form evaluate_<millis>_0.jpg, evaluate_<millis>_1.jpg.
			File file = new File(getCacheDir(), "evaluate_" + System.currentTimeMillis() + "_" + i + ".jpg");
			try {
				FileOutputStream out = new FileOutputStream(file);
				// JPEG at quality 70 shrinks the upload. A failed write only logs the error, and
				// that file is left out of the list.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
				out.close();
				compressedFiles.add(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		CommentApi.submitComment(orderId, comment,
				((RatingBar) findViewById(R.id.rb_order_evaluate_scenic)).getRating(),
				((RatingBar) findViewById(R.id.rb_order_evaluate_bus)).getRating(),
				((RatingBar) findViewById(R.id.rb_order_evaluate_service)).getRating(),
				((CheckBox) findViewById(R.id.cb_order_evaluate)).isChecked() ? 1 : 0,
				compressedFiles, new OrderEvaluateCallback(this, BaseResponse.class));
		// The screen closes right after the request is sent, without waiting for the response.
		finish();
	}
}
