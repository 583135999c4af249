/*
 * Drives the customer-service chat through Robolectric. open starts the stub server, launches
 * ChatActivity with the attraction and order extras, and settles. messages reads the chat SDK
 * conversation named "kefu" plus the attraction id. lastRow finds the list child of the newest
 * item. Each test taps views, feeds activity results back through shadows, settles, and then
 * checks message status and row contents. The tests cover sending text, resending a failed
 * message, sending a picture and a location, and opening a chat for an unknown attraction.
 */
package com.solrozo.app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.adapter.ChatMessageAdapter;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.baidumap.LocationSelectMapActivity;
import com.solrozo.app.hx.AlertDialog;
import com.solrozo.app.hx.ChatActivity;
import com.solrozo.app.hx.ShowBigImageActivity;
import com.solrozo.app.pic.PicSelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job 6 (and 2): the customer-service chat with text, resend, picture, big picture and location. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	static ChatActivity open(Long attractionId, Long orderId) {
		TestEnv.server();
		// Passing Long values picks the Serializable putExtra overload, so a null orderId can be
		// sent.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("attractionId", attractionId)
				.putExtra("orderId", orderId);
		ChatActivity a = Robolectric.buildActivity(ChatActivity.class, in).setup().get();
		TestEnv.settle();
		return a;
	}

	static List<EMMessage> messages(long attractionId) {
		return EMChatManager.getInstance().getConversation("kefu" + attractionId).getAllMessages();
	}

	static View lastRow(ChatActivity a) {
		ListView list = a.getListView();
		// ListView children cover only visible rows, so the adapter position is shifted by the
		// first visible one: with 10 items and first visible 6, the last row is child 3.
		return list.getChildAt(list.getAdapter().getCount() - 1 - list.getFirstVisiblePosition());
	}

	static void sendText(ChatActivity a, String text) {
		((EditText) a.findViewById(R.id.et_sendmessage)).setText(text);
		// Settling afterwards lets the send finish and the list redraw before callers inspect
		// rows.
		a.findViewById(R.id.btn_send).performClick();
		TestEnv.settle();
	}

	@Test
	public void textIsSentToTheStaffOfTheAttraction() {
		ChatActivity a = open(101L, null);
		sendText(a, "你好");
		// The newest message in the conversation is the one just sent.
		EMMessage m = messages(101).get(messages(101).size() - 1);
		assertEquals(EMMessage.Status.SUCCESS, m.status);
		View row = lastRow(a);
		assertEquals("你好", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
		// A hidden progress bar and an emptied input both show the send has completed.
		assertEquals(View.GONE, row.findViewById(R.id.pb_sending).getVisibility());
		assertEquals("", ((EditText) a.findViewById(R.id.et_sendmessage)).getText().toString());
		// A long press on the text must be handled, so performLongClick returns true.
		assertTrue(row.findViewById(R.id.tv_chatcontent).performLongClick());

		// the staff's answer shows at once, without another send
		EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		reply.addBody(new TextMessageBody("您好，请问去哪个景区？"));
		EMChatManager.getInstance().receiveMessage("kefu101", reply);
		TestEnv.settle();
		assertEquals("您好，请问去哪个景区？", ((TextView) lastRow(a).findViewById(R.id.tv_chatcontent)).getText().toString());
	}

	@Test
	public void failedMessageIsResentAfterConfirmation() {
		ChatActivity a = open(102L, 7L);
		sendText(a, "在吗");
		EMMessage m = messages(102).get(messages(102).size() - 1);
		// Forcing FAIL and refreshing the adapter makes the row show its failure icon.
		m.status = EMMessage.Status.FAIL;
		((ChatMessageAdapter) a.getListView().getAdapter()).refresh();
		TestEnv.settle();
		View fail = lastRow(a).findViewById(R.id.msg_status);
		assertEquals(View.VISIBLE, fail.getVisibility());

		fail.performClick();
		// Tapping the failure icon asks for confirmation by starting AlertDialog for result with
		// request code 5.
		ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(5, ask.requestCode);
		// The dialog is built from the same intent so its message and confirm button can be
		// checked.
		AlertDialog dialog = Robolectric.buildActivity(AlertDialog.class, ask.intent).setup().get();
		assertEquals(a.getString(R.string.app_label_confirm_resend),
				((TextView) dialog.findViewById(R.id.tv_app_alert_msg)).getText().toString());
		dialog.findViewById(R.id.btn_app_alert_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

		// Returning the dialog's OK result to the chat triggers the resend, after which the
		// message succeeds and the icon is hidden.
		shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
		TestEnv.settle();
		assertEquals(EMMessage.Status.SUCCESS, m.status);
		assertEquals(View.GONE, lastRow(a).findViewById(R.id.msg_status).getVisibility());
	}

	@Test
	public void pictureAndLocationAreSent() throws Exception {
		ChatActivity a = open(103L, null);
		File pic = File.createTempFile("chat", ".png");
		// An empty file is enough because only its path is handed to the chat.
		new FileOutputStream(pic).close();
		a.findViewById(R.id.btn_picture).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(PicSelActivity.class.getName(), pick.getComponent().getClassName());
		ArrayList<String> paths = new ArrayList<>();
		paths.add(pic.getPath());
		// The picker's result carries the chosen paths as the "content" string list.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("content", paths));
		TestEnv.settle();
		EMMessage m = messages(103).get(messages(103).size() - 1);
		assertEquals(EMMessage.Type.IMAGE, m.getType());
		assertEquals(EMMessage.Status.SUCCESS, m.status);
		lastRow(a).findViewById(R.id.iv_sendPicture).performClick();
		Intent big = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
		// The big-image screen receives a uri pointing at the same file.
		assertEquals(pic.getAbsolutePath(), big.<android.net.Uri>getParcelableExtra("uri").getPath());
		assertNotNull(Robolectric.buildActivity(ShowBigImageActivity.class, big).setup().get().findViewById(R.id.image));

		// job 2: the location button opens the map in result mode, centred on the stored location
		AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
		// The stored location becomes the map's centre, checked at 31.5 below.
		app.setLatitude(31.5);
		app.setLongitude(120.3);
		a.findViewById(R.id.btn_location).performClick();
		Intent where = shadowOf(a).getNextStartedActivity();
		assertEquals(LocationSelectMapActivity.TYPE_RESULT, where.getIntExtra("type", -1));
		LocationSelectMapActivity map = Robolectric.buildActivity(LocationSelectMapActivity.class, where).setup().get();
		TestEnv.settle();
		assertEquals(31.5, MapsTest.status(map).target.latitude, 1e-9);
		// Confirming returns RESULT_OK with the latitude and the address from the stub.
		map.findViewById(R.id.btn_app_map_confirm).performClick();
		Intent result = shadowOf(map).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		assertEquals(31.5, result.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals("示范路", result.getStringExtra("address"));

		// Feeding the map result back sends a location message whose row shows that address.
		shadowOf(a).receiveResult(where, Activity.RESULT_OK, result);
		TestEnv.settle();
		assertEquals("示范路", ((TextView) lastRow(a).findViewById(R.id.tv_location)).getText().toString());
		assertEquals(EMMessage.Status.SUCCESS, messages(103).get(messages(103).size() - 1).status);
	}

	@Test
	public void unknownAttractionOpensNoChat() {
		ChatActivity a = open(999L, null);
		// Attraction 999 is unknown, so a toast with app_msg_90201 appears. A later send adds no
		// message and leaves the text in the input.
		assertEquals(a.getString(R.string.app_msg_90201), ShadowToast.getTextOfLatestToast());
		sendText(a, "有人吗");
		assertEquals(0, messages(999).size());
		assertEquals("有人吗", ((EditText) a.findViewById(R.id.et_sendmessage)).getText().toString());
	}
}
