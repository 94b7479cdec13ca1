// Stand-in for afinal's FinalHttp (net.tsz.afinal 0.5.x): a small working replacement on HttpURLConnection, written from the app's calls.
package net.tsz.afinal;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

/**
 * Each get, post or download builds an HttpHandler with the timeout and retry count and runs it on
 * a shared pool of four daemon threads.
 */
public class FinalHttp {
    private static final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FinalHttp");
            thread.setDaemon(true);
            return thread;
        }
    });

    private int timeout = 10 * 1000;
    private int retryCount = 5;

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void configRequestExecutionRetryCount(int count) {
        this.retryCount = count;
    }

    public <T> void get(String url, AjaxCallBack<T> callBack) {
        executor.execute(new HttpHandler<T>("GET", url, null, null, callBack, timeout, retryCount));
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        executor.execute(new HttpHandler<T>("POST", url, params, null, callBack, timeout, retryCount));
    }

    public HttpHandler<File> download(String url, String target, AjaxCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>("GET", url, null, target, callback, timeout, retryCount);
        executor.execute(handler);
        return handler;
    }
}
