/*
 * Connects the wallet screen's views to WalletActivity: the balance text and three of the five
 * clickable rows are stored in activity fields. All five rows send taps to the single
 * target.onViewClicked handler, which receives the tapped view to tell them apart. Rows that have
 * a field are found once and then cast, so one lookup serves both the field and its listener.
 * unbind clears the fields before detaching listeners and throws if called twice.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Each clickable row is also kept privately, even those stored in the activity, so unbind can
   * still reach them after the activity's fields are nulled.
   */
  private View viewBalanceRl;

  private View viewBalanceChargeRl;

  private View viewWithdrawDepositRl;

  private View viewDetailRl;

  private View viewPaySetRl;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    // The description string goes into the exception thrown if balance_rl is absent, naming both
    // the field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.balance_rl, "field 'balanceRl' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout; the same view object is then kept
    // in viewBalanceRl.
    target.balanceRl = Utils.castView(view, R.id.balance_rl, "field 'balanceRl'", RelativeLayout.class);
    viewBalanceRl = view;
    // DebouncingOnClickListener drops any click that arrives before the re-enable posted to the
    // main thread after the previous click has run, so a rapid double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_charge_rl, "method 'onViewClicked'");
    viewBalanceChargeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_deposit_rl, "method 'onViewClicked'");
    viewWithdrawDepositRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_rl, "field 'detailRl' and method 'onViewClicked'");
    target.detailRl = Utils.castView(view, R.id.detail_rl, "field 'detailRl'", RelativeLayout.class);
    viewDetailRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_set_rl, "field 'paySetRl' and method 'onViewClicked'");
    target.paySetRl = Utils.castView(view, R.id.pay_set_rl, "field 'paySetRl'", RelativeLayout.class);
    viewPaySetRl = view;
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
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceTv = null;
    target.balanceRl = null;
    target.detailRl = null;
    target.paySetRl = null;

    // Listeners are removed through the private copies, because the activity fields for these rows
    // were nulled just above.
    viewBalanceRl.setOnClickListener(null);
    viewBalanceRl = null;
    viewBalanceChargeRl.setOnClickListener(null);
    viewBalanceChargeRl = null;
    viewWithdrawDepositRl.setOnClickListener(null);
    viewWithdrawDepositRl = null;
    viewDetailRl.setOnClickListener(null);
    viewDetailRl = null;
    viewPaySetRl.setOnClickListener(null);
    viewPaySetRl = null;
  }
}
