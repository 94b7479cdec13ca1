// Stand-in for Mob's SMSSDK SMSLog (cn.smssdk.utils): writes warnings to the Android log.
package cn.smssdk.utils;

import android.util.Log;

public class SMSLog {
    private static final SMSLog instance = new SMSLog();

    public static SMSLog getInstance() {
        return instance;
    }

    public int w(Throwable t) {
        return Log.w("SMSSDK", t);
    }
}
