/*
 * Downloads an update APK in the background and relays its state to the static handler. On
 * completion it reports success, opens the package installer on the downloaded file and stops
 * itself. On failure it reports either a failed download or no network, depending on connectivity.
 * handler must be assigned before the service is started, because every branch posts to it.
 */
package com.norvavel.tormemex;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.norvonor.util.ApkDownloader;
import com.norvonor.util.NetworkUtils;

/**
 * 后台下载新版本APK（String extra "url"），下载状态发给handler（MainActivity的mDownloadHandler）
 */
public class DownloadApkService extends Service {
    /**
     * These codes are the what values posted to handler; NOTIFICATION_CLOSE is never sent by this
     * class.
     */
    public static final int DOWNLOAD_STATUS_UPDATE = 0;
    public static final int DOWNLOAD_STATUS_SUCCESS = 1;
    public static final int DOWNLOAD_STATUS_FAILED = 2;
    public static final int DOWNLOAD_STATUS_NETEXCEPTION = 3;
    public static final int NOTIFICATION_CLOSE = 4;

    /** 接收下载状态的Handler，启动服务前设置 */
    static Handler handler;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ApkDownloader.getInstance().download(intent.getStringExtra("url"), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 0:// ApkDownloader只给出百分比，所以总量记为100
                    // Progress goes out as arg1 = 100 (the total), arg2 = 0 and obj = the
                    // percentage boxed as a Long; for example, 42% arrives as obj 42L out of 100.
                    handler.obtainMessage(DOWNLOAD_STATUS_UPDATE, 100, 0, (long) msg.arg1).sendToTarget();
                    break;
                case 1:// 下载完成，安装APK
                    handler.sendEmptyMessage(DOWNLOAD_STATUS_SUCCESS);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setDataAndType(Uri.parse("file://" + msg.obj), "application/vnd.android.package-archive");
                    startActivity(installIntent);
                    stopSelf();
                    break;
                case 2:
                    // A failure while the device is still connected is DOWNLOAD_STATUS_FAILED;
                    // without a connection it is DOWNLOAD_STATUS_NETEXCEPTION.
                    handler.sendEmptyMessage(NetworkUtils.isConnected(DownloadApkService.this) ? DOWNLOAD_STATUS_FAILED : DOWNLOAD_STATUS_NETEXCEPTION);
                    stopSelf();
                    break;
                }
            }
        });
        // The system will not recreate the service after killing it, so an interrupted download is
        // not resumed on its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only; binding returns no interface.
        return null;
    }
}
