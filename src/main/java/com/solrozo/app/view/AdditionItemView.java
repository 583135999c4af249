/*
 * Builds one vertical block by inflating a layout into itself, then fills in the icon through
 * BitmapHelper, the title, and a WebView with the HTML content, loading an empty page when the
 * content is null.
 */
package com.solrozo.app.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.utils.BitmapHelper;

/**
 * 商家附加信息块：图标、标题和一段HTML内容。
 */
public class AdditionItemView extends LinearLayout {

	public AdditionItemView(Context context, String title, String content, String icon) {
		super(context);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.layout_scenic_detail_addition, this);
		// BitmapHelper ignores a null or empty icon, so the layout's own image stays.
		BitmapHelper.display((ImageView) findViewById(R.id.iv_icon), icon);
		((TextView) findViewById(R.id.tv_title)).setText(title);
		((WebView) findViewById(R.id.wv_content)).loadData(content == null ? "" : content,
				"text/html;charset=UTF-8", null);
	}
}
