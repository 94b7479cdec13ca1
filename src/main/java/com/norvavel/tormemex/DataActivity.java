/*
 * Shows a paged list fetched from the "datalist" endpoint, filtered by one of seven type tabs in a
 * horizontal strip. onCreate fills the list from the cache, then requests page 1 of the first tab.
 * Tab taps, pull-to-refresh and load-more all go through getDataContent, which keys each request
 * on the current tab id and page. The callbacks read mCurrentTypeIndex and mCurrentPage to drop
 * replies that no longer match what is shown. The title bar shrinks and fades as the sticky header
 * scrolls.
 */
package com.norvavel.tormemex;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.adapter.DataListAdapter;
import com.norvonor.model.DataContent;
import com.norvonor.cache.CacheManager;
import com.norvonor.dialog.LoadingDialog;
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
import com.norvonor.widget.xrecyclerview.XRecyclerView;
import com.norvonor.widget.xrecyclerview.RefreshLoadListener;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 软件动画资料
 */
public class DataActivity extends SwipeBackActivity implements OnClickListener,
		StickyNavListener, RefreshLoadListener {
	public static final String TAG = "DataActivity";

	private TextView	mTvTitle;
	private TextView	mTvSubTitle;
	private View		mTitleBar;

	XRecyclerView				mRecyclerView;
	DataListAdapter	mListAdapter;

	HorizontalScrollView	mHsv;
	private LinearLayout	mHsvLayout;

	/**
	 * Parallel to mArrType: the id at each index is sent as term_id for the label at the same
	 * index, so both arrays must keep the same length and order.
	 */
	private String[]	mArrTypeId	= { "5", "4862", "746", "146", "107", "793",
			"10698" /* 其他 */};
	private String[]	mArrType	= { "全部", "教程", "图纸", "模型", "文本", "书籍",
			"其他" };
	LoadingDialog				mLoadingDialog	= LoadingDialog.getInstance();

	/**
	 * Once the adapter exists it holds this list, so the request callbacks clear and refill it in
	 * place.
	 */
	ArrayList<DataContent>	mArrDataContent	= new ArrayList<DataContent>();

	/** 当前页数 */
	private int								mCurrentPage;
	/** 切换类型的view集合 */
	private ArrayList<TextView> mArrTypeView	= new ArrayList<TextView>();
	/** 当前选择的数据类型下标 */
	private int								mCurrentTypeIndex	= 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data);

		StickyNavLayout stickyNav = (StickyNavLayout) findViewById(R.id.idSticky);
		stickyNav.setOnTopViewScrollListener(this);

		mTitleBar = findViewById(R.id.titlebar);
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		mTvSubTitle = (TextView) findViewById(R.id.tvSubtitle);
		FontUtils.applyHiraginoTypeface(mTvTitle);
		FontUtils.applyHiraginoTypeface(mTvSubTitle);

		findViewById(R.id.ivBack).setOnClickListener(this);

		mHsv = (HorizontalScrollView) findViewById(R.id.id_stickynavlayout_centerview);
		mHsvLayout = (LinearLayout) findViewById(R.id.hsvLayout);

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

		// The cached list replaces the field before updateListAdapter builds the adapter, so the
		// adapter wraps this list; reassigning the field later would leave the adapter on the old
		// one.
		mArrDataContent = CacheManager.getInstance().loadDatas();
		updateListAdapter();
		setDataTypeView();

		mCurrentTypeIndex = 0;
		// 加载数据
		mCurrentPage = 1;
		getDataContent(false, mArrTypeId[mCurrentTypeIndex], mCurrentPage,
				false);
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
	private void getDataContent(final boolean isTypeChanged,
			final String typeId, final int page, final boolean isPullToRefresh) {
		// Only a first, non-refresh page shows the dialog; pull-to-refresh has its own header
		// indicator and later pages use the footer.
		if (page == 1 && !isPullToRefresh) {
			mLoadingDialog.show(this);
		}

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("term_id", typeId);
		HttpUtils.get(
				UrlUtils.buildUrl("datalist",
						"getdatalist", params),
				new ResponseListener() {
					@Override
					public void onSuccess(String bodyJSON) {
						// A reply for a tab left since, or for a page asked for before a refresh or
						// tab switch, only ends its indicator.
						if (!typeId.equals(mArrTypeId[mCurrentTypeIndex]) || page > mCurrentPage) {
							onFail(bodyJSON);
							return;
						}
						// Page 1 clears the list before any parsing, so an empty or unreadable
						// first page leaves the list empty rather than showing cached or earlier
						// rows.
						if (page == 1) {
							mArrDataContent.clear();
							updateListAdapter();
							if (isPullToRefresh) {
								mRecyclerView.refreshComplete();
								// Only a refresh turns load-more back on here; the first load from
								// onCreate leaves it as it was.
								mRecyclerView.setLoadingMoreEnabled(true);
							} else {
								mLoadingDialog.dismiss();
							}
						} else {
							mRecyclerView.loadMoreComplete();
						}

						// A body of exactly "055" adds nothing unless the tab was just switched;
						// after a switch the same body is not empty, so it falls through to the
						// parse branch below.
						if ("055".equals(bodyJSON) && !isTypeChanged) {

						} else if (!TextUtils.isEmpty(bodyJSON)) {
							if ("001".equals(JsonAnalyzer
									.parseResult(bodyJSON).getErrno())) {
								// A parsed errno of "001" turns load-more off, so no further page
								// is requested until a refresh or tab switch turns it on again.
								if (mListAdapter != null) {
									mRecyclerView.setLoadingMoreEnabled(false);
								}
							} else {
								ArrayList<DataContent> arrContent = JsonAnalyzer
										.parseDataContent(JsonAnalyzer
												.parseResult(bodyJSON));
								if (arrContent != null) {
									// A tab switch replaces the list even with an empty result, so
									// the new tab keeps no rows of the old one; otherwise only a
									// non-empty page is appended.
									if (isTypeChanged) {
										mArrDataContent.clear();
										mArrDataContent.addAll(arrContent);
										updateListAdapter();
									} else if (!arrContent.isEmpty()) {
										mArrDataContent.addAll(arrContent);
										updateListAdapter();
									}

									// Only page 1 is written to the cache, whichever tab it came
									// from, so the next onCreate shows the first page of the last
									// tab loaded.
									if (page == 1) {
										CacheManager.getInstance().saveDatas(
												mArrDataContent);
									}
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
							// The failed page is asked for again by the next load-more, unless a
							// tab switch or refresh has since restarted the paging.
							if (typeId.equals(mArrTypeId[mCurrentTypeIndex]) && page == mCurrentPage) {
								mCurrentPage -= 1;
							}
						}
					}
				});
	}

	/**
	 * 添加切换数据类型view
	 */
	private void setDataTypeView() {
		// Each tab is 55 dp wide, and every tab but the first gets a 10 dp left margin, so tab i
		// starts at i * (width + margin) within the row.
		for (int i = 0; i < mArrType.length; i++) {
			TextView tvItem = new TextView(this);
			/* 设置布局样式 */
			final Resources res = getResources();
			final int itemWidth = DensityUtils.dp2px(this, 55);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			if (i == 0) {
				tvItem.setBackgroundColor(res.getColor(R.color.bg_f0));
			} else {
				lp.setMargins(DensityUtils.dp2px(this, 10), 0, 0, 0);
			}
			tvItem.setLayoutParams(lp);

			tvItem.setGravity(Gravity.CENTER);
			tvItem.setTextColor(res.getColor(R.color.font_6));
			tvItem.setTextSize(15);
			/* 设置文字内容 */
			tvItem.setText(mArrType[i]);
			tvItem.setTag(i);
			/* 设置item点击事件 */
			tvItem.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Integer index = (Integer) v.getTag();
					switchDataType(index);

					// Scrolls the strip toward the tapped tab. Example, if dp2px gives 110 for 55,
					// 20 for 10, 24 for 12, and the screen is 1080 px: visible width is 1032; for
					// index 6, rightWidth = 660 + 120 = 780, so scrollWidth = 24 + 780 - 516 + 55
					// - 20 = 323. For index 3 the sum is -67, clamped to 0.
					int hsvVisibleWidth = Preferences.getInt("screen_width")
							- DensityUtils.dp2px(DataActivity.this, 12) * 2;
					int leftWidth = index * itemWidth;
					int rightWidth = leftWidth
							+ index
							* DensityUtils.dp2px(DataActivity.this, 10);
					int scrollWidth = DensityUtils.dp2px(DataActivity.this, 12)
							+ rightWidth - hsvVisibleWidth / 2
							+ (itemWidth / 2)
							- DensityUtils.dp2px(DataActivity.this, 10);
					scrollWidth = scrollWidth < 0 ? 0 : scrollWidth;
					mHsv.smoothScrollTo(scrollWidth, 0);
				}
			});
			FontUtils.applyHiraginoTypeface(tvItem);
			mArrTypeView.add(tvItem);
			/* 添加到容器 */
			mHsvLayout.addView(tvItem);
		}
	}

	/**
	 * 切换要显示的数据的类型
	 * 
	 * @param newIndex - 新选择的数据类型下标
	 */
	final void switchDataType(int newIndex) {
		// Only an index past the last tab is rejected; negative values are not checked.
		if (newIndex <= (mArrTypeView.size() - 1)) {
			mRecyclerView.post(new Runnable() {
				@Override
				public void run() {
					mRecyclerView.scrollToPosition(0);
				}
			});
			// The old tab's highlight is cleared before mCurrentTypeIndex moves, because the old
			// index is lost afterwards.
			mArrTypeView.get(mCurrentTypeIndex).setBackgroundColor(
					Color.TRANSPARENT);
			mCurrentTypeIndex = newIndex;
			mArrTypeView.get(mCurrentTypeIndex).setBackgroundColor(
					getResources().getColor(R.color.bg_f0));

			// Resetting the page before the request also makes replies still pending for another
			// tab or a later page fail the stale check in getDataContent.
			mCurrentPage = 1;
			mRecyclerView.setLoadingMoreEnabled(true);
			getDataContent(true, mArrTypeId[mCurrentTypeIndex], mCurrentPage,
					false);
		}
	}

	/**
	 * 更新适配器
	 */
	final void updateListAdapter() {
		// The adapter is created once around the list it is given; after that it is only notified of
		// changes, so the list must be changed in place, not reassigned.
		if (mListAdapter == null) {
			mListAdapter = new DataListAdapter(this, mArrDataContent);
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
		// Resetting to 1 makes any load-more still in flight count as stale when it returns.
		mCurrentPage = 1;
		getDataContent(false, mArrTypeId[mCurrentTypeIndex], mCurrentPage, true);
	}

	@Override
	public void onLoadMore() {
		// The page counter moves forward before the request; a failed or unreadable reply moves it
		// back.
		mCurrentPage += 1;
		getDataContent(false, mArrTypeId[mCurrentTypeIndex], mCurrentPage,
				false);
	}

	@Override
	protected boolean letSystemBarTranslucent() {
		return true;
	}

	/**
	 * The bar height drops by scrollY and is clamped between 45 and 90 dp. Title size falls from
	 * 22 by 5 for each minHeight of shrink, and subtitle alpha is the height above the minimum
	 * divided by minHeight. With limits of 90 and 180 px: at 135 px the title is 22 - 45/90*5 =
	 * 19.5 and alpha 0.5; at 90 px, 17 and 0.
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
		return "资料";
	}

}
