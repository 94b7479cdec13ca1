package com.norvonor.widget.swipeback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norvonor.base.BaseActivity;
import com.tormemex.donghua.R;

/**
 * A screen that is closed by going back; its content sits inside the swipeback_base layout.
 */
public abstract class SwipeBackActivity extends BaseActivity {

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		ViewGroup content = (ViewGroup) decor.getChildAt(0);
		ViewGroup swipeBackLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.swipeback_base, decor, false);
		decor.removeView(content);
		swipeBackLayout.addView(content);
		decor.addView(swipeBackLayout);
	}
}
