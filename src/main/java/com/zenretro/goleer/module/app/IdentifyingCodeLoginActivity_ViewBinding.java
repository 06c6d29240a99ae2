/*
 * Connects IdentifyingCodeLoginActivity to its layout. The phone and code EditTexts and the
 * get-code TextView are stored on the activity, and both the get-code view and the login button
 * call its onViewClicked. unbind() runs once, nulling the three fields and detaching both
 * listeners.
 */
package com.zenretro.goleer.module.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class IdentifyingCodeLoginActivity_ViewBinding implements Unbinder {
  private IdentifyingCodeLoginActivity target;

  private View codeLoginGetCodeTvView;

  private View codeLoginBtnView;

  @UiThread
  public IdentifyingCodeLoginActivity_ViewBinding(IdentifyingCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyingCodeLoginActivity_ViewBinding(final IdentifyingCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.code_login_phone_et, "field 'phoneEt'", EditText.class);
    // One lookup serves as both the getCodeTv field and a click target: findRequiredView fetches
    // it, castView checks that it is a TextView, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.code_login_get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.code_login_get_code_tv, "field 'getCodeTv'", TextView.class);
    codeLoginGetCodeTvView = view;
    // The debouncing listener drops a repeat tap that comes before the first click is handled;
    // after that, the activity's countdown keeps the view disabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_login_code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_login_btn, "method 'onViewClicked'");
    codeLoginBtnView = view;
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
    IdentifyingCodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.getCodeTv = null;
    target.codeEt = null;

    codeLoginGetCodeTvView.setOnClickListener(null);
    codeLoginGetCodeTvView = null;
    codeLoginBtnView.setOnClickListener(null);
    codeLoginBtnView = null;
  }
}
