/*
 * Shows the bean usage rules page in a WebView. initToolbar blanks the toolbar's own title and
 * writes the heading to mTitle instead.
 */
package com.zenretro.goleer.module.my.wallet;

import android.webkit.WebView;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;

/*
乐豆使用规则(我的钱包)
 */
public class HappyBeanServiceRegulations extends BaseActivity {

    @BindView(R.id.happy_bean_wb)
    protected WebView happyBeanWb;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("乐豆使用规则");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_happy_bean_service_regulations;
    }

    @Override
    protected void initWidget() {
        // Loaded from initWidget with a fixed address; nothing from the user is added to it.
        happyBeanWb.loadUrl("https://www.coupon-shop.example/html/ledou.html");
    }
}
