// Stand-in for MobTools' R helper (com.mob.tools.utils), used by the SMSSDK error path: looks up a string resource by name.
package com.mob.tools.utils;

import android.content.Context;

public class R {

    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
