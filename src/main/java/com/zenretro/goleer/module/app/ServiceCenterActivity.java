/*
 * Service center screen that shows a fixed help page in a WebView under the title 服务中心.
 */
package com.zenretro.goleer.module.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;

public class ServiceCenterActivity extends BaseActivity {
    @BindView(R.id.service_center_wb)
    protected WebView serviceCenterWb;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("服务中心");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_center;
    }

    @Override
    protected void initWidget() {

        serviceCenterWb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        serviceCenterWb.loadUrl("https://www.shop.example/html/changjian.html");

    }

}
