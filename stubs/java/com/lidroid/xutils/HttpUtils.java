// Stand-in for xUtils' HttpUtils: a small HTTP client on HttpURLConnection. Requests run on a
// background executor; onStart/onSuccess/onFailure are delivered on the main thread. The system
// property "api.server" (e.g. http://127.0.0.1:18080), when set, replaces scheme, host and port
// of every request URL.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static final Set<Runnable> POSTED = ConcurrentHashMap.newKeySet();
    private static Handler handler;

    /** Requests whose callbacks have not yet been delivered (running, or queued on the main looper). */
    public static int inFlight() {
        Handler h = mainHandler();
        POSTED.removeIf(r -> !h.hasCallbacks(r));
        return RUNNING.get() + POSTED.size();
    }

    /**
     * Returns nothing here; xUtils returns an HttpHandler through which the caller can cancel the
     * request.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        start(callBack, () -> {
            HttpURLConnection conn = open(method.name(), url, params);
            try (InputStream in = conn.getInputStream()) {
                @SuppressWarnings("unchecked")
                T body = (T) new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return body;
            }
        });
    }

    /**
     * autoResume and autoRename are ignored here: the file at target is always written from the
     * start under that name, whereas xUtils can resume a partial file and take the name from the
     * response headers.
     */
    public void download(String url, String target, RequestParams params, boolean autoResume, boolean autoRename,
            RequestCallBack<File> callback) {
        start(callback, () -> {
            HttpURLConnection conn = open("GET", url, params);
            File file = new File(target);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // The body is copied in one go with no progress reported; xUtils tells
                // RequestCallBack.onLoading as a download proceeds.
                in.transferTo(out);
            }
            return file;
        });
    }

    private interface Call<T> {
        T run() throws Exception;
    }

    private static <T> void start(RequestCallBack<T> callback, Call<T> call) {
        RUNNING.incrementAndGet();
        post(callback::onStart);
        EXECUTOR.execute(() -> {
            try {
                ResponseInfo<T> info = new ResponseInfo<T>(call.run());
                post(() -> callback.onSuccess(info));
            } catch (Exception e) {
                HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                post(() -> callback.onFailure(error, error.getMessage()));
            } finally {
                RUNNING.decrementAndGet();
            }
        });
    }

    private static synchronized Handler mainHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
            POSTED.clear();
        }
        return handler;
    }

    private static void post(Runnable r) {
        mainHandler().post(r);
        POSTED.add(r);
    }

    private static HttpURLConnection open(String method, String url, RequestParams params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(target(url)).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod(method);
        HttpEntity entity = null;
        if (params != null) {
            for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            entity = params.getEntity();
        }
        if (entity != null) {
            Header type = entity.getContentType();
            if (conn.getRequestProperty("Content-Type") == null && type != null) {
                conn.setRequestProperty("Content-Type", type.getValue());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            entity.writeTo(body);
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(body.size());
            try (OutputStream out = conn.getOutputStream()) {
                body.writeTo(out);
            }
        }
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            InputStream err = conn.getErrorStream();
            String text = err == null ? conn.getResponseMessage() : new String(err.readAllBytes(), StandardCharsets.UTF_8);
            throw new HttpException(code, text);
        }
        return conn;
    }

    /** The request URL with scheme, host and port replaced by the "api.server" property, when set. */
    private static String target(String url) throws Exception {
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server.replaceAll("/+$", "") + new URL(url).getFile();
    }
}
