/*
 * Drives the scenic tab fragment inside a bare FragmentActivity under Robolectric and checks its
 * product list, banner, nav menu, retry prompt and the group list screen. setUp puts a location on
 * the application, adds ScenicFragment to the content view and settles, so each test starts with
 * the first page already loaded. The helpers rows, click and pullDown read or drive the ListView
 * by adapter position, which counts the refresh header and slider header before the rows and the
 * footer after them. Navigation is checked through the intents recorded by the shadow of the
 * starting activity.
 */
package com.solrozo.app.scenic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.AppWebViewActivity;
import com.solrozo.app.activity.ScenicDetailActivity;
import com.solrozo.app.activity.ScenicGroupListActivity;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.dialog.ScenicFragment;
import com.solrozo.app.model.base.ProductItem;
import com.solrozo.app.view.ImageSlider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScenicTabTest {
	/**
	 * Host activity built fresh for each test; the fragment's views live in its content view.
	 */
	FragmentActivity host;
	/**
	 * Looked up only after the fragment transaction has run; looking it up earlier would give
	 * null.
	 */
	ListView list;

	@Before
	public void setUp() {
		// The server is prepared before the fragment exists, since adding the fragment and
		// settling fetch the first page.
		TestEnv.server();
		AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
		// A known location is set before the fragment is created; retryWithoutLocationAsksForOne
		// clears the longitude later to reach the no-location path.
		app.setLongitude(120.30);
		app.setLatitude(31.58);
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ScenicFragment()).commit();
		// commit() only schedules the transaction; running it now attaches the fragment's view, so
		// findViewById below can find the list.
		host.getSupportFragmentManager().executePendingTransactions();
		// Waits for the server's answers, so the list holds the first page before any test reads
		// it.
		TestEnv.settle();
		list = (ListView) host.findViewById(R.id.ptrplv_scenic);
	}

	/** Item positions of the list: refresh header, slider header, rows..., footer. */
	static String rows(ListView list) {
		StringBuilder s = new StringBuilder();
		ListAdapter a = list.getAdapter();
		// Starts at 2 to skip the two headers and stops before the last position, the footer; with
		// a count of 10 it reads positions 2 to 8.
		for (int i = 2; i < a.getCount() - 1; i++) {
			ProductItem p = (ProductItem) a.getItem(i);
			// A seq of -1 marks a group row, printed as [group]; any other row prints its
			// attraction id, so the first page reads "[夜游] 103 ...".
			s.append(p.seq == -1 ? "[" + p.group + "]" : p.attractionId).append(' ');
		}
		return s.toString().trim();
	}

	static void click(ListView list, int position) {
		ListAdapter a = list.getAdapter();
		// Builds the row view for that position, as a tap would pass it; position includes the
		// headers, so position 6 is the row after 0 refresh, 1 slider, 2 [夜游], 3 103, 4 [无锡一日游], 5
		// 101, which is 102.
		list.performItemClick(a.getView(position, null, list), position, a.getItemId(position));
	}

	static void pullDown(View v) {
		long t = SystemClock.uptimeMillis();
		// Press at y=10, drag to y=400 after 50 ms and release after 100 ms; all three events
		// share the down time t so they form one gesture.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	@Test
	public void listPagesRefreshesAndOpensDetail() {
		assertEquals("[夜游] 103 [无锡一日游] 101 102 [周边精选] 104 105", rows(list));
		// load more (footer): the next page of 5 from the prefetched cache
		ListAdapter a = list.getAdapter();
		// The footer is always the last adapter position; clicking its view asks for more rows.
		a.getView(a.getCount() - 1, null, list).performClick();
		TestEnv.settle();
		// 106 is added under the existing [周边精选] group, so no new group row appears.
		assertEquals("[夜游] 103 [无锡一日游] 101 102 [周边精选] 104 105 106", rows(list));
		pullDown(list);
		TestEnv.settle();
		// The pull-down refresh replaces the rows with the first page, so 106 is gone.
		assertEquals("[夜游] 103 [无锡一日游] 101 102 [周边精选] 104 105", rows(list));
		// Position 6 is product 102, as traced in click().
		click(list, 6);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(ScenicDetailActivity.class.getName(), next.getComponent().getClassName());
		// The default -1 makes a missing extra fail the assertion.
		assertEquals(102L, next.getLongExtra("attractionId", -1));
		assertEquals("太湖鼋头渚", next.getStringExtra("attractionName"));
	}

	@Test
	public void bannerAndNavMenuOpenTheirTargets() {
		// The image slider sits in the list's second header.
		ImageSlider slider = (ImageSlider) host.findViewById(R.id.is_main_header);
		((ViewGroup) slider.findViewById(R.id.vp_view_image_slider)).getChildAt(1).performClick(); // HTML
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals(AppWebViewActivity.class.getName(), web.getComponent().getClassName());
		// The banner item opens the bundled asset page in the web view screen.
		assertEquals("file:///android_asset/couponrules.html", web.getStringExtra("url"));
		assertTrue(web.hasExtra("share"));

		// the loading dialog spins forever; frames stay paused so the looper can go idle
		ShadowChoreographer.setPaused(true);
		// The nav menu grid shown in the scenic tab.
		GridView nav = (GridView) host.findViewById(R.id.gv_scenic_navmenu);
		assertEquals(4, nav.getAdapter().getCount());
		// A null view is enough since the click is handled by position; a group of one product
		// opens that product's detail directly, and settle lets the group request answer first.
		nav.performItemClick(null, 0, 0); // PRODUCT_GROUPS [101]
		TestEnv.settle();
		assertEquals(101L, shadowOf(host).getNextStartedActivity().getLongExtra("attractionId", -1));
		// A group of three products opens the group list screen carrying all three under "content"
		// instead of one detail.
		nav.performItemClick(null, 1, 1); // PRODUCT_GROUPS [101, 102, 103]
		TestEnv.settle();
		Intent group = shadowOf(host).getNextStartedActivity();
		assertEquals(ScenicGroupListActivity.class.getName(), group.getComponent().getClassName());
		assertEquals(3, group.getParcelableArrayListExtra("content").size());
		nav.performItemClick(null, 3, 3); // NONE
		// getNextStartedActivity returns null because nothing was started for this entry.
		assertEquals(null, shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void retryWithoutLocationAsksForOne() {
		AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
		// With the longitude cleared, tapping reload shows the location prompt instead of loading.
		app.setLongitude(null);
		host.findViewById(R.id.layoutReload).performClick();
		assertEquals("请选择出发位置！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void groupListShowsProductsAndOpensDetail() {
		// Two products, 101 and 102, are passed in directly, so no server is needed for this
		// screen.
		ArrayList<ProductItem> items = new ArrayList<ProductItem>();
		for (long id = 101; id <= 102; id++) {
			ProductItem p = new ProductItem();
			p.attractionId = id;
			p.attractionName = "景区" + id;
			items.add(p);
		}
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ScenicGroupListActivity.class);
		in.putParcelableArrayListExtra("content", items);
		// The activity reads the "content" list while it is set up.
		ScenicGroupListActivity act = Robolectric.buildActivity(ScenicGroupListActivity.class, in).setup().get();
		ListView lv = (ListView) act.findViewById(R.id.ptrlv_scenic);
		// Subtracting header and footer views leaves the two product rows.
		assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
		// Position 2 lands on 102, so exactly one header view comes before the two rows.
		click(lv, 2);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(102L, next.getLongExtra("attractionId", -1));
	}
}
