/*
 * Shows one subject's header image, title, subtitle and description above a paged list of its
 * articles, fetched by the subject id passed in the launching intent. onCreate wires the views and
 * asks for page 1 behind a loading dialog. Pull-to-refresh and load-more then call
 * getSubjectContent with the page number kept in mCurrentPage. Its callbacks end the matching
 * indicator, fill the header from page 1 and append articles to mArrArticle, which the adapter
 * shows. Scrolling the sticky top view drives onTopViewScroll, which shrinks the title bar and
 * fades and lifts its texts.
 */
package com.norvavel.tormemex;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.adapter.ArticleListAdapter;
import com.norvonor.model.Article;
import com.norvonor.model.SubjectContent;
import com.norvonor.dialog.LoadingDialog;
import com.norvonor.util.BrandConfig;
import com.norvonor.util.DensityUtils;
import com.norvonor.util.FontUtils;
import com.norvonor.util.HttpUtils;
import com.norvonor.util.ImageLoader;
import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.ResponseListener;
import com.norvonor.util.ScreenUtils;
import com.norvonor.util.UrlUtils;
import com.norvonor.widget.StickyNavLayout;
import com.norvonor.widget.StickyNavListener;
import com.norvonor.widget.swipeback.SwipeBackActivity;
import com.norvonor.widget.xrecyclerview.XRecyclerView;
import com.norvonor.widget.xrecyclerview.RefreshLoadListener;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Des: 专题详情
 */
public class SubjectContentActivity extends SwipeBackActivity implements View.OnClickListener, StickyNavListener, RefreshLoadListener {

    public static final String TAG = SubjectContentActivity.class.getSimpleName();
    SubjectContent mSubjectContent;
    /**
     * Shared dialog, shown only for the first non-refresh load of page 1 and dismissed by that
     * request's callback.
     */
    LoadingDialog mLoadingDialog = LoadingDialog.getInstance();
    XRecyclerView mRecyclerView;
    ArticleListAdapter mListAdapter;
    /**
     * Articles of all pages loaded so far, in page order; a page 1 reply with articles clears it,
     * and later pages append.
     */
    ArrayList<Article> mArrArticle = new ArrayList<Article>();
    private ImageView mIvBg;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mTvSubjectDesc;
    private View mTitleBar;
    private View mViewBar;
    private View mListHeaderView;

    private String mCurrentSubjectId;
    /**
     * Last page asked for; onLoadMore raises it before the request, and failed or unreadable
     * replies lower it again.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_content);

        //沉浸式状态栏下，标题区域下移状态栏的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            findViewById(R.id.rlText).setPadding(0, statusBarHeight, 0, 0);
        }

        mCurrentSubjectId = getIntent().getStringExtra("id");

        ((StickyNavLayout) findViewById(R.id.idSticky)).setOnTopViewScrollListener(this);//添加一个导航回调
        ((StickyNavLayout) findViewById(R.id.idSticky)).setTopViewShrinkScale(0.6666667f);

        mTitleBar = findViewById(R.id.titlebar);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mViewBar = findViewById(R.id.vBar);
        mViewBar.setBackgroundColor(BrandConfig.getThemeColor());
        mTvSubTitle = (TextView) findViewById(R.id.tvSubtitle);
        mIvBg = (ImageView) findViewById(R.id.ivTitleBg);

        FontUtils.applyHiraginoTypeface(mTvTitle);
        FontUtils.applyHiraginoTypeface(mTvSubTitle);

        findViewById(R.id.ivBack).setOnClickListener(this);

        mRecyclerView = (XRecyclerView) findViewById(R.id.id_stickynavlayout_innerscrollview);

        View footer = View.inflate(SubjectContentActivity.this, R.layout.layout_load_more, null);
        FontUtils.applyHiraginoTypeface((TextView) footer.findViewById(R.id.tv));
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecyclerView.addFootView(footer);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setRefreshLoadListener(this);

        // The header holding the description is inflated here but only added to the list when the
        // first non-empty article page builds the adapter.
        mListHeaderView = View.inflate(this, R.layout.subject_content_list_header, null);
        mTvSubjectDesc = (TextView) mListHeaderView.findViewById(R.id.tvDesc);
        FontUtils.applyHiraginoTypeface(mTvSubjectDesc);

        mCurrentPage = 1;
        // The first load uses the dialog rather than the list's refresh indicator.
        getSubjectContent(mCurrentPage, false);
    }

    /**
     * @param page          页数
     * @param isPullRefresh 是否是下拉刷新
     */
    private void getSubjectContent(final int page, final boolean isPullRefresh) {

        // A pull refresh uses the list's own indicator and load-more uses the footer, so only the
        // initial page 1 load blocks with the dialog.
        if (page == 1 && !isPullRefresh) {
            mLoadingDialog.show(SubjectContentActivity.this);
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("subject_id", mCurrentSubjectId);
        params.put("page", String.valueOf(page));
        HttpUtils.get(UrlUtils.buildUrl("subject", "getSubjectList", params), new ResponseListener() {
            @Override
            public void onFail(String res) {
                // A failed page 1 keeps the articles already shown and leaves mCurrentPage at 1.
                if (page == 1) {
                    if (isPullRefresh) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mLoadingDialog.dismiss();
                    }
                } else {
                    mRecyclerView.loadMoreComplete();
                    // The failed page is asked for again by the next load-more, unless a refresh
                    // has since restarted the paging.
                    if (page == mCurrentPage) {
                        mCurrentPage--;
                    }
                }
            }

            @Override
            public void onSuccess(String res) {
                // A reply for a page asked for before a refresh only ends its indicator.
                if (page > mCurrentPage) {
                    // Example: load-more asks for page 3 (mCurrentPage 3), then a refresh sets
                    // mCurrentPage to 1; page 3's reply now has page > mCurrentPage, so onFail
                    // ends the load-more indicator and, since 3 is not 1, leaves the counter
                    // alone.
                    onFail(res);
                    return;
                }

                if (page == 1) {
                    if (isPullRefresh) {
                        mRecyclerView.refreshComplete();
                        // Refresh turns load-more back on, since an earlier reply may have
                        // switched it off.
                        mRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        mLoadingDialog.dismiss();
                    }
                } else {
                    mRecyclerView.loadMoreComplete();
                }

                // A reply of exactly this string switches load-more off, but only once an adapter
                // exists; before that it changes nothing.
                if ("055".equals(res)) {
                    if (mListAdapter != null) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    }
                } else {
                    if (!TextUtils.isEmpty(res)) {
                        // mSubjectContent is replaced by every page's reply, while the header
                        // views are filled only from page 1.
                        mSubjectContent = JsonAnalyzer.parseSubjectContent(JsonAnalyzer.parseResult(res));
                        if (mSubjectContent != null) {

                            if (page == 1) {
                                setTitleView();
                            }

                            // A page with no articles adds nothing and keeps mCurrentPage, so the
                            // next load-more asks for the page after it.
                            if (mSubjectContent.getArrArticle() != null && !mSubjectContent.getArrArticle().isEmpty()) {
                                if (page == 1) {
                                    // Clearing only when page 1 brings articles keeps the old list
                                    // on screen when a refresh returns none.
                                    mArrArticle.clear();
                                }
                                mArrArticle.addAll(mSubjectContent.getArrArticle());
                                updateListAdapter();
                            }
                        }
                    } else if (page > 1) {
                        // An unreadable page is asked for again by the next load-more.
                        mCurrentPage--;
                    }
                }
            }
        });
    }

    /**
     * Needs mSubjectContent set; the description goes to the list header's text view, which
     * appears once updateListAdapter attaches the header.
     */
    final void setTitleView() {
        ImageLoader.display(mIvBg, mSubjectContent.getImg());
        mTvTitle.setText(mSubjectContent.getTitle());
        mTvSubTitle.setText(mSubjectContent.getPhase());
        mTvSubjectDesc.setText(mSubjectContent.getDescribe());
    }

    /**
     * 适配文章列表
     */
    final void updateListAdapter() {
        // The first call sets the layout manager, header and adapter, so the header is added only
        // once; later calls just notify the adapter that mArrArticle changed.
        if (mListAdapter == null) {
            mListAdapter = new ArticleListAdapter(this, mArrArticle);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addHeaderView(mListHeaderView);
            mRecyclerView.setAdapter(mListAdapter);
        } else {
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean letSystemBarTranslucent() {
        return true;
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

    /**
     * 设置自己界面所对应的友盟页面时长统计的页面名称
     */
    @Override
    protected String setYouMengPageName() {
        return "专题详情";
    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging, so the next load-more asks for page 2.
        mCurrentPage = 1;
        getSubjectContent(mCurrentPage, true);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request; a failed or unreadable reply moves it
        // back, so the next load more asks for that page again.
        mCurrentPage++;
        getSubjectContent(mCurrentPage, false);
    }

    @Override
    public void onTopViewScroll(int dy) {
        ViewGroup.LayoutParams layoutParams = mTitleBar.getLayoutParams();
        // dy is taken off the current height, so a positive dy shrinks the bar and a negative one
        // grows it, kept within 45dp to 135dp below.
        layoutParams.height -= dy;

        int pxMin = DensityUtils.dp2px(this, 45);//收缩后为45dp
        int pxMax = DensityUtils.dp2px(this, 135);//初始为135dp

        if (layoutParams.height < pxMin) {
            layoutParams.height = pxMin;
        }
        if (layoutParams.height > pxMax) {
            layoutParams.height = pxMax;
        }

        // Example with one dp as one pixel (pxMin 45, pxMax 135): height 135 gives size 19, alpha
        // 1, no shift; 90 gives size 17, alpha 0, shift -15; 45 gives size 15, alpha -1 clamped to
        // 0, shift -30.
        float titleSize = 19 - (float) (pxMax - layoutParams.height) / pxMin * 2;
        mTvTitle.setTextSize(titleSize);

        // Alpha reaches 0 after the first pxMin of shrinking and goes negative beyond, hence the
        // clamps below.
        float alpha = 1-(float)(pxMax-layoutParams.height)/pxMin;
        ViewHelper.setAlpha(mTvSubTitle, alpha < 0 ? 0 : alpha);
        ViewHelper.setAlpha(mViewBar, alpha < 0 ? 0 : alpha);

        // Scale runs from 0 to 1 over the whole range, so the three views rise together by up to
        // 30dp.
        float scale = (float)(pxMax-layoutParams.height)/(pxMax-pxMin);
        int distance = DensityUtils.dp2px(this, 30);
        ViewHelper.setTranslationY(mTvTitle, -distance * scale);
        ViewHelper.setTranslationY(mTvSubTitle, -distance * scale);
        ViewHelper.setTranslationY(mViewBar, -distance * scale);

        // Setting the params back makes the layout apply the new height.
        mTitleBar.setLayoutParams(layoutParams);
    }
}
