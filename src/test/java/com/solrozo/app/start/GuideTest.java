/*
 * Walks through GuideActivity: checking a dot moves the pager, reaching page index 3 hides the
 * dots and shows the start button, and going back to page 2 brings the dots back with the third
 * one checked. The start button then stores version code 21, opens MainActivity and finishes the
 * guide.
 */
package com.solrozo.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.solrozo.app.R;
import com.solrozo.app.activity.GuideActivity;
import com.solrozo.app.activity.MainActivity;
import com.solrozo.app.utils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: the guide pages follow the dots; the last page's button marks the guide seen and opens Main. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest extends StartTestBase {
	@Test
	public void lastPageStartButtonOpensMain() {
		GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) g.findViewById(R.id.vp);
		RadioGroup dots = (RadioGroup) g.findViewById(R.id.rg_guide);
		View start = g.findViewById(R.id.btn_guide);

		// The second dot maps to page index 1.
		dots.check(R.id.rb_guide2);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(3);
		// Idling runs the posted page-change work before the visibilities are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, dots.getVisibility());
		assertEquals(View.VISIBLE, start.getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, dots.getVisibility());
		// Child 2 is the third dot, the one for page index 2.
		assertTrue(((android.widget.RadioButton) dots.getChildAt(2)).isChecked());
		pager.setCurrentItem(3);

		start.performClick();
		// 21 is the version_code value the splash tests preset so that the splash skips the guide.
		assertEquals(21L, (long) PrefsUtil.getLong(g, "version_code", 0L));
		assertEquals(MainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
		assertTrue(g.isFinishing());
	}
}
