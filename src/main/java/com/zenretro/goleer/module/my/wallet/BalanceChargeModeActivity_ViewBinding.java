/*
 * Wires the balance-charge screen's views to its activity: two check boxes are looked up and
 * stored in the activity's fields, and three clickable rows all forward taps to
 * target.onViewClicked, which tells them apart by the clicked view. The constructor does every
 * lookup at once and throws if any id is absent or of the wrong type. unbind reverses this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class BalanceChargeModeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private BalanceChargeModeActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for this row.
   */
  private View viewAlipaysRechargeRl;

  private View viewWeChatRechargeRl;

  private View viewBalanceRecharge;

  @UiThread
  public BalanceChargeModeActivity_ViewBinding(BalanceChargeModeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceChargeModeActivity_ViewBinding(final BalanceChargeModeActivity target, View source) {
    this.target = target;

    View view;
    target.alipaysRechargeCb = Utils.findRequiredViewAsType(source, R.id.alipays_recharge_cb, "field 'alipaysRechargeCb'", CheckBox.class);
    target.weChatRechargeCb = Utils.findRequiredViewAsType(source, R.id.we_chat_recharge_cb, "field 'weChatRechargeCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.alipays_recharge_rl, "method 'onViewClicked'");
    viewAlipaysRechargeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_recharge_rl, "method 'onViewClicked'");
    viewWeChatRechargeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_recharge, "method 'onViewClicked'");
    viewBalanceRecharge = view;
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
    BalanceChargeModeActivity target = this.target;
    // A second unbind fails here instead of touching views whose references were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipaysRechargeCb = null;
    target.weChatRechargeCb = null;

    viewAlipaysRechargeRl.setOnClickListener(null);
    viewAlipaysRechargeRl = null;
    viewWeChatRechargeRl.setOnClickListener(null);
    viewWeChatRechargeRl = null;
    viewBalanceRecharge.setOnClickListener(null);
    viewBalanceRecharge = null;
  }
}
