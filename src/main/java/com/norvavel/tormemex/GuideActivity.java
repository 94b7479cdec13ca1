package com.norvavel.tormemex;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.tormemex.donghua.R;
import com.norvonor.base.BaseActivity;

public class GuideActivity extends BaseActivity {

	public static final String TAG = GuideActivity.class.getSimpleName();

	/**
	 * 页数
	 */
	private static final int PAGE = 4;

	/**
	 * 滚动指示器
	 */
	private ImageView[] mArrIvIndicators = new ImageView[PAGE];

	private ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mArrIvIndicators[0] = (ImageView) findViewById(R.id.ivIndicator1);
		mArrIvIndicators[1] = (ImageView) findViewById(R.id.ivIndicator2);
		mArrIvIndicators[2] = (ImageView) findViewById(R.id.ivIndicator3);
		mArrIvIndicators[3] = (ImageView) findViewById(R.id.ivIndicator4);
		initViewPager();
	}

	/**
	 * 初始化viewpager
	 */
	private void initViewPager() {
		GuideActivity$GuidePagerAdapterAndListener adapter = new GuideActivity$GuidePagerAdapterAndListener(
				this);
		mViewPager.setOffscreenPageLimit(10);
		mViewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) adapter);
		mViewPager.setAdapter((PagerAdapter) adapter);
	}

	/**
	 * 设置指示器切换
	 * 
	 * @param position
	 */
	final void setIndicator(int position) {
		for (int i = 0; i < mArrIvIndicators.length; i++) {
			if (position == i) {
				mArrIvIndicators[i]
						.setImageResource(R.drawable.icon_indicator_curr);
			} else {
				mArrIvIndicators[i]
						.setImageResource(R.drawable.icon_indicator_nor);
			}
		}
	}
	
	@Override
	protected boolean letSystemBarTranslucent() {
		return true;
	}

	@Override
	protected String setYouMengPageName() {
		return "新手指引";
	}
}
