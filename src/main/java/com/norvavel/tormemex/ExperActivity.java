/*
 * Shows a paged list from the "experience" endpoint, with no type filter. onCreate shows the
 * cached list, then asks for page 1. Pull-to-refresh and load-more call getExperData with the page
 * held in mCurrentPage. The callbacks compare against that field to discard replies for pages
 * asked for before a refresh. The title bar shrinks and fades as the sticky header scrolls.
 */
package com.norvavel.tormemex;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.adapter.FeedListAdapter;
import com.norvonor.model.Expert;
import com.norvonor.cache.CacheManager;
import com.norvonor.dialog.LoadingDialog;
import com.norvonor.util.DensityUtils;
import com.norvonor.util.FontUtils;
import com.norvonor.util.HttpUtils;
import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.ResponseListener;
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
 * 软件动画经验分享
 */
public class ExperActivity extends SwipeBackActivity implements OnClickListener,
		StickyNavListener, RefreshLoadListener {
	public static final String TAG = "ExperActivity";

	private TextView	mTvTitle;
	private TextView	mTvSubTitle;
	private View		mTitleBar;

	XRecyclerView				mRecyclerView;
	FeedListAdapter			mListAdapter;

	LoadingDialog				mLoadingDialog	= LoadingDialog.getInstance();

	ArrayList<Expert>		mArrExper		= new ArrayList<Expert>();

	/** 当前页数 */
	private int								mCurrentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exper);

		StickyNavLayout stickyNav = (StickyNavLayout) findViewById(R.id.idSticky);
		stickyNav.setOnTopViewScrollListener(this);

		mTitleBar = findViewById(R.id.titlebar);
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		mTvSubTitle = (TextView) findViewById(R.id.tvSubtitle);
		FontUtils.applyHiraginoTypeface(mTvTitle);
		FontUtils.applyHiraginoTypeface(mTvSubTitle);

		findViewById(R.id.ivBack).setOnClickListener(this);

		mRecyclerView = (XRecyclerView) findViewById(R.id.id_stickynavlayout_innerscrollview);

		View footView = View.inflate(this, R.layout.layout_load_more, null);
		TextView tvLoadMore = (TextView) footView.findViewById(R.id.tv);
		FontUtils.applyHiraginoTypeface(tvLoadMore);
		footView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mRecyclerView.addFootView(footView);
		mRecyclerView.setPullRefreshEnabled(true);
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView.setRefreshLoadListener(this);

		// The field is reassigned before updateListAdapter first builds the adapter around it;
		// after that it is only changed in place, so the adapter keeps seeing the same list.
		mArrExper = CacheManager.getInstance().loadExpers();
		updateListAdapter();

		// 加载数据
		mCurrentPage = 1;
		getExperData(mCurrentPage, false);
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
	 * 获取页面数据
	 * 
	 * @param page - 请求第几页
	 */
	private void getExperData(final int page,
			final boolean isPullToRefresh) {
		// The dialog is shown only for a first, non-refresh page; refreshes and later pages use
		// the list's own indicators.
		if (page == 1 && !isPullToRefresh) {
			mLoadingDialog.show(this);
		}

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("page", String.valueOf(page));
		HttpUtils.get(UrlUtils.buildUrl("experience",
				"getdatalist", params), new ResponseListener() {
			@Override
			public void onSuccess(String bodyJSON) {
				// A reply for a page asked for before a refresh only ends its indicator.
				if (page > mCurrentPage) {
					onFail(bodyJSON);
					return;
				}
				// Page 1 clears the list before looking at the body, so an empty, "055" or
				// unparsable first page leaves the list empty.
				if (page == 1) {
					mArrExper.clear();
					updateListAdapter();
					if (isPullToRefresh) {
						mRecyclerView.refreshComplete();
						mRecyclerView.setLoadingMoreEnabled(true);
					} else {
						mLoadingDialog.dismiss();
					}
				} else {
					mRecyclerView.loadMoreComplete();
				}

				// A body of exactly "055" is not parsed and turns load-more off; it stays off
				// until a pull-to-refresh turns it back on.
				if ("055".equals(bodyJSON)) {
					if (mListAdapter != null) {
						mRecyclerView.setLoadingMoreEnabled(false);
					}
				} else if (!TextUtils.isEmpty(bodyJSON)) {
					ArrayList<Expert> arrContent = JsonAnalyzer
							.parseExperData(JsonAnalyzer.parseResult(bodyJSON));
					// Unlike a "055" reply, a null or empty parsed list leaves load-more on and
					// the page counter unchanged, so the next load-more asks for the page after
					// this one.
					if (arrContent != null && !arrContent.isEmpty()) {
						mArrExper.addAll(arrContent);
						updateListAdapter();

						// Only page 1 is cached, so the next launch shows just the first page
						// until more is loaded.
						if (page == 1) {
							CacheManager.getInstance().saveExpers(mArrExper);
						}
					}
				} else if (page > 1) {
					// An unreadable page is asked for again by the next load-more.
					mCurrentPage -= 1;
				}
			}

			@Override
			public void onFail(String bodyJSON) {
				if (page == 1) {
					if (isPullToRefresh) {
						mRecyclerView.refreshComplete();
					} else {
						mLoadingDialog.dismiss();
					}
				} else {
					mRecyclerView.loadMoreComplete();
					// The failed page is asked for again by the next load-more, unless a refresh
					// has since restarted the paging.
					if (page == mCurrentPage) {
						mCurrentPage -= 1;
					}
				}
			}
		});
	}

	/**
	 * 更新适配器
	 */
	final void updateListAdapter() {
		if (mListAdapter == null) {
			mListAdapter = new FeedListAdapter(this, mArrExper);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			mRecyclerView.setLayoutManager(layoutManager);
			mRecyclerView.setAdapter(mListAdapter);
		} else {
			mListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		mCurrentPage = 1;
		getExperData(mCurrentPage, true);
	}

	@Override
	public void onLoadMore() {
		// The page counter moves forward before the request; a failed or unreadable reply moves it
		// back.
		mCurrentPage += 1;
		getExperData(mCurrentPage, false);
	}

	@Override
	protected boolean letSystemBarTranslucent() {
		return true;
	}

	/**
	 * The bar height drops by scrollY and is clamped between 45 and 90 dp. The title shrinks and
	 * the subtitle fades in step with the height. With limits of 90 and 180 px, full height gives
	 * a title of 22 and an opaque subtitle, the minimum gives 17 and a hidden one, and sizes in
	 * between are linear.
	 */
	@Override
	public void onTopViewScroll(int scrollY) {
		ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
		lp.height -= scrollY;
		int minHeight = DensityUtils.dp2px(this, 45);
		int maxHeight = DensityUtils.dp2px(this, 90);
		if (lp.height < minHeight) {
			lp.height = minHeight;
		}

		if (lp.height > maxHeight) {
			lp.height = maxHeight;
		}
		float titleTextSize = 22 - (float) (maxHeight - lp.height) / minHeight
				* 5;
		mTvTitle.setTextSize(titleTextSize);
		float alpha = (float) (lp.height - minHeight) / minHeight;
		ViewHelper.setAlpha(mTvSubTitle, alpha);
		mTitleBar.setLayoutParams(lp);
	}

	@Override
	protected String setYouMengPageName() {
		return "经验";
	}

}
