/*
 * Shows a member's profile header above a paged list of the articles they collected. onCreate
 * reads the intent to decide between the signed-in user, whose profile and unread state are
 * refreshed in every onResume, and another member, whose profile is fetched once by uid; it then
 * requests page 1. The first page that parses creates a HomeListAdapter, whose load-more callback
 * raises mCurrentPage and requests the next page. A failed later page lowers mCurrentPage again,
 * so the same page is retried.
 */
package com.norvavel.tormemex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormemex.donghua.R;
import com.norvonor.adapter.HomeListAdapter;
import com.norvonor.adapter.ListEventListener;
import com.norvonor.badge.BadgeManager;
import com.norvonor.dialog.LoadingDialog;
import com.norvonor.model.HomeInfo;
import com.norvonor.model.User;
import com.norvonor.util.BrandConfig;
import com.norvonor.util.FontUtils;
import com.norvonor.util.HttpUtils;
import com.norvonor.util.ImageLoader;
import com.norvonor.util.JsonAnalyzer;
import com.norvonor.util.Preferences;
import com.norvonor.util.ResponseListener;
import com.norvonor.util.UrlUtils;
import com.norvonor.widget.CircleImageView;
import com.norvonor.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 个人中心：extra "isMy" (自己) 或 "uid" (其他会员)
 */
public class UserCenterActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static final String TAG = "UserCenterActivity";

	// 是否是自己的个人中心
	boolean isMy;
	/**
	 * This uid goes into every request. For the own profile it comes from the stored user;
	 * otherwise it comes from the "uid" extra and is null if that extra is missing.
	 */
	String mUid;

	CircleImageView mCivPic;
	TextView mTvName;
	ImageView mIvSex;
	TextView mTvSignature;
	ImageView mIvRedPoint;

	/**
	 * Shared backing list: page 1 replaces its contents, later pages append, and both the adapter
	 * and onItemClick read from it.
	 */
	ArrayList<HomeInfo> mArrHomeInfo = new ArrayList<HomeInfo>();
	ListView mListView;
	HomeListAdapter mListAdapter;
	LoadingDialog mLoadingDialog = LoadingDialog.getInstance();

	/**
	 * The 1-based number of the most recently requested page.
	 */
	int mCurrentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);

		isMy = getIntent().getBooleanExtra("isMy", false);
		// When isMy is true, Preferences.getUser() must return a user, or the getUid call throws.
		mUid = isMy ? Preferences.getUser().getUid() : getIntent().getStringExtra("uid");

		findViewById(R.id.layout).setBackgroundColor(BrandConfig.getThemeColor());
		findViewById(R.id.ivBack).setOnClickListener(this);
		FontUtils.applyHiraginoTypeface((TextView) findViewById(R.id.tvTitle));
		ImageView ivMsg = (ImageView) findViewById(R.id.ivMsg);
		mIvRedPoint = (ImageView) findViewById(R.id.ivRedPoint);

		// 头部：头像、昵称、性别、签名
		View header = View.inflate(this, R.layout.user_center_header, null);
		header.findViewById(R.id.llayoutBg).setBackgroundResource(BrandConfig.getUserCenterHeaderBg());
		mCivPic = (CircleImageView) header.findViewById(R.id.civPic);
		mTvName = (TextView) header.findViewById(R.id.tvName);
		mIvSex = (ImageView) header.findViewById(R.id.ivSex);
		mTvSignature = (TextView) header.findViewById(R.id.tvSignature);
		ImageView ivUserEdit = (ImageView) header.findViewById(R.id.ivUserEdit);
		TextView tvCollectDesc = (TextView) header.findViewById(R.id.tvCollectDesc);
		tvCollectDesc.setText(isMy ? R.string.my_collect_article : R.string.ta_collect_article);
		FontUtils.applyHiraginoTypeface(mTvName);
		FontUtils.applyHiraginoTypeface(mTvSignature);
		FontUtils.applyHiraginoTypeface(tvCollectDesc);

		// 编辑资料与消息只对自己开放
		if (isMy) {
			ivMsg.setOnClickListener(this);
			ivUserEdit.setOnClickListener(this);
		} else {
			ivMsg.setVisibility(View.GONE);
			mIvRedPoint.setVisibility(View.GONE);
			ivUserEdit.setVisibility(View.GONE);
			// Another member's profile is fetched once here, whereas the own profile is drawn in
			// onResume.
			getUserInfo();
		}

		mListView = (ListView) findViewById(R.id.list);
		// The header is added before any adapter is set, which older ListView versions require for
		// header views.
		mListView.addHeaderView(header);
		mListView.setOnItemClickListener(this);
		// An empty placeholder adapter lets the header show before the first page arrives;
		// updateListAdapter later replaces it.
		mListView.setAdapter(new ArrayAdapter<Object>(UserCenterActivity.this, 0));

		mCurrentPage = 1;
		getCollectedArticles(mCurrentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 自己的资料可能刚编辑过，消息可能刚读过
		if (isMy) {
			// The stored user is re-read each time the screen returns, so changes made in the edit
			// screen show up.
			showUser(Preferences.getUser());
			checkUnreadMsg();
		}
	}

	/** 显示会员资料 */
	final void showUser(User user) {
		mTvName.setText(user.getName());
		// Gender "1" shows the girl icon; any other value, including null, shows the boy icon.
		mIvSex.setImageResource("1".equals(user.getGender()) ? R.drawable.icon_sex_girl : R.drawable.icon_sex_boy);
		mTvSignature.setText(user.getSignature());
		if (TextUtils.isEmpty(user.getAvatar())) {
			mCivPic.setImageResource(R.drawable.icon_header);
		} else {
			ImageLoader.displayWithDefault(mCivPic, user.getAvatar());
		}
	}

	/** 获取其他会员的资料 */
	private void getUserInfo() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("uid", mUid);
		HttpUtils.get(UrlUtils.buildUrl("member", "getUser", map), new ResponseListener() {

			@Override
			public void onFail(String error) {
			}

			@Override
			public void onSuccess(String json) {
				if (!TextUtils.isEmpty(json)) {
					User user = JsonAnalyzer.parseUser(JsonAnalyzer.parseResult(json));
					if (user != null) {
						showUser(user);
					}
				}
			}
		});
	}

	/** 查询是否有未读消息；没有时清除桌面角标 */
	private void checkUnreadMsg() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("uid", mUid);
		HttpUtils.get(UrlUtils.buildUrl("member", "getHasUnreadMsg", map), new ResponseListener() {

			@Override
			public void onFail(String error) {
			}

			@Override
			public void onSuccess(String json) {
				if (TextUtils.isEmpty(json)) {
					return;
				}
				boolean hasUnread = JsonAnalyzer.hasUnreadMsg(JsonAnalyzer.parseResult(json));
				mIvRedPoint.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
				// With nothing unread, the stored badge number is reset to 0 and a count of 0 is
				// broadcast. No notification is passed, so none is posted.
				if (!hasUnread) {
					Preferences.putInt("app_badge_number", 0);
					BadgeManager.updateBadge(null, 100, getApplicationContext(), 0, 0);
				}
			}
		});
	}

	/**
	 * 获取收藏的文章
	 * @param page 当前页
	 */
	final void getCollectedArticles(final int page) {
		// Only page 1 shows the blocking loading dialog; load-more pages are fetched without it.
		if (page == 1) {
			mLoadingDialog.show(UserCenterActivity.this);
		}
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("uid", mUid);
		map.put("page", String.valueOf(page));
		HttpUtils.get(UrlUtils.buildUrl("member", "getUserCollectArticle", map), new ResponseListener() {

			@Override
			public void onFail(String error) {
				if (page == 1) {
					mLoadingDialog.dismiss();
				} else {
					// The failed page is asked for again by the next load-more.
					mCurrentPage--;
				}
			}

			@Override
			public void onSuccess(String json) {
				if (page == 1) {
					mLoadingDialog.dismiss();
				}
				// A body that is exactly "055" means there are no more pages. The adapter is told
				// only if it already exists, so a page 1 reply of "055" leaves the placeholder
				// adapter in place.
				if ("055".equals(json)) {
					// 已经是最后一页了
					if (mListAdapter != null) {
						mListAdapter.setHasMore(false);
					}
				} else if (!TextUtils.isEmpty(json)) {
					ArrayList<HomeInfo> arr = JsonAnalyzer.parseCollectedArticles(JsonAnalyzer.parseResult(json));
					if (arr != null) {
						if (page == 1) {
							// Clearing only after a page 1 that parses means a failed reload
							// leaves the old rows on screen.
							mArrHomeInfo.clear();
						}
						mArrHomeInfo.addAll(arr);
						updateListAdapter();
					}
				} else if (page > 1) {
					// An unreadable page is asked for again by the next load-more.
					mCurrentPage--;
				}
			}
		});
	}

	/** 更新列表adapter */
	final void updateListAdapter() {
		// The first page that parses creates the adapter along with its load-more callback; later
		// pages only notify it that mArrHomeInfo changed.
		if (mListAdapter == null) {
			mListAdapter = new HomeListAdapter(UserCenterActivity.this, mArrHomeInfo, new ListEventListener() {

				@Override
				public void onLoadMore() {
					// The counter is raised before the request, and a failure steps it back. For
					// example, if page 3 fails, mCurrentPage returns to 2 and the next load-more
					// asks for 3 again.
					mCurrentPage++;
					getCollectedArticles(mCurrentPage);
				}
			});
			mListView.setAdapter(mListAdapter);
		} else {
			mListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.ivMsg:
			startActivity(new Intent(this, MsgActivity.class));
			break;
		case R.id.ivUserEdit:
			startActivity(new Intent(this, UserEditActivity.class));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表头部占了前面的位置
		int index = position - mListView.getHeaderViewsCount();
		if (index < 0 || index >= mArrHomeInfo.size()) {
			return;
		}
		Intent intent = new Intent(this, ArticleContentActivity.class);
		intent.putExtra("id", mArrHomeInfo.get(index).getId());
		// mListAdapter is set whenever mArrHomeInfo has items, because items are only added just
		// before updateListAdapter runs. View type 1 becomes article type 1001; any other type
		// becomes 1002.
		intent.putExtra("type", mListAdapter.getItemViewType(index) == 1 ? 1001 : 1002);
		startActivity(intent);
	}

	@Override
	protected boolean letSystemBarTranslucent() {
		return true;
	}

	@Override
	protected String setYouMengPageName() {
		return "个人中心";
	}
}
