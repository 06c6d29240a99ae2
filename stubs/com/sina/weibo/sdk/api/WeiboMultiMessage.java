// Stand-in for the Weibo SDK 4.x WeiboMultiMessage (Weibo share needs the Weibo client).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
