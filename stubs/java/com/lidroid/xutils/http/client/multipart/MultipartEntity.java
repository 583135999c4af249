// Stand-in for xUtils' MultipartEntity: a multipart/form-data body of named text and file parts.
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.ContentBody;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultipartEntity extends AbstractHttpEntity {
    private final String boundary;
    private final Charset charset;
    private final List<Map.Entry<String, ContentBody>> parts = new ArrayList<Map.Entry<String, ContentBody>>();

    public MultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
        this.boundary = boundary != null ? boundary : "----xutils" + Long.toHexString(System.nanoTime());
        this.charset = charset != null ? charset : StandardCharsets.UTF_8;
        setContentType("multipart/form-data; boundary=" + this.boundary);
    }

    public void addPart(String name, ContentBody body) {
        parts.add(new AbstractMap.SimpleEntry<String, ContentBody>(name, body));
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Map.Entry<String, ContentBody> part : parts) {
            ContentBody body = part.getValue();
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey() + "\""
                    + (body.getFilename() != null ? "; filename=\"" + body.getFilename() + "\"" : "")
                    + "\r\nContent-Type: " + body.getMimeType() + "\r\n\r\n";
            out.write(head.getBytes(charset));
            body.writeTo(out);
            out.write("\r\n".getBytes(charset));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(charset));
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        writeTo(buffer);
        return new ByteArrayInputStream(buffer.toByteArray());
    }

    /**
     * Always -1 (unknown) here, even though every part type in this package could give its length.
     */
    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
