package com.norvonor.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

/**
 * Base of every screen: keeps mContext, registers the screen with IApp and makes the status bar
 * translucent when letSystemBarTranslucent() says so.
 */
public abstract class BaseActivity extends FragmentActivity {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		IApp.getInstance().addActivity(this);
		if (letSystemBarTranslucent() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@Override
	protected void onDestroy() {
		IApp.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 是否使用沉浸式（透明）状态栏
	 */
	protected boolean letSystemBarTranslucent() {
		return false;
	}

	/**
	 * 友盟统计的页面名称
	 */
	protected abstract String setYouMengPageName();
}
