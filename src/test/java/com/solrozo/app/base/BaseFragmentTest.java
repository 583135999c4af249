package com.solrozo.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrozo.app.R;
import com.solrozo.app.view.DateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
	/**
	 * Counts createView and onDataLoad calls, so a second view build or a second load shows up as
	 * 2.
	 */
	public static class CountingFragment extends BaseFragment {
		int created, loaded;

		@Override
		public View createView() {
			created++;
			return new View(context);
		}

		@Override
		public void onDataLoad() {
			loaded++;
		}
	}

	/** A tab shown again (detach, attach) reuses its view and does not load again. */
	@Test
	public void viewIsBuiltOnceAndDataLoadedOnce() {
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FrameLayout box = new FrameLayout(a);
		// The id passed to add(1, f) must be this container's id.
		box.setId(1);
		a.setContentView(box);
		FragmentManager fm = a.getSupportFragmentManager();
		CountingFragment f = new CountingFragment();
		fm.beginTransaction().add(1, f).commit();
		fm.executePendingTransactions();
		View first = f.rootView;

		// Detach and attach tear down and rebuild the fragment's view hierarchy. BaseFragment has
		// to hand back the same rootView and skip onDataLoad.
		fm.beginTransaction().detach(f).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(f).commit();
		fm.executePendingTransactions();

		assertEquals(1, f.created);
		assertEquals(1, f.loaded);
		// support-v4 wraps the fragment's view in a new frame on each attach
		assertSame(first, ((ViewGroup) f.getView()).getChildAt(0));
		assertSame(box, f.getView().getParent());
	}

	/** Two overlapping loads (showLoading twice) leave no loading dialog once hideLoading runs. */
	@Test
	public void hideLoadingClosesTheDialogOfEveryShow() {
		// both set up first: setting up idles the looper, which the spinner's endless animation would hold
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
		BaseFragmentActivity f = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
		a.showLoading();
		a.showLoading();
		a.hideLoading();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse("BaseActivity", d.isShowing());
		}
		f.showLoading();
		f.showLoading();
		f.hideLoading();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse("BaseFragmentActivity", d.isShowing());
		}
		// Two shows on each of the two activities give 4 dialogs. Each showLoading creates its own
		// dialog, so hideLoading has to close them all.
		assertEquals(4, ShadowDialog.getShownDialogs().size());
	}

	/** POSITION_BOTH shows both title icons, each with the caller's listener. */
	@Test
	public void titleBarWithIconsOnBothSides() {
		BaseFragmentActivity a = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
		a.setContentView(new FrameLayout(a));
		final int[] clicks = new int[1];
		// The one listener serves both icons, so the two clicks below count 2.
		a.showTitleBar(BaseFragmentActivity.POSITION_BOTH, "标题", BaseFragmentActivity.NO_RESOURCE, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicks[0]++;
			}
		});
		View left = a.findViewById(R.id.img_base_left);
		View right = a.findViewById(R.id.img_base_right);
		assertEquals(View.VISIBLE, left.getVisibility());
		assertEquals(View.VISIBLE, right.getVisibility());
		left.performClick();
		right.performClick();
		assertEquals(2, clicks[0]);
	}

	/** A DateView made in code for a valid date takes taps: a tap selects it. */
	@Test
	public void dateViewOfAValidDateIsSelectedByATap() {
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		DateView v = new DateView(a, "2024-05-01");
		assertTrue(v.getIsEnable());
		// performClick returns true only if the view has a click listener.
		assertTrue(v.performClick());
		assertTrue(v.getIsSelected());
	}
}
