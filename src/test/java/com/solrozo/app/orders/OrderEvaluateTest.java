/*
 * Drives the order evaluation screen. A submit with no text is refused. The photo button opens a
 * picker limited to three images, two generated PNG files come back as its result and show as
 * thumbnails, and a filled-in submit finishes the screen. That submit moves the order from status
 * 5 to 6 and stores a comment on the stub server, which the test reads back, removes from the
 * shared store and then checks field by field.
 */
package com.solrozo.app.orders;

import static com.solrozo.app.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.OrderEvaluateActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class OrderEvaluateTest {

	@Test
	public void evaluateWithPhotos() throws Exception {
		begin();
		JSONObject o = order(5);
		// open passes each pair as an extra: orderId as a Long, the rest as Strings. It settles
		// the main looper before returning.
		OrderEvaluateActivity a = open(OrderEvaluateActivity.class, "orderId", o.getLong("orderId"), "add", "新区", "attractionName", "灵山胜境", "time", "08:00");
		assertEquals("灵山胜境", text(a, R.id.tv_order_evaluate_destination));
		click(a, R.id.img_base_right);
		assertEquals("请填写评价内容", toast());

		click(a, R.id.ib_order_evaluate);
		Intent pick = nextIntent(a);
		assertEquals(3, pick.getIntExtra("num", 0));
		ArrayList<String> paths = new ArrayList<>();
		for (int i = 0; i < 2; i++) {
			// Each temp file is a real 8 by 8 PNG written with ImageIO, so the picked paths point
			// at decodable images.
			File f = File.createTempFile("pic", ".png");
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
			paths.add(f.getPath());
		}
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("content", paths));
		LinearLayout thumbs = (LinearLayout) a.findViewById(R.id.ll_img);
		assertEquals(2, thumbs.getChildCount());
		// Tapping the second thumbnail opens a preview whose intent carries both picked paths, not
		// just the tapped one.
		thumbs.getChildAt(1).performClick();
		assertEquals(paths, nextIntent(a).getStringArrayListExtra("content"));

		((EditText) a.findViewById(R.id.et_order_evaluate)).setText("司机很准时");
		((RatingBar) a.findViewById(R.id.rb_order_evaluate_bus)).setRating(4);
		click(a, R.id.img_base_right);
		assertTrue(a.isFinishing());
		assertEquals(6, o.getInt("status"));
		assertEquals("评论发表成功！", toast());
		// c ends as the last stored comment whose orderId matches this order, or stays null if
		// none does.
		JSONObject c = null;
		for (JSONObject x : TestEnv.server().store.comments.values()) {
			if (x.optLong("orderId") == o.getLong("orderId")) c = x;
		}
		// the store is shared by all test classes: leave attraction 101's comments as seeded
		TestEnv.server().store.comments.values().remove(c);
		assertEquals("司机很准时", c.getString("reviewContent"));
		assertEquals(4, c.getInt("busGrade"));
		assertEquals(2, c.getJSONArray("smallImgs").length());
	}
}
