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

   final ScenicDetailActivity.TicketAdapter detailOwner;
    final ScenicDetailActivity.TicketAdapter.TicketHolder holder;
    final TicketItem item;

    ScenicTicketClickListener(ScenicDetailActivity.TicketAdapter owner, ScenicDetailActivity.TicketAdapter.TicketHolder holder, TicketItem item) {
        this.detailOwner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // ticketCount counts units added across all tickets on the page, so the cap of 20 is per order,
        // not per ticket.
        if (detailOwner.activity.ticketCount >= 20) {
            Toast.makeText(detailOwner.activity, "每单最多可支持20人次同时购买！", Toast.LENGTH_SHORT).show();
        } else {
            int[] start = new int[2];
            v.getLocationInWindow(start);
            detailOwner.activity.cartImage = new ImageView(detailOwner.activity);
            detailOwner.activity.cartImage.setImageResource(R.drawable.ic_pull_ball);
            detailOwner.activity.flyToCart(detailOwner.activity.cartImage, start);
            Integer buyNum = (Integer) holder.buyNumText.getTag();
            Integer tagValue = (Integer) v.getTag();
            // The button's tag holds a per-unit amount that is summed into totalPrice; a button without
            // an Integer tag fails here.
            detailOwner.activity.totalPrice += tagValue;
            detailOwner.activity.ticketCount++;
            buyNum += 1;
            holder.buyNumText.setText(buyNum + "");
            holder.buyNumText.setTag(buyNum);
            holder.minusButton.setVisibility(View.VISIBLE);
            holder.buyNumText.setVisibility(View.VISIBLE);
            // ticketCounts keeps the latest quantity per ticketId; a later click overwrites the
            // earlier entry.
            detailOwner.activity.ticketCounts.put(item.ticketId, buyNum);
        }
    }
}
