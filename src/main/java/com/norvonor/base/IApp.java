package com.norvonor.base;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.norvonor.util.AppConfigs;
import com.norvonor.util.FontUtils;
import com.norvonor.util.Preferences;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

/**
 * The application: loads the configs, preferences and fonts before any screen runs, registers push
 * when it is on, and keeps the open activities (the last one is the top activity).
 */
public class IApp extends Application {

	private static IApp instance;

	// 打开的界面，最后一个在最上层
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	// 进入后台（通知点击）的时间
	private long backgroundTime;

	public static IApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppConfigs.loadConfigs(this);
		Preferences.init(this);
		FontUtils.init(this);
		// 消息推送默认开启，设置页的开关可关闭
		if (Preferences.getBooleanOrDefault("is_need_push", true)) {
			XGPushManager.registerPush(this);
		}

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Preferences.putInt("screen_width", metrics.widthPixels);
		Preferences.putInt("screen_height", metrics.heightPixels);
	}

	public void setBackgroundTime(long backgroundTime) {
		this.backgroundTime = backgroundTime;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public Activity getTopActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}
}
