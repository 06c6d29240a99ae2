/*
 * Wires SetPaymentPasswordActivity to its layout. Both password fields and the button are looked
 * up by id and stored in the activity. Button clicks reach onViewClicked through a debouncing
 * listener. unbind clears those fields and removes the listener, and may run only once.
 */
package com.zenretro.goleer.module.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class SetPaymentPasswordActivity_ViewBinding implements Unbinder {
  private SetPaymentPasswordActivity target;

  private View setBtnView;

  @UiThread
  public SetPaymentPasswordActivity_ViewBinding(SetPaymentPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPaymentPasswordActivity_ViewBinding(final SetPaymentPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with its quoted description if the id is absent or the view has the wrong
    // type. A layout missing any of these views therefore fails at bind time rather than on click.
    target.setPassword = Utils.findRequiredViewAsType(source, R.id.set_password_et, "field 'setPassword'", EditText.class);
    target.affirmPassword = Utils.findRequiredViewAsType(source, R.id.affirm_password_et, "field 'affirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_btn, "field 'setBtn' and method 'onViewClicked'");
    target.setBtn = Utils.castView(view, R.id.set_btn, "field 'setBtn'", Button.class);
    // A separate reference is kept because unbind clears target.setBtn before it removes the
    // listener.
    setBtnView = view;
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
    SetPaymentPasswordActivity target = this.target;
    // A second call throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPassword = null;
    target.affirmPassword = null;
    target.setBtn = null;

    setBtnView.setOnClickListener(null);
    setBtnView = null;
  }
}
