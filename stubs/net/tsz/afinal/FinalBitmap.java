// Stand-in for afinal's FinalBitmap (net.tsz.afinal 0.5.x): a small working replacement written from the app's calls.
// Loads an image (http URL or local file) in the background, keeps it in a memory cache and a disk cache folder, and
// sets it on the ImageView (or as the background of another View); loading bitmap first, fail bitmap on error.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * display shows a memory-cached bitmap; otherwise it sets the loading bitmap and queues load on
 * the pool. load takes an http URL from the disk cache under its MD5 name when a path is set and
 * the file exists, else downloads and saves it; other URIs are local files. decode subsamples by
 * powers of two while both sides stay at least the screen's. On the main thread the bitmap, or
 * fail bitmap, is set only if wanted still maps the view to that URI. Pool and memory cache are
 * built on first use, so later settings for them are ignored.
 */
public class FinalBitmap {
    private static FinalBitmap instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<View, String> wanted = Collections.synchronizedMap(new WeakHashMap<View, String>());
    private int threadSize = 3;
    private float memoryCachePercent = 0.3F;
    private String diskCachePath;
    private ExecutorService executor;
    private LruCache<String, Bitmap> memoryCache;

    private FinalBitmap(Context context) {
        this.context = context;
    }

    public static synchronized FinalBitmap create(Context ctx) {
        if (instance == null) {
            instance = new FinalBitmap(ctx);
        }
        return instance;
    }

    public FinalBitmap configBitmapLoadThreadSize(int size) {
        threadSize = size;
        return this;
    }

    /** The size is not enforced by this stand-in. */
    public FinalBitmap configDiskCacheSize(int size) {
        return this;
    }

    public FinalBitmap configDiskCachePath(String path) {
        diskCachePath = path;
        return this;
    }

    public FinalBitmap configMemoryCachePercent(float percent) {
        memoryCachePercent = percent;
        return this;
    }

    public void display(View view, String uri) {
        display(view, uri, null, null);
    }

    public void display(final View view, final String uri, Bitmap loadingBitmap, final Bitmap laodfailBitmap) {
        if (TextUtils.isEmpty(uri) || view == null) {
            return;
        }
        wanted.put(view, uri);
        Bitmap cached = memoryCache().get(uri);
        if (cached != null) {
            setBitmap(view, cached);
            return;
        }
        setBitmap(view, loadingBitmap);
        executor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap != null) {
                    memoryCache().put(uri, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap shown = bitmap != null ? bitmap : laodfailBitmap;
                        if (shown != null && uri.equals(wanted.get(view))) {
                            setBitmap(view, shown);
                        }
                    }
                });
            }
        });
    }

    public Bitmap getBitmapFromCache(String key) {
        return memoryCache().get(key);
    }

    public void clearDiskCache() {
        File[] files = diskCachePath == null ? null : new File(diskCachePath).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void setBitmap(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackgroundDrawable(bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadSize);
        }
        return executor;
    }

    private synchronized LruCache<String, Bitmap> memoryCache() {
        if (memoryCache == null) {
            memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() * memoryCachePercent)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }
        return memoryCache;
    }

    private Bitmap load(String uri) {
        try {
            byte[] data;
            if (uri.toLowerCase().startsWith("http")) {
                File cacheFile = diskCachePath == null ? null : new File(diskCachePath, md5(uri));
                if (cacheFile != null && cacheFile.isFile()) {
                    data = read(new FileInputStream(cacheFile));
                } else {
                    HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
                    conn.setConnectTimeout(15 * 1000);
                    conn.setReadTimeout(15 * 1000);
                    if (conn.getResponseCode() >= 300) {
                        conn.disconnect();
                        return null;
                    }
                    data = read(conn.getInputStream());
                    conn.disconnect();
                    if (cacheFile != null) {
                        save(cacheFile, data);
                    }
                }
            } else {
                File file = new File(uri.startsWith("file://") ? uri.substring(7) : uri);
                if (!file.isFile()) {
                    return null;
                }
                data = read(new FileInputStream(file));
            }
            return decode(data);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int sample = 1;
        while (options.outWidth / (sample * 2) >= metrics.widthPixels
                && options.outHeight / (sample * 2) >= metrics.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void save(File file, byte[] data) {
        try {
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
        } catch (Exception e) {
            // no disk cache when the folder can't be written
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
