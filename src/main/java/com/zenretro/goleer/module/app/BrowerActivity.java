/*
 * Opens a page in a WebView under a caller-given title. startActivity packs the url and title as
 * intent extras; initToolbar shows the title and initWidget loads the url, both reading those same
 * extras back.
 */
package com.zenretro.goleer.module.app;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;

/**
 * Shows a web page (banner links, "about us") under its title.
 */
public class BrowerActivity extends BaseActivity {
    @BindView(R.id.brower_wb)
    protected WebView browerWb;

    /**
     * @param imageUrl the banner's picture; the page itself is all this screen shows
     */
    public static void startActivity(Context context, String url, String title, String imageUrl) {
        context.startActivity(new Intent(context, BrowerActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The toolbar's own title is blanked so the text appears only once, in mTitle.
        mToolbar.setTitle("");
        mTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brower;
    }

    @Override
    protected void initWidget() {
        browerWb.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        browerWb.setWebViewClient(new WebViewClient());
        browerWb.loadUrl(getIntent().getStringExtra("url"));
    }
}
