/*
 * Lists vouchers as one stacked ticket: the first row gets a header background, the last a footer,
 * and the others a middle piece. Each row shows the attraction, boarding point, boarding time, bus
 * number, voucher count and return time. A placeholder label stands in for a missing boarding
 * point or bus number. Views are cached in a VoucherViewHolder kept in the row tag.
 */
package com.solrozo.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.model.base.Voucher;

import java.util.List;

public class VoucherAdapter extends BaseAdapter {

    private Context context;
    private List<Voucher> vouchers;

    public VoucherAdapter(Context context, List<Voucher> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherViewHolder voucherViewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_person_ticket, null);
            voucherViewHolder = new VoucherViewHolder();
            voucherViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_person_ticket_item_name);
            voucherViewHolder.addressText = (TextView) convertView.findViewById(R.id.tv_person_ticket_item_add);
            voucherViewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_person_ticket_item_time);
            voucherViewHolder.countText = (TextView) convertView.findViewById(R.id.tv_person_ticket_item_num);
            voucherViewHolder.returnTimeText = (TextView) convertView.findViewById(R.id.tv_person_ticket_item_returntime);
            voucherViewHolder.busNoText = (TextView) convertView.findViewById(R.id.tv_person_ticket_busno);
            convertView.setTag(voucherViewHolder);
        } else {
            voucherViewHolder = (VoucherViewHolder) convertView.getTag();
        }

        // The order of the checks matters: with one voucher, position 0 is also the last, and it
        // gets the header. Three vouchers give header, middle, footer; two give header and footer.
        // The background is set on every bind because recycled rows change position.
        if (position == 0) {
            convertView.setBackgroundResource(R.drawable.bg_ticket_header);
        } else if (position == vouchers.size() - 1) {
            convertView.setBackgroundResource(R.drawable.bg_ticket_footer);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_ticket_middle);
        }
        Voucher voucher = vouchers.get(position);
        voucherViewHolder.nameText.setText(voucher.attractionName);
        // TextUtils.isEmpty treats both null and an empty string as empty, and either shows the
        // to-be-decided label.
        if (TextUtils.isEmpty(voucher.busLocation)) {
            voucherViewHolder.addressText.setText("上车点：待定");
        } else {
            voucherViewHolder.addressText.setText("上车点：" + voucher.busLocation);
        }
        voucherViewHolder.timeText.setText("上车时间：" + voucher.departureTime);
        if (TextUtils.isEmpty(voucher.busNo)) {
            voucherViewHolder.busNoText.setText("拿票车编号：待定");
        } else {
            voucherViewHolder.busNoText.setText("拿票车编号：" + voucher.busNo);
        }
        // The count is shown with a unit suffix, so 3 gives "3张".
        voucherViewHolder.countText.setText(voucher.voucherNum + "张");
        voucherViewHolder.returnTimeText.setText("返程时间：" + voucher.returnTime);
        voucherViewHolder.voucher = voucher;
        return convertView;
    }

    /**
     * Public so callers reading a row's tag can reach the bound voucher through voucher.
     */
    public class VoucherViewHolder {
        public TextView nameText;
        public TextView addressText;
        public TextView timeText;
        public TextView countText;
        public TextView busNoText;
        public TextView returnTimeText;
        public Voucher voucher;
    }
}
