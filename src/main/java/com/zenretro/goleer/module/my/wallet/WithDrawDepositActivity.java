/*
 * Withdrawal form where the user enters an amount and picks Alipay or WeChat, then goes to the
 * matching withdraw screen with the amount as the "money" extra. The two check boxes work as a
 * pair: checking one unchecks the other. Submitting parses the amount and rewrites it with two
 * decimals. It is then checked against the balance in StaticVariables.MONEY, a 10 yuan minimum and
 * a 1000 yuan daily maximum, in that order.
 */
package com.zenretro.goleer.module.my.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.utils.DialogShowUtil;
import com.zenretro.goleer.utils.ToastUtils;

import java.text.DecimalFormat;

/**
 * 提现页面
 */
public class WithDrawDepositActivity extends BaseActivity {
    @BindView(R.id.usable_banlance)
    protected TextView usableBanlance;
    @BindView(R.id.withdraw_deposit_et)
    protected EditText withdrawDepositEt;
    @BindView(R.id.alipays_withdraw_deposit_cb)
    protected CheckBox alipaysWithdrawDepositCb;
    @BindView(R.id.we_chat_withdraw_deposit_cb)
    protected CheckBox weChatWithdrawDepositCb;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("余额提现");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    protected void initWidget() {

        gone(new int[]{R.id.we_chat_withdraw_deposit_rl});
        usableBanlance.setText(StaticVariables.MONEY + "元");
    }

    @Override
    protected void initListener() {
        // Checking either box unchecks the other, so at most one method is selected; unchecking a
        // box leaves the other as it is.
        alipaysWithdrawDepositCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                weChatWithdrawDepositCb.setChecked(false);
            }
        });

        weChatWithdrawDepositCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                alipaysWithdrawDepositCb.setChecked(false);
            }
        });

    }

    @OnClick({R.id.all_usable_banlance, R.id.alipays_withdraw_deposit_rl, R.id.we_chat_withdraw_deposit_rl, R.id.balance_withdraw_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.all_usable_banlance:
                // A balance above 1000 fills in the cap instead. For example, a balance of "1500"
                // gives "1000.00", while "800.5" is copied as it is.
                if (Double.parseDouble(StaticVariables.MONEY)>1000) {
                    ToastUtils.showSingleToast("每日最多提现1000元");
                    withdrawDepositEt.setText("1000.00");
                }else {
                    withdrawDepositEt.setText(String.valueOf(StaticVariables.MONEY));

                }
                break;
            case R.id.alipays_withdraw_deposit_rl:
                alipaysWithdrawDepositCb.setChecked(true);
                weChatWithdrawDepositCb.setChecked(false);

                break;
            case R.id.we_chat_withdraw_deposit_rl:
                alipaysWithdrawDepositCb.setChecked(false);
                weChatWithdrawDepositCb.setChecked(true);

                break;
            case R.id.balance_withdraw_deposit:
                if (!TextUtils.isEmpty(String.valueOf(withdrawDepositEt.getText()))){
                    // Text that is not a number, such as ".", is refused like an empty field.
                    float money;
                    try {
                        money = Float.parseFloat(String.valueOf(withdrawDepositEt.getText()));
                    } catch (NumberFormatException e) {
                        DialogShowUtil.dialogShowSingle(this,"温馨提示","请输入提现金额~","确认");
                        break;
                    }
                    // The pattern "0.00" always gives two decimals, so an input of "12.3" becomes
                    // "12.30" and "7" becomes "7.00".
                    DecimalFormat df=new DecimalFormat("0.00");
                    String moneyString=df.format(money);
                    // The formatted text is written back to the field, so the comparisons below
                    // and the "money" extra use the rounded value rather than the raw input.
                    withdrawDepositEt.setText(moneyString);
                    // The balance is checked first. With a balance of 50, an input of 60 only
                    // toasts insufficient balance, and neither the minimum nor the maximum is
                    // tested.
                    if(Double.parseDouble(StaticVariables.MONEY)>=Double.parseDouble(withdrawDepositEt.getText().toString())) {
                        // The minimum is tested on the unrounded float, while the maximum is
                        // tested on the formatted text. For example, 9.999 shows as "10.00" in the
                        // field but is still refused here as below 10.
                        if (money < 10) {
                            DialogShowUtil.dialogShowSingle(this, "温馨提示", "满10元才可提现呦~", "确认");
                        } else if (Double.parseDouble(withdrawDepositEt.getText().toString())>1000) {
                            ToastUtils.showSingleToast("每日最多提现1000元");
                            // Above the cap the field is reset to 1000.00 and nothing opens; a
                            // second tap then submits 1000.00 if the balance covers it.
                            withdrawDepositEt.setText("1000.00");
                        } else {
                            if (alipaysWithdrawDepositCb.isChecked()) {
                                startActivity(new Intent(this, AlipayWithDrawDepositActivity.class).putExtra("money", String.valueOf(withdrawDepositEt.getText())));
                            } else if (weChatWithdrawDepositCb.isChecked()) {
                                startActivity(new Intent(this, WeChatWithDrawDepositActivity.class).putExtra("money", String.valueOf(withdrawDepositEt.getText())));
                            } else if (!alipaysWithdrawDepositCb.isChecked() && !weChatWithdrawDepositCb.isChecked()) {
                                DialogShowUtil.dialogShowSingle(this, "温馨提示", "请选择提现方式~", "确认");
                            }
                        }
                    }else  {
                        ToastUtils.showSingleToast("余额不足");
                    }

                }else{
                    DialogShowUtil.dialogShowSingle(this,"温馨提示","请输入提现金额~","确认");
                }
                break;
            default:
                break;
        }
    }


}
