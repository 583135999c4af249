/*
 * Exposes navigateTo, the only method marked @JavascriptInterface, to a WebView's JavaScript.
 * Bridge calls arrive on a WebView background thread, so the method posts a NavigateRunnable to
 * the given Handler instead of starting activities itself.
 */
package com.solrozo.app.utils;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.solrozo.app.R;
import com.solrozo.app.activity.AppWebViewActivity;

public class WebJsInterface {
    /**
     * Package-private so NavigateRunnable can start activities through it.
     */
    AppWebViewActivity activity = null;
    private Handler handler = null;

    private WebView webView = null;

    public WebJsInterface(AppWebViewActivity activity, Handler _handler) {

        this.activity = activity;
        this.webView = (WebView) this.activity.findViewById(R.id.webView);
        handler = _handler;
    }

    @JavascriptInterface
    public void navigateTo(int type,long id) {
        handler.post(new  NavigateRunnable(this,type,id));
    }
}
