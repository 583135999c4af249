/*
 * Handles a page of reviews for ScenicCommentActivity. Every outcome stops both the
 * pull-to-refresh and load-more indicators. A success with a positive total appends the page, and
 * load-more is turned off once the activity's offset has reached its total.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.ReviewListResponse;

class CommentListCallback extends ApiCallback<ReviewListResponse> {

    final ScenicCommentActivity activity;

    CommentListCallback(ScenicCommentActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReviewListResponse objectResult) {
        super.onSuccess(objectResult);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // A total of 0 leaves the list untouched, so an empty result only ends the indicators.
        if (objectResult.total > 0) {
            activity.appendComments(objectResult);
            // This is checked after appendComments, so any offset or total it updates is counted.
            // For example, an offset of 20 with a total of 20 disables load-more, while 10 of 20
            // keeps it on.
            if (activity.offset >= activity.total) {
                activity.listView.disableLoadMore();
            }
        }
    }

    @Override
    public boolean onBusinessError(ReviewListResponse result) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        return super.onBusinessError(result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
