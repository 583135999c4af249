/*
 * Callback for a comment action request that holds ScenicCommentActivity but overrides nothing, so
 * all response handling comes from ApiCallback.
 */
package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

class CommentActionCallback extends ApiCallback<BaseResponse> {

    final ScenicCommentActivity activity;

    CommentActionCallback(ScenicCommentActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }
}
