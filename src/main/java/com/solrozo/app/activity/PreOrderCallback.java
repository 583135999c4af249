/*
 * Continues checkout after the token check that OrderBuyClickListener starts. On success it builds
 * one OrderPreTicket per ticket id with a non-zero count, keeps the selected date up to its first
 * space, and opens OrderSubmitActivity with the attraction id, that date and the ticket list. On a
 * business error it sends the user to OrderLoginActivity.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.base.OrderPreTicket;

import java.util.ArrayList;
import java.util.Iterator;

class PreOrderCallback extends ApiCallback<BaseResponse> {

    final OrderBuyClickListener listener;

    PreOrderCallback(OrderBuyClickListener listener, Class clazz) {
        super(clazz);
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse objectResult) {
        super.onSuccess(objectResult);
        Intent intent = new Intent();
        // ticketCounts maps each ticket id to its chosen quantity. Entries lowered back to 0 stay
        // in the map, so they are skipped below.
        Iterator<Long> itr = listener.activity.ticketCounts.keySet().iterator();
        ArrayList<OrderPreTicket> orderTickets = new ArrayList<>();
        while (itr.hasNext()) {
            Long key = itr.next();
            Integer value = listener.activity.ticketCounts.get(key);
            if (value != 0) {
                OrderPreTicket orderTicket = new OrderPreTicket();
                orderTicket.boughtNum = value;
                orderTicket.ticketId = key;
                orderTickets.add(orderTicket);
            }
        }
        intent.setClass(listener.activity, OrderSubmitActivity.class);
        intent.putExtra("attractionId", listener.activity.attractionId);
        // selectedDay is the list position stored by DateItemClickListener.
        String dateStr = listener.activity.dates.get(listener.activity.selectedDay);
        if (!TextUtils.isEmpty(dateStr)) {
            // Only the part before the first space is sent, so a value "x y" becomes "x". A value
            // without a space passes through whole.
            String[] strTemp = dateStr.split(" ");
            dateStr = strTemp[0];
        }
        intent.putExtra("startDate", dateStr);
        intent.putParcelableArrayListExtra("orderTickets", orderTickets);
        listener.activity.startActivity(intent);
    }

    @Override
    public boolean onBusinessError(BaseResponse result) {
        // token验证失败，跳转至登录界面
        Intent intent = new Intent();
        // The login screen is opened before the base business-error handling runs, and its return
        // value is passed through.
        intent.setClass(listener.activity.getApplicationContext(), OrderLoginActivity.class);
        listener.activity.startActivity(intent);
        return super.onBusinessError(result);
    }
}
