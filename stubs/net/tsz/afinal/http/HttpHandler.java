// Stand-in for afinal's HttpHandler (net.tsz.afinal 0.5.x): runs one request of FinalHttp on a worker thread and
// reports to the AjaxCallBack on the main thread; stop() ends a download with no further callback.
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * run posts onStart, then tries execute up to retryCount+1 times, retrying only plain
 * IOExceptions; a status of 300 or more fails at once with that code, and the last IOException
 * fails with code 0. execute sends POST params form-encoded, or as multipart when files are
 * present, then returns the body as a String in the Content-Type charset (UTF-8 by default) or,
 * with a target, streams it to that file, posting onLoading when the length is known, at most
 * every 300 ms plus at the end. Every callback goes through post, which drops it once stop is set.
 */
public class HttpHandler<T> implements Runnable {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final String BOUNDARY = "----AfinalFormBoundary7MA4YWxkTrZu0gW";

    private final String method;
    private final String url;
    private final AjaxParams params;
    private final String target;
    private final AjaxCallBack<T> callBack;
    private final int timeout;
    private final int retryCount;
    private volatile boolean stopped;

    public HttpHandler(String method, String url, AjaxParams params, String target, AjaxCallBack<T> callBack,
                       int timeout, int retryCount) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.callBack = callBack;
        this.timeout = timeout;
        this.retryCount = retryCount;
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        IOException error = null;
        for (int i = 0; i <= retryCount && !stopped; i++) {
            try {
                final Object result = execute();
                if (!stopped) {
                    post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            callBack.onSuccess((T) result);
                        }
                    });
                }
                return;
            } catch (StatusException e) {
                fail(e, e.statusCode, "response status error code:" + e.statusCode);
                return;
            } catch (IOException e) {
                error = e;
            }
        }
        if (error != null) {
            fail(error, 0, error.getMessage());
        }
    }

    private void fail(final Throwable t, final int errorNo, final String strMsg) {
        if (stopped) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }

    private void post(final Runnable r) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    r.run();
                }
            }
        });
    }

    private Object execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method);
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                writeBody(conn);
            }
            int status = conn.getResponseCode();
            if (status >= 300) {
                throw new StatusException(status, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            try {
                if (target != null) {
                    return saveTo(in, conn.getContentLength());
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                return new String(out.toByteArray(), charset(conn.getContentType()));
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private File saveTo(InputStream in, final long count) throws IOException {
        File file = new File(target);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            long lastTime = 0;
            int n;
            while (!stopped && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (count > 0 && (now - lastTime >= 300 || current >= count)) {
                    lastTime = now;
                    final long loaded = current;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(count, loaded);
                        }
                    });
                }
            }
        } finally {
            out.close();
        }
        return file;
    }

    private void writeBody(HttpURLConnection conn) throws IOException {
        if (params == null) {
            conn.getOutputStream().close();
            return;
        }
        if (params.fileParams.isEmpty()) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                if (body.length() > 0) {
                    body.append("&");
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            return;
        }
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        OutputStream out = conn.getOutputStream();
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + entry.getValue() + "\r\n")
                    .getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> entry : params.fileParams.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + entry.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(entry.getValue());
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    /** Percent-encodes spaces and non-ASCII characters as UTF-8; existing %XX stay as they are. */
    static String encodeUrl(String url) throws IOException {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char ch = url.charAt(i);
            if (ch > ' ' && ch < 0x7f && "\"<>\\^`{|}".indexOf(ch) < 0) {
                result.append(ch);
                continue;
            }
            int end = Character.isHighSurrogate(ch) && i + 1 < url.length() ? i + 2 : i + 1;
            for (byte b : url.substring(i, end).getBytes("UTF-8")) {
                result.append('%').append(String.format("%02X", b & 0xff));
            }
            i = end - 1;
        }
        return result.toString();
    }

    /** An HTTP status of 300 or more: reported at once, not retried. */
    static class StatusException extends IOException {
        final int statusCode;

        StatusException(int statusCode, String reason) {
            super(reason);
            this.statusCode = statusCode;
        }
    }
}
