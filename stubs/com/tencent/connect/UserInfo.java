// Stand-in for the QQ open SDK's UserInfo (the QQ profile needs the QQ service): the signed-in
// account's profile, its nickname from the system property goleer.qq.nickname (else the openid).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!token.isSessionValid()) {
            handler.post(() -> listener.onError(new UiError()));
            return;
        }
        try {
            // The profile holds only ret, msg and nickname; the service's reply carries more
            // fields, such as the avatar URLs.
            JSONObject profile = new JSONObject().put("ret", 0).put("msg", "")
                    .put("nickname", System.getProperty("goleer.qq.nickname", token.getOpenId()));
            handler.post(() -> listener.onComplete(profile));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
