/*
 * Finishes LocationSelectMapActivity with RESULT_OK once the upload request ends, whether it
 * succeeded or failed, so the caller sees the same result either way.
 */
package com.solrozo.app.baidumap;

import android.app.Activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

class LocationSelectUploadCallback extends ApiCallback<BaseResponse> {
    final LocationSelectMapActivity activity;

    /**
     * classOfT is passed to ApiCallback unchanged; neither override reads a response body.
     */
    LocationSelectUploadCallback(LocationSelectMapActivity activity, Class classOfT) {
        super(classOfT);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // setResult comes before finish so the result reaches the calling activity.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        // 即使异常，也正常处理
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
