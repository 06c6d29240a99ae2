// Stand-in for the QQ open SDK's Tencent (QQ sign-in and share need the QQ service): sign-in
// answers for the account named by the system property goleer.qq.openid (none: cancelled);
// shares complete. Answers come later on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static final String EXPIRES_IN = "7776000";
    private static Tencent instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** One instance, kept while the app id stays the same, as the SDK does. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null || !appId.equals(instance.token.getAppId())) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /**
     * The activity and scope are never read and no QQ screen or web page opens, unlike the SDK's
     * login.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        String openId = System.getProperty("goleer.qq.openid", "");
        if (openId.isEmpty()) {
            handler.post(listener::onCancel);
            return;
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        token.setOpenId(openId);
        token.setAccessToken(accessToken, EXPIRES_IN);
        complete(listener, json("openid", openId, "access_token", accessToken, "expires_in", EXPIRES_IN));
    }

    public void logout(Context context) {
        token.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The params are never read, so a share with a missing image or link still completes, where
     * the SDK would check them and open QQ.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        complete(listener, json());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        complete(listener, json());
    }

    /** Sign-in and shares answer directly here, so no activity result is the SDK's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void complete(IUiListener listener, JSONObject values) {
        handler.post(() -> listener.onComplete(values));
    }

    /** The SDK's answer: ret 0 and the given name/value pairs. */
    private static JSONObject json(String... pairs) {
        JSONObject object = new JSONObject();
        try {
            object.put("ret", 0);
            for (int i = 0; i < pairs.length; i += 2) {
                object.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }
}
