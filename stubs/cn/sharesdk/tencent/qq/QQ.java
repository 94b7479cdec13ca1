// Stand-in for Mob's ShareSDK platform QQ (cn.sharesdk.tencent.qq): answers with a fixed identity (see Platform).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super("qq-openid-10001", "QQ用户", "m");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
