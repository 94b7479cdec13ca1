/*
 * Handles push callbacks from the Tencent push SDK: a tapped notification opens a screen and each
 * shown notification raises the app icon badge. A tap whose custom content is JSON with a
 * "post_id" key opens TransparentActivity on that article. Any other tap, including one with
 * malformed JSON, brings the app forward. The badge count is kept in Preferences under
 * "app_badge_number" and grows by one each time a notification is shown. Nothing in this receiver
 * resets that count.
 */
package com.norvavel.tormemex.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvonor.badge.BadgeManager;
import com.norvonor.base.IApp;
import com.norvonor.util.Preferences;
import com.norvonor.util.LogUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.norvavel.tormemex.TransparentActivity;
import com.norvavel.tormemex.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送广播
 */
public class PushReceiver extends XGPushBaseReceiver {

    public static final String TAG = "PushReceiver";

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
    }

    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        LogUtils.debug(TAG, "onNotifactionClickedResult -->");
        if (context == null || message == null) {
            return;
        }
        // Only the plain click action is handled; any other action type leaves the method with no
        // launch.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // 通知在通知栏被点击，启动界面
            String customContent = message.getCustomContent();
            // A null or empty payload gives length 0, so JSON parsing is skipped and the default
            // launch below runs.
            int len = TextUtils.isEmpty(customContent) ? 0 : customContent.length();
            try {


                if (len > 0) {
                    // A JSONException from either parse is caught and ignored, so a malformed
                    // payload falls through to the default launch instead of failing the click.
                    JSONObject object = new JSONObject(customContent);
                    boolean isContainPostId = object.has("post_id");
                    if (isContainPostId) {
                        String postId = new JSONObject(customContent).getString("post_id");
                        // The background time is set before the article screen starts, and the
                        // early return keeps the default launch from also firing.
                        IApp.getInstance().setBackgroundTime(System.currentTimeMillis());
                        Intent intent = new Intent(context,
                                TransparentActivity.class);
                        // NEW_TASK is needed because the activity is started from a receiver
                        // context rather than from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", TransparentActivity.TYPE_ARTICLE_CONTENT);
                        intent.putExtra("id", postId);
                        context.startActivity(intent);
                        return;
                    }

                }
            } catch (JSONException e) {

            }
            // With no app instance or no top activity, WelcomeActivity is started with CLEAR_TOP.
            IApp app = IApp.getInstance();
            Intent intent = new Intent();
            if (app == null) {
                intent.setClass(context,
                        WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                Activity activity = app.getTopActivity();
                if (activity == null) {

                    intent.setClass(context,
                            WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                } else {
                    // If WelcomeActivity is already on top, no intent is sent.
                    if (activity instanceof WelcomeActivity) {
                        return;
                    }
                    // Relaunches the top activity's own class with SINGLE_TOP, so an instance
                    // already at the top of its task is reused rather than stacked again.
                    intent.setClass(activity, activity.getClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
        if (context == null || result == null) {
            return;
        }
        LogUtils.debug(TAG, "onNotifactionShowedResult -->");
        LogUtils.debug(TAG, result.toString());
        // The stored count defaults to 0 when absent; a stored 3 becomes 4, is saved, and 4 is
        // passed to the badge update.
        int badgeNumber = Preferences.getIntOrDefault("app_badge_number", 0);
        badgeNumber = badgeNumber + 1;
        Preferences.putInt("app_badge_number", badgeNumber);
        BadgeManager.updateBadge(null, 100, IApp.getInstance().getApplicationContext(), badgeNumber, badgeNumber);
    }

    /**
     * The unregister, tag and register callbacks are overridden with empty bodies, so those
     * results are ignored.
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {

    }
}
