/*
 * Shows the help centre page in a WebView with JavaScript turned on. Links the page opens are
 * loaded in the same view, so the toolbar arrow and the back key both step back through that
 * history first and close the screen only when none is left.
 */
package com.zenretro.goleer.module.my;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;

public class ServiceCenterActivity extends BaseActivity {

    @BindView(R.id.service_center_wb)
    protected WebView serviceCenterWb;
    @BindView(R.id.service_toolbar)
    protected Toolbar serviceToolbar;
    @BindView(R.id.service_tv_title)
    protected TextView serviceTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_center;
    }

    @Override
    protected void initWidget() {
        serviceToolbar.setNavigationIcon(R.mipmap.ico_clip_back_black);
        serviceTvTitle.setText("服务中心");
        serviceToolbar.setNavigationOnClickListener(v -> {
            // Going back inside the WebView keeps the user on this screen until the first page is
            // reached.
            if (serviceCenterWb.canGoBack()) {
                serviceCenterWb.goBack();
            } else {
                finish();
            }
        });

        WebSettings webSettings = serviceCenterWb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        serviceCenterWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps navigation inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        serviceCenterWb.loadUrl("https://www.storeapp.example/html/changjian.html");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and finishes the activity only when there is nothing
        // to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (serviceCenterWb.canGoBack()) {
                serviceCenterWb.goBack();
            } else {
                finish();
            }
        }
        return false;
    }


}
