/*
 * Each public method builds one WeChat SDK request and hands it to send. Send creates the API
 * object with the app context, checks that WeChat is installed, registers the app id and sends the
 * request. Share requests first pass through share, which adds an optional scaled thumbnail and a
 * timestamp transaction id. Nothing is kept between calls, and every request creates its own API
 * object.
 */
package com.zenretro.goleer.utils.wechat;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretro.goleer.network.AddressRequest;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.ToastUtils;

/**
 * WeChat sign-in and sharing (links, text, the mini program) through the WeChat SDK. The results
 * come back to the WeChat callback activity.
 */
public class WxShareAndLoginUtils {

    /**
     * Values for the scene parameter: a chat with a friend or the moments timeline.
     */
    public static final int WECHAT_FRIEND = SendMessageToWX.Req.WXSceneSession;
    public static final int WECHAT_MOMENT = SendMessageToWX.Req.WXSceneTimeline;
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /**
     * Thumbnails are stretched to 120 by 120 pixels, whatever their aspect ratio.
     */
    private static final int THUMB_SIZE = 120;

    public static void WxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string travels with the auth request, so the callback activity can match the
        // reply to this sign-in.
        req.state = "goleer_login";
        send(req);
    }

    public static void WxUrlShare(String url, String title, String description, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        share(msg, thumb, scene);
    }

    public static void WxTextShare(String text, int scene) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        // The description repeats the text itself.
        msg.description = text;
        share(msg, null, scene);
    }

    /** Shares a card that opens the mini program at the page path. */
    public static void sendMiniApps(Bitmap thumb, String title, String path) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = AddressRequest.GoLeer;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        // Mini program cards always go to a friend chat, never to moments.
        share(msg, thumb, WECHAT_FRIEND);
    }

    private static void share(WXMediaMessage msg, Bitmap thumb, int scene) {
        if (thumb != null) {
            // A null thumb sends the message without a thumbnail.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so two shares made in the
        // same millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        send(req);
    }

    private static void send(BaseReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(AppUtils.getAppContext(), Config.APP_ID, true);
        // The check runs before registerApp, so without WeChat installed the app is never
        // registered and the request is dropped after a toast.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showSingleToast("您还未安装微信客户端");
            return;
        }
        api.registerApp(Config.APP_ID);
        api.sendReq(req);
    }
}
