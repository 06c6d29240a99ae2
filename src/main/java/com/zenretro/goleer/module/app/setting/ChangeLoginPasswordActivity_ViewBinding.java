/*
 * Binds ChangeLoginPasswordActivity's three password fields by ID and sends clicks on the
 * change_login_password_tv view to onViewClicked. That view is not stored on the activity and is
 * held here only so unbind can remove its listener.
 */
package com.zenretro.goleer.module.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ChangeLoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind throws IllegalStateException.
   */
  private ChangeLoginPasswordActivity target;

  private View changeLoginPasswordView;

  @UiThread
  public ChangeLoginPasswordActivity_ViewBinding(ChangeLoginPasswordActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLoginPasswordActivity_ViewBinding(final ChangeLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.formerResetPassword = Utils.findRequiredViewAsType(source, R.id.former_reset_password, "field 'formerResetPassword'", EditText.class);
    target.newResetPasswordRepetitionEt = Utils.findRequiredViewAsType(source, R.id.new_reset_password_repetition_et, "field 'newResetPasswordRepetitionEt'", EditText.class);
    target.affirmResetPassword = Utils.findRequiredViewAsType(source, R.id.affirm_reset_password, "field 'affirmResetPassword'", EditText.class);
    // Looked up as a plain View, since the activity has only a click method for it and no field.
    view = Utils.findRequiredView(source, R.id.change_login_password_tv, "method 'onViewClicked'");
    changeLoginPasswordView = view;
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
    ChangeLoginPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formerResetPassword = null;
    target.newResetPasswordRepetitionEt = null;
    target.affirmResetPassword = null;

    // Detaching the listener stops clicks from reaching an activity whose fields are now null.
    changeLoginPasswordView.setOnClickListener(null);
    changeLoginPasswordView = null;
  }
}
