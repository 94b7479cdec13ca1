/*
 * Shows the user agreement by loading a page from the configured server into a WebView, under a
 * header tinted with the brand theme colour and a close button that ends the activity. The WebView
 * runs with JavaScript, DOM storage and file access on and the default cache mode, and is
 * destroyed in onDestroy.
 */
package com.norvavel.tormemex;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.util.BrandConfig;
import com.norvonor.util.FontUtils;
import com.norvonor.util.ServerUrl;
import com.norvonor.widget.swipeback.SwipeBackActivity;

/**
 * Des:用户使用协议页
 */
public class UserAgreementActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Built once when the class is initialised, so ServerUrl.serverUrl must hold its value before
     * then.
     */
    private static final String URL = ServerUrl.serverUrl + "mobile.php?m=Index&a=agreement";
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        findViewById(R.id.layout).setBackgroundColor(BrandConfig.getThemeColor());
        findViewById(R.id.ivClose).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        FontUtils.applyHiraginoTypeface(tvTitle);

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.loadUrl(URL);
    }

    /**
     * 设置自己界面所对应的友盟页面时长统计的页面名称
     */
    @Override
    protected String setYouMengPageName() {
        return "用户协议";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the base teardown; it must not be used after this call.
        mWebView.destroy();
    }

    @Override
    protected boolean letSystemBarTranslucent() {
        return true;
    }
}
