/*
 * Reuses BrowerActivity to show the fixed Constants.ENTITY_ENTER page under the title 商家入驻.
 */
package com.zenretro.goleer.module.app;

import android.os.Bundle;

import com.zenretro.goleer.constant.Constants;

/**
 * 商家入驻: the merchant sign-up web page.
 */
public class MerchantEnterActivity extends BrowerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set on the intent before super.onCreate, overwriting any caller values, because
        // BrowerActivity reads url and title back from getIntent().
        getIntent().putExtra("url", Constants.ENTITY_ENTER).putExtra("title", "商家入驻");
        super.onCreate(savedInstanceState);
    }
}
