/*
 * Shows one article at a time in a WebView and lets the reader follow links from it into further
 * articles. The article data is fetched by id from the server and pushed onto the mContents stack,
 * and then its page URL is loaded. Links in the page whose URL holds a "##" marker open the image
 * viewer, fetch and push another article, or hand the URL to the system browser. Back pops the
 * stack while the WebView goes back, with a slide-out of a snapshot. The bottom bar shows the
 * reply, share and favourite counts of the top article and slides in or out on swipes. Fullscreen
 * video switches the screen to landscape and holds a wake lock.
 */
package com.norvavel.tormemex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tormemex.donghua.R;
import com.norvonor.base.BaseActivity;
import com.norvonor.dialog.LoadingDialog;
import com.norvonor.dialog.ShareCallback;
import com.norvonor.dialog.ShareDialog;
import com.norvonor.model.ArticleContent;
import com.norvonor.util.AppUtil;
import com.norvonor.util.FontUtils;
import com.norvonor.util.HttpUtils;
import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.LogUtils;
import com.norvonor.util.Preferences;
import com.norvonor.util.ResponseListener;
import com.norvonor.util.ShareUtils;
import com.norvonor.util.ToastUtils;
import com.norvonor.util.UrlUtils;
import com.norvonor.widget.ArticeWebView.ArticleWebView;
import com.norvonor.widget.ArticeWebView.FullscreenListener;
import com.norvonor.widget.ArticeWebView.ScrollChangedListener;
import com.norvonor.widget.ArticeWebView.VideoWebChromeClient;
import com.norvonor.widget.RoundProgressBar;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Stack;

/**
 * The top of mContents is always the article the bottom buttons act on, and the counts on those
 * buttons are refreshed from it whenever it changes.
 */
public class ArticleContentActivity extends BaseActivity implements View.OnClickListener, ShareCallback {

    public static final String TAG = "ArticleContentActivity";
    /**
     * Internal codes that map each ShareCallback method onto one branch of share(int); they are
     * only compared inside that switch.
     */
    private static final int SHARE_WECHAT = 1;
    private static final int SHARE_WECHAT_MOMENTS = 2;
    private static final int SHARE_WEIBO = 3;
    private static final int SHARE_QQ = 4;
    private static final int SHARE_QZONE = 5;
    private static final int SHARE_COPY_URL = 6;
    ArticleWebView mWebView;
    RoundProgressBar mNumberProBar;
    ImageView mIvAnimImg;
    TextView mTvBtnReply;
    TextView mTvBtnShare;
    TextView mTvBtnCollect;
    /**
     * Y position of the last ACTION_DOWN on the WebView, compared with the ACTION_UP position to
     * measure a vertical swipe.
     */
    float mWebViewLastDownY;
    /**
     * One push for each successful article fetch and one pop for each back step through
     * gobackWebView, so its size counts the articles opened in this screen.
     */
    Stack<ArticleContent> mContents = new Stack<ArticleContent>();
    /**
     * A single shared dialog, shown while a favourite request or a share is running and dismissed
     * in every callback of both.
     */
    LoadingDialog mLoadDialog = LoadingDialog.getInstance();
    private String mArticleId;
    // 文章类型
    private int mArticleType = 1001;
    private View mViewBottom;
    private ShareDialog mShareDialog = ShareDialog.getInstance();
    /**
     * Kept as a field because onBackPressed asks it first whether it consumed the back press.
     */
    private VideoWebChromeClient webChromeClient;
    /**
     * True while the bottom bar is hidden or sliding out. mBottomViewState blocks a new slide while one is
     * running.
     */
    boolean isBottomViewHide = false;
    BottomViewState mBottomViewState = BottomViewState.STOP;
    /**
     * WebView销毁标识，避免是在WebView销毁之后，仍然执行在在它的回调中的逻辑
     */
    boolean isActivityDestroy = false;

    public enum BottomViewState {
        MOVING, STOP
    }

    /**
     * Non-null only between acquireWakeLock and releaseWakeLock, which lets the null check stop a
     * second lock from being created.
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Intercepts in-page links that use "##" markers and routes each kind to a native action;
     * every other URL loads normally.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.info(TAG, "shouldOverrideUrlLoading url=" + url);
            // A null URL goes straight to the default handling, so none of the contains checks
            // below can throw.
            if (null == url) {
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.contains("image##")) {
                // the second "##" part is the 1-based index, the last one the "&"-separated image urls
                String[] srcArray = url.split("##");
                // Example: "x##2##a.jpg&b.jpg" splits into ["x", "2", "a.jpg&b.jpg"], which gives
                // the image list [a.jpg, b.jpg] and a selected item of 1.
                String[] imgUrlsArray = srcArray[srcArray.length - 1].split("&");
                ArrayList<String> imgUrls = new ArrayList<String>();
                for (String imgUrl : imgUrlsArray) {
                    imgUrls.add(imgUrl);
                }
                Intent intent = new Intent(ArticleContentActivity.this, ShowImageActivity.class);
                intent.putStringArrayListExtra("url", imgUrls);
                try {
                    int selIndex = Integer.parseInt(srcArray[1]) - 1;
                    // An index of 0 or less in the link becomes 0, so the viewer never gets a
                    // negative item.
                    selIndex = selIndex < 0 ? 0 : selIndex;
                    intent.putExtra("item", selIndex);
                } catch (Exception e) {
                    // a malformed index leaves the viewer on its default item
                }
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, 0);
                // Returning true stops the WebView from loading the marker URL itself.
                return true;
            } else if (url.contains("article##")) {
                // For "article##42" the id is "42"; the fetch pushes the new article and loads its
                // page into this same WebView, so the WebView history and mContents grow together.
                String articleId = url.split("##")[1];
                getArticleContent(articleId);
                return true;
            } else if (url.contains("other##")) {
                // The last "##" segment is taken as the external URL and opened by any activity
                // that handles browsable VIEW intents.
                String[] srcArray = url.split("##");
                String otherUrl = srcArray[srcArray.length - 1];
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(otherUrl));
                startActivity(i);
                overridePendingTransition(R.anim.base_slide_right_in, 0);
                return true;
            }
            // URLs without a marker keep the WebView's default loading.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_content);
        // Registers this activity so the choices made in the share dialog arrive in the share*
        // callbacks below.
        mShareDialog.setCallback(this);
        mArticleId = getIntent().getStringExtra("id");
        // The article type defaults to 1001 when the intent has no "type" extra; it is only
        // forwarded to the reply screen.
        mArticleType = getIntent().getIntExtra("type", 1001);
        mViewBottom = findViewById(R.id.layoutBottom);
        mNumberProBar = (RoundProgressBar) findViewById(R.id.rpb);
        mIvAnimImg = (ImageView) findViewById(R.id.ivAnimImg);
        mTvBtnReply = (TextView) findViewById(R.id.tvBtnReply);
        mTvBtnShare = (TextView) findViewById(R.id.tvBtnShare);
        mTvBtnCollect = (TextView) findViewById(R.id.tvBtnCollect);

        FontUtils.applyHiraginoTypeface(mTvBtnReply);
        FontUtils.applyHiraginoTypeface(mTvBtnShare);
        FontUtils.applyHiraginoTypeface(mTvBtnCollect);

        mTvBtnReply.setOnClickListener(this);
        mTvBtnShare.setOnClickListener(this);
        mTvBtnCollect.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        mWebView = (ArticleWebView) findViewById(R.id.wv);
        // JavaScript, the default cache mode, file access and DOM storage are switched on before
        // any page is loaded.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // These two layouts and the loading view are given to the chrome client, which uses them
        // when a video goes fullscreen.
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        mWebView.setWebViewClient(mWebViewClient);
        webChromeClient = new VideoWebChromeClient(nonVideoLayout, videoLayout, loadingView, mWebView) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar only moves forward: reports of 30 and then 20 leave it at 30. It hides
                // once the page reaches 100, and getArticleContent resets it to 0 and shows it
                // again for every fetch.
                if (newProgress > mNumberProBar.getProgress()) {
                    mNumberProBar.setProgress(newProgress);
                }
                if (newProgress == 100) {
                    mNumberProBar.setVisibility(View.GONE);
                }
            }
        };
        // Entering fullscreen sets the fullscreen and keep-screen-on window flags, dims the system
        // bars and forces landscape; leaving clears the same flags and forces portrait.
        webChromeClient.setOnToggledFullscreen(new FullscreenListener() {

            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // System UI visibility flags exist only from API 14, so older devices just get
                    // the window flags.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }

                    changeToLandscape();
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                    changeToPortrait();
                }
            }
        });
        mWebView.setWebChromeClient(webChromeClient);

        // A vertical swipe of more than 60 px toggles the bar. Example: down at 500 and up at 420
        // is an 80 px upward swipe, which hides a visible bar. A downward swipe of the same size
        // shows a hidden bar.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
			@Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mWebViewLastDownY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        float upY = event.getY();
                        if (isBottomViewHide && upY - mWebViewLastDownY > 60) {
                            showBottomView();
                        }
                        if (!isBottomViewHide && mWebViewLastDownY - upY > 60) {
                            hideBottomView();
                        }
                        break;

                    default:
                        break;
                }
                // Returning false leaves the event to the WebView, so scrolling and link taps
                // still work.
                return false;
            }
        });
        // Example: a content height of 2000 at scale 1.5 gives 3000; a view height of 1200 plus
        // scrollY 1800 also gives 3000, so dis is 0 and the bar is shown.
        mWebView.setScrollListener(new ScrollChangedListener() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // Content height is in CSS pixels, so it is scaled to screen pixels before being
                // compared. A difference below one pixel means the view is scrolled to the very
                // bottom, which brings the bar back.
                float contentHeight = mWebView.getContentHeight() * mWebView.getScale();
                float currentHeight = mWebView.getHeight() + mWebView.getScrollY();
                float dis = contentHeight - currentHeight;

                if (dis < 1) {
                    showBottomView();
                }
            }
        });
        // The first article comes from the "id" extra; later ones arrive through article## links.
        getArticleContent(mArticleId);
    }

    @Override
    protected String setYouMengPageName() {
        return "文章页面";
    }

    /**
     * Slides the bar down by the title bar height over 300 ms. isBottomViewHide is set before the
     * slide starts, so the touch listener already sees the new state while the bar moves. A call
     * made while a slide is MOVING is ignored, and MOVING is only set once onAnimationStart runs.
     */
    final void hideBottomView() {
        if (mBottomViewState != BottomViewState.MOVING) {
            isBottomViewHide = true;
            ObjectAnimator oa = ObjectAnimator.ofFloat(mViewBottom, "translationY", 0,
                    getResources().getDimension(R.dimen.titlebar_height));
            oa.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mBottomViewState = BottomViewState.MOVING;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mBottomViewState = BottomViewState.STOP;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            oa.setDuration(300).start();
        }
    }

    /**
     * Mirror of hideBottomView: the bar slides from the title bar height back to 0, under the same
     * MOVING guard and timing.
     */
    final void showBottomView() {
        if (mBottomViewState != BottomViewState.MOVING) {
            isBottomViewHide = false;
            ObjectAnimator oa = ObjectAnimator.ofFloat(mViewBottom, "translationY",
                    getResources().getDimension(R.dimen.titlebar_height), 0);
            oa.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mBottomViewState = BottomViewState.MOVING;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mBottomViewState = BottomViewState.STOP;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            oa.setDuration(300).start();
        }
    }

    @Override
    protected boolean letSystemBarTranslucent() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The chrome client gets the back press first, for example to leave fullscreen video.
        // After that the screen steps back one article only when the WebView has history and at
        // least two articles are stacked; otherwise the default back behaviour runs.
        if (!webChromeClient.onBackPressed()) {
            if (mWebView.canGoBack() && mContents.size() >= 2) {
                gobackWebView();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // The on-screen back arrow uses the same two-article rule but calls finish()
                // directly.
                if (mWebView.canGoBack() && mContents.size() >= 2) {
                    gobackWebView();
                } else {
                    finish();
                }
                break;
            case R.id.tvBtnReply:
                replyBtnClick();
                break;
            case R.id.tvBtnShare:
                mShareDialog.show(this);
                break;
            case R.id.tvBtnCollect:
                // Favouriting needs a loaded article, because collectBtnClick peeks the stack
                // without checking it.
                if (!mContents.isEmpty()) {
                    collectBtnClick();
                }
                break;
            default:
                break;
        }
    }

    private void replyBtnClick() {
        if (!mContents.isEmpty()) {
            Intent intent = new Intent(this, ReplyActivity.class);
            // The reply screen gets the id of the top article, not the one from the launch intent.
            intent.putExtra("id", mContents.peek().getId());
            intent.putExtra("type", mArticleType);
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_right_in, 0);
        }
    }

    private void collectBtnClick() {
        // The request needs both the logged-in flag and a user id; without them the user is
        // prompted and sent to the login screen.
        if (Preferences.getBoolean("is_logined") && Preferences.getUser().getUid() != null) {
            mLoadDialog.show(this);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("action", "favor");
            params.put("id", mContents.peek().getId());
            params.put("uid", Preferences.getUser().getUid());
            HttpUtils.get(UrlUtils.buildUrl("index", "setInfoAction", params), new ResponseListener() {

                @Override
                public void onSuccess(String response) {
                    mLoadDialog.dismiss();
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    // An errno of "000" means success, and the result text then decides between
                    // the added and removed favourite states.
                    if ("000".equals(JsonAnalyzer.parseResult(response).getErrno())) {
                        // 用户点击收藏按钮
                        String result = (String) JsonAnalyzer.parseResult(response).getResult();
                        ToastUtils.show(result);

                        // The top article is read when the response arrives, so the update goes to
                        // whichever article is current at that moment.
                        ArticleContent curArticle = mContents.peek();
                        if ("收藏成功".equals(result)) {
                            curArticle.setCollected(true);
                            setCollect(true);
                            curArticle.setCollectNum(curArticle.getCollectNum() + 1);
                            mTvBtnCollect.setText(curArticle.getCollectNum() + "");
                        }
                        if ("取消收藏".equals(result)) {
                            curArticle.setCollected(false);
                            setCollect(false);
                            // The count never drops below zero: 0 minus 1 is stored as 0.
                            curArticle.setCollectNum(curArticle.getCollectNum() - 1 < 0 ? 0 : curArticle
                                    .getCollectNum() - 1);
                            mTvBtnCollect.setText(curArticle.getCollectNum() + "");
                        }

                    } else {
                        ToastUtils.show(JsonAnalyzer.parseResult(response).getErrmsg());
                    }
                }

                @Override
                public void onFail(String response) {
                    mLoadDialog.dismiss();
                    ToastUtils.show("操作失败，请重试");
                }
            });
        } else {
            ToastUtils.show("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.base_slide_right_in, 0);
        }
    }

    /**
     * 获取文章详情
     */
    final void getArticleContent(String id) {

        // Each fetch restarts the progress bar, which the chrome client later hides at 100
        // percent.
        mNumberProBar.setProgress(0);
        mNumberProBar.setVisibility(View.VISIBLE);
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        boolean isLogin = Preferences.getBoolean("is_logined");
        params.put("ID", id);
        // member_id is sent only for a logged-in user.
        if (isLogin) {
            params.put("member_id", Preferences.getUser().getUid());
        }

        HttpUtils.get(UrlUtils.buildUrl("getPostsList", "getPostsList", params), new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                // A reply that parses to no article shows a toast and leaves the stack and the
                // page unchanged.
                ArticleContent content = JsonAnalyzer.parseArticleContent(JsonAnalyzer.parseResult(response));
                if (null == content) {
                    ToastUtils.show("请求失败");
                } else {
                    mTvBtnReply.setText(content.getReplyNum() + "");
                    mTvBtnShare.setText(content.getShareNum() + "");
                    mTvBtnCollect.setText(content.getCollectNum() + "");
                    setCollect(content.isCollected());
                    // The article is pushed before its page loads, so the buttons already act on
                    // the new article while it renders.
                    mContents.push(content);
                    showBottomView();
                    // The response can arrive after onDestroy, when the WebView has already been
                    // destroyed, so loading is skipped then.
                    if (!isActivityDestroy) {
                        mWebView.loadUrl(content.getUrl());
                    }
                }
            }

            @Override
            public void onFail(String response) {
                // On failure the progress bar is hidden and the current page and stack stay as
                // they were.
                mNumberProBar.setVisibility(View.GONE);
                ToastUtils.show("请求失败");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        // 判断屏幕方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            acquireWakeLock(this);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            releaseWakeLock();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        // The lock is always dropped when the screen is paused; onResume takes it again if the
        // screen is still landscape.
        releaseWakeLock();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before destroy so that late fetch callbacks see it and skip loadUrl.
        isActivityDestroy = true;
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * 返回上一层级的WebView
     */
    private void gobackWebView() {
        // The current page is captured into a bitmap and shown in the overlay ImageView, and the
        // WebView goes back underneath it. After 600 ms the overlay slides right by the saved
        // screen width over 300 ms, then it is hidden and the bitmap recycled. The bottom bar is
        // shown when the slide starts.
        final int width = Preferences.getInt("screen_width");
        mWebView.setDrawingCacheEnabled(true);
        // The snapshot is taken while the drawing cache is on, because it is turned off on the
        // next line.
        final Bitmap bitmap = Bitmap.createBitmap(mWebView.getDrawingCache());
        mWebView.setDrawingCacheEnabled(false);
        mIvAnimImg.setImageBitmap(bitmap);
        mIvAnimImg.setVisibility(View.VISIBLE);

        mWebView.goBack();
        // 初始化平移动画
        final TranslateAnimation anim = new TranslateAnimation(0, width, 0, 0);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                showBottomView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvAnimImg.setVisibility(View.GONE);
                mIvAnimImg.setImageBitmap(null);
                // Recycled only after the ImageView has let go of the bitmap, so nothing draws a
                // recycled bitmap.
                bitmap.recycle();
            }
        });
        mIvAnimImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIvAnimImg.startAnimation(anim);
            }
        }, 600);
        // The article being left is popped and the buttons are refreshed from the new top, if
        // there is one.
        mContents.pop();
        if (!mContents.empty()) {
            mTvBtnReply.setText(mContents.peek().getReplyNum() + "");
            mTvBtnShare.setText(mContents.peek().getShareNum() + "");
            mTvBtnCollect.setText(mContents.peek().getCollectNum() + "");
            setCollect(mContents.peek().isCollected());
        }
    }

    final void setCollect(boolean isCollect) {
        Resources res = getResources();
        Drawable drawable = null;
        if (isCollect) {
            drawable = res.getDrawable(R.drawable.icon_collected_article);
        } else {
            drawable = res.getDrawable(R.drawable.icon_uncollected_article);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvBtnCollect.setCompoundDrawables(drawable, null, null, null);
    }

    // ****************************************************************************************//
    // 分享回调方法
    // ****************************************************************************************//
    @Override
    public void shareWechat() {
        share(SHARE_WECHAT);
    }

    @Override
    public void shareWechatMoments() {
        share(SHARE_WECHAT_MOMENTS);
    }

    @Override
    public void shareWeibo() {
        share(SHARE_WEIBO);
    }

    @Override
    public void shareQQ() {
        share(SHARE_QQ);
    }

    @Override
    public void shareQzone() {
        share(SHARE_QZONE);
    }

    @Override
    public void copyUrl() {
        share(SHARE_COPY_URL);
    }

    // ****************************************************************************************//
    // 分享方法
    // ****************************************************************************************//
    private void share(int type) {
        // With no article loaded, every share choice does nothing.
        if (mContents.isEmpty()) {
            return;
        }
        mLoadDialog.show(this);
        ArticleContent content = mContents.peek();
        // The literal "?app=1" is stripped before sharing, with the "?" escaped because replaceAll
        // takes a regex; "p/7?app=1" becomes "p/7".
        String url = content.getUrl().replaceAll("\\?app=1", "");
        switch (type) {
            case SHARE_WECHAT:
                // Each branch passes the share title, the stripped URL, the share URL and
                // mShareListener, plus the description in all branches but one; the loading dialog
                // stays up until the listener answers.
                ShareUtils.shareToWechat(0, this, content.getShareTitle(), content.getShareDesc(), url,
                        content.getShareUrl(), mShareListener);
                break;
            case SHARE_WECHAT_MOMENTS:
                ShareUtils.shareToWechatMoments(0, this, content.getShareTitle(),
                        content.getShareDesc(), url, content.getShareUrl(), mShareListener);
                break;
            case SHARE_WEIBO:
                ShareUtils.shareToSinaWeibo(0, this, content.getShareTitle(), url, content.getShareUrl(),
                        mShareListener);
                break;
            case SHARE_QQ:
                ShareUtils.shareToQQ(0, this, content.getShareTitle(), content.getShareDesc(), url,
                        content.getShareUrl(), mShareListener);
                break;
            case SHARE_QZONE:
                ShareUtils.shareToQzone(0, this, content.getShareTitle(), content.getShareDesc(), url,
                        content.getShareUrl(), mShareListener);
                break;
            case SHARE_COPY_URL:
                // Copying the link has no SDK callback, so the dialog is dismissed here right
                // away.
                mLoadDialog.dismiss();
                AppUtil.copyToClipboard(this, url);
                ToastUtils.show("链接已复制至剪粘板");
                break;

            default:
                break;
        }
    }

    /**
     * Every outcome dismisses the loading dialog; only success and error also post work to the UI
     * thread.
     */
    private PlatformActionListener mShareListener = new PlatformActionListener() {
        @Override
        public void onError(Platform platform, int action, Throwable t) {
            mLoadDialog.dismiss();
            // The SDK answers on its own thread; the toast must be shown on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareFail();
                }
            });
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            mLoadDialog.dismiss();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The id is read from the top article when the share completes.
                    shareSuccess(mContents.peek().getId());
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // A cancelled share only closes the dialog, with no toast and no server call.
            mLoadDialog.dismiss();
        }
    };

    final void shareFail() {
        LogUtils.info(TAG, "shareFail");
        ToastUtils.show("分享失败");
    }

    /**
     * Shows success, then reports the share to the server; on errno "000" the local share count of
     * the top article goes up by one.
     */
    final void shareSuccess(String id) {
        LogUtils.info(TAG, "shareSuccess");
        ToastUtils.show("分享成功");

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("ID", id);
        HttpUtils.get(UrlUtils.buildUrl("postshow", "postshows", params), new ResponseListener() {

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response) && "000".equals(JsonAnalyzer.parseResult(response).getErrno())) {
                    ArticleContent curArticle = mContents.peek();
                    curArticle.setShareNum(curArticle.getShareNum() + 1);
                    mTvBtnShare.setText(curArticle.getShareNum() + "");
                }
            }

            @Override
            public void onFail(String response) {
            }
        });
    }

    /**
     * A lock is created and acquired only when none is held, so repeated calls keep one lock. The
     * screen stays on, dimmed, until releaseWakeLock.
     */
    public void acquireWakeLock(Context c) {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) c.getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
            wakeLock.acquire();
        }
    }

    public void releaseWakeLock() {
        // The field is cleared after release, so the next acquireWakeLock builds a new lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Called when video enters fullscreen: landscape orientation plus the wake lock.
     */
    public void changeToLandscape() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        acquireWakeLock(this);
    }

    /**
     * Called when video leaves fullscreen: portrait orientation, the lock released and the bottom
     * bar slid away.
     */
    public void changeToPortrait() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        releaseWakeLock();
        hideBottomView();
    }

}
