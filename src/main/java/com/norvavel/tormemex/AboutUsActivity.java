/*
 * Shows the about page. onCreate applies the theme colour and font to the title bar, makes the
 * back button finish the screen, and loads a fixed server page into a WebView, which onDestroy
 * then releases.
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
 * 关于我们
 */
public class AboutUsActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Built once, when the class is loaded, from whatever ServerUrl.serverUrl holds at that
     * moment.
     */
    private static final String URL = ServerUrl.serverUrl + "mobile.php?m=Index&a=about";
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.layout).setBackgroundColor(BrandConfig.getThemeColor());
        findViewById(R.id.ivBack).setOnClickListener(this);
        FontUtils.applyHiraginoTypeface((TextView) findViewById(R.id.tvTitle));

        mWebView = (WebView) findViewById(R.id.webView);
        // LOAD_DEFAULT lets the WebView reuse cached copies under normal HTTP cache rules instead
        // of always going to the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.loadUrl(URL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mWebView is assigned in onCreate, so it is only non-null here if onCreate got that far.
        mWebView.destroy();
    }

    @Override
    protected String setYouMengPageName() {
        return "关于我们";
    }

    @Override
    protected boolean letSystemBarTranslucent() {
        return true;
    }
}
