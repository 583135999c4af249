/*
 * Binds order rows and sends taps on a row's action button to the screen for that order's state.
 * getView fills the start, destination and description texts. It then maps the numeric status to a
 * description colour and to either a status label or an action button through bindStatusAndAction.
 * The button's click listener reads the order again by position at click time and picks the target
 * activity from the same status codes.
 */
package com.solrozo.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.activity.OrderAbnormalActivity;
import com.solrozo.app.activity.OrderEvaluateActivity;
import com.solrozo.app.activity.OrderRefundProgressActivity;
import com.solrozo.app.base.BaseListAdapter;
import com.solrozo.app.baidumap.RoutePlanActivity;
import com.solrozo.app.model.base.OrderDetail;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderDetail> {

    /**
     * Both text colours are resolved once from application resources here rather than on every
     * bind.
     */
    private int primaryTextColor;
    private int secondaryTextColor;

    public OrderListAdapter(Context context, List<OrderDetail> list) {
        super(list, context);
        primaryTextColor = context.getApplicationContext().getResources().getColor(R.color.app_a);
        secondaryTextColor = context.getApplicationContext().getResources().getColor(R.color.app_d);
    }

    /**
     * Kept as the row view's tag. orderId and status are written at the end of every getView, so
     * they match the order last bound to this row.
     */
    public class OrderViewHolder {
        public Long orderId;
        public Integer status;
        TextView startText;
        TextView destinationText;
        TextView opButton;
        TextView statusText;
        TextView descText;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder orderViewHolder = null;
        // Views are looked up once per inflated row and reused through the tag when the list
        // recycles convertView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            orderViewHolder = new OrderViewHolder();
            orderViewHolder.startText = (TextView) convertView.findViewById(R.id.tv_order_item_start);
            orderViewHolder.destinationText = (TextView) convertView.findViewById(R.id.tv_order_item_destination);
            orderViewHolder.opButton = (TextView) convertView.findViewById(R.id.btn_order_item_op);
            orderViewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_order_item_status);
            orderViewHolder.descText = (TextView) convertView.findViewById(R.id.tv_order_item_desc);
            convertView.setTag(orderViewHolder);
        } else {
            orderViewHolder = (OrderViewHolder) convertView.getTag();
        }
        OrderDetail order = items.get(position);
        int status = order.status;
        orderViewHolder.startText.setText(order.communityName);
        orderViewHolder.destinationText.setText(order.attractionName);
        orderViewHolder.descText.setText(order.statusDesc);
        // Clears any left icon first, since a recycled row may still carry the one set for status
        // 22.
        orderViewHolder.descText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // View.VISIBLE is 0, so a 0 in the third or fourth argument below makes that view visible,
        // and its matching resource is the text shown. The resource paired with GONE is passed as
        // 0 and not applied. For example, status 2 shows the unhandled label and hides the button,
        // while status 22 hides the label and shows the button.
        if (status == 2) {
            orderViewHolder.descText.setTextColor(secondaryTextColor);
            bindStatusAndAction(orderViewHolder, R.string.order_label_status_unhandle, 0, 0, View.GONE, position);
        } else if (status == 22) {
            orderViewHolder.descText.setTextColor(primaryTextColor);
            orderViewHolder.descText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_list_stange, 0, 0, 0);
            bindStatusAndAction(orderViewHolder, 0, R.string.app_btn_item_op, View.GONE, 0, position);
        } else if (status == 21) {
            // Status 21 replaces the server's description with a local string.
            orderViewHolder.descText.setText(R.string.order_label_item_desc_unused);
            orderViewHolder.descText.setTextColor(secondaryTextColor);
            bindStatusAndAction(orderViewHolder, R.string.order_label_status_unused, 0, 0, View.GONE, position);
        } else if (status == 3) {
            orderViewHolder.descText.setTextColor(secondaryTextColor);
            bindStatusAndAction(orderViewHolder, R.string.order_label_status_refunding, 0, 0, View.GONE, position);
        } else if (status == 5) {
            // Status 5 is, with 22, one of the two states that get an action button; here the
            // button is labelled for evaluation.
            orderViewHolder.descText.setTextColor(secondaryTextColor);
            bindStatusAndAction(orderViewHolder, 0, R.string.app_btn_item_evaluate, View.GONE, 0, position);
        } else if (status == 4) {
            orderViewHolder.descText.setTextColor(secondaryTextColor);
            bindStatusAndAction(orderViewHolder, R.string.order_label_status_refunded, 0, 0, View.GONE, position);
        } else if (status == 6) {
            orderViewHolder.descText.setTextColor(secondaryTextColor);
            bindStatusAndAction(orderViewHolder, R.string.order_label_status_evaluated, 0, 0, View.GONE, position);
        }

        orderViewHolder.status = order.status;
        orderViewHolder.orderId = order.orderId;

        return convertView;
    }

    /**
     * Holds only the row position, not the order. A click therefore opens whatever order sits at
     * that position in items at the moment of the tap.
     */
    private class OrderActionClickListener implements View.OnClickListener {
        private int position;

        public OrderActionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            OrderDetail order = items.get(position);
            Intent intent = new Intent();
            intent.putExtra("orderId", order.orderId);
            Class<?> targetActivity = null;
            // Statuses 2 and 22 share the abnormal-order screen. Codes with no case leave
            // targetActivity null, and the tap does nothing.
            switch (order.status) {
                case 2:
                case 22:
                    // 异常订单
                    targetActivity = OrderAbnormalActivity.class;
                    break;
                case 3:
                    // 申请退款 订单
                    targetActivity = OrderRefundProgressActivity.class;
                    break;
                case 5:
                    // 待评价
                    intent.putExtra("orderId", order.orderId);
                    intent.putExtra("add", order.communityName);
                    intent.putExtra("attractionName", order.attractionName);
                    intent.putExtra("time", order.busTime);
                    targetActivity = OrderEvaluateActivity.class;
                    break;
                case 21:
                    // 待使用
                    intent.putExtra("addLat", order.latitude);
                    intent.putExtra("addLng", order.longitude);
                    intent.putExtra("busLocationLat", order.busLatitude);
                    intent.putExtra("busLocationLng", order.busLongitude);
                    intent.putExtra("name", order.locationName);
                    intent.putExtra("time", order.timeConsuming);
                    intent.putExtra("content", order.distance);
                    targetActivity = RoutePlanActivity.class;
                    break;
            }
            if (targetActivity != null) {
                // The component is resolved with the application context, while the start goes
                // through the adapter's context.
                intent.setClass(context.getApplicationContext(), targetActivity);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Shows or hides the status label and the action button independently, and applies a resource
     * id only when its view is made visible. A visible button gets a new click listener for this
     * position on every bind, which replaces the one from the row's earlier use.
     */
    private void bindStatusAndAction(OrderViewHolder holder, int statusTextRes, int opTextRes, int statusVisibility,
            int opVisibility, int position) {
        if (statusVisibility == View.VISIBLE) {
            holder.statusText.setText(statusTextRes);
            holder.statusText.setVisibility(View.VISIBLE);
        } else {
            holder.statusText.setVisibility(View.GONE);
        }
        if (opVisibility == View.VISIBLE) {
            holder.opButton.setText(opTextRes);
            holder.opButton.setVisibility(View.VISIBLE);
            holder.opButton.setOnClickListener(new OrderActionClickListener(position));
        } else {
            holder.opButton.setVisibility(View.GONE);
        }
    }
}
