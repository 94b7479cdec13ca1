package com.norvonor.util;

import java.util.ArrayList;

/**
 * One entry of the assets file "configs", filled by AppConfigs.loadConfigs.
 */
class AppConfig {
    String appId;
    String appName;
    String enName;
    String server;
    String shareKey;
    String shareSmsKey;
    String shareSmsSec;
    String sinaKey;
    String sinaSec;
    String qqId;
    String qqKey;
    String wechatId;
    String wechatKey;
    ArrayList<Category> classify;
}
