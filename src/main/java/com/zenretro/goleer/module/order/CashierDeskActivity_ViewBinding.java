/*
 * Binds the cashier desk screen: the total price and wallet texts and the balance, Alipay and
 * WeChat check boxes become activity fields. The three payment rows and the payment_tv control are
 * wired to target.onViewClicked. One listener instance is shared by all four controls, and the
 * handler tells them apart through the view it receives. unbind clears the fields, then the
 * listeners, and fails on a second call.
 */
package com.zenretro.goleer.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class CashierDeskActivity_ViewBinding implements Unbinder {
  private CashierDeskActivity target;

  /**
   * Private references to the four clickable controls, so unbind can detach the shared listener.
   */
  private View balanceRlView;
  private View alipaysRlView;
  private View weChatRlView;
  private View paymentTvView;

  @UiThread
  public CashierDeskActivity_ViewBinding(CashierDeskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierDeskActivity_ViewBinding(final CashierDeskActivity target, View source) {
    this.target = target;

    target.totalPrices = Utils.findRequiredViewAsType(source, R.id.totalPrices, "field 'totalPrices'", TextView.class);
    target.balanceCb = Utils.findRequiredViewAsType(source, R.id.balance_cb, "field 'balanceCb'", CheckBox.class);
    target.walletTv = Utils.findRequiredViewAsType(source, R.id.wallet_tv, "field 'walletTv'", TextView.class);
    target.alipayCb = Utils.findRequiredViewAsType(source, R.id.alipays_cb, "field 'alipayCb'", CheckBox.class);
    target.weChatCb = Utils.findRequiredViewAsType(source, R.id.we_chat_cb, "field 'weChatCb'", CheckBox.class);
    // Built once before the lookups; it can be shared because doClick passes the tapped view
    // through rather than naming a control.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    balanceRlView = Utils.findRequiredView(source, R.id.balance_rl, "method 'onViewClicked'");
    balanceRlView.setOnClickListener(click);
    alipaysRlView = Utils.findRequiredView(source, R.id.alipays_rl, "method 'onViewClicked'");
    alipaysRlView.setOnClickListener(click);
    weChatRlView = Utils.findRequiredView(source, R.id.we_chat_rl, "method 'onViewClicked'");
    weChatRlView.setOnClickListener(click);
    paymentTvView = Utils.findRequiredView(source, R.id.payment_tv, "method 'onViewClicked'");
    paymentTvView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierDeskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalPrices = null;
    target.balanceCb = null;
    target.walletTv = null;
    target.alipayCb = null;
    target.weChatCb = null;

    // Each control drops its reference to the shared listener, which also releases the activity
    // that the listener captured.
    balanceRlView.setOnClickListener(null);
    balanceRlView = null;
    alipaysRlView.setOnClickListener(null);
    alipaysRlView = null;
    weChatRlView.setOnClickListener(null);
    weChatRlView = null;
    paymentTvView.setOnClickListener(null);
    paymentTvView = null;
  }
}
