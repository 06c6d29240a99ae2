/*
 * Shows the app's web page in a screen: the layout supplies a WebView, the toolbar shows only the
 * 购乐儿 title, and initWidget loads AddressRequest.GoLeer into the view.
 */
package com.zenretro.goleer.module.app.goods;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.network.AddressRequest;

/**
 * 购乐儿网页
 */
public class ShoppingJoy extends BaseActivity {
    @BindView(R.id.shopping_joy_wb)
    protected WebView shoppingJoyWb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_joy;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("购乐儿");
    }

    @Override
    protected void initWidget() {
        // Setting a plain WebViewClient keeps link taps inside this WebView instead of handing
        // them to an outside browser app.
        shoppingJoyWb.setWebViewClient(new WebViewClient());
        shoppingJoyWb.loadUrl(AddressRequest.GoLeer);
    }
}
