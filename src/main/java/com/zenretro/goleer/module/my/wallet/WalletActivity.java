/*
 * Wallet home page that shows the balance held in StaticVariables.MONEY and opens the recharge,
 * withdraw, transaction-record and payment-settings screens from its rows. The balance text is set
 * when widgets are initialised. Each row tap goes through one click handler keyed on the view id.
 */
package com.zenretro.goleer.module.my.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.app.setting.PaySettingActivity;

/**
 * 我的钱包页面
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.balance_tv)
    protected TextView balanceTv;
    @BindView(R.id.balance_rl)
    protected RelativeLayout balanceRl;
    @BindView(R.id.detail_rl)
    protected RelativeLayout detailRl;
    @BindView(R.id.pay_set_rl)
    protected RelativeLayout paySetRl;

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("我的钱包");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initWidget() {
        // The balance is shown exactly as stored, with no unit or formatting added, unlike the
        // withdraw page, which appends "元".
        balanceTv.setText(String.valueOf(StaticVariables.MONEY));


    }


    /**
     * balance_rl is registered here but has no case of its own and falls to default, so tapping it
     * does nothing. Each other id opens exactly one activity.
     */
    @OnClick({ R.id.balance_rl,R.id.balance_charge_rl,R.id.withdraw_deposit_rl,R.id.detail_rl,R.id.pay_set_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.balance_charge_rl:
                startActivity(new Intent(this, BalanceChargeActivity.class));

                break;
            case R.id.withdraw_deposit_rl:
                startActivity(new Intent(this,WithDrawDepositActivity.class));

                break;
            case R.id.detail_rl:
                startActivity(new Intent(this, TransactionRecordActivity.class));
                break;

            case R.id.pay_set_rl:
                startActivity(new Intent(this, PaySettingActivity.class));
                break;

            default:
                break;
        }
    }



}
