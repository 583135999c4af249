/*
 * Shows scenic-spot comments in a list, one row per Comment in the given list. Each bind sets the
 * avatar, name, text, date and star rating, and rebuilds the row's thumbnail strip from the
 * comment's small image URLs. It then sets the thumbs-up view's icon, clickability and label from
 * whether the user may still mark the comment useful and from its count. Rows are recycled through
 * a CommentViewHolder stored in the view tag.
 */
package com.solrozo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.model.base.Comment;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.view.CircleImageView;

import java.util.List;

public class ScenicCommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, and the count and items are always read from this list, so changes to it
     * show after notifyDataSetChanged.
     */
    private List<Comment> comments;

    public ScenicCommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids do not stay stable across list changes.
        return position;
    }

    @Override
    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scenic_comment, null);
            holder = new CommentViewHolder();
            holder.headerImage = (CircleImageView) convertView.findViewById(R.id.civ_header);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_score);
            holder.thumbsUpText = (TextView) convertView.findViewById(R.id.tv_thumbs_up);
            holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_img);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        Comment comment = comments.get(position);
        String headImage = comment.headImage;
        String reviewUser = comment.reviewUser;
        String reviewContent = comment.reviewContent;
        String reviewTime = comment.reviewTime;
        // reviewScore, and canClickUseful below, are unboxed, so each comment must carry non-null
        // values for both.
        Integer reviewScore = comment.reviewScore;
        List<String> smallImgs = comment.smallImgs;
        Boolean canClickUseful = comment.canClickUseful;
        Integer usefulNum = comment.usefulNum;

        BitmapHelper.display(holder.headerImage, headImage);
        holder.comment = comment;
        holder.nameText.setText(reviewUser);
        holder.contentText.setText(reviewContent);
        holder.dateText.setText(reviewTime);
        holder.ratingBar.setRating(reviewScore.intValue());

        // Clears the thumbnails left from the comment this recycled row showed before.
        holder.imageContainer.removeAllViews();
        if (smallImgs != null && smallImgs.size() > 0) {
            for (String smallImg : smallImgs) {
                ImageView imgView = new ImageView(context);
                // Each thumbnail is 60 dp square with an 8 dp right gap, converted to pixels by
                // dp2px and centre-cropped.
                int imgSize = CommonUtils.dp2px(context, 60.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
                params.setMargins(0, 0, CommonUtils.dp2px(context, 8.0F), 0);
                imgView.setLayoutParams(params);
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.imageContainer.addView(imgView);
                BitmapHelper.display(imgView, smallImg);
            }
        }

        // While the user can still mark the comment useful, the view is clickable with the gray
        // heart. Otherwise it is not clickable and shows the red heart.
        if (canClickUseful) {
            holder.thumbsUpText.setClickable(true);
            holder.thumbsUpText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_gray_heart_mmini), null, null,
                    null);
        } else {
            holder.thumbsUpText.setClickable(false);
            holder.thumbsUpText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_red_heart_mmini), null, null,
                    null);
        }
        // A null or zero count shows the fixed label instead of a number; usefulNum 12 shows "12".
        if (usefulNum == null || usefulNum == 0) {
            holder.thumbsUpText.setText("有用");
        } else {
            holder.thumbsUpText.setText(usefulNum + "");
        }
        return convertView;
    }

    /**
     * Caches the row's views, and comment holds the Comment bound last, so code reading the tag
     * can find it.
     */
    class CommentViewHolder {
        CircleImageView headerImage;
        TextView nameText;
        TextView contentText;
        TextView dateText;
        RatingBar ratingBar;
        TextView thumbsUpText;
        LinearLayout imageContainer;
        Comment comment;
    }
}
