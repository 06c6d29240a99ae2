/*
 * Binds NumberLoginActivity's phone and password fields and routes both the login button and the
 * forget-password text to its onViewClicked. unbind() may run only once; it nulls the two fields
 * and removes both listeners so the views stop holding the activity.
 */
package com.zenretro.goleer.module.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class NumberLoginActivity_ViewBinding implements Unbinder {
  private NumberLoginActivity target;

  private View numberLoginBtnView;

  private View numberLoginForgetTvView;

  @UiThread
  public NumberLoginActivity_ViewBinding(NumberLoginActivity target) {
    // Looks ids up in the window's decor view, so the content layout must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumberLoginActivity_ViewBinding(final NumberLoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.number_login_phone_et, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.number_login_password_et, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.number_login_btn, "method 'onViewClicked'");
    numberLoginBtnView = view;
    // Both listeners call the same method, which tells them apart by view id; a repeat tap before
    // the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_login_forget_tv, "method 'onViewClicked'");
    numberLoginForgetTvView = view;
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
    NumberLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.passwordEt = null;

    numberLoginBtnView.setOnClickListener(null);
    numberLoginBtnView = null;
    numberLoginForgetTvView.setOnClickListener(null);
    numberLoginForgetTvView = null;
  }
}
