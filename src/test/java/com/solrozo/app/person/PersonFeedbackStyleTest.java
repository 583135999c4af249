/*
 * Tests the feedback form and the travel-style picker. Feedback is refused with a tip when the
 * content is empty or a filled-in email is malformed, and it is sent once the email is cleared
 * again. The sent record is found in PersonEndpoints.feedback at the size it had before the
 * submit. The style tests tap grid cells and read the string array the picker returns; each grid
 * keeps at most two picks, and a third pick drops the older one.
 */
package com.solrozo.app.person;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.PersonFeedBackActivity;
import com.solrozo.app.activity.PersonStyleActivity;
import com.solrozo.stub.PersonEndpoints;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback, and the style picker's two-per-grid rule. */
@RunWith(RobolectricTestRunner.class)
public class PersonFeedbackStyleTest {
	/** The loading dialog spins forever; frames move only with the clock so the looper can go idle. */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}


	@Test
	public void feedbackNeedsContentAndChecksOnlyFilledContacts() throws Exception {
		TestEnv.login();
		PersonFeedBackActivity a = Robolectric.buildActivity(PersonFeedBackActivity.class).setup().get();
		a.onSubmit(null);
		assertEquals(a.getString(R.string.person_msg_feedback_null), PersonTests.tip());
		PersonTests.type(a, R.id.et_person_feedback, "希望增加夜游线路");
		// a@b is not empty, so it is checked, and it fails the email check.
		PersonTests.type(a, R.id.et_person_feedback_email, "a@b");
		a.onSubmit(null);
		assertEquals(a.getString(R.string.person_msg_email_error), PersonTests.tip());
		// An emptied contact field is skipped by the check, so the same form now goes through.
		PersonTests.type(a, R.id.et_person_feedback_email, "");
		// The size before submitting is the index of the new entry, even if other tests added
		// feedback earlier.
		int before = PersonEndpoints.feedback.size();
		a.onSubmit(null);
		PersonTests.settle();
		JSONObject sent = PersonEndpoints.feedback.get(before);
		assertEquals("希望增加夜游线路", sent.getString("content"));
		// The phone field was never typed, so it is sent as an empty string.
		assertEquals("", sent.getString("phone"));
		assertEquals(a.getString(R.string.person_msg_feedback_success), ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	/**
	 * Clicks a cell using a freshly inflated view, passing the position as both position and id.
	 */
	static void tap(GridView grid, int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	@Test
	public void styleKeepsTheTwoLatestPicksPerGrid() {
		// Starts with one pick in each grid: 自然风光 in grid A and 美食 in grid B.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), PersonStyleActivity.class)
				.putExtra("personStyle", new String[] { "自然风光", "美食" });
		PersonStyleActivity a = Robolectric.buildActivity(PersonStyleActivity.class, in).setup().get();
		GridView gridA = (GridView) a.findViewById(R.id.gvfsv_person_style_a);
		tap(gridA, 1); // 人文古迹
		tap(gridA, 2); // 休闲: 自然风光 drops out
		// Tapping a picked cell deselects it, so grid B ends up empty and only grid A's picks are
		// returned.
		tap((GridView) a.findViewById(R.id.gvfsv_person_style_b), 1); // 美食 again: deselected
		a.findViewById(R.id.tv_base_right).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertArrayEquals(new String[] { "人文古迹", "休闲" }, shadowOf(a).getResultIntent().getStringArrayExtra("personStyle"));
	}

	@Test
	public void styleKeepsTheOtherPickWhenOneOfTwoIsDropped() {
		PersonStyleActivity a = Robolectric.buildActivity(PersonStyleActivity.class).setup().get();
		GridView gridA = (GridView) a.findViewById(R.id.gvfsv_person_style_a);
		tap(gridA, 0); // 自然风光
		tap(gridA, 1); // 人文古迹
		// Once 自然风光 is dropped, 休闲 fills the freed place beside 人文古迹 instead of pushing it out.
		tap(gridA, 0); // 自然风光 dropped
		tap(gridA, 2); // 休闲 joins 人文古迹
		a.findViewById(R.id.tv_base_right).performClick();
		assertArrayEquals(new String[] { "人文古迹", "休闲" }, shadowOf(a).getResultIntent().getStringArrayExtra("personStyle"));
	}
}
