/*
 * Shows images in ImageViews: http and https addresses go through an ImageLoader whose answers
 * arrive as messages on a main-thread Handler, and any other string is decoded as a file on one
 * background thread and posted back to the main thread. Every path ends in show, which compares
 * the uri with the view's tag. init must run before display, because display uses loader,
 * fileExecutor and handler.
 */
package com.solrozo.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solrozo.app.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片显示：网络图片经ImageLoader（内存和磁盘缓存），本地图片在后台解码。
 * Each view is tagged with its latest uri, so a late result never lands on a reused view.
 */
public class BitmapHelper {

	private static ImageLoader loader;
	private static ExecutorService fileExecutor;
	private static Handler handler;
	/** Request number (the loader's position) to {view, uri}. */
	private static final Map<Integer, Object[]> pending = new HashMap<Integer, Object[]>();
	private static int nextRequest;

	public static void init(Context context) {
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == ImageLoader.MSG_DOWNLOAD_SUCCESS) {
					// A request number missing from the map is ignored, which includes one already
					// answered at once inside display.
					Object[] request = pending.remove(msg.arg1);
					if (request != null) {
						show((ImageView) request[0], (String) request[1], (Bitmap) msg.obj);
					}
				}
			}
		};
		loader = new ImageLoader(handler, context.getApplicationContext());
		// One thread decodes files one at a time, in the order display submits them.
		fileExecutor = Executors.newSingleThreadExecutor();
	}

	/**
	 * Shows an http(s) URL or a local file path in view; null or empty is ignored.
	 */
	public static void display(final ImageView view, final String uri) {
		if (view == null || TextUtils.isEmpty(uri)) {
			return;
		}
		view.setTag(R.id.bitmap_helper_uri, uri);
		if (uri.startsWith("http://") || uri.startsWith("https://")) {
			int request = nextRequest++;
			// The entry is registered before calling the loader so that an asynchronous answer can
			// find its view.
			pending.put(request, new Object[]{view, uri});
			Bitmap bitmap = loader.loadBitmap(uri, request);
			if (bitmap != null) {
				// The loader answered at once, so the entry is removed and the view is filled now.
				pending.remove(request);
				show(view, uri, bitmap);
			}
		} else {
			fileExecutor.execute(new Runnable() {
				@Override
				public void run() {
					// decodeFile returns null when the file can't be decoded, and show then leaves
					// the view's current image as it is.
					final Bitmap bitmap = BitmapFactory.decodeFile(uri);
					handler.post(new Runnable() {
						@Override
						public void run() {
							show(view, uri, bitmap);
						}
					});
				}
			});
		}
	}

	private static void show(ImageView view, String uri, Bitmap bitmap) {
		// For example, a view asked for A and then B gets A's bitmap late; its tag is now B, so A
		// is dropped.
		if (bitmap != null && uri.equals(view.getTag(R.id.bitmap_helper_uri))) {
			view.setImageBitmap(bitmap);
		}
	}
}
