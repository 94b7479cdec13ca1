/*
 * Updates the launcher icon badge. If a notification is given, its number field is set and it is
 * posted under notifyId. A badge-count broadcast with the count, the package name and the launch
 * activity's class name is then sent whether or not a notification was given.
 */
package com.norvonor.badge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标
 */
public class BadgeManager {

	/**
	 * 更新角标：有通知时以number显示该通知，再把badgeCount广播给桌面
	 */
	public static void updateBadge(Notification notification, int notifyId, Context context, int number, int badgeCount) {
		if (notification != null) {
			notification.number = number;
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.notify(notifyId, notification);
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", badgeCount);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		// When the package has no launch intent, the class name extra is sent as an empty string.
		intent.putExtra("badge_count_class_name", launch != null ? launch.getComponent().getClassName() : "");
		context.sendBroadcast(intent);
	}
}
