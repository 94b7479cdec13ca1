/*
 * Lists subjects page by page from the server, first showing the cached first page, under a title
 * bar that shrinks as the top view scrolls. onCreate, onRefresh and onLoadMore all go through
 * getSubjectData, whose network callbacks share mCurrentPage and mArrSubject with them. A refresh
 * resets the page to 1, and a load-more advances it before asking. Replies for page 1 replace the
 * list and refresh the cache, later pages append to it, and a failed later page moves the counter
 * back.
 */
package com.norvavel.tormemex;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.adapter.SubjectListAdapter;
import com.norvonor.cache.CacheManager;
import com.norvonor.dialog.LoadingDialog;
import com.norvonor.model.Subject;
import com.norvonor.util.DensityUtils;
import com.norvonor.util.FontUtils;
import com.norvonor.util.ResponseListener;
import com.norvonor.util.HttpUtils;
import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.UrlUtils;
import com.norvonor.widget.StickyNavListener;
import com.norvonor.widget.StickyNavLayout;
import com.norvonor.widget.swipeback.SwipeBackActivity;
import com.norvonor.widget.xrecyclerview.RefreshLoadListener;
import com.norvonor.widget.xrecyclerview.XRecyclerView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SubjectActivity extends SwipeBackActivity implements View.OnClickListener, StickyNavListener ,RefreshLoadListener {
	private View mTitleBar;
	private TextView mTvTitle,mTvSubTitle;
    XRecyclerView mRecyclerView;
	public static final String TAG="SubjectActivity";
	SubjectListAdapter mListAdapter;
	LoadingDialog mLoadingDialog = LoadingDialog.getInstance();
	ArrayList<Subject> mArrSubject = new ArrayList<Subject>();
	/**
	 * The last page asked for; each reply compares its own page with this to notice a refresh made
	 * while it was in flight.
	 */
	private int mCurrentPage;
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject);
		final StickyNavLayout idSticky = (StickyNavLayout) findViewById(R.id.idSticky);
		idSticky.setOnTopViewScrollListener(this);
		mTitleBar = findViewById(R.id.titlebar);
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		mTvSubTitle = (TextView) findViewById(R.id.tvSubtitle);
		FontUtils.applyHiraginoTypeface(mTvTitle);
		FontUtils.applyHiraginoTypeface(mTvSubTitle);
		findViewById(R.id.ivBack).setOnClickListener(this);
		mRecyclerView = (XRecyclerView) findViewById(R.id.id_stickynavlayout_innerscrollview);
		View loadMoreView = View.inflate(this, R.layout.layout_load_more,null);
		TextView tvLoadMore = (TextView) loadMoreView.findViewById(R.id.tv);
		FontUtils.applyHiraginoTypeface(tvLoadMore);
		loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mRecyclerView.addFootView(loadMoreView);
		mRecyclerView.setPullRefreshEnabled(true);
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView.setRefreshLoadListener(this);
		// The cached first page is shown at once, until the network reply for page 1 replaces it.
		mArrSubject = CacheManager.getInstance().loadSubjects();
		updateListAdapter();
		mCurrentPage = 1;
        getSubjectData(mCurrentPage, false);
	}

	/**
	 * Only the first, non-refresh load uses the loading dialog; pull-to-refresh and load-more end
	 * their own indicators in the callbacks.
	 */
	private void getSubjectData(final int page,final boolean isPullToRefresh) {
		if (page==1&&!isPullToRefresh) {
			  mLoadingDialog.show(SubjectActivity.this);
		}
		LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String,String>();
		paramsMap.put("page", String.valueOf(page));
		String url = UrlUtils.buildUrl("subject", "getSubject", paramsMap);
		HttpUtils.get(url, new ResponseListener() {

			@Override
			public void onFail(final String fail) {
				// Each failure ends just the indicator its request started: the pull header, the
				// dialog or the load-more footer.
				if (page==1) {
					if (isPullToRefresh) {
						mRecyclerView.refreshComplete();
					}else {
						mLoadingDialog.dismiss();
					}
				}else {
					// For example, a load-more that raised the counter to 3 and fails sets it back
					// to 2; if a refresh had reset it to 1 meanwhile, it stays 1.
					mRecyclerView.loadMoreComplete();
					// The failed page is asked for again by the next load-more, unless a refresh
					// has since restarted the paging.
					if (page==mCurrentPage) {
						mCurrentPage--;
					}
				}
			}

			@Override
			public void onSuccess(final String result) {
				// A reply for a page asked for before a refresh only ends its indicator.
				if (page>mCurrentPage) {
					onFail(result);
					return;
				}
				// The list is cleared before the body is checked, so a page-1 reply of "055" or an
				// empty reply leaves the list empty.
				if (page==1) {
					mArrSubject.clear();
					updateListAdapter();
					if (isPullToRefresh) {
						mRecyclerView.refreshComplete();
						// Re-enabled because an earlier "055" reply may have turned load-more off.
						mRecyclerView.setLoadingMoreEnabled(true);
					}else {
						mLoadingDialog.dismiss();
					}
				}else {
					mRecyclerView.loadMoreComplete();
				}
				// A "055" reply turns load-more off until the next pull-to-refresh turns it back
				// on.
				if ("055".equals(result)) {
					if (mListAdapter!=null) {
						mRecyclerView.setLoadingMoreEnabled(false);
					}
					
				}else if (!TextUtils.isEmpty(result)) {
					final ArrayList<Subject> arrSubjects = JsonAnalyzer.parseSubjectData(JsonAnalyzer.parseResult(result));
					if (arrSubjects != null && (!arrSubjects.isEmpty())) {
						mArrSubject.addAll(arrSubjects);
						updateListAdapter();
						//缓存第一页数据
						if (page==1) {
							// Page 1 cleared the list first, so the cache holds only the first
							// page's subjects.
							CacheManager.getInstance().saveSubjects(mArrSubject);
						}
					}
				}else if (page>1) {
					// An unreadable page is asked for again by the next load-more.
					mCurrentPage--;
				}
				
			}
		});
		
	}
	
	/**
	 * The first call creates the adapter over mArrSubject with a vertical layout; later calls only
	 * notify it of changes made to that same list object.
	 */
	final void updateListAdapter(){
        if (mListAdapter==null) {
        	mListAdapter = new SubjectListAdapter(this, mArrSubject);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        	mRecyclerView.setLayoutManager(layoutManager);
        	mRecyclerView.setAdapter(mListAdapter);
		}else {
			mListAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * A positive dy shrinks the title bar; its height is clamped to 45–90dp, and the title size
	 * and subtitle alpha follow that height.
	 */
	@Override
	public void onTopViewScroll(final int dy) {
		ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
		params.height-=dy;
		int minHeight = DensityUtils.dp2px(this, 45);
		int maxHeight = DensityUtils.dp2px(this, 90);
		if (params.height<minHeight) {
			params.height = minHeight;
		}
		if (params.height>maxHeight) {
			params.height = maxHeight;
		}
		// With 1px per dp: height 90 gives scale 0, size 22 and alpha 1; height 60 gives scale
		// 30/45 ≈ 0.67, size ≈ 18.7 and alpha 15/45 ≈ 0.33; height 45 gives size 17 and alpha 0.
		float diff = maxHeight - params.height;
		float scale = diff/minHeight;
		float textSize = 22 - scale*5;
		mTvTitle.setTextSize(textSize);
		
		 float aboveMin = params.height-minHeight;
		 float alpha = aboveMin / minHeight;
		 ViewHelper.setAlpha(mTvSubTitle, alpha); 
		mTitleBar.setLayoutParams(params);
	}


	@Override
	protected String setYouMengPageName() {
		return "专题";
	}


	/**
	 * Resetting to 1 makes onSuccess discard replies to any load-more still in flight and makes
	 * onFail leave the counter alone for them.
	 */
	@Override
	public void onRefresh() {
			mCurrentPage = 1;
			getSubjectData(mCurrentPage,true);
	}


	@Override
	public void onLoadMore() {
		// The page counter advances before the request; a failed or unreadable reply moves it
		// back.
		mCurrentPage++;
        getSubjectData(mCurrentPage,false);
	}
}
