// Stand-in for Mob's ShareSDK platform SinaWeibo (cn.sharesdk.sina.weibo): answers with a fixed identity (see Platform).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super("weibo-uid-10002", "微博用户", "f");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
