/*
 * Edits every profile field on the personal info screen and checks that the edits reach the stub
 * server only after the screen is torn down. Name and style come back as activity results, and sex
 * and home town through a dialog fragment. The avatar comes through an album pick that is uploaded
 * and announced on the EventBus, which the test subscribes to itself. The user record is copied
 * first and the edited keys are restored in finally, because the store is shared.
 */
package com.solrozo.app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.PersonInfoActivity;
import com.solrozo.app.application.IntentResult;
import com.solrozo.app.view.wheel.WheelView;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {
	/** The loading dialog spins forever; frames move only with the clock so the looper can go idle. */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * Holds the last IntentResult with resultCode 4 seen by onEvent, and stays null if none
	 * arrives.
	 */
	IntentResult avatar;

	/**
	 * EventBus delivers to a public method named onEvent once the test instance registers itself.
	 */
	public void onEvent(IntentResult r) {
		if (r.resultCode == 4) avatar = r;
	}

	/**
	 * Runs pending fragment transactions so a dialog just shown is attached, then finds its
	 * fragment under the empty tag and looks the view up in that dialog.
	 */
	static View dialogView(PersonInfoActivity a, int id) {
		a.getSupportFragmentManager().executePendingTransactions();
		return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(id);
	}

	@Test
	public void editsProfileUploadsAvatarAndSavesOnLeave() throws Exception {
		TestEnv.login();
		JSONObject user = TestEnv.server().store.users.get(1001L);
		// A deep copy made through the JSON text, so the values restored in finally are untouched
		// by the edits.
		JSONObject saved = new JSONObject(user.toString());
		ActivityController<PersonInfoActivity> c = Robolectric.buildActivity(PersonInfoActivity.class).setup();
		PersonInfoActivity a = c.get();
		PersonTests.settle();
		assertEquals("昵称：小明", PersonTests.text(a, R.id.tv_person_info_nickname));
		assertEquals("所在地：江苏 无锡", PersonTests.text(a, R.id.tv_person_info_home));
		try {
			a.onViewClick(a.findViewById(R.id.tv_person_info_nickname));
			Intent name = shadowOf(a).getNextStartedActivity();
			assertEquals("小明", name.getStringExtra("name"));
			// The new name comes back as a RESULT_OK intent with a name extra.
			shadowOf(a).receiveResult(name, Activity.RESULT_OK, new Intent().putExtra("name", "小红"));

			a.onViewClick(a.findViewById(R.id.tv_person_info_sex));
			dialogView(a, R.id.rb_person_info_sex_woman).performClick();
			dialogView(a, R.id.btn_person_info_sex).performClick();
			assertEquals("性别：女", PersonTests.text(a, R.id.tv_person_info_sex));

			// home town: drag the province wheel up one row, 江苏 -> 广东, the cities follow
			a.onViewClick(a.findViewById(R.id.tv_person_info_home));
			WheelView province = (WheelView) dialogView(a, R.id.wv_person_info_home_province);
			// The wheel is given a 100 by 500 layout so the touch coordinates fall inside it.
			province.layout(0, 0, 100, 500);
			long t = SystemClock.uptimeMillis();
			// A drag from y 300 up to 200 moves the wheel 100 pixels, which the assert below
			// expects to land on 广东 with 广州 as the city.
			province.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
			province.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
			province.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 200, 0));
			dialogView(a, R.id.btn_person_info_home_save).performClick();
			assertEquals("所在地：广东 广州", PersonTests.text(a, R.id.tv_person_info_home));

			a.onViewClick(a.findViewById(R.id.ll_person_info_style_item));
			Intent style = shadowOf(a).getNextStartedActivity();
			shadowOf(a).receiveResult(style, Activity.RESULT_OK, new Intent().putExtra("personStyle", new String[] { "休闲", "美食" }));
			// Two chosen styles give three child views in the style row.
			assertEquals(3, ((android.view.ViewGroup) a.findViewById(R.id.ll_person_info_style)).getChildCount());

			// avatar from the album: the picked file is uploaded and shown on the person tab (event 4)
			File img = File.createTempFile("head", ".png");
			try (FileOutputStream out = new FileOutputStream(img)) {
				// The picked file holds only the four PNG signature bytes, not a whole image.
				out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
			}
			EventBus.getDefault().register(this);
			a.onSelected(R.id.btn_person_info_header_album);
			Intent album = shadowOf(a).getNextStartedActivity();
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(img.getPath());
			shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("content", paths));
			PersonTests.settle();
			// Unregistered before the asserts, so a failing assert does not leave the test
			// subscribed to the default bus.
			EventBus.getDefault().unregister(this);
			// The event's imgUrl ends with the headImg the server stored for the user after the
			// upload.
			assertTrue(avatar.data.getStringExtra("imgUrl").endsWith(user.getString("headImg")));

			// Driving the controller through pause, stop and destroy is what sends the edits, and
			// settle waits for those requests to finish.
			c.pause().stop().destroy();
			PersonTests.settle();
			assertEquals("小红", user.getString("nickname"));
			// Choosing the woman radio button is stored as sex 1.
			assertEquals(1, user.getInt("sex"));
			// The home town is saved as province and city joined by a comma.
			assertEquals("广东,广州", user.getString("homeTown"));
			assertEquals("[\"休闲\",\"美食\"]", user.getJSONArray("styles").toString());
			// reopened, the profile shows what was saved (the cached answer was dropped)
			a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
			PersonTests.settle();
			assertEquals("昵称：小红", PersonTests.text(a, R.id.tv_person_info_nickname));
		} finally {
			// Puts back each edited key from the copy. headImg is included because the upload
			// changed it.
			for (String k : new String[] { "nickname", "sex", "homeTown", "styles", "headImg" }) user.put(k, saved.get(k));
		}
	}
}
