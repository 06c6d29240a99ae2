/*
 * Connects ModificationPaymentPasswordActivity to its layout. It fills three EditText fields and
 * two clickable fields, and sends taps on payBtn and forgetPassword to the one onViewClicked.
 * unbind clears all five fields and both listeners, and a second call throws.
 */
package com.zenretro.goleer.module.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ModificationPaymentPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ModificationPaymentPasswordActivity target;

  /**
   * Kept so unbind can detach the listeners even after the activity's own fields are nulled.
   */
  private View payBtnView;

  private View forgetPasswordView;

  @UiThread
  public ModificationPaymentPasswordActivity_ViewBinding(ModificationPaymentPasswordActivity target) {
    // Looks up the views under the activity window's decor view, so the layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModificationPaymentPasswordActivity_ViewBinding(final ModificationPaymentPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or has the wrong type, so a renamed id fails
    // here rather than as a null later.
    target.modificationPasswordEt = Utils.findRequiredViewAsType(source, R.id.modification_password_et, "field 'modificationPasswordEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    target.againVerificationCodeEt = Utils.findRequiredViewAsType(source, R.id.again_verification_code_et, "field 'againVerificationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    payBtnView = view;
    // Both clickable views share onViewClicked. The activity has to branch on the view's id,
    // R.id.pay_btn or R.id.forget_password, to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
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
    ModificationPaymentPasswordActivity target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modificationPasswordEt = null;
    target.newPasswordEt = null;
    target.againVerificationCodeEt = null;
    target.payBtn = null;
    target.forgetPassword = null;

    // The listeners capture target, so they are removed before the references are dropped.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
