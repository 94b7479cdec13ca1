// Stand-in for Mob's ShareSDK platform WechatMoments (cn.sharesdk.wechat.moments): answers with a fixed identity (see Platform).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super("moments-openid-10005", "朋友圈用户", "m");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
