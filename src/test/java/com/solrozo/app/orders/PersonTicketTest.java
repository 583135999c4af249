/*
 * Tests the ticket list and the ticket detail screen. The first test reads the list's last row,
 * checks its ticket count and bus number, and taps it. It then opens the detail screen with the
 * Voucher parcel that the tap put in the intent, where tapping a seat row shows a dialog. The
 * second test opens the detail screen with a blank Voucher and an orderId, so seats are found by
 * order and show the seat info set on the first voucher.
 */
package com.solrozo.app.orders;

import static com.solrozo.app.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.PersonTicketActivity;
import com.solrozo.app.activity.PersonTicketDetailActivity;
import com.solrozo.app.model.base.Voucher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonTicketTest {

	@Test
	public void myTicketsOpenTheTicketDetail() throws Exception {
		begin();
		JSONObject o = order(21).put("busNo", "苏B00001");
		PersonTicketActivity a = open(PersonTicketActivity.class);
		ListView lv = (ListView) a.findViewById(R.id.lv_ticket);
		// The test takes the list's last row as the order just made.
		int last = lv.getAdapter().getCount() - 1;
		View row = lv.getAdapter().getView(last, null, lv);
		assertEquals("2张", text(row, R.id.tv_person_ticket_item_num));
		assertEquals("拿票车编号：苏B00001", text(row, R.id.tv_person_ticket_busno));
		// The row index is passed as both position and id.
		lv.performItemClick(row, last, last);
		Voucher v = nextIntent(a).getParcelableExtra("content");
		// The parcel's voucherIds follow the order's vouchers, so index 1 is the second voucher's
		// id.
		assertEquals(o.getJSONArray("vouchers").getJSONObject(1).getLong("voucherId"), (long) v.voucherIds.get(1));

		// by voucher ids: a seat row opens the count dialog
		PersonTicketDetailActivity d = open(PersonTicketDetailActivity.class, "content", v);
		ListView seats = (ListView) d.findViewById(R.id.lv_person_ticket_list);
		assertEquals(2, seats.getAdapter().getCount());
		View seat = seats.getAdapter().getView(1, null, seats);
		// No seat was set on this order, so the row shows the placeholder text.
		assertEquals("车座待定", text(seat, R.id.tv_person_ticket_detail_seat));
		seats.performItemClick(seat, 1, 1);
		settle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void ticketDetailByOrder() throws Exception {
		begin();
		JSONObject o = order(21);
		o.getJSONArray("vouchers").getJSONObject(0).put("seatInfo", "1排A座");
		// A blank Voucher alongside orderId makes the screen load seats by order rather than by
		// voucher ids.
		Intent i = new Intent().putExtra("content", new Voucher()).putExtra("orderId", o.getLong("orderId"));
		PersonTicketDetailActivity d = Robolectric.buildActivity(PersonTicketDetailActivity.class, i).setup().get();
		settle();
		ListView seats = (ListView) d.findViewById(R.id.lv_person_ticket_list);
		assertEquals("1排A座", text(seats.getAdapter().getView(0, null, seats), R.id.tv_person_ticket_detail_seat));
		// No boarding point is set for the order, so the address line reads 待定.
		assertEquals("上车点：待定", text(d, R.id.tv_person_ticket_add));
	}
}
