/*
 * Reads whatever URL.openStream returns for the first argument on the background thread. It copies
 * the data into memory in 8 KB chunks and returns the whole content at once.
 */
package com.norvonor.widget.gif;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 在后台读取一个GIF地址（http或file）的全部字节；失败时结果为null。调用者重写onPostExecute使用结果
 */
public class GifLoadTask extends AsyncTask<String, Void, byte[]> {

    @Override
    protected byte[] doInBackground(String... params) {
        InputStream in = null;
        try {
            in = new URL(params[0]).openStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            // in is still null when the URL is malformed or cannot be opened. A failing close is
            // ignored so a result that was already read is kept.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
