/*
 * WebChromeClient that plays HTML5 video full screen. When the page asks to show a custom view, a
 * FrameLayout view is added into activityVideoView, the non-video view is made invisible, and the
 * listener hears true; onHideCustomView undoes this in reverse, releases the stored view and
 * callback, and the listener hears false. isVideoFullscreen ties the two together and also drives
 * onBackPressed, which the host must call from its own back handling.
 */
package com.norvonor.widget.ArticeWebView;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * 支持HTML5视频全屏的WebChromeClient：全屏时把视频View放进videoLayout并隐藏nonVideoLayout，
 * 进入和退出全屏时回调FullscreenListener。webView是使用本client的ArticleWebView
 */
public class VideoWebChromeClient extends WebChromeClient {
    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private final View loadingView;
    /**
     * True only between a handled onShowCustomView and the matching onHideCustomView.
     */
    private boolean isVideoFullscreen;
    /**
     * The view and callback are kept so the hide step can remove that exact view and notify
     * WebView.
     */
    private View videoViewContainer;
    private CustomViewCallback videoViewCallback;
    private FullscreenListener toggledFullscreenCallback;

    public VideoWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView,
                                ArticleWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(FullscreenListener callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A custom view that is not a FrameLayout is ignored, leaving state and visibility
        // unchanged.
        if (view instanceof FrameLayout) {
            isVideoFullscreen = true;
            videoViewContainer = view;
            videoViewCallback = callback;

            activityNonVideoView.setVisibility(View.INVISIBLE);
            // The video fills activityVideoView completely.
            activityVideoView.addView(videoViewContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activityVideoView.setVisibility(View.VISIBLE);

            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback.toggledFullscreen(true);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The orientation-aware variant ignores requestedOrientation and follows the same path.
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        // Guarded by the flag, so a second call without a new show does nothing.
        if (isVideoFullscreen) {
            activityVideoView.setVisibility(View.INVISIBLE);
            activityVideoView.removeView(videoViewContainer);
            activityNonVideoView.setVisibility(View.VISIBLE);

            // Chromium's callback must not be called again after the view is hidden.
            if (videoViewCallback != null && !videoViewCallback.getClass().getName().contains(".chromium.")) {
                videoViewCallback.onCustomViewHidden();
            }

            // State is cleared before the listener is told, so a listener that queries this client
            // sees it out of full screen.
            isVideoFullscreen = false;
            videoViewContainer = null;
            videoViewCallback = null;
            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback.toggledFullscreen(false);
            }
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The supplied loading view is made visible and handed to WebView each time; without one
        // the platform default is used.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * 返回键处理：全屏播放时退出全屏并返回true，否则返回false
     */
    public boolean onBackPressed() {
        if (isVideoFullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
