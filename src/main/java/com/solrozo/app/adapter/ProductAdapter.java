/*
 * Binds a list of ProductItem rows for a list view with pinned sections, using two row layouts
 * chosen per position by seq. getItemViewType picks the type, getView inflates or reuses the
 * matching layout, and isItemViewTypePinned tells the list view which type stays pinned. Each row
 * keeps its child views in a ProductViewHolder set as the view's tag. Product rows also copy the
 * item's attraction id and name into that holder, so code holding only the row view can read them.
 */
package com.solrozo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseListAdapter;
import com.solrozo.app.model.base.ProductItem;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshPinnedListView;

import java.util.List;

/**
 * 景区产品列表：seq为-1的行是分组标题（显示group），其余是产品行。行的tag是ProductViewHolder，分组标题的attractionId为空。
 */
public class ProductAdapter extends BaseListAdapter<ProductItem> implements NpPullToRefreshPinnedListView.PinnedSectionAdapter {

	/**
	 * Type values must stay within 0..getViewTypeCount()-1, because the list view indexes its
	 * recycled-view pools by them.
	 */
	private static final int TYPE_SECTION = 0;
	private static final int TYPE_PRODUCT = 1;

	public ProductAdapter(List<ProductItem> items, Context context) {
		super(items, context);
	}

	public static class ProductViewHolder {
		public Long attractionId;
		public String attractionName;
		TextView sectionText;
		ImageView imageView;
		TextView nameText;
		TextView priceText;
		TextView locationText;
		TextView distanceText;
		TextView timeText;
		RatingBar scoreBar;
		TextView commentNumText;
		TextView ticketNumText;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the two types above. The list view only hands back a convertView made for the
		// same type, so the tag cast in getView always gets a holder of the right shape.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		Integer seq = items.get(position).seq;
		// A null seq counts as a product row, so only an explicit -1 makes a header.
		return seq != null && seq == -1 ? TYPE_SECTION : TYPE_PRODUCT;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == TYPE_SECTION;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductItem item = items.get(position);
		ProductViewHolder holder;
		if (getItemViewType(position) == TYPE_SECTION) {
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_scenic_section, null);
				holder = new ProductViewHolder();
				holder.sectionText = (TextView) convertView.findViewById(R.id.section);
				convertView.setTag(holder);
			} else {
				holder = (ProductViewHolder) convertView.getTag();
			}
			holder.sectionText.setText(item.group);
			return convertView;
		}
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_scenic, null);
			holder = new ProductViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.rciv_scenic);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_scenic_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_scenic_price);
			holder.locationText = (TextView) convertView.findViewById(R.id.tv_scenic_location);
			holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.scoreBar = (RatingBar) convertView.findViewById(R.id.rb_comment_score);
			holder.commentNumText = (TextView) convertView.findViewById(R.id.tv_comment_num);
			holder.ticketNumText = (TextView) convertView.findViewById(R.id.tv_scenic_ticket_num);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// Written on every bind, because a reused view's holder still carries the previous row's
		// values.
		holder.attractionId = item.attractionId;
		holder.attractionName = item.attractionName;
		BitmapHelper.display(holder.imageView, item.thumbnailImage);
		holder.nameText.setText(item.attractionName);
		// The price is in fen: 2000 shows as "¥20起" and 1999 as "¥19.99起", while a null price
		// leaves the text empty.
		holder.priceText.setText(item.cheapestTicketPrice == null ? "" : "¥" + yuan(item.cheapestTicketPrice) + "起");
		holder.locationText.setText(item.busLocation);
		holder.distanceText.setText(item.distance);
		holder.timeText.setText(item.driveRide);
		// A null score, comment count or sold count displays as 0 instead of failing to unbox.
		holder.scoreBar.setRating(item.score == null ? 0 : item.score);
		holder.commentNumText.setText("(" + (item.commentNum == null ? 0 : item.commentNum) + ")");
		holder.ticketNumText.setText("已售" + (item.sold == null ? 0 : item.sold));
		return convertView;
	}

	/** 金额以分为单位：整元不带小数，如1500为15，1550为15.5。 */
	private static String yuan(int fen) {
		// Integer division for whole yuan avoids a trailing ".0". Otherwise dividing by 100.0
		// keeps the fraction, so 1999 gives 19.99.
		return fen % 100 == 0 ? String.valueOf(fen / 100) : String.valueOf(fen / 100.0);
	}
}
