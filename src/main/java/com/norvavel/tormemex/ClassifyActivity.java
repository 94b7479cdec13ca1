/*
 * Shows a paged list of attachments for the category passed in the intent, under a title bar that
 * shrinks on scroll and an optional row of child-category tabs. onCreate wires the views, builds
 * the tabs through switchUi and asks for page 1. Tab clicks, pull-to-refresh and load-more each
 * set mCurrentClassifyId and mCurrentPage and then call getData, whose callback reads the same two
 * fields to drop replies that no longer match before merging into mArrData. updateListAdapter
 * either notifies the existing adapter or, on a layout switch, builds a new layout manager and
 * adapter that keep the first visible position.
 */
package com.norvavel.tormemex;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.adapter.ClassifyListAdapter;
import com.norvonor.dialog.LoadingDialog;
import com.norvonor.model.Attachment;
import com.norvonor.util.AssetsUtils;
import com.norvonor.util.Category;
import com.norvonor.util.DensityUtils;
import com.norvonor.util.FontUtils;
import com.norvonor.util.HttpUtils;
import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.Preferences;
import com.norvonor.util.ResponseListener;
import com.norvonor.util.UrlUtils;
import com.norvonor.widget.StickyNavLayout;
import com.norvonor.widget.StickyNavListener;
import com.norvonor.widget.swipeback.SwipeBackActivity;
import com.norvonor.widget.xrecyclerview.RefreshLoadListener;
import com.norvonor.widget.xrecyclerview.XRecyclerView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ClassifyActivity extends SwipeBackActivity implements View.OnClickListener, StickyNavListener, RefreshLoadListener {
    public static final String TAG = "ClassifyActivity";
    /**
     * FLOW gives a one-column LinearLayoutManager and WATERFALL a two-column
     * StaggeredGridLayoutManager; updateListAdapter picks between them.
     */
    public enum LayoutType{FLOW,WATERFALL}
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private ImageView mIvSwitch;
    XRecyclerView mRecyclerView;
    private View mTitleBar;
    private View mShadeView;
    HorizontalScrollView mHsv;
    private LinearLayout mHsvLayout;
    Category mCurrentClassify;  //传过来的类目
    String mCurrentClassifyId;  //当前类目id，初始为 mCurrentClassify.id
    private int mCurrentTypeIndexIfHasChild = 0;    //当前选中的类目。如果有子类目，会使用
    /**
     * The 1-based page last requested for mCurrentClassifyId: onLoadMore raises it, a refresh or
     * tab switch resets it to 1, and a failed or unreadable reply rolls it back.
     */
    private int mCurrentPage;
    LoadingDialog mLoadingDialog = LoadingDialog.getInstance();
    /**
     * The adapter is built over this same list object, so every change to it is followed by
     * updateListAdapter to redraw.
     */
    ArrayList<Attachment> mArrData = new ArrayList<Attachment>();
    private ArrayList<TextView> mArrTypeView =new ArrayList<TextView>(); //分类list
    private LayoutType mCurrentLayoutType = LayoutType.FLOW;
    ClassifyListAdapter mListAdapter;

    @Override
    protected boolean letSystemBarTranslucent() {
        return true;
    }

    /**
     * The right icon only becomes visible for bigPic categories (see switchUi), so only those can
     * switch layouts.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRight:
                switchLayoutType();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_classify);
        // The "data" extra must be a Category; the next line dereferences it without a null check.
        mCurrentClassify = (Category)getIntent().getSerializableExtra("data");
        mCurrentClassifyId = mCurrentClassify.id;
        ((StickyNavLayout)findViewById(R.id.idSticky)).setOnTopViewScrollListener(this);
        mTitleBar = findViewById(R.id.titlebar);
        mShadeView = findViewById(R.id.vShade);
        mTvTitle=(TextView)findViewById(R.id.tvTitle);
        mTvSubTitle=(TextView)findViewById(R.id.tvSubtitle);
        FontUtils.applyHiraginoTypeface(mTvTitle);
        FontUtils.applyHiraginoTypeface(mTvSubTitle);
        findViewById(R.id.ivBack).setOnClickListener(this);
        mIvSwitch=(ImageView)findViewById(R.id.ivRight);
        mIvSwitch.setOnClickListener(this);
        mHsv = (HorizontalScrollView)findViewById(R.id.id_stickynavlayout_centerview);
        mHsvLayout = (LinearLayout)findViewById(R.id.hsvLayout);
        mRecyclerView = (XRecyclerView)findViewById(R.id.id_stickynavlayout_innerscrollview);
        View loadMore = View.inflate(this, R.layout.layout_load_more, null);
        FontUtils.applyHiraginoTypeface((TextView)loadMore.findViewById(R.id.tv));
        loadMore.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecyclerView.addFootView(loadMore);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setRefreshLoadListener(this);
        // For bigPic categories a -50dp top margin pulls the list 50dp upward, with 6dp side
        // margins.
        if(mCurrentClassify.bigPic){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(DensityUtils.dp2px(this, 6), DensityUtils.dp2px(this, -50), DensityUtils.dp2px(this, 6), 0);
            mRecyclerView.setLayoutParams(lp);
        }
        // The tabs and header must exist before the first load; updateListAdapter(false) then
        // finds no adapter yet and builds the FLOW layout and an empty adapter.
        switchUi();
        mCurrentPage = 1;
        updateListAdapter(false);
        getData(false,mCurrentClassifyId,mCurrentPage,false);
    }
    /**
     * 获取列表数据
     * @param isTypeChanged 切换分类？
     * @param termId 二级分类id
     * @param page 页数
     * @param isPullToRefresh 是否为下拉刷新
     */
    private void getData(final boolean isTypeChanged,final String termId,final int page,final boolean isPullToRefresh){
        // Only a first page that is not a pull-to-refresh gets the blocking dialog; a refresh
        // already shows the pull indicator and later pages show the footer.
        if(page == 1 && !isPullToRefresh)
            mLoadingDialog.show(this);
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("term_id", termId);
        map.put("page", String.valueOf(page));
        // LinkedHashMap keeps term_id before page in the built query.
        HttpUtils.get(UrlUtils.buildUrl("work","getdatalist",map),
                new ResponseListener() {
                    @Override
                    public void onFail(String msg) {
                        // Closes the indicator this request opened: the pull header, the dialog or
                        // the load-more footer.
                        if(page == 1){
                            if(isPullToRefresh)
                                mRecyclerView.refreshComplete();
                            else
                                mLoadingDialog.dismiss();
                        }
                        else{
                            mRecyclerView.loadMoreComplete();
                            // The failed page is asked for again by the next load-more, unless a tab
                            // switch or refresh has since restarted the paging.
                            if(termId.equals(mCurrentClassifyId) && page == mCurrentPage)
                                mCurrentPage--;
                        }
                    }
                    @Override
                    public void onSuccess(String json) {
                        // A reply for a tab left since, or for a page asked for before a refresh or
                        // tab switch, only ends its indicator.
                        if(!termId.equals(mCurrentClassifyId) || page > mCurrentPage){
                            // Example: load-more asks for page 3, then a refresh sets mCurrentPage
                            // to 1; the page-3 reply fails 3 > 1 and lands here, and onFail skips
                            // the rollback because 3 is not 1.
                            onFail(json);
                            return;
                        }
                        // Page 1 empties the list before the reply body is checked, so a first
                        // page that ends early below leaves the list empty.
                        if(page == 1){
                            mArrData.clear();
                            updateListAdapter(false);
                            if(isPullToRefresh){
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setLoadingMoreEnabled(true);
                            }
                            else
                                mLoadingDialog.dismiss();
                        }else{
                            mRecyclerView.loadMoreComplete();
                        }
                        // Only requests that are not tab switches stop on this exact reply; a tab
                        // switch goes on to the checks below.
                        if("055".equals(json) && !isTypeChanged)
                            return;
                        // An unreadable page is asked for again by the next load-more.
                        if (TextUtils.isEmpty(json)){
                            if(page > 1)
                                mCurrentPage--;
                            return;
                        }
                        // This errno turns load-more off; if nothing is loaded, the adapter is
                        // notified so the cleared list shows as empty.
                        if ("001".equals(JsonAnalyzer.parseResult(json).getErrno())) {
                            if(mListAdapter != null){
                                mRecyclerView.setLoadingMoreEnabled(false);
                                if(mArrData.isEmpty())
                                    updateListAdapter(false);
                            }
                            return;
                        }
                        // A null parse result leaves mArrData as it is.
                        ArrayList<Attachment> arr = JsonAnalyzer.parseClassifyData(JsonAnalyzer.parseResult(json));
                        if(arr == null)
                            return;
                        // A tab switch replaces the list even with an empty result; other requests
                        // append, and an empty page changes nothing.
                        if(isTypeChanged){
                            mArrData.clear();
                            mArrData.addAll(arr);
                            updateListAdapter(false);
                        }
                        else if(!arr.isEmpty()){
                            mArrData.addAll(arr);
                            updateListAdapter(false);
                        }
                    }
                }
        );
    }
    //设置三级分类
    private void setChildTypeView(){
        if(mCurrentClassify == null || mCurrentClassify.children == null || mCurrentClassify.children.isEmpty()){
            mHsv.setPadding(0, 0, 0, 0);
            // With no children the tab row is collapsed to 1px high with no padding instead of
            // being removed.
            mHsv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            return;
        }
        for(int i=0;i < mCurrentClassify.children.size(); i++){
            TextView tv = new TextView(this);
            Resources resources = getResources();
            // Each tab is 55dp wide and every tab after the first has a 10dp left margin, so tab i
            // starts 65dp * i from the row's left.
            final int itemWidth = DensityUtils.dp2px(ClassifyActivity.this, 55);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            // The first tab starts highlighted to match mCurrentTypeIndexIfHasChild = 0, though
            // the first load uses the parent category id.
            if(i == 0)
                tv.setBackgroundColor(resources.getColor(R.color.bg_f0));
            else
                lp.setMargins(DensityUtils.dp2px(ClassifyActivity.this, 10), 0, 0, 0);
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(resources.getColor(R.color.font_6));
            tv.setTextSize(15);
            tv.setText(mCurrentClassify.children.get(i).name);
            // The index in the tag lets one listener body serve every tab.
            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer index = (Integer)view.getTag();
                    // The id must be set before switchChildType, because that method passes
                    // mCurrentClassifyId to getData.
                    mCurrentClassifyId = mCurrentClassify.children.get(index).id;
                    switchChildType(index);

                    int screenWidth = Preferences.getInt("screen_width") - DensityUtils.dp2px(ClassifyActivity.this, 12) * 2;
                    int left = itemWidth * index + DensityUtils.dp2px(ClassifyActivity.this, 10) * index; //当前child的left（offset是0）
                    // Centres the tapped tab: in dp, a stored width of 360 gives 336 after the
                    // 12dp side insets, and index 4 gives left 260, so x = 260 + 12 - 168 + 27.5 -
                    // 10 = 121.5.
                    int x = left + DensityUtils.dp2px(ClassifyActivity.this, 12) - screenWidth / 2 + itemWidth / 2 - DensityUtils.dp2px(ClassifyActivity.this, 10);
                    // Tabs near the start would give a negative offset, so the scroll is clamped
                    // at 0.
                    if(x < 0)
                        x = 0;
                    mHsv.smoothScrollTo(x, 0);
                }
            });
            FontUtils.applyHiraginoTypeface(tv);
            mArrTypeView.add(tv);
            mHsvLayout.addView(tv);
        }
    }
    final void switchChildType(int index){
        // Indexes past the last tab are ignored; negative ones are not checked.
        if (index > mArrTypeView.size()-1)
            return;
        // Posting the scroll lets it run after the current layout pass, so the new list starts at
        // the top.
        mRecyclerView.post(new Runnable() {
            @Override public void run() {
                mRecyclerView.scrollToPosition(0);
            }
        });
        mArrTypeView.get(mCurrentTypeIndexIfHasChild).setBackgroundColor(Color.TRANSPARENT);	//原来选中的item取消高亮
        mCurrentTypeIndexIfHasChild = index;
        mArrTypeView.get(index).setBackgroundColor(getResources().getColor(R.color.bg_f0));	//当前选中的item高亮
        mCurrentPage = 1;
        // Load-more may have been turned off by a last-page reply from the previous tab, so it is
        // turned back on.
        mRecyclerView.setLoadingMoreEnabled(true);
        // isTypeChanged is true so the reply replaces the previous tab's items instead of being
        // appended.
        getData(true, mCurrentClassifyId, mCurrentPage, false);
    }
    @Override
    public void onTopViewScroll(int dy) {  //标题栏根据scroll变化而变化
        ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
        // Positive dy shrinks the bar and negative dy grows it, then the height is clamped to
        // 45–90dp.
        lp.height = lp.height - dy;
        int normalH = DensityUtils.dp2px(this, 45);
        int maxH = DensityUtils.dp2px(this, 90);
        if(lp.height < normalH)
            lp.height = normalH;
        if(lp.height > maxH)
            lp.height = maxH;
        //标题变化
        float textSize = 22-(((maxH - lp.height) / (float)normalH) * 5);
        // The size runs from 22 at the full 90dp to 17 at the collapsed 45dp, since (90 - 45) / 45
        // * 5 = 5.
        mTvTitle.setTextSize(textSize);
        //副标题变化
        float alpha = (lp.height - normalH) / (float)normalH;
        // The subtitle fades from opaque at 90dp to invisible at 45dp; at 67.5dp alpha is 0.5.
        ViewHelper.setAlpha(mTvSubTitle, alpha);
        mTitleBar.setLayoutParams(lp);
        //背景变化(标题栏变化时，背景变化)
        ShapeDrawable shadeDrawable = new ShapeDrawable();
        shadeDrawable.getPaint().setColor(Color.parseColor("#99000000"));
        // The shade runs opposite to the subtitle: alpha 0 at full height up to 255 when
        // collapsed.
        shadeDrawable.setAlpha((int)(((maxH - lp.height) / (float)normalH) * 255));
        mShadeView.setBackgroundDrawable(shadeDrawable);
    }

    @Override
    public void onLoadMore() {
        // The page count is raised before the request; a failed or unreadable reply rolls it back.
        mCurrentPage++;
        getData(false, mCurrentClassifyId, mCurrentPage, false);
    }
    @Override public void onRefresh() {
        // Page 1 with isPullToRefresh true makes the reply clear the list, end the pull header and
        // turn load-more back on.
        mCurrentPage = 1;
        getData(false, mCurrentClassifyId, mCurrentPage, true);
    }
    //切换两种布局 图片布局为瀑布流
    private void switchLayoutType(){
        mCurrentLayoutType = mCurrentLayoutType == LayoutType.FLOW ? LayoutType.WATERFALL : LayoutType.FLOW;
        mIvSwitch.setImageResource(mCurrentLayoutType == LayoutType.FLOW ? R.drawable.icon_opus_flow : R.drawable.icon_opus_waterfall);
        // Passing true forces a new layout manager and adapter instead of a simple notify.
        updateListAdapter(true);
    }
    /**
     * 更新列表adapter
     */
    final void updateListAdapter(boolean isSwitchLayoutType){
        // Calls that only report data changes reuse the adapter, except the first call, when no
        // adapter exists yet.
        if(!isSwitchLayoutType && mListAdapter != null){
            mListAdapter.notifyDataSetChanged();
            return;
        }
        //创建RecyclerView的Layout管理器
        if (mCurrentLayoutType == LayoutType.FLOW) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ClassifyActivity.this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);  //设置为垂直布局，这也是默认的
            //上次停留位置
            if (mRecyclerView.getLayoutManager() != null && mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager)mRecyclerView.getLayoutManager();
                // Two slots match the grid's two spans; an exception here is swallowed and the
                // list just starts at the top.
                int[] ps = new int[2];
                try {
                    layoutManager.scrollToPosition(staggeredManager.findFirstVisibleItemPositions(ps)[0]);
                } catch (Exception e) {}
            }
            mRecyclerView.setLayoutManager(layoutManager);
        }
        if (mCurrentLayoutType == LayoutType.WATERFALL) {
            StaggeredGridLayoutManager staggeredManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredManager.setOrientation(OrientationHelper.VERTICAL);  //设置为垂直布局，这也是默认的
            //上次停留位置
            if (mRecyclerView.getLayoutManager() != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager flowManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
                staggeredManager.scrollToPosition(flowManager.findFirstVisibleItemPosition());
            }
            mRecyclerView.setLayoutManager(staggeredManager);
        }
        // A new adapter is created on every rebuild so it gets the current layout type and the
        // bigPic flag.
        mListAdapter = new ClassifyListAdapter(this, mArrData, mCurrentClassify.bigPic, mCurrentLayoutType);
        mRecyclerView.setAdapter(mListAdapter);
    }
    /**
     * 切换顶部完全显示时需要显示的样式
     */
    private void switchUi(){
        setChildTypeView();
        mIvSwitch.setVisibility(mCurrentClassify.bigPic ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mCurrentClassify.name);
        mTvSubTitle.setText(mCurrentClassify.desc);
        // The header background is loaded from the assets path bar_img/ plus the category's
        // picName.
        AssetsUtils.setImage(this, findViewById(R.id.ivBgbar), "bar_img/" + mCurrentClassify.picName);
    }

    @Override
    protected String setYouMengPageName() {
        // The page label gets the category name appended only when a category was loaded.
        return mCurrentClassify == null ? "类目页面" : "类目页面-" + mCurrentClassify.name;
    }
}
