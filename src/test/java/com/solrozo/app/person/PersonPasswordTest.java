/*
 * Exercises the forgot-password and change-password screens against the stub server, and reads
 * each result straight from user 1001's JSON in the server store. The server and user fields are
 * read when each test instance is built. restore runs after every test and writes back the
 * password and phone, since both flows change the stored password.
 */
package com.solrozo.app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.PersonForgetPassActivity;
import com.solrozo.app.activity.PersonModifyPassActivity;
import com.solrozo.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonPasswordTest {
	/** The loading dialog spins forever; frames move only with the clock so the looper can go idle. */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}

	final StubServer server = TestEnv.server();
	final JSONObject user = server.store.users.get(1001L);

	@After
	public void restore() throws Exception {
		user.put("password", "123456").put("phone", "13800000000");
	}

	@Test
	public void forgetPasswordSetsNewPasswordWithSmsCode() throws Exception {
		PersonForgetPassActivity a = Robolectric.buildActivity(PersonForgetPassActivity.class).setup().get();
		PersonTests.type(a, R.id.et_person_forget_pass_phone, "13800000000");
		// Asks the stub server for an SMS code; settle lets the request finish so smsCode can
		// return the code issued to this phone.
		a.findViewById(R.id.npttv_person_forget_pass_code).performClick();
		PersonTests.settle();
		PersonTests.type(a, R.id.et_person_forget_pass_code, server.smsCode("13800000000"));
		PersonTests.type(a, R.id.et_person_forget_pass_new, "654321");
		PersonTests.type(a, R.id.et_person_forget_pass_new2, "654322");
		// Mismatched new passwords are caught on the device, so the toast is there without
		// settling.
		a.onSubmit(null);
		assertEquals(a.getString(R.string.person_msg_pass_new_diff), ShadowToast.getTextOfLatestToast());
		PersonTests.type(a, R.id.et_person_forget_pass_new2, "654321");
		a.onSubmit(null);
		PersonTests.settle();
		assertEquals("654321", user.getString("password"));
		assertEquals(a.getString(R.string.person_msg_forget_pass_success), ShadowToast.getTextOfLatestToast());
		assertEquals("PersonLoginActivity", PersonTests.next(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void modifyPasswordChecksFieldsAndOldPassword() throws Exception {
		TestEnv.login();
		PersonModifyPassActivity a = Robolectric.buildActivity(PersonModifyPassActivity.class).setup().get();
		// A plain view serves as the click source; the field checks on this screen report through
		// tip dialogs rather than toasts.
		View submit = new View(a);
		a.onSubmit(submit);
		assertEquals(a.getString(R.string.person_msg_pass_old_null), PersonTests.tip());
		PersonTests.type(a, R.id.et_person_modify_pass_old, "000000");
		PersonTests.type(a, R.id.et_person_modify_pass_new, "abcdef");
		PersonTests.type(a, R.id.et_person_modify_pass_new2, "abcdeg");
		a.onSubmit(submit);
		assertEquals(a.getString(R.string.person_msg_pass_new_diff), PersonTests.tip());
		PersonTests.type(a, R.id.et_person_modify_pass_new2, "abcdef");
		// The wrong old password "000000" is sent to the server, which leaves the stored password
		// at "123456".
		a.onSubmit(submit);
		PersonTests.settle();
		assertEquals("123456", user.getString("password"));
		PersonTests.type(a, R.id.et_person_modify_pass_old, "123456");
		a.onSubmit(submit);
		PersonTests.settle();
		// With the right old password the server stores the new one and the screen finishes.
		assertEquals("abcdef", user.getString("password"));
		assertEquals(a.getString(R.string.person_msg_pass_success), ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}
}
