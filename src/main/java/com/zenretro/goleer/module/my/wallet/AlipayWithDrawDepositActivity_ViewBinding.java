/*
 * Binds the withdrawal screen's two account fields and its button by view ID, and forwards button
 * clicks to onViewClicked through a debouncing listener. unbind clears those references and the
 * listener, and it may be called only once.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class AlipayWithDrawDepositActivity_ViewBinding implements Unbinder {
  private AlipayWithDrawDepositActivity target;

  private View viewImmediatelyWithdrawDeposit;

  @UiThread
  public AlipayWithDrawDepositActivity_ViewBinding(AlipayWithDrawDepositActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayWithDrawDepositActivity_ViewBinding(final AlipayWithDrawDepositActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent or the view has the wrong type, and the text names
    // the field in that error.
    target.alipayAccountNumber = Utils.findRequiredViewAsType(source, R.id.alipay_account_number, "field 'alipayAccountNumber'", EditText.class);
    target.notarizeAccountNumber = Utils.findRequiredViewAsType(source, R.id.notarize_account_number, "field 'notarizeAccountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.immediately_withdraw_deposit, "field 'immediatelyWithdrawDeposit' and method 'onViewClicked'");
    target.immediatelyWithdrawDeposit = Utils.castView(view, R.id.immediately_withdraw_deposit, "field 'immediatelyWithdrawDeposit'", TextView.class);
    viewImmediatelyWithdrawDeposit = view;
    // DebouncingOnClickListener passes a click on through doClick and drops repeat clicks that
    // arrive before the previous one has been handled.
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
    AlipayWithDrawDepositActivity target = this.target;
    // Clearing target below makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipayAccountNumber = null;
    target.notarizeAccountNumber = null;
    target.immediatelyWithdrawDeposit = null;

    // Removing the listener drops the button's reference to the activity.
    viewImmediatelyWithdrawDeposit.setOnClickListener(null);
    viewImmediatelyWithdrawDeposit = null;
  }
}
