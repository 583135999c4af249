package com.solrozo.app.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.solrozo.app.TestEnv;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.utils.ImageLoader;
import com.solrozo.app.utils.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Native graphics, as the start command draws: decoding a file needs java.io opened to Robolectric (pom argLine). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapHelperTest {
	/**
	 * Writes a size×size PNG to a temp file. The width tells which file ended up in the view (3 or
	 * 5).
	 */
	private String png(int size) throws Exception {
		File f = File.createTempFile("img", ".png");
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f.getPath();
	}

	/** A reused view never shows the image of an earlier request. */
	@Test
	public void reusedViewShowsItsLatestFile() throws Exception {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		BitmapHelper.display(view, png(3));
		// The second display must win even if decoding the first one finishes later.
		BitmapHelper.display(view, png(5));
		// Polls up to 200 × 10 ms = 2 s, idling the main looper so results posted from the loader
		// thread are delivered.
		for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(5, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}

	/** What ImageLoader reports, in order. */
	private final List<Integer> reports = new ArrayList<Integer>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			reports.add(msg.what);
		}
	};

	/** A downloaded image is written to the disk cache, and the cache file is closed again. */
	@Test
	public void downloadIsCachedAndItsFileClosed() throws Exception {
		String url = TestEnv.server().url() + "/img/cached.png";
		new ImageLoader(handler, RuntimeEnvironment.getApplication()).download(url, 0);
		// The cache file name is md5(url) from its 11th character on. This must match the name
		// ImageLoader writes.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), Md5Util.md5(url).substring(10));
		// Up to 300 × 10 ms = 3 s. The file is written and closed on a background thread, so the
		// test waits for both.
		for (int i = 0; i < 300 && (!file.exists() || openCount(file) > 0); i++) {
			Thread.sleep(10);
		}
		assertEquals(0, openCount(file));
		assertEquals(64, BitmapFactory.decodeFile(file.getPath()).getWidth());
	}

	/** A 200 answer that is no image is reported once, as a failure. */
	@Test
	public void answerThatIsNoImageIsOneFailure() throws Exception {
		new ImageLoader(handler, RuntimeEnvironment.getApplication()).download(TestEnv.server().url() + "/mb/help/getRelatedInfo", 0);
		for (int i = 0; i < 300 && reports.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The extra 200 ms lets a second, late report arrive, so the list must hold exactly one
		// failure.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList(ImageLoader.MSG_DOWNLOAD_FAILED), reports);
	}

	/** Open descriptors of this process on file. */
	private static int openCount(File file) throws IOException {
		// Uses the canonical path because /proc/self/fd links resolve to real paths. This works
		// only where /proc exists; elsewhere listFiles returns null.
		Path path = file.getCanonicalFile().toPath();
		int n = 0;
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				if (Files.readSymbolicLink(fd.toPath()).equals(path)) n++;
			} catch (IOException e) {
				// closed meanwhile
			}
		}
		return n;
	}
}
