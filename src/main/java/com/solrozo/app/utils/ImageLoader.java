/*
 * Looks up images in three levels: a memory LRU cache, then a JPEG file in the app cache directory
 * named from the URL's MD5, then an HTTP download on a five-thread pool. loadBitmap returns only
 * cache hits. On a miss it returns null, and the bitmap arrives later on the supplied Handler,
 * with the list position, or as a failure message. Successful downloads are written to disk and
 * memory, so the next call for the URL hits a cache. The static downloadBitmap is a separate
 * blocking fetch that uses no cache.
 */
package com.solrozo.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *图片下载
 */
public class ImageLoader {
	/**
	 * Message codes: success carries the Bitmap in obj and the list position in arg1, while
	 * failure carries neither, so the receiver cannot tell which image failed.
	 */
	public static final int MSG_DOWNLOAD_SUCCESS=100;
	public static final int MSG_DOWNLOAD_FAILED=101;
	private Handler				handler;
	private LruCache<String, Bitmap>	memoryCache;
	private File				cacheDir;
	// 创建缓存线程池
	private ExecutorService		executor;
	
	public ImageLoader(Handler handler,Context context) {
		this.handler = handler;
		// 指定目录作为图片缓存
		cacheDir = context.getCacheDir();
		// At most five downloads run at once, and further tasks wait in the pool's queue.
		this.executor = Executors.newFixedThreadPool(5);
		// 初始化memoryCache
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		// Capacity is one eighth of the maximum heap in bytes, so a 64 MB heap gives 8388608
		// bytes; BitmapLruCache counts bytes, so this limits pixel memory.
		memoryCache =new BitmapLruCache(this, cacheSize);
	}
	/**
	 * A null result means a download was queued; calling again for the same URL before it finishes
	 * queues another download.
	 */
	public Bitmap loadBitmap(String url,int postion) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap == null) {
			// 从磁盘载入缓存
			bitmap = loadFromDisk(url);
			if (bitmap == null) {
				download(url,postion);
			}
		}

		return bitmap;
	}

	public void download(String url,int postion) {
		executor.execute(new ImageDownloadTask(url,postion));
	}

	/**
	 * 图片异步下载
	 */
	class ImageDownloadTask implements Runnable {
		private String				url;
		private int							position;
		/**
		 * Kept per task so the finally block can disconnect whether or not an exception occurred.
		 */
		private HttpURLConnection	connection	= null;

		public ImageDownloadTask(String url,int postion) {
			this.url = url;
			this.position=postion;
		}

		@Override
		public void run() {
			try {
				URL u=new URL(url);
				connection = (HttpURLConnection) u.openConnection();
				connection.setRequestMethod("GET");
				// Both timeouts are 5000 ms, and an expired timeout throws and is reported as a
				// failure.
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(5000);
				int code = connection.getResponseCode();
				// Only HTTP 200 counts as success; any other status sends a failure message.
				if (code == 200) {
					// 从服务器端获取输入流
					InputStream input = connection.getInputStream();
					// 将流数据转换成Bitmap
					Bitmap bitmap = BitmapFactory.decodeStream(input);
					// A body that is no image is reported as a failure by the catch below.
					if (bitmap == null) {
						throw new IOException("not an image: " + url);
					}
					// 将下载的图片发送到UI线程
					Message msg = new Message();
					msg.what = MSG_DOWNLOAD_SUCCESS;
					msg.obj = bitmap;
					msg.arg1=position;
					// The UI receives the bitmap before the caches are written, so a disk-save
					// failure does not affect the displayed image.
					handler.sendMessage(msg);// 发送消息之后会在Handler里的handleMessage方法里接收
					// 保存bitmap到磁盘上（缓存）
					saveToDisk(url, bitmap);
					// 把图片加入内存缓存
					memoryCache.put(url, bitmap);

				} else {
					handler.obtainMessage(MSG_DOWNLOAD_FAILED).sendToTarget();
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				// Every exception, including a malformed URL, a timeout or an undecodable body,
				// ends in the same failure message.
				handler.obtainMessage(MSG_DOWNLOAD_FAILED).sendToTarget();
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}

	}

	/**
	 * 把下载的Bitmap保存到磁盘上
	 */
	private void saveToDisk(String url, Bitmap bitmap) {
		try {
			String encodeUrls=Md5Util.md5(url);
			// The file name is the 32-character MD5 hex with its first 10 characters dropped,
			// leaving 22; loadFromDisk derives it the same way, so the two must change together.
			FileOutputStream fos = new FileOutputStream(new File(cacheDir, encodeUrls.substring(10)));
			// Saved as JPEG at quality 100, so the file on disk keeps no transparency.
			bitmap.compress(Bitmap.CompressFormat.JPEG,100, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 把图片从磁盘上加载到Bitmap上
	 * @param url
	 * @return
	 */
	private Bitmap loadFromDisk(String url) {
		try {
			String encodeUrls=Md5Util.md5(url);
			File file = new File(cacheDir, encodeUrls.substring(10));
			if (file.exists()) {
				// If the file cannot be decoded, decodeFile returns null, LruCache.put rejects the
				// null value, and the catch returns null, so loadBitmap starts a download.
				Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
				// 把图片加入缓存中
				memoryCache.put(url, bitmap);
				return bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 下载图片
	 * 
	 * @param urlString
	 *            图片的链接
	 */
	public static Bitmap downloadBitmap(String urlString) {
		URL url=null;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}
}
