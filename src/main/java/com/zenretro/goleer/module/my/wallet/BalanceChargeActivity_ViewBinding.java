/*
 * Connects BalanceChargeActivity to its layout: it stores the amount input and sends taps on the
 * next button to onViewClicked. unbind clears both once.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class BalanceChargeActivity_ViewBinding implements Unbinder {
  private BalanceChargeActivity target;

  /**
   * The next button has no field in the activity, so only this reference allows its listener to be
   * removed.
   */
  private View viewBalanceChardeNext;

  @UiThread
  public BalanceChargeActivity_ViewBinding(BalanceChargeActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceChargeActivity_ViewBinding(final BalanceChargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not an EditText.
    target.rechargeAmountEt = Utils.findRequiredViewAsType(source, R.id.recharge_amount_et, "field 'rechargeAmountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.balance_charde_next, "method 'onViewClicked'");
    viewBalanceChardeNext = view;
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
    BalanceChargeActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeAmountEt = null;

    // The listener captures the activity, so it is detached before the view reference is dropped.
    viewBalanceChardeNext.setOnClickListener(null);
    viewBalanceChardeNext = null;
  }
}
