package com.norvonor.util;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.norvonor.base.IApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

public class UrlUtils {

    public static String buildUrl(String mappingName, String actionName, LinkedHashMap<String, String> p) {
        StringBuffer u = new StringBuffer();
        u.append(ServerUrl.serverUrl).append("interface.php?");
        u.append("m=").append(mappingName).append("&a=").append(actionName);
        if(p != null && !p.isEmpty()) {
            Iterator<Map.Entry<String, String>> it = p.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String val = entry.getValue();
                u.append("&").append(key).append("=");
                u.append(Uri.encode(val));
            }
        }
        u.append("&secret=").append(sign(mappingName, actionName, p));
        u.append("&version=").append(AppUtil.getVersionName(IApp.getInstance()));
        u.append("&device=").append("android");
        LogUtils.info("UrlUtils", "buildHttpUrl :  "  + u.toString());
        return u.toString();
    }

    public static String buildUrl(String mappingName, String actionName, AjaxParams p) {
        StringBuffer u = new StringBuffer();
        u.append(ServerUrl.serverUrl).append("interface.php?");
        u.append("m=").append(mappingName).append("&a=").append(actionName);
        u.append("&secret=").append(sign(mappingName, actionName, p));
        u.append("&version=").append(AppUtil.getVersionName(IApp.getInstance()));
        u.append("&device=").append("android");
        LogUtils.info("UrlUtils", "buildHttpUrl :  "  + u.toString());
        return u.toString();
    }

    @SuppressLint("DefaultLocale")
    private static String sign(String mappingName, String actionName, LinkedHashMap<String, String> p) {
        StringBuffer s = new StringBuffer();
        s.append("APP_KEY_PLACEHOLDER").append(mappingName.toLowerCase()).append(actionName);
        if(p != null && !p.isEmpty()) {
            Iterator<Map.Entry<String, String>> it = p.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String val = entry.getValue();
                s.append(val);
            }
        }
        s.append("APP_SECRET_PLACEHOLDER");

        return SignUtils.digest(s.toString());
    }

    @SuppressLint("DefaultLocale")
    private static String sign(String mappingName, String actionName, AjaxParams p) {
        ArrayList<String> valueList = new ArrayList<>();
        if(p != null) {
            String[] keyvalue = p.toString().split("&");
            for(int i = 0; i < keyvalue.length; i++) {
                String[] kv = keyvalue[i].split("=");
                if(kv.length > 1) {
                    valueList.add(kv[1]);
                }
            }
        }
        StringBuffer s = new StringBuffer();
        s.append("APP_KEY_PLACEHOLDER").append(mappingName.toLowerCase()).append(actionName);
        for(String v : valueList) {
            s.append(v);
        }
        s.append("APP_SECRET_PLACEHOLDER");

        return SignUtils.digest(s.toString());
    }
}
