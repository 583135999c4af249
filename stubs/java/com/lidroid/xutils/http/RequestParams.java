// Stand-in for xUtils' RequestParams: headers, form fields, file parts or a body entity of a request.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> fields = new LinkedHashMap<String, String>();
    private final Map<String, File> files = new LinkedHashMap<String, File>();
    private HttpEntity bodyEntity;

    /** Adds a header. */
    public void addHeader(String name, String value) {
        // A second header with the same name replaces the first here; xUtils keeps both.
        headers.put(name, value);
    }

    /** Adds a form field. */
    public void addBodyParameter(String name, String value) {
        // A second field with the same name replaces the first here; xUtils keeps both.
        fields.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The body entity if set, else the fields and files as multipart, else the fields url-encoded. */
    public HttpEntity getEntity() throws UnsupportedEncodingException {
        if (bodyEntity != null) {
            return bodyEntity;
        }
        if (!files.isEmpty()) {
            MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.STRICT, null, StandardCharsets.UTF_8);
            for (Map.Entry<String, String> f : fields.entrySet()) {
                multipart.addPart(f.getKey(), new StringBody(f.getValue() == null ? "" : f.getValue()));
            }
            for (Map.Entry<String, File> f : files.entrySet()) {
                multipart.addPart(f.getKey(), new FileBody(f.getValue()));
            }
            return multipart;
        }
        if (fields.isEmpty()) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(f.getKey(), "UTF-8")).append('=')
                    .append(f.getValue() == null ? "" : URLEncoder.encode(f.getValue(), "UTF-8"));
        }
        StringEntity entity = new StringEntity(form.toString(), "UTF-8");
        entity.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
        return entity;
    }
}
