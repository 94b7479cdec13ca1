// Stand-in for ShareSDK's WXAppExtendObject (cn.sharesdk.wechat.utils): an app-extend payload with its extInfo.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
