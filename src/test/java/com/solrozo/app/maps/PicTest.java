/*
 * Tests for the multi-picture picker and the full-screen viewer. The nested Media provider answers
 * every MediaStore query with the paths that image() collected, and image() creates real files in
 * a temporary folder with set modification times. The picker test builds files, marks storage
 * mounted and registers the provider, then polls until the background scan fills the grid before
 * it checks the limit, folder switching and the returned list. The viewer test opens three server
 * image URLs at index 2 and checks the page label as the pager moves.
 */
package com.solrozo.app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.pic.BigImageActivity;
import com.solrozo.app.pic.PicSelActivity;
import com.solrozo.app.view.photoview.PhotoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Jobs 7, 8: picking pictures from MediaStore by folder, viewing pictures full-screen. */
@RunWith(RobolectricTestRunner.class)
public class PicTest {
	/**
	 * JUnit creates this folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** MediaStore as the scan reads it: the _data path of each image. */
	public static class Media extends ContentProvider {
		/**
		 * Static, so it outlives a single test; the picker test clears it before adding files.
		 */
		static final ArrayList<String> paths = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The Uri, projection, selection, arguments and sort order are ignored: each query
			// returns every recorded path in insertion order, so any newest-first order has to
			// come from the activity.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String p : paths) c.addRow(new Object[] { p });
			return c;
		}

		/**
		 * The remaining ContentProvider operations do nothing and return null or 0.
		 */
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Creates the file on disk, sets its modification time in milliseconds, and registers it with
	 * Media only when its name ends in "g".
	 */
	File image(File dir, String name, long time) throws Exception {
		File f = new File(dir, name);
		f.createNewFile();
		f.setLastModified(time);
		// The "g" check admits .jpg, .png and .jpeg, so notes.txt exists in the folder but never
		// appears in the query.
		if (name.endsWith("g")) Media.paths.add(f.getPath());
		return f;
	}

	@Test
	public void picksUpToNumPicturesByFolder() throws Exception {
		File camera = tmp.newFolder("Camera"), shots = tmp.newFolder("Screenshots");
		Media.paths.clear();
		// Modification times make a.jpg the newest picture; notes.txt is newer still but is not an
		// image.
		File newest = image(camera, "a.jpg", 3000000);
		image(camera, "b.png", 2000000);
		image(camera, "c.jpeg", 1000000);
		image(camera, "notes.txt", 4000000);
		File shot = image(shots, "s.png", 1000000);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers Media under the MediaStore authority so the activity's scan reads these paths.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

		Intent in = new Intent(RuntimeEnvironment.getApplication(), PicSelActivity.class).putExtra("num", 2);
		PicSelActivity a = Robolectric.buildActivity(PicSelActivity.class, in).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.id_gridView);
		// Waits up to 500 rounds of 10 ms, about 5 s, for the adapter, idling the main looper each
		// round so results posted from the scan thread are delivered.
		for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
			Thread.sleep(10); // the scan runs on its own thread
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Four pictures in total: a.jpg, b.png and c.jpeg in Camera plus s.png in Screenshots,
		// with the text file left out.
		assertEquals("4张", ((TextView) a.findViewById(R.id.id_total_count)).getText().toString());
		assertEquals(3, grid.getAdapter().getCount()); // the folder with most pictures, pictures only, newest first
		assertEquals(newest, grid.getAdapter().getItem(0));

		// With "num" set to 2, the third click goes over the limit and brings up the limit toast.
		for (int i = 0; i < 3; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_image).performClick();
		}
		assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());

		// The bottom bar opens a folder popup listing the two folders.
		a.findViewById(R.id.id_bottom_ly).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView dirs = (ListView) popup.getContentView().findViewById(R.id.id_list_dir);
		assertEquals(2, dirs.getAdapter().getCount());
		// Selects the row at position 1 with a null view; Screenshots must be that row.
		dirs.performItemClick(null, 1, 1);
		assertEquals("Screenshots", ((TextView) a.findViewById(R.id.id_choose_dir)).getText().toString());
		assertEquals(shot, grid.getAdapter().getItem(0));
		// Choosing a folder also closes the popup.
		assertTrue(!popup.isShowing());

		// The right title button returns the selection; the two Camera pictures chosen earlier
		// survive the switch to Screenshots, newest first.
		a.findViewById(R.id.tv_base_right).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		ArrayList<String> picked = shadowOf(a).getResultIntent().getStringArrayListExtra("content");
		assertEquals(2, picked.size());
		assertEquals(newest.getPath(), picked.get(0));
	}

	@Test
	public void bigPicturesPageFromTheIndex() {
		// Image URLs point at the stub server's /img/ path, three of them.
		String url = TestEnv.server().url() + "/img/";
		ArrayList<String> urls = new ArrayList<>();
		for (String n : new String[] { "a", "b", "c" }) urls.add(url + n + ".png");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), BigImageActivity.class).putStringArrayListExtra("content", urls)
				.putExtra("index", 2);
		BigImageActivity a = Robolectric.buildActivity(BigImageActivity.class, in).setup().get();
		TestEnv.settle();
		ViewPager pager = (ViewPager) a.findViewById(R.id.vp_images);
		TextView page = (TextView) a.findViewById(R.id.tv_page);
		// The pager index starts at 0 while the label starts at 1, so index 2 reads "3/3".
		assertEquals(2, pager.getCurrentItem());
		assertEquals("3/3", page.getText().toString());
		assertTrue(pager.findViewById(R.id.image) instanceof PhotoView);
		// The label updates at once when the page changes, with no settling.
		pager.setCurrentItem(0);
		assertEquals("1/3", page.getText().toString());
	}
}
