package com.solrozo.app.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.solrozo.app.utils.BitmapHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Native graphics, as the start command draws: decoding a file needs java.io opened to Robolectric (pom argLine). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapHelperTest {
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
		BitmapHelper.display(view, png(5));
		for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(5, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}
}
