// Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils): the message a WeChat request carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
