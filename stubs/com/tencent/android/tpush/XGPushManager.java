// Stand-in for Tencent XG push's XGPushManager (com.tencent.android.tpush): no push service; registering or
// unregistering answers success at once with an ACTION_FEEDBACK broadcast to this app's XGPushBaseReceiver.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public class XGPushManager {
    public static final String TOKEN = "xg-stand-in-token";

    public static void registerPush(Context context) {
        feedback(context, XGPushBaseReceiver.TYPE_REGISTER);
    }

    public static void unregisterPush(Context context) {
        feedback(context, XGPushBaseReceiver.TYPE_UNREGISTER);
    }

    private static void feedback(Context context, int type) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, XGPushBaseReceiver.SUCCESS);
        intent.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, TOKEN);
        context.sendBroadcast(intent);
    }
}
