// Stand-in for Mob's ShareSDK platform Wechat (cn.sharesdk.wechat.friends): answers with a fixed identity (see Platform).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super("wechat-openid-10003", "微信用户", "m");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
