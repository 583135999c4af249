package com.solrozo.app.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a raw JSON string response into a model of type T and sends it to success or
 * business-error handling.
 */
public abstract class ModelCallback<T extends BaseResponse> extends RequestCallBack<String> {

    protected Class<T> modelClass;

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            T response = modelClass.newInstance();
            if (responseInfo != null) {
                // A response body that is not valid JSON goes to onFailure.
                response.parseJson(new JSONObject(responseInfo.result));
                // status 0 means the server accepted the request
                if (response.status.intValue() == BaseResponse.STATUS_SUCCESS) {
                    onSuccess(response);
                } else {
                    onBusinessError(response);
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not the expected JSON (an error page) fails the request.
            onFailure(new HttpException(e), e.getMessage());
        }
    }


    /**
     * A transport failure is only logged here; subclasses add any other reaction.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d("====" + error.getExceptionCode() + ":" + error.toString());
    }

    public abstract void onSuccess(T response);

    /**
     * Returns true when the error was handled; ApiCallback shows a toast only when this returns
     * false.
     */
    public abstract boolean onBusinessError(T response);

}
