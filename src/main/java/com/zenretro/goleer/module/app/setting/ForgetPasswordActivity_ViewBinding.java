/*
 * Connects ForgetPasswordActivity to its layout. The constructor finds each view by id, stores it
 * in the activity's fields, and sends taps on three of them to the single onViewClicked, which
 * must tell them apart by the view it receives. unbind reverses this by nulling the activity's
 * fields and removing the listeners, and it may run only once for each binding.
 */
package com.zenretro.goleer.module.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so null here means the binding has already been released.
   */
  private ForgetPasswordActivity target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View getVerificationTvView;

  private View getVerificationCodesView;

  private View forgetBtnView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The window's decor view is used as the search root, so every id must be somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. A layout
    // change therefore fails when the binding is made, not at first use.
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", TextView.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_tv, "field 'getverificationtv' and method 'onViewClicked'");
    target.getverificationtv = Utils.castView(view, R.id.get_verification_tv, "field 'getverificationtv'", TextView.class);
    getVerificationTvView = view;
    // The debouncing listener ignores further taps until the current one has been dispatched. A
    // double tap on the code request or the submit button therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verification_codes, "field 'getVerificationCodes' and method 'onViewClicked'");
    target.getVerificationCodes = Utils.castView(view, R.id.get_verification_codes, "field 'getVerificationCodes'", RelativeLayout.class);
    getVerificationCodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setsPasswordEt = Utils.findRequiredViewAsType(source, R.id.sets_password_et, "field 'setsPasswordEt'", EditText.class);
    target.affirmsPasswordEt = Utils.findRequiredViewAsType(source, R.id.affirms_password_et, "field 'affirmsPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'onViewClicked'");
    target.forgetBtn = Utils.castView(view, R.id.forget_btn, "field 'forgetBtn'", Button.class);
    forgetBtnView = view;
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
    ForgetPasswordActivity target = this.target;
    // A second call throws instead of silently doing nothing, so a duplicate unbind in the
    // activity's teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEt = null;
    target.verificationCodeEt = null;
    target.getverificationtv = null;
    target.getVerificationCodes = null;
    target.setsPasswordEt = null;
    target.affirmsPasswordEt = null;
    target.forgetBtn = null;

    // Each anonymous listener holds the activity through target, so the listeners must be removed
    // before dropping the views. Otherwise views that outlive the activity would keep it
    // reachable.
    getVerificationTvView.setOnClickListener(null);
    getVerificationTvView = null;
    getVerificationCodesView.setOnClickListener(null);
    getVerificationCodesView = null;
    forgetBtnView.setOnClickListener(null);
    forgetBtnView = null;
  }
}
