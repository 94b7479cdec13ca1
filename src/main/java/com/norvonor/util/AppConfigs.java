package com.norvonor.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norvonor.base.IApp;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfigs {
    private static String packageName;

    private static AppConfig appConfig;

    public static String getAppName() {
        return appConfig != null? appConfig.appName : "";
    }

    public static String getEnName() {
        return appConfig != null? appConfig.enName : "";
    }

    public static String getServer() {
        return appConfig != null? appConfig.server : "";
    }

    public static String getShareKey() {
        return appConfig != null? appConfig.shareKey : "";
    }

    public static String getShareSmsKey() {
        return appConfig != null? appConfig.shareSmsKey : "";
    }

    public static String getShareSmsSec() {
        return appConfig != null? appConfig.shareSmsSec : "";
    }

    public static String getSinaKey() {
        return appConfig != null? appConfig.sinaKey : "";
    }

    public static String getSinaSec() {
        return appConfig != null? appConfig.sinaSec : "";
    }

    public static String getQqId() {
        return appConfig != null? appConfig.qqId : "";
    }

    public static String getQqKey() {
        return appConfig != null? appConfig.qqKey : "";
    }

    public static String getWechatId() {
        return appConfig != null? appConfig.wechatId : "";
    }

    public static String getWechatKey() {
        return appConfig != null? appConfig.wechatKey : "";
    }

    public static int getVersionCode() {
        try {
            return IApp.getInstance().getPackageManager().getPackageInfo(IApp.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static ArrayList<Category> getClassify() {
        return appConfig != null? appConfig.classify : null;
    }

    public static void loadConfigs(Context context) {
        packageName = context.getPackageName();
        BrandConfig.selectBrand(packageName);
        LogUtils.info("Configs", "application id : " + packageName);
        try {
            InputStream is = context.getAssets().open("configs");

            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String source = new String(buffer, "UTF-8");

            JSONArray configs = new JSONArray(source);
            for(int i = 0; i < configs.length(); i++) {
                JSONObject c = (JSONObject) configs.get(i);
                String appId = c.getString("appId");
                if(packageName.equals(appId)) {
                    appConfig = new AppConfig();

                    appConfig.appId = c.getString("appId");
                    appConfig.appName = c.getString("appName");
                    appConfig.enName = c.getString("enName");
                    appConfig.server = c.getString("server");
                    appConfig.shareKey = c.getString("shareKey");
                    appConfig.shareSmsKey = c.getString("shareSmsKey");
                    appConfig.shareSmsSec = c.getString("shareSmsSec");
                    appConfig.sinaKey = c.getString("sinaKey");
                    appConfig.sinaSec = c.getString("sinaSec");
                    appConfig.qqId = c.getString("qqId");
                    appConfig.qqKey = c.getString("qqKey");
                    appConfig.wechatId = c.getString("wechatId");
                    appConfig.wechatKey = c.getString("wechatKey");
                    JSONArray classify = c.getJSONArray("classify");
                    appConfig.classify = new ArrayList<>();
                    for(int j = 0; j < classify.length(); j++) {
                        JSONObject cl = (JSONObject) classify.get(j);
                        Category category = new Category();
                        category.id = cl.getString("id");
                        category.name = cl.getString("name");
                        category.desc = cl.getString("desc");
                        category.picName = cl.getString("barPicName");
                        category.bigPic = cl.getBoolean("isBigPic");

                        JSONArray children = cl.getJSONArray("child");
                        category.children = new ArrayList<>();
                        for(int k = 0; k < children.length(); k++) {
                            JSONObject subC = (JSONObject) children.get(k);
                            SubCategory subCategory = new SubCategory();
                            subCategory.id = subC.getString("childId");
                            subCategory.name = subC.getString("childName");
                            category.children.add(subCategory);
                        }

                        if(!category.children.isEmpty()) {
                            SubCategory all = new SubCategory();
                            all.id = category.id;
                            all.name = "全部";
                            category.children.add(0, all);
                        }

                        appConfig.classify.add(category);
                    }

                    break;
                }
            }
        } catch (Exception e) {
        }

    }
}
