// Stand-in for Mob's ShareSDK platform QZone (cn.sharesdk.tencent.qzone): answers with a fixed identity (see Platform).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super("qzone-openid-10004", "QQ空间用户", "m");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
