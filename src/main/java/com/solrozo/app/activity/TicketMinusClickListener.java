/*
 * Removes one ticket of a row from the scenic detail cart. The row count lives in the buy-number
 * text's tag, and the cart-wide count, price and fee live on the activity. Each tap lowers both
 * counts, subtracts the row's price, refreshes the total and bus fee texts, and hides the row's
 * controls or the cart number once they reach zero.
 */
package com.solrozo.app.activity;

import android.view.View;

import com.solrozo.app.model.base.TicketItem;

class TicketMinusClickListener implements View.OnClickListener {

    final ScenicDetailActivity.TicketAdapter adapter;
    final ScenicDetailActivity.TicketAdapter.TicketHolder holder;
    final TicketItem item;

    TicketMinusClickListener(ScenicDetailActivity.TicketAdapter adapter, ScenicDetailActivity.TicketAdapter.TicketHolder holder, TicketItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Integer tag = (Integer) holder.buyNumText.getTag();
        // A row already at 0 ignores the tap, so this listener cannot take a row below 0.
        if (tag == 0)
            return;

        // The clicked button's tag holds the per-ticket price in hundredths, the same unit as
        // totalPrice.
        Integer price = (Integer) v.getTag();
        // Pre-decrement: a tag of 2 shows 1 and stores 1.
        holder.buyNumText.setText("" + --tag);
        holder.buyNumText.setTag(tag);
        // A count of 0 is kept in ticketCounts, and PreOrderCallback skips such entries.
        adapter.activity.ticketCounts.put(item.ticketId, tag);
        // ticketCount is decremented before the fee is computed, so the fee reflects the new count.
        adapter.activity.ticketNumText.setText("" + --adapter.activity.ticketCount);
        adapter.activity.totalPrice -= price;
        // Example: 2550 is shown as ¥25.5 and 2500 as ¥25.
        if (adapter.activity.totalPrice % 100 == 0) {
            adapter.activity.totalPayText.setText("¥" + adapter.activity.totalPrice / 100);
        } else {
            adapter.activity.totalPayText.setText("¥" + adapter.activity.totalPrice / 100.0);
        }
        // Example: 2 tickets left at a busFee of 550 give 1100, shown as 11.
        int tFee = adapter.activity.ticketCount * adapter.activity.busFee;
        if (tFee % 100 == 0) {
            adapter.activity.busTotalFeeText.setText("  |  另需车费¥" + (tFee / 100));
        } else {
            adapter.activity.busTotalFeeText.setText("  |  另需车费¥" + (tFee / 100.0));
        }

        // At 0, the minus button and the number are hidden for this row only.
        if (tag < 1) {
            holder.minusButton.setVisibility(View.GONE);
            holder.buyNumText.setVisibility(View.GONE);
        }
        // 判断购票数量，变更购物车图案为数字
        if (adapter.activity.ticketCount < 1) {
            adapter.activity.ticketNumText.setVisibility(View.GONE);
            adapter.activity.cartIcon.setVisibility(View.VISIBLE);
        }
    }
}
