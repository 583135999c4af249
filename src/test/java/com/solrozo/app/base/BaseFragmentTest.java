package com.solrozo.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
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
		box.setId(1);
		a.setContentView(box);
		FragmentManager fm = a.getSupportFragmentManager();
		CountingFragment f = new CountingFragment();
		fm.beginTransaction().add(1, f).commit();
		fm.executePendingTransactions();
		View first = f.rootView;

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
}
