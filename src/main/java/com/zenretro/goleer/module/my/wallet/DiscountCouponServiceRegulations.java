/*
 * Shows the coupon usage rules by loading a fixed web page into the bound WebView once the layout
 * is set up, under the title set in initToolbar.
 */
package com.zenretro.goleer.module.my.wallet;

import android.webkit.WebView;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;

import java.util.Random;

/*
优惠券使用规则(我的钱包)
 */
public class DiscountCouponServiceRegulations extends BaseActivity {

    @BindView(R.id.discount_coupon_wb)
    protected WebView discountCouponWb;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("优惠券使用规则");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_coupon_service_regulations;
    }

    @Override
    protected void initWidget() {
        Random random = new Random();
        int num = random.nextInt(1000);
        // The page is requested each time initWidget runs, and its address holds no per-user
        // values.
        discountCouponWb.loadUrl("https://www.coupon-shop.example/html/youhuiquan.html");
    }
}
