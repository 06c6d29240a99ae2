/*
 * Reads a recharge amount and refuses it when it is empty, not a number or zero. Otherwise it
 * rewrites the field with two decimals and opens BalanceChargeModeActivity with that text as the
 * "money" extra.
 */
package com.zenretro.goleer.module.my.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.utils.DialogShowUtil;

import java.text.DecimalFormat;

public class BalanceChargeActivity extends BaseActivity {


    @BindView(R.id.recharge_amount_et)
    protected EditText rechargeAmountEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_charge;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("余额充值");

    }

    @OnClick(R.id.balance_charde_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.balance_charde_next:
                // An empty field gets its own prompt, separate from the wrong-amount dialog.
                if (TextUtils.isEmpty(String.valueOf(rechargeAmountEt.getText())) == false) {
                    // Text that is not a number, such as ".", is refused like a zero amount.
                    float money;
                    try {
                        money = Float.parseFloat(String.valueOf(rechargeAmountEt.getText()));
                    } catch (NumberFormatException e) {
                        DialogShowUtil.dialogShowSingle(BalanceChargeActivity.this, "温馨提示", "请输入正确充值金额~", "确认");
                        // break leaves the switch, so the field keeps its text and no screen
                        // opens.
                        break;
                    }
                    // For example, "5" becomes "5.00" and "3.456" becomes "3.46". The field is
                    // rewritten before the zero check, so a refused "0" also shows as "0.00".
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String nn = decimalFormat.format(money);
                    rechargeAmountEt.setText(nn);
                    if (money == 0){
                        DialogShowUtil.dialogShowSingle(BalanceChargeActivity.this, "温馨提示", "请输入正确充值金额~", "确认");
                    }else{
                    Intent intent = new Intent(this, BalanceChargeModeActivity.class);
                    // The extra is read back from the rewritten field, so it carries the
                    // two-decimal text, such as "5.00", rather than the typed input.
                    intent.putExtra("money",String.valueOf(rechargeAmountEt.getText()));
                    startActivity(intent);
                    }
                } else {
                    DialogShowUtil.dialogShowSingle(BalanceChargeActivity.this, "温馨提示", "请输入充值金额~", "确认");
                }
                break;
        }
    }
}
