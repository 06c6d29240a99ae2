/*
 * Binds the withdrawal screen: the usableBanlance text, the amount EditText and the two payout
 * check boxes become activity fields. Four controls (all_usable_banlance, the Alipay and WeChat
 * rows, and balance_withdraw_deposit) route taps to target.onViewClicked. The handler gets the
 * tapped view, so it must branch on that view's id. Binding is all-or-nothing at construction, and
 * unbind reverses it once.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class WithDrawDepositActivity_ViewBinding implements Unbinder {
  private WithDrawDepositActivity target;

  /**
   * Held only for unbind; none of these four controls has a field in the activity.
   */
  private View viewAllUsableBanlance;

  private View viewAlipaysWithdrawDepositRl;

  private View viewWeChatWithdrawDepositRl;

  private View viewBalanceWithdrawDeposit;

  @UiThread
  public WithDrawDepositActivity_ViewBinding(WithDrawDepositActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawDepositActivity_ViewBinding(final WithDrawDepositActivity target, View source) {
    this.target = target;

    View view;
    // Fields are assigned in order, so if a later lookup throws, earlier fields stay set on the
    // activity while no binding object is returned.
    target.usableBanlance = Utils.findRequiredViewAsType(source, R.id.usable_banlance, "field 'usableBanlance'", TextView.class);
    target.withdrawDepositEt = Utils.findRequiredViewAsType(source, R.id.withdraw_deposit_et, "field 'withdrawDepositEt'", EditText.class);
    target.alipaysWithdrawDepositCb = Utils.findRequiredViewAsType(source, R.id.alipays_withdraw_deposit_cb, "field 'alipaysWithdrawDepositCb'", CheckBox.class);
    target.weChatWithdrawDepositCb = Utils.findRequiredViewAsType(source, R.id.we_chat_withdraw_deposit_cb, "field 'weChatWithdrawDepositCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.all_usable_banlance, "method 'onViewClicked'");
    viewAllUsableBanlance = view;
    // Each row gets its own listener instance, but all of them forward to the same handler with
    // the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipays_withdraw_deposit_rl, "method 'onViewClicked'");
    viewAlipaysWithdrawDepositRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_withdraw_deposit_rl, "method 'onViewClicked'");
    viewWeChatWithdrawDepositRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_withdraw_deposit, "method 'onViewClicked'");
    viewBalanceWithdrawDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references go first; the listener removal below uses the binding's own copies.
    target.usableBanlance = null;
    target.withdrawDepositEt = null;
    target.alipaysWithdrawDepositCb = null;
    target.weChatWithdrawDepositCb = null;

    viewAllUsableBanlance.setOnClickListener(null);
    viewAllUsableBanlance = null;
    viewAlipaysWithdrawDepositRl.setOnClickListener(null);
    viewAlipaysWithdrawDepositRl = null;
    viewWeChatWithdrawDepositRl.setOnClickListener(null);
    viewWeChatWithdrawDepositRl = null;
    viewBalanceWithdrawDeposit.setOnClickListener(null);
    viewBalanceWithdrawDeposit = null;
  }
}
