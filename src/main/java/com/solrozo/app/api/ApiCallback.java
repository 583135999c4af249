/*
 * Turns a raw HTTP reply into a typed response model and routes it. A success status goes to
 * onSuccess(T); any other status goes to onBusinessError and, when that declines, to a toast with
 * a localized message for the error code. The model class is instantiated by reflection for every
 * reply, so it needs an accessible no-argument constructor. BaseApi.postJson sets the url and
 * params strings before sending and may call enableCache; the next successful reply is then
 * written to ResponseCache under those two strings. requestFinished is cleared in onStart and set
 * on both reply paths.
 */
package com.solrozo.app.api;

import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.R;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses override onSuccess(T) and, to replace the default toast, override onBusinessError to
 * return true.
 */
public class ApiCallback<T extends BaseResponse> extends ModelCallback<T> {

    /**
     * Holds the application instance rather than a screen, so it outlives the caller that issued
     * the request; it is used to open ResponseCache and to show toasts.
     */
    public Context context;
    /**
     * One-shot flag set by enableCache and reset after a successful reply has been cached, so
     * later replies to the same callback are not cached unless enableCache is called again.
     */
    private boolean cacheEnabled;
    /**
     * The JSON body string that was sent; together with url it is the key passed to saveResponse.
     */
    private String params;
    private String url;
    /**
     * Cleared by onStart() and set when onSuccess or onFailure runs, so subclasses can tell whether a
     * request is still in flight.
     */
    protected boolean requestFinished;

    /**
     * Keeps the class used to build a fresh model for each reply. A class without an accessible
     * no-arg constructor makes onSuccess print the stack trace and make no callback at all.
     */
    public ApiCallback(Class<T> modelClass) {
        this.modelClass = modelClass;
        context = AppApplication.getInstance();
    }

    /**
     * Called by BaseApi.postJson with jsonObject.toString() just before sending, and read back
     * when the reply is cached.
     */
    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return this.params;
    }

    /**
     * Set alongside params by postJson; BaseApi.post does not set either one.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * postJson calls this for every request in cached mode, whether or not a stored reply was
     * found.
     */
    public void enableCache() {
        cacheEnabled = true;
    }

    /**
     * Overrides the ModelCallback version to add the cache write and the error toast; a null
     * responseInfo only marks the request finished. A reply with status STATUS_SUCCESS calls
     * onSuccess(T) and, if cacheEnabled, saves the raw body under (params, url). Any other status
     * calls onBusinessError, and because the default returns false, the toast for response.code is
     * shown.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        requestFinished = true;
        try {
            T response = modelClass.newInstance();
            if (responseInfo != null) {
                LogUtils.d("====" + responseInfo.result);
                response.parseJson(new JSONObject(responseInfo.result));
                if (response.status.intValue() == BaseResponse.STATUS_SUCCESS) {
                    // The subscriber runs before the cache write, so an exception thrown from
                    // onSuccess(T) leaves the reply uncached.
                    onSuccess(response);
                    if (cacheEnabled) {
                        // The cache is opened and closed for each write. The stored string is the
                        // raw body, which postJson parses again into the model on a later hit.
                        ResponseCache cache = new ResponseCache(context);
                        cache.saveResponse(getParams(), getUrl(), responseInfo.result);
                        cache.close();
                        cacheEnabled = false;
                    }
                } else {
                    // An override that returns true has handled the error itself, and no toast is
                    // shown.
                    if (!onBusinessError(response)) {
                        showErrorToast(response);
                    }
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
     * Empty by default, so subclasses override only the outcomes they need. postJson also calls
     * this directly with a model parsed from the cache; in that case no HTTP reply and no onStart
     * come before it.
     */
    @Override
    public void onSuccess(T response) {

    }

    /**
     * Returning false by default makes onSuccess show the error toast for every non-success
     * status.
     */
    @Override
    public boolean onBusinessError(T response) {
        return false;
    }

    /**
     * Marks the request finished, then lets ModelCallback log the exception code and text;
     * transport and parse failures show no toast.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        requestFinished = true;
        super.onFailure(error, msg);
    }

    /**
     * onStart() appears to mark the start of a request, given that it clears requestFinished before
     * delegating.
     */
    @Override
    public void onStart() {
        requestFinished = false;
        super.onStart();
    }

    /**
     * Looks up the text for the server's numeric code. A code without a case gives an empty
     * string, so the toast appears with no text.
     */
    private void showErrorToast(T response) {
        String msg = getErrorMessage(response.code);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps each listed code to the string resource carrying the same number, read through the
     * application context. Codes match exactly, with no ranges and no fallback text.
     */
    private String getErrorMessage(int code) {
        String msg = "";
        switch (code) {
            case 800:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_800);
                break;
            case 801:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_801);
                break;
            case 802:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_802);
                break;
            case 90101:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90101);
                break;
            case 90102:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90102);
                break;
            case 90103:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90103);
                break;
            case 90104:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90104);
                break;
            case 90105:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90105);
                break;
            case 90106:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90106);
                break;
            case 90107:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90107);
                break;
            case 90108:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90108);
                break;
            case 90109:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90109);
                break;
            case 90110:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90110);
                break;
            case 90111:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90111);
                break;
            case 90112:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90112);
                break;
            case 90113:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90113);
                break;
            case 90114:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90114);
                break;
            case 90115:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90115);
                break;
            case 90116:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90116);
                break;
            case 90117:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90117);
                break;
            case 90118:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90118);
                break;
            case 90150:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90150);
                break;
            case 90151:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90151);
                break;
            case 90152:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90152);
                break;
            case 90153:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90153);
                break;
            case 90154:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90154);
                break;
            case 90155:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90155);
                break;
            case 90156:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90156);
                break;
            case 90157:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90157);
                break;
            case 90158:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90158);
                break;
            case 90161:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90161);
                break;
            case 90201:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90201);
                break;
            case 90202:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90202);
                break;
            case 90203:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90203);
                break;
            case 90204:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90204);
                break;
            case 90205:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90205);
                break;
            case 90206:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90206);
                break;
            case 90207:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90207);
                break;
            case 90208:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90208);
                break;
            case 90209:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90209);
                break;
            case 90210:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90210);
                break;
            case 90211:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90211);
                break;
            case 90212:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90212);
                break;
            case 90213:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90213);
                break;
            case 90214:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90214);
                break;
            case 90215:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90215);
                break;
            case 90216:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90216);
                break;
            case 90217:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90217);
                break;
            case 90218:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90218);
                break;
            case 90300:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90300);
                break;
            case 90301:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90301);
                break;
            case 90302:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90302);
                break;
            case 90303:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90303);
                break;
            case 90304:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90304);
                break;
            case 90305:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90305);
                break;
            case 90306:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90306);
                break;
            case 90307:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90307);
                break;
            case 90308:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90308);
                break;
            case 90309:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90309);
                break;
            case 90310:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90310);
                break;
            case 90311:
                msg = context.getApplicationContext().getResources().getString(R.string.app_msg_90311);
                break;
        }
        return msg;
    }
}
