/*
 * Shows a store page in a WebView, taking the address from the launching intent's "webUrl" extra
 * and building the toolbar title from its "title" and "shopName" extras. initWidget keeps link
 * loading inside the WebView and turns on JavaScript and DOM storage. It answers each page's
 * location request with a dialog, and the user's choice is passed back to the WebView without
 * being remembered.
 */
package com.zenretro.goleer.module.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;

public class ThirdPartyActivity extends BaseActivity {
    private String url_shop;
    @BindView(R.id.third_party_shop)
    protected WebView thirdPartyShop;
    @Override
    protected int getLayoutId() {
        return R.layout.actvity_third_party_shop;
    }

    @Override
    protected void initWidget() {
        url_shop = getIntent().getStringExtra("webUrl");
        // A plain WebViewClient makes links load inside this WebView rather than being handed to
        // another app.
        thirdPartyShop.setWebViewClient(new WebViewClient());
        thirdPartyShop.loadUrl(url_shop);
        WebSettings settings = thirdPartyShop.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        thirdPartyShop.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(ThirdPartyActivity.this)
                        .setTitle(origin)
                        .setMessage("请求获取您的位置")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Because nothing is retained, the same origin can be asked again
                                // on a later request.
                                callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The title reads "title-shopName"; a missing extra shows up as the text null because of
        // string concatenation.
        mToolbar.setTitle(getIntent().getStringExtra("title")+"-"+getIntent().getStringExtra("shopName"));
        // mTitle is set to empty text, so the only title text set here is the toolbar's.
        mTitle.setText("");
    }

    @Override
    protected void initListener() {

    }
}
