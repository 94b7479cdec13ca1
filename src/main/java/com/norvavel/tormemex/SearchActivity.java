/*
 * A search screen. Its button acts as cancel while the input is empty and as search once text is
 * typed. A non-blank query fetches page 1 of results from the server through HttpUtils, and the
 * results fill mArrHomeInfo, which the lazily created HomeListAdapter shows. When the adapter asks
 * for more, search runs again with the saved query and the next page, so mCurrentPage and
 * mSearchStr are shared between a fresh search and its load-more calls. Tapping a row opens an
 * article or subject screen, chosen by the row's view type.
 */
package com.norvavel.tormemex;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.adapter.HomeListAdapter;
import com.norvonor.adapter.ListEventListener;
import com.norvonor.dialog.LoadingDialog;
import com.norvonor.model.HomeInfo;
import com.norvonor.util.FontUtils;
import com.norvonor.util.HttpUtils;
import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.ResponseListener;
import com.norvonor.util.ToastUtils;
import com.norvonor.util.UrlUtils;
import com.norvonor.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SearchActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String TAG = "SearchActivity";

    /**
     * The same dialog instance is shown only for a fresh search and is dismissed in either
     * callback of that search.
     */
    LoadingDialog mLoadDialog = LoadingDialog.getInstance();

    /**
     * 搜索内容
     */
    String mSearchStr = "";

    /**
     * One-based page of the last request: a fresh search resets it to 1 and each load-more adds
     * one, e.g. 1 → 2 → 3 across two scroll loads.
     */
    private int mCurrentPage = 1;

    /**
     * ListView的data
     */
    ArrayList<HomeInfo> mArrHomeInfo = new ArrayList<HomeInfo>();

    /**
     * Stays null until the first non-empty result, when updateListAdapter creates it.
     */
    HomeListAdapter mListAdapter;

    /**
     * 输入框
     */
    private EditText mEditText;

    /**
     * 搜索/取消
     */
    TextView mTvBtnSearch;

    /**
     * 一键清除
     */
    ImageView mIvClear;

    ListView mListView;

    /**
     * 无数据时View
     */
    private View mViewNoData;

    @Override
    protected boolean letSystemBarTranslucent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        mEditText = (EditText) findViewById(R.id.et);
        mTvBtnSearch = (TextView) findViewById(R.id.tvBtnSearch);
        // Starts as cancel because the input begins empty; the watcher below keeps the label in
        // step afterward.
        mTvBtnSearch.setText("取消");
        mIvClear = (ImageView) findViewById(R.id.ivClear);
        mListView = (ListView) findViewById(R.id.list);
        mViewNoData = findViewById(R.id.layoutNoData);
        mListView.setOnItemClickListener(this);

        FontUtils.applyHiraginoTypeface(mEditText);
        FontUtils.applyHiraginoTypeface(mTvBtnSearch);
        FontUtils.applyHiraginoTypeface((TextView) findViewById(R.id.tvNoData));

        mTvBtnSearch.setOnClickListener(this);
        mIvClear.setOnClickListener(this);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // Empty text hides the clear icon and turns the button back into cancel, so
                // searchOnClick then closes the screen instead of searching.
                if (text == null || text.length() == 0) {
                    mIvClear.setVisibility(View.GONE);
                    mTvBtnSearch.setText("取消");
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    mTvBtnSearch.setText("搜索");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnSearch:
                searchOnClick();
                break;
            case R.id.ivClear:
                // Setting empty text fires afterTextChanged, which hides this icon and relabels
                // the button.
                mEditText.setText("");
                break;
        }
    }

    @Override
    protected String setYouMengPageName() {
        // Label for this screen, handed to the base class.
        return "搜索";
    }

    /**
     * 搜索按钮点击事件
     */
    private void searchOnClick() {
        String str = mEditText.getText().toString();
        // Only truly empty input closes the screen; whitespace-only input such as "  " passes this
        // check and reaches the toast below instead.
        if (TextUtils.isEmpty(str)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(str.trim())) {
            ToastUtils.show("请输入搜索的内容");
            return;
        }

        // The untrimmed text is both stored and sent, so "cat " is queried with its trailing
        // space.
        mSearchStr = str;
        search(false, str);
    }

    /**
     * 搜索
     *
     * @param isLoadMore true表示滚动加载下一页，否则从第一页重新搜索
     */
    final void search(final boolean isLoadMore, String keywords) {
        // A fresh search restarts at page 1 and shows the blocking dialog; a load-more bumps the
        // page before the request, and a failed or unreadable reply moves it back.
        if (!isLoadMore) {
            mCurrentPage = 1;
            mLoadDialog.show(this);
        } else {
            mCurrentPage++;
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(mCurrentPage));
        params.put("content", keywords);

        HttpUtils.get(UrlUtils.buildUrl("seek", "getseekresult", params), new ResponseListener() {
            @Override
            public void onSuccess(final String content) {
                if (!isLoadMore) {
                    mLoadDialog.dismiss();
                }
                // This exact reply means no results. On a load-more it stops further paging; on a
                // fresh search it shows the empty view, and the previous items stay in
                // mArrHomeInfo, only hidden.
                if ("055".equals(content)) {

                    if (isLoadMore) {
                        if (mListAdapter != null) {
                            mListAdapter.setHasMore(false);
                        }
                    } else {
                        ToastUtils.show("没有搜索结果");
                        // Posted so the reset runs on a later pass of the UI thread's message
                        // queue rather than immediately.
                        mListView.post(new Runnable() {
                            @Override
                            public void run() {
                                mListView.setSelection(0);
                            }
                        });
                        switchShowView(false);
                    }
                } else if (!TextUtils.isEmpty(content)) {
                    // 正确情况
                    ArrayList<HomeInfo> list = JsonAnalyzer.parseSearchInfo(JsonAnalyzer.parseResult(content));
                    // A null parse result is ignored on both paths, leaving the list and the page
                    // count as they were.
                    if (list != null) {
                        if (!isLoadMore) {
                            mListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListView.setSelection(0);
                                }
                            });
                            if (!list.isEmpty()) {
                                mArrHomeInfo.clear();
                                mArrHomeInfo.addAll(list);
                                updateListAdapter();
                                // Turned back on after each fresh non-empty search because the
                                // previous query's paging may have switched it off.
                                mListAdapter.setHasMore(true);
                                switchShowView(true);
                            } else {
                                switchShowView(false);
                            }
                        } else {
                            // An empty load-more page adds nothing and leaves hasMore on.
                            if (!list.isEmpty()) {
                                mArrHomeInfo.addAll(list);
                                updateListAdapter();
                            }
                        }
                    }
                } else if (isLoadMore) {
                    // An unreadable page is asked for again by the next load-more.
                    mCurrentPage--;
                }
            }

            @Override
            public void onFail(String err) {
                // Failures leave the list unchanged; a fresh search only clears its dialog, and a
                // load-more gives its page back so the next one asks for it again.
                if (!isLoadMore) {
                    mLoadDialog.dismiss();
                } else {
                    mCurrentPage--;
                }
            }
        });
    }

    /**
     * After each call, exactly one of the list and the no-data view is visible.
     */
    final void switchShowView(boolean isHasData) {
        if (isHasData) {
            mListView.setVisibility(View.VISIBLE);
            mViewNoData.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mViewNoData.setVisibility(View.VISIBLE);
        }
    }

    final void updateListAdapter() {
        // The adapter keeps a reference to mArrHomeInfo, so later calls only notify it. Its
        // load-more callback reads mSearchStr at call time, not the query current at creation.
        if (mListAdapter == null) {
            mListAdapter = new HomeListAdapter(this, mArrHomeInfo, new ListEventListener() {
                @Override
                public void onLoadMore() {
                    search(true, mSearchStr);
                }
            });
            mListView.setAdapter(mListAdapter);
        } else {
            mListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // View types 1 and 3 open an article; they map to type extras 1001 and 1002. Type 2 opens
        // the subject, as on the home list. The position indexes mArrHomeInfo directly, so it
        // assumes the adapter's rows line up with that list.
        int viewType = mListAdapter.getItemViewType(position);
        if (viewType == 3 || viewType == 1) {
            Intent intent = new Intent(this, ArticleContentActivity.class);
            intent.putExtra("id", mArrHomeInfo.get(position).getId());
            if (viewType == 1) {
                intent.putExtra("type", 1001);
            } else {
                intent.putExtra("type", 1002);
            }
            startActivity(intent);
        }
        if (viewType == 2) {
            Intent intent = new Intent(this, SubjectContentActivity.class);
            intent.putExtra("id", mArrHomeInfo.get(position).getId());
            startActivity(intent);
        }
    }
}
