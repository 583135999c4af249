/*
 * Walks the comment list of attraction 101 through a series of steps: the first page and a footer
 * load, then opening a picture. It then likes a comment while logged out and again while logged
 * in, does a pull-down refresh, and loads a page after comments are removed from the stub store.
 * Last, it checks that the screen leaves the EventBus when it is destroyed.
 */
package com.solrozo.app.scenic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.OrderLoginActivity;
import com.solrozo.app.activity.ScenicCommentActivity;
import com.solrozo.app.pic.BigImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ScenicCommentTest {

	@Test
	public void commentsPageLikeAndViewPictures() throws Exception {
		TestEnv.server();
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ScenicCommentActivity.class).putExtra("attractionId", 101L);
		ActivityController<ScenicCommentActivity> screen = Robolectric.buildActivity(ScenicCommentActivity.class, in).setup();
		ScenicCommentActivity act = screen.get();
		TestEnv.settle();
		ListView list = (ListView) act.findViewById(R.id.comments_listview);
		ListAdapter a = list.getAdapter();
		assertEquals(7, a.getCount()); // refresh header, 5 comments, footer
		View footer = a.getView(a.getCount() - 1, null, list);
		footer.performClick();
		TestEnv.settle();
		// 8 is header, six comments and footer; the footer then reads "没有更多了".
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("没有更多了", ((TextView) footer).getText().toString());

		View first = a.getView(1, null, list); // newest: comment 301, 2 likes, one picture
		assertEquals("大佛很壮观，直通车准时。", ((TextView) first.findViewById(R.id.tv_comment)).getText().toString());
		((ViewGroup) first.findViewById(R.id.ll_img)).getChildAt(0).performClick();
		Intent big = shadowOf(act).getNextStartedActivity();
		assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
		// The picture's URL is the stub server's base URL plus its image path.
		assertEquals(TestEnv.server().url() + "/img/c301.png", big.getStringArrayListExtra("content").get(0));

		TextView like = (TextView) first.findViewById(R.id.tv_thumbs_up);
		// Liking while logged out opens the login screen instead of counting the like.
		like.performClick();
		assertEquals(OrderLoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		TestEnv.login();
		like.performClick();
		TestEnv.settle();
		// Logged in, the like goes to the server: 2 likes become 3, both on the row and in the
		// stored comment.
		assertEquals("3", like.getText().toString());
		assertEquals(3, TestEnv.server().store.comments.get(301L).getInt("usefulNum"));

		// pull-down refresh drops the cached page: the like now comes from the server
		ScenicTabTest.pullDown(list);
		TestEnv.settle();
		View again = list.getAdapter().getView(1, null, list);
		assertEquals("3", ((TextView) again.findViewById(R.id.tv_thumbs_up)).getText().toString());
		// The refreshed row can't be liked again.
		assertFalse(again.findViewById(R.id.tv_thumbs_up).isClickable());

		// two comments are deleted before the next page: it comes back without reviews and the list stays
		JSONObject gone306 = TestEnv.server().store.comments.remove(306L), gone307 = TestEnv.server().store.comments.remove(307L);
		footer.performClick();
		TestEnv.settle();
		// The removed comments are put back once the page has loaded, so the store is whole again.
		TestEnv.server().store.comments.put(306L, gone306);
		TestEnv.server().store.comments.put(307L, gone307);
		// 7 is header, five refreshed comments and footer: the empty page added no rows.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("没有更多了", ((TextView) footer).getText().toString());

		// leaving the screen takes it off the event bus
		screen.pause().stop().destroy();
		assertFalse(EventBus.getDefault().isRegistered(act));
	}
}
