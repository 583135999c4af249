/*
 * Shows a paged, pull-to-refresh list of reviews for one attraction and lets a logged-in user mark
 * a review useful. fetchComments asks for pageSize reviews starting at offset, and appendComments
 * adds a response to the list, advances offset and stores the server's total. The EventBus handler
 * resets total and offset to 0 for events 1 and 2, so the next response replaces the list instead
 * of extending it. Likes made on this screen are kept in likedIds, and the adapter adds one to the
 * shown count of any liked review. The EventBus registration lasts from onCreate to onDestroy.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.CommentApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.ReviewListResponse;
import com.solrozo.app.model.base.Comment;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.view.CircleImageView;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScenicCommentActivity extends BaseActivity {

    NpPullToRefreshListView listView;
    private CommentAdapter adapter;
    /**
     * Five reviews per request.
     */
    private final int pageSize = 5;
    /**
     * Number of reviews loaded so far, used as the start of the next request.
     */
    int offset;
    /**
     * Count the server last reported; 0 means the next response replaces the list.
     */
    int total;
    private Long attractionId;
    private List<Comment> comments = new ArrayList<Comment>();
    /**
     * Ids of reviews the user marked useful on this screen; cleared whenever the list is replaced.
     */
    private List<Long> likedIds = new ArrayList<Long>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_comment);
        initTitleBar();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    @Override
    protected void onStart() {
        super.onStart();
        if (!restarted) {
            // Loads the first page only on the first start, not when the user returns to this
            // screen.
            refresh();
        }
    }

    private void initTitleBar() {
        showTitleBar(1, getResources().getString(R.string.app_title_scenic_comments), -1, null);
        listView = (NpPullToRefreshListView) findViewById(R.id.comments_listview);
        listView.setOnListViewListener(new CommentRefreshListener(this));
        adapter = new CommentAdapter();
        listView.getRefreshableView().setAdapter(adapter);
        attractionId = getIntent().getLongExtra("attractionId", -1L);
        // -1 marks a missing extra and becomes null, which is passed to the request as is.
        if (attractionId.longValue() == -1L) attractionId = null;
    }

    private void refresh() {
        fetchComments();
    }


    final void fetchComments() {
        // Logs the request parameters before sending.
        com.lidroid.xutils.util.LogUtils.d("===getComments接口参数："+"mAttractionId:"+attractionId+",offset:"+offset+",max:"+pageSize);
        CommentApi.getComments(attractionId, offset, pageSize, new CommentListCallback(this, ReviewListResponse.class));
    }

    void appendComments(ReviewListResponse response) {
        // total is 0 on the first load and after a reset, so the old reviews and likes are dropped
        // before the new page is added. Example: after loading 5 of 12, offset is 5 and total is
        // 12. Event 1 sets both to 0, and the next response clears the list and leaves offset at
        // the size of the new page.
        if (total == 0) {
            comments.clear();
            likedIds.clear();
            adapter.notifyDataSetChanged();
        }
        if (response.reviews != null) comments.addAll(response.reviews);
        adapter.notifyDataSetChanged();
        // Offset grows by the rows actually received, not by pageSize, so a short last page still
        // points just past the end.
        if (response.reviews != null) offset += response.reviews.size();
        total = response.total;
    }


    public class CommentAdapter extends BaseAdapter {
        final ScenicCommentActivity activity = ScenicCommentActivity.this;

        @Override
        public int getCount() {
            return comments == null ? 0 : comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ScenicCommentActivity.this).inflate(R.layout.item_scenic_comment, null);
                holder = new CommentViewHolder();
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.civ_header);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_comment);
                holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_score);
                holder.thumbsUpView = (TextView) convertView.findViewById(R.id.tv_thumbs_up);
                holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_img);
                convertView.setTag(holder);
            } else holder = (CommentViewHolder) convertView.getTag();

            Comment comment = comments.get(position);

            String avatar = comment.headImage;
            String name = comment.reviewUser;
            String commentContent = comment.reviewContent;
            String date = comment.reviewTime;
            Integer score = comment.reviewScore;
            List<String> smallUrls = comment.smallImgs;
            final List<String> largeUrls = comment.largeImgs;

            Boolean canUse = comment.canClickUseful;
            Integer usefulNum = comment.usefulNum;

            BitmapHelper.display(holder.avatarView, avatar);
            holder.nameView.setText(name);
            holder.contentView.setText(commentContent);
            holder.dateView.setText(date);
            holder.ratingBar.setRating(score);

            // Recycled rows still hold the previous review's thumbnails, so the container is
            // emptied before this review's images are added.
            holder.imageContainer.removeAllViews();
            if (smallUrls != null && smallUrls.size() > 0) {
                for (int i = 0; i < smallUrls.size(); i++) {
                    String url = smallUrls.get(i);
                    ImageView imageView = new ImageView(ScenicCommentActivity.this);
                    // Each thumbnail is a 60dp square with an 8dp right gap, cropped to fill. Its
                    // click listener gets the adapter, the full list of large image URLs and the
                    // thumbnail's index i, so the large view can open at the tapped image.
                    int size = CommonUtils.dp2px(ScenicCommentActivity.this, 60f);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.setMargins(0, 0, CommonUtils.dp2px(ScenicCommentActivity.this, 8f), 0);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.imageContainer.addView(imageView);
                    BitmapHelper.display(imageView, url);
                    imageView.setOnClickListener(new CommentImageClickListener(this, (ArrayList<String>) largeUrls, i));
                }
            }

            // The heart is grey, clickable and tagged with the review only when the server allows
            // marking and the user has not marked it on this screen; otherwise it is red and not
            // clickable. onThumbsUp reads the review back from this tag.
            if (canUse && !likedIds.contains(comment.commentId)) {
                holder.thumbsUpView.setTag(comment);
                holder.thumbsUpView.setClickable(true);
                holder.thumbsUpView.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.ic_gray_heart_mmini), null, null, null);
            } else {
                holder.thumbsUpView.setClickable(false);
                holder.thumbsUpView.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.ic_red_heart_mmini), null, null, null);
            }
            // The shown count adds the user's own mark on top of usefulNum. For example, usefulNum
            // 4 shows "4", or "5" once liked. With no count it shows a text label, or "1" once
            // liked.
            if (usefulNum == null || usefulNum == 0) {
                if (likedIds.contains(comment.commentId)) {
                    holder.thumbsUpView.setText("1");
                } else holder.thumbsUpView.setText("有用");
            } else {
                if (likedIds.contains(comment.commentId)) {
                    holder.thumbsUpView.setText((usefulNum + 1) + "");
                } else holder.thumbsUpView.setText(usefulNum + "");
            }

            return convertView;
        }

        class CommentViewHolder {
            CircleImageView avatarView;
            TextView nameView;
            TextView contentView;
            TextView dateView;
            TextView thumbsUpView;
            RatingBar ratingBar;
            LinearLayout imageContainer;
        }
    }

    /**
     * Called with the heart view, whose tag must be the Comment set in getView. When logged in, it
     * sends the request and at once gives the view the same red heart and count the adapter would
     * draw, then stores the id so later redraws keep that state. When not logged in, it only opens
     * OrderLoginActivity.
     */
    public void onThumbsUp(View v) {
        AppApplication appApp = (AppApplication) getApplication();
        Comment comment = (Comment) v.getTag();
        if (appApp.isLoggedIn()) {
            CommentApi.handleComments(comment.commentId, new CommentActionCallback(this, BaseResponse.class));
            TextView thumbsView = (TextView) v;
            thumbsView.setClickable(false);
            thumbsView.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.ic_red_heart_mmini), null, null, null);
            if (comment.usefulNum == null || comment.usefulNum == 0) {
                thumbsView.setText("1");
            } else {
                thumbsView.setText((comment.usefulNum + 1) + "");
            }
            likedIds.add(comment.commentId);
        } else {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), OrderLoginActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Integer events from the default EventBus arrive here on the main thread. Events 1 and 2 both
     * reset paging and reload from the first page; other values are ignored.
     */
    public void onEventMainThread(Integer result) {
        switch (result.intValue()) {
            case 1:
                total = 0;
                offset = 0;
                fetchComments();
                break;
            case 2:
                total = 0;
                offset = 0;
                fetchComments();
                break;
        }
    }
}
