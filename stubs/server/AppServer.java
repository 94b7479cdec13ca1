// Stand-in for the app's server: a small working replacement written from the app's calls.
// AppServer: HTTP on 127.0.0.1 (JDK com.sun.net.httpserver), request parsing, the UrlUtils signature
// check, and the plain files (images, apk, article, agreement and about pages). The m/a calls are in Api.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public class AppServer {
    public static final int PORT = 18080;
    /** Signature refused. Not a code the app uses for anything else. */
    public static final String ERR_SIGN = "004";

    private static AppServer shared;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, byte[]> pngs = new HashMap<>();
    private Api api;

    /** A file part of a multipart POST. */
    static final class Part {
        final String filename;
        final String type;
        final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    private AppServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        api = new Api(base, load());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port with the seed data. Its threads are daemons. */
    public static AppServer start(int port) {
        try {
            final AppServer s = new AppServer(port);
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(s.http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("server: cannot start on port " + port + ": " + e, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (AppServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** Drops everything written since start and reloads seed.json. */
    public synchronized void reset() {
        api = new Api(base, load());
    }

    /**
     * Starts the server on 127.0.0.1:18080 once per JVM. When the port is already taken (a server
     * started by another class loader, e.g. another Robolectric sandbox, or by hand), that one is used.
     */
    public static synchronized void ensureStarted() {
        if (shared != null) {
            return;
        }
        try {
            shared = start(PORT);
        } catch (IllegalStateException e) {
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
        }
    }

    /** ensureStarted, then resets the server on port 18080 to the seed (directly, or through GET /_reset). */
    public static void resetToSeed() {
        ensureStarted();
        AppServer s;
        synchronized (AppServer.class) {
            s = shared;
        }
        if (s != null) {
            s.reset();
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/_reset").openConnection();
            c.getInputStream().close();
            c.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException("server: reset failed: " + e, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("server: listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    private static Store load() {
        try {
            return new Store();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("server: cannot load seed.json: " + e, e);
        }
    }

    // ---- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            List<String[]> query = pairs(ex.getRequestURI().getRawQuery());
            Map<String, String> q = map(query);
            if (path.equals("/interface.php")) {
                send(ex, 200, "application/json; charset=utf-8", call(ex, query, q).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/mobile.php") && "agreement".equals(q.get("a"))) {
                send(ex, 200, "text/html; charset=utf-8", textPage("用户协议", "agreement").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/mobile.php") && "about".equals(q.get("a"))) {
                send(ex, 200, "text/html; charset=utf-8", textPage("关于我们", "about").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/article/") && path.endsWith(".html") || path.equals("/article.php")) {
                String id = path.equals("/article.php") ? q.get("id") : path.substring(9, path.length() - 5);
                String page = article(id, "1".equals(q.get("app")));
                if (page == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such article".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/images/")) {
                image(ex, path.substring(8));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.equals("/_reset")) {
                reset();
                send(ex, 200, "text/plain; charset=utf-8", "reset".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    "{\"errno\":\"099\",\"errmsg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JSONObject call(HttpExchange ex, List<String[]> query, Map<String, String> q) throws IOException, JSONException {
        String m = q.get("m");
        String a = q.get("a");
        if (m == null || a == null) {
            return Api.err("008", "接口不存在");
        }
        List<String[]> form = new ArrayList<>();
        Map<String, Part> files = new HashMap<>();
        List<String> signed = new ArrayList<>();
        if ("POST".equals(ex.getRequestMethod())) {
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                multipart(body, boundary(type), form, files);
            } else {
                form = formPairs(new String(body, StandardCharsets.ISO_8859_1));
            }
            // AjaxParams.toString() ("k=v&k=v", files left out) split as UrlUtils.sign(.., AjaxParams) does
            StringBuilder text = new StringBuilder();
            for (String[] kv : form) {
                text.append(text.length() == 0 ? "" : "&").append(kv[0]).append("=").append(kv[1]);
            }
            for (String piece : text.toString().split("&")) {
                String[] kv = piece.split("=");
                if (kv.length > 1) {
                    signed.add(kv[1]);
                }
            }
        } else {
            // the values between a= and secret=, as UrlUtils.sign(.., LinkedHashMap) adds them
            boolean in = false;
            for (String[] kv : query) {
                if (kv[0].equals("secret")) {
                    break;
                }
                if (in) {
                    signed.add(kv[1]);
                }
                if (kv[0].equals("a")) {
                    in = true;
                }
            }
        }
        String secret = q.get("secret");
        boolean good = sign(m, a, signed).equals(secret)
                // UserEditActivity signs its posts with (AjaxParams) null: over no values
                || "memberUpdate/setMemberInfo".equals(m + "/" + a) && sign(m, a, new ArrayList<String>()).equals(secret);
        if (!good) {
            return Api.err(ERR_SIGN, "签名错误");
        }
        Map<String, String> p = map(form);
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!p.containsKey(e.getKey())) {
                p.put(e.getKey(), e.getValue());
            }
        }
        synchronized (this) {
            return api.call(m + "/" + a, p, files);
        }
    }

    /** UrlUtils.sign: MD5("APP_KEY_PLACEHOLDER" + m.toLowerCase() + a + values + "APP_SECRET_PLACEHOLDER"). */
    static String sign(String m, String a, List<String> values) {
        StringBuilder s = new StringBuilder("APP_KEY_PLACEHOLDER").append(m.toLowerCase()).append(a);
        for (String v : values) {
            s.append(v);
        }
        return md5(s.append("APP_SECRET_PLACEHOLDER").toString());
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) {
                s.append(String.format("%02x", b & 0xff));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- request parsing

    /** Query pairs in order, decoded as form pairs are. */
    static List<String[]> pairs(String raw) {
        return raw == null ? new ArrayList<String[]>() : formPairs(raw);
    }

    /** application/x-www-form-urlencoded pairs in order. */
    static List<String[]> formPairs(String raw) {
        List<String[]> l = new ArrayList<>();
        for (String piece : raw.split("&")) {
            if (piece.isEmpty()) {
                continue;
            }
            int eq = piece.indexOf('=');
            String k = eq < 0 ? piece : piece.substring(0, eq);
            String v = eq < 0 ? "" : piece.substring(eq + 1);
            l.add(new String[] {decode(k), decode(v)});
        }
        return l;
    }

    static Map<String, String> map(List<String[]> pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String[] kv : pairs) {
            if (!m.containsKey(kv[0])) {
                m.put(kv[0], kv[1]);
            }
        }
        return m;
    }

    /** Form decoding: '+' is a space, %XX (UTF-8) a byte, a malformed % stays; raw chars below 256 are taken as bytes. */
    static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                b.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+') {
                b.write(' ');
            } else if (c < 256) {
                b.write(c);
            } else {
                byte[] u = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                b.write(u, 0, u.length);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    /** multipart/form-data: text parts into form (in order), file parts into files. */
    static void multipart(byte[] body, String boundary, List<String[]> form, Map<String, Part> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && !boundary.isEmpty()) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = find(head, "(?i);\\s*name=\"([^\"]*)\"");
                String filename = find(head, "(?i);\\s*filename=\"([^\"]*)\"");
                if (name != null && filename == null) {
                    form.add(new String[] {name, new String(data, StandardCharsets.UTF_8)});
                } else if (name != null) {
                    files.put(name, new Part(filename, find(head, "(?im)^content-type:\\s*([^\\r\\n;]+)"), data));
                }
            }
            pos = next;
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---- files and pages

    private void image(HttpExchange ex, String file) throws IOException {
        byte[] upload;
        String type;
        synchronized (this) {
            upload = api.s.uploads.get(file);
            type = api.s.uploadTypes.get(file);
        }
        if (upload != null) {
            send(ex, 200, type, upload);
            return;
        }
        if (file.endsWith(".gif") && file.length() > 4) {
            send(ex, 200, "image/gif", gif(file.substring(0, file.length() - 4)));
            return;
        }
        if (!file.endsWith(".png") || file.length() < 5) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] png;
        synchronized (pngs) {
            png = pngs.get(file);
            if (png == null) {
                png = png(file.substring(0, file.length() - 4));
                pngs.put(file, png);
            }
        }
        send(ex, 200, "image/png", png);
    }

    /** A solid-colour PNG, its colour taken from the name and its size from Api.size(name). */
    static byte[] png(String name) throws IOException {
        int[] wh = Api.size(name);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        BufferedImage im = new BufferedImage(wh[0], wh[1], BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < wh[1]; y++) {
            for (int x = 0; x < wh[0]; x++) {
                im.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    /** The "apk" for the version check: a small zip. */
    /** An animated GIF: two frames of 0.5 s, the name's colour and its complement, looping. */
    static byte[] gif(String name) throws IOException {
        int[] wh = Api.size(name);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        writer.setOutput(ios);
        writer.prepareWriteSequence(null);
        for (int f = 0; f < 2; f++) {
            BufferedImage im = new BufferedImage(wh[0], wh[1], BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < wh[1]; y++) {
                for (int x = 0; x < wh[0]; x++) {
                    im.setRGB(x, y, f == 0 ? rgb : ~rgb);
                }
            }
            IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(im), null);
            String format = meta.getNativeMetadataFormatName();
            IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
            ((IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0)).setAttribute("delayTime", "50");
            if (f == 0) {
                IIOMetadataNode app = new IIOMetadataNode("ApplicationExtension");
                app.setAttribute("applicationID", "NETSCAPE");
                app.setAttribute("authenticationCode", "2.0");
                app.setUserObject(new byte[] {1, 0, 0});
                IIOMetadataNode apps = new IIOMetadataNode("ApplicationExtensions");
                apps.appendChild(app);
                root.appendChild(apps);
            }
            meta.setFromTree(format, root);
            writer.writeToSequence(new IIOImage(im, null, meta), null);
        }
        writer.endWriteSequence();
        ios.close();
        return out.toByteArray();
    }

    static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("README.txt"));
        zip.write("Stand-in apk served by server.AppServer".getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    /**
     * The article page. In-page links are the ones ArticleContentActivity's WebViewClient catches:
     * "<base>image##<n>##<url&url..>" opens the picture viewer at picture n, "<base>article##<id>" loads
     * another article, "<base>other##<url>" opens the browser.
     */
    synchronized String article(String id, boolean inApp) throws JSONException {
        Store s = api.s;
        JSONObject post = id == null ? null : s.postById.get(id);
        if (post == null) {
            return null;
        }
        StringBuilder h = head(post.optString("title"));
        if (!inApp) {
            h.append("<p class=\"app\"><a href=\"").append(base).append("download/").append(esc(s.version.getString("apk")))
                    .append("\">下载APP阅读更多</a></p>\n");
        }
        h.append("<h2>").append(esc(post.optString("title"))).append("</h2>\n<p class=\"meta\">")
                .append(esc(s.author(post).optString("name"))).append(" · ").append(esc(post.optString("date")))
                .append("</p>\n<p>").append(esc(post.optString("summary"))).append("</p>\n");
        JSONArray imgs = post.optJSONArray("img");
        StringBuilder urls = new StringBuilder();
        for (int i = 0; imgs != null && i < imgs.length(); i++) {
            urls.append(i == 0 ? "" : "&").append(api.img(imgs.getString(i)));
        }
        for (int i = 0; imgs != null && i < imgs.length(); i++) {
            h.append("<p><a href=\"").append(esc(base + "image##" + (i + 1) + "##" + urls)).append("\"><img src=\"")
                    .append(esc(api.img(imgs.getString(i)))).append("\" alt=\"\"></a></p>\n");
        }
        JSONArray text = post.optJSONArray("text");
        for (int i = 0; text != null && i < text.length(); i++) {
            h.append("<p>").append(esc(text.getString(i))).append("</p>\n");
        }
        h.append("<h4>相关阅读</h4>\n<ul>\n");
        int n = 0;
        for (JSONObject other : s.posts) {
            if (n < 2 && other != post && other.optString("kind").equals(post.optString("kind"))) {
                h.append("<li><a href=\"").append(base).append("article##").append(esc(other.getString("id"))).append("\">")
                        .append(esc(other.optString("title"))).append("</a></li>\n");
                n++;
            }
        }
        h.append("</ul>\n<p><a href=\"").append(esc(base + "other##" + s.seed.optString("link")))
                .append("\">阅读原文</a></p>\n</body>\n</html>\n");
        return h.toString();
    }

    /**
     * The agreement page (UserAgreementActivity) and mobile.php?m=Index&a=about (AboutUsActivity): the title and the
     * seed's lines under key.
     */
    synchronized String textPage(String title, String key) throws JSONException {
        StringBuilder h = head(title);
        h.append("<h2>").append(esc(title)).append("</h2>\n");
        JSONArray text = api.s.seed.getJSONArray(key);
        for (int i = 0; i < text.length(); i++) {
            h.append("<p>").append(esc(text.getString(i))).append("</p>\n");
        }
        return h.append("</body>\n</html>\n").toString();
    }

    private static StringBuilder head(String title) {
        return new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<title>")
                .append(esc(title)).append("</title>\n<style>body{font-family:sans-serif;margin:12px;color:#333}")
                .append("img{width:100%;height:auto}.meta{color:#999;font-size:12px}</style>\n</head>\n<body>\n");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
