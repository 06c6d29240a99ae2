/*
 * Shows the gift page through BrowerActivity and adds a 分享 button that opens a share sheet. The
 * caller passes four extras through startActivity. The sheet's listener reads title, shareUrl and
 * imageUrl from the intent at tap time and hands them to WeChat, QQ, Qzone or Weibo. Weibo results
 * return through onNewIntent, and QQ results through the IUiListener methods. Both paths end in
 * the same three toast callbacks.
 */
package com.zenretro.goleer.module.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.zenretro.goleer.R;
import com.zenretro.goleer.constant.Constants;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.app.BrowerActivity;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.wechat.WxShareAndLoginUtils;
import com.zenretro.goleer.widget.dialog.RewritePopwindow;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 分享有礼: the gift page (url) under its title, with a share sheet for the invite link (shareUrl).
 */
public class SharePresentActivity extends BrowerActivity implements WbShareCallback, IUiListener {
    /**
     * Rebuilt on every tap of 分享, so it is null until the first tap.
     */
    private RewritePopwindow mPopwindow;
    private WbShareHandler shareHandler;
    private Tencent mTencent;

    /**
     * Every extra is read back later with getIntent, so a missing one shows up only when sharing,
     * as a null title, link or image.
     */
    public static void startActivity(Context context, String url, String title, String imageUrl, String shareUrl) {
        context.startActivity(new Intent(context, SharePresentActivity.class)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("imageUrl", imageUrl)
                .putExtra("shareUrl", shareUrl));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mRightTitle.setText("分享");
        mRightTitle.setOnClickListener(v -> {
            // A fresh popup is built for each tap. The mini-program entry is hidden because
            // itemsOnClick has no case for it.
            mPopwindow = new RewritePopwindow(false, this, itemsOnClick);
            mPopwindow.getContentView().findViewById(R.id.wechat_mini_apps).setVisibility(View.GONE);
            // On older Android releases a PopupWindow needs a background for setOutsideTouchable
            // to close it on an outside tap.
            mPopwindow.setBackgroundDrawable(new BitmapDrawable());
            mPopwindow.setFocusable(true);
            mPopwindow.setOutsideTouchable(true);
            mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The Weibo SDK is installed before the share handler is created. registerApp runs before
        // any shareMessage call.
        WbSdk.install(this, new AuthInfo(this, Constants.APP_KEY, Constants.REDIRECT_URL, Constants.SCOPE));
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        mTencent = Tencent.createInstance(StaticVariables.APP_ID, this);
    }

    /**
     * A field initialiser runs during construction, so this listener exists before initToolbar
     * passes it to the popup. An id with no case only dismisses the sheet.
     */
    private View.OnClickListener itemsOnClick = v -> {
        mPopwindow.dismiss();
        String title = getIntent().getStringExtra("title");
        String shareUrl = getIntent().getStringExtra("shareUrl");
        switch (v.getId()) {
            case R.id.weixinghaoyou:
                WxShareAndLoginUtils.WxUrlShare(shareUrl, title, Constants.SHARE_GOODS_SIGN, null, WxShareAndLoginUtils.WECHAT_FRIEND);
                break;
            case R.id.pengyouquan:
                WxShareAndLoginUtils.WxUrlShare(shareUrl, title, Constants.SHARE_GOODS_SIGN, null, WxShareAndLoginUtils.WECHAT_MOMENT);
                break;
            case R.id.qqhaoyou:
                // Both QQ paths pass this activity as the listener, so their results arrive at
                // onComplete, onError and onCancel.
                mTencent.shareToQQ(this, qqParams(false), this);
                break;
            case R.id.qqkongjian:
                mTencent.shareToQzone(this, qqParams(true), this);
                break;
            case R.id.share_sina:
                WeiboMultiMessage message = new WeiboMultiMessage();
                message.textObject = new TextObject();
                // The title and link are joined with no separator: title T and link L become the
                // text TL.
                message.textObject.text = title + shareUrl;
                shareHandler.shareMessage(message, false);
                break;
        }
    };

    /**
     * Qzone takes its image as a list, QQ friends as one URL.
     */
    private Bundle qqParams(boolean qzone) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", getIntent().getStringExtra("title"));
        params.putString("summary", Constants.SHARE_GOODS_SIGN);
        params.putString("targetUrl", getIntent().getStringExtra("shareUrl"));
        params.putString("appName", "购乐儿");
        if (qzone) {
            // Qzone is given the image as a one-element ArrayList, which putStringArrayList
            // requires, while QQ friends get a plain string under the same key.
            params.putStringArrayList("imageUrl", new ArrayList<>(Collections.singletonList(getIntent().getStringExtra("imageUrl"))));
        } else {
            params.putString("imageUrl", getIntent().getStringExtra("imageUrl"));
        }
        return params;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result as a new intent. doResultIntent turns it into one of the
        // onWbShare callbacks below.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onComplete(Object response) {
        // The QQ outcomes reuse the Weibo callbacks, so every target shows the same three toasts.
        onWbShareSuccess();
    }

    @Override
    public void onError(UiError e) {
        onWbShareFail();
    }

    @Override
    public void onCancel() {
        onWbShareCancel();
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.showSingleToast("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showSingleToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showSingleToast("分享失败");
    }
}
