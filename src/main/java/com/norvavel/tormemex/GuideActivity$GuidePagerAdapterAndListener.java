package com.norvavel.tormemex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.norvonor.util.LogUtils;
import com.norvavel.tormemex.fragment.GuideFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class GuideActivity$GuidePagerAdapterAndListener extends FragmentPagerAdapter implements
			ViewPager.OnPageChangeListener {

	private HashMap<Integer, GuideFragment> mapFrag = new LinkedHashMap<Integer, GuideFragment>();
	
	final GuideActivity activity;

	public GuideActivity$GuidePagerAdapterAndListener(GuideActivity activity) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		LogUtils.info(GuideActivity.TAG, "onPageSelected --> " + position);
		activity.setIndicator(position);
		mapFrag.get(position).startContentAnim();
		for (Map.Entry<Integer, GuideFragment> entry : mapFrag.entrySet()) {
			Integer key = entry.getKey();
			GuideFragment frag = entry.getValue();
			if (key != position) {
				frag.onHide();
			}
		}
	}

	@Override
	public int getCount() {
		return 4;
	}

	// A recreated screen gets its pages back from the fragment manager without getItem.
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GuideFragment fragment = (GuideFragment) super.instantiateItem(container, position);
		mapFrag.put(position, fragment);
		return fragment;
	}

	@Override
	public Fragment getItem(int position) {
		LogUtils.info(GuideActivity.TAG, "getItem --> " + position);
		GuideFragment fragment = mapFrag.get(position);
		if (null == fragment) {
			fragment = new GuideFragment();
			Bundle data = new Bundle();
			data.putInt("pager", position);
			fragment.setArguments(data);
			mapFrag.put(position, fragment);
		}
		return fragment;
	}
}
