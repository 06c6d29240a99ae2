package com.zenretro.goleer.module.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.Constants;

/**
 * 商家入驻: the merchant sign-up web page.
 */
public class MerchantEnterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_web;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("商家入驻");
    }

    @Override
    protected void initWidget() {
        WebView webView = findViewById(R.id.home_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.ENTITY_ENTER);
    }
}
