/*
 * Binds the WeChat withdrawal screen: the account's logo (an ImageViewPlus) and its name text go
 * into activity fields. The verification_account_number and we_chat_immediately_withdraw_deposit
 * controls are found only to attach listeners, and both call target.onViewClicked with the tapped
 * view. All lookups happen in the constructor and fail fast on a missing id or wrong type. unbind
 * nulls the fields, detaches both listeners and rejects a second call.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.zenretro.goleer.widget.ImageViewPlus;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class WeChatWithDrawDepositActivity_ViewBinding implements Unbinder {
  private WeChatWithDrawDepositActivity target;

  private View viewVerificationAccountNumber;

  private View viewWeChatImmediatelyWithdrawDeposit;

  @UiThread
  public WeChatWithDrawDepositActivity_ViewBinding(WeChatWithDrawDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatWithDrawDepositActivity_ViewBinding(final WeChatWithDrawDepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast, so a layout whose we_chat_logo is not an
    // ImageViewPlus throws here.
    target.weChatLogo = Utils.findRequiredViewAsType(source, R.id.we_chat_logo, "field 'weChatLogo'", ImageViewPlus.class);
    target.weChatName = Utils.findRequiredViewAsType(source, R.id.we_chat_name, "field 'weChatName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verification_account_number, "method 'onViewClicked'");
    viewVerificationAccountNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_immediately_withdraw_deposit, "method 'onViewClicked'");
    viewWeChatImmediatelyWithdrawDeposit = view;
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
    WeChatWithDrawDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding released before the remaining steps run.
    this.target = null;

    target.weChatLogo = null;
    target.weChatName = null;

    viewVerificationAccountNumber.setOnClickListener(null);
    viewVerificationAccountNumber = null;
    viewWeChatImmediatelyWithdrawDeposit.setOnClickListener(null);
    viewWeChatImmediatelyWithdrawDeposit = null;
  }
}
