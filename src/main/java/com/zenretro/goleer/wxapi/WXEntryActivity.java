/*
 * Receives WeChat's answers through the SDK's handleIntent, which calls onReq or onResp. A
 * successful sign-in answer starts two chained requests: the code is exchanged for an access token
 * and openid, and those are then used to fetch the user's profile. Only the second answer posts
 * FirstEvent and finishes the screen. Any failure along the way, an error answer, or a response
 * that is not a sign-in closes the screen without posting an event.
 */
package com.zenretro.goleer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.annimon.stream.function.Consumer;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretro.goleer.event.eventbus.FirstEvent;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.wechat.Config;

import de.greenrobot.event.EventBus;

/**
 * WeChat's callback screen. A sign-in answer's code is exchanged for the openid and the WeChat
 * profile, posted as FirstEvent(openid, head image, nickname); every other answer just closes it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String SNS = "https://api.weixin.qq.com/sns/";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.APP_ID, false);
        // A false result means the intent was not WeChat's, so no callback will come and the
        // screen would otherwise stay open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current when this running screen is reused for a later answer.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or refused sign-in carries another errCode and falls to the else branch.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ask(SNS + "oauth2/access_token?appid=" + Config.APP_ID + "&secret=" + Config.APP_SERECET
                    + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code", token -> {
                // The openid is captured here for both the profile request and the event, since
                // the profile answer is read only for the picture and the name.
                String openid = token.get("openid").getAsString();
                ask(SNS + "userinfo?access_token=" + token.get("access_token").getAsString() + "&openid=" + openid, user -> {
                    EventBus.getDefault().post(new FirstEvent(openid, user.get("headimgurl").getAsString(), user.get("nickname").getAsString()));
                    finish();
                });
            });
        } else {
            finish();
        }
    }

    /** WeChat answers errors with an errcode and no fields, which ends the sign-in here. */
    private void ask(String url, Consumer<JsonObject> answer) {
        // Both the error path and the errcode path finish the screen, so a failed step never
        // leaves it waiting.
        OkHttpUtil.getInstance().doPost(url, new OkHttpUtil.ResultCallback<JsonObject>() {
            @Override
            public void onError(Request request, Exception e) {
                finish();
            }

            @Override
            public void onResponse(JsonObject response) {
                if (response.has("errcode")) {
                    finish();
                } else {
                    answer.accept(response);
                }
            }
        }, null);
    }
}
