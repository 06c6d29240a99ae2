/*
 * Shows whether a payment password exists and opens the matching screen, both driven by the shared
 * flag StaticVariables.PAYPASSWORDFLAGE. The label is refreshed in onResume. Coming back from the
 * set-password screen, which sets the flag to "1" on success, therefore shows the set state.
 */
package com.zenretro.goleer.module.app.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;

/**
 * 支付设置
 */
public class PaySettingActivity extends BaseActivity {


    @BindView(R.id.payment_code_rl)
    protected RelativeLayout paymentCodeRl;
    @BindView(R.id.no_setting_tv)
    protected TextView noSettingTv;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("支付设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only "0" shows the not-set label; any other value, including "1", shows the set label.
        if(StaticVariables.PAYPASSWORDFLAGE.equals("0")){
            noSettingTv.setText("未设置");
        }else {
            noSettingTv.setText("已设置");
        }
    }

    @OnClick(R.id.payment_code_rl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_code_rl:
                // Here only "1" opens the change screen; any other value, such as "0", opens the
                // set screen.
                if (StaticVariables.PAYPASSWORDFLAGE.equals("1")) {
                    startActivity(new Intent(PaySettingActivity.this, ModificationPaymentPasswordActivity.class));
                } else {
                    startActivity(new Intent(PaySettingActivity.this, SetPaymentPasswordActivity.class));
                }
                break;
        }
    }
}
