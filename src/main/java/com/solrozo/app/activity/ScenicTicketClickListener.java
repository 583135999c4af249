package com.solrozo.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrozo.app.R;
import com.solrozo.app.model.base.TicketItem;

/**
 * Click handler for a ticket's add button: adds one unit of this ticket to the order and starts
 * the fly-to-cart animation.
 */
class ScenicTicketClickListener implements View.OnClickListener {

   final ScenicDetailActivity.TicketAdapter adapter;
    final ScenicDetailActivity.TicketAdapter.TicketHolder holder;
    final TicketItem item;

    ScenicTicketClickListener(ScenicDetailActivity.TicketAdapter adapter, ScenicDetailActivity.TicketAdapter.TicketHolder holder, TicketItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // ticketCount counts units added across all tickets on the page, so the cap of 20 is per order,
        // not per ticket.
        if (adapter.activity.ticketCount >= 20) {
            Toast.makeText(adapter.activity, "每单最多可支持20人次同时购买！", Toast.LENGTH_SHORT).show();
        } else {
            int[] start = new int[2];
            v.getLocationInWindow(start);
            adapter.activity.cartImage = new ImageView(adapter.activity);
            adapter.activity.cartImage.setImageResource(R.drawable.ic_pull_ball);
            adapter.activity.flyToCart(adapter.activity.cartImage, start);
            Integer buyNum = (Integer) holder.buyNumText.getTag();
            Integer price = (Integer) v.getTag();
            // The button's tag holds a per-unit amount that is summed into totalPrice; a button without
            // an Integer tag fails here.
            adapter.activity.totalPrice += price;
            adapter.activity.ticketCount++;
            buyNum += 1;
            holder.buyNumText.setText(buyNum + "");
            holder.buyNumText.setTag(buyNum);
            holder.minusButton.setVisibility(View.VISIBLE);
            holder.buyNumText.setVisibility(View.VISIBLE);
            // ticketCounts keeps the latest quantity per ticketId; a later click overwrites the
            // earlier entry.
            adapter.activity.ticketCounts.put(item.ticketId, buyNum);
        }
    }
}
