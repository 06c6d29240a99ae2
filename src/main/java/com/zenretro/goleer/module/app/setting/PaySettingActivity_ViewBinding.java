/*
 * Connects PaySettingActivity to its layout. It finds the row and the label by id, stores them in
 * the activity's fields and forwards row clicks to onViewClicked. unbind reverses this once and
 * drops the references.
 */
package com.zenretro.goleer.module.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class PaySettingActivity_ViewBinding implements Unbinder {
  private PaySettingActivity target;

  private View paymentCodeRlView;

  @UiThread
  public PaySettingActivity_ViewBinding(PaySettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySettingActivity_ViewBinding(final PaySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks this id. The view is
    // also kept in paymentCodeRlView so unbind can remove its listener after the activity field is
    // cleared.
    view = Utils.findRequiredView(source, R.id.payment_code_rl, "field 'paymentCodeRl' and method 'onViewClicked'");
    target.paymentCodeRl = Utils.castView(view, R.id.payment_code_rl, "field 'paymentCodeRl'", RelativeLayout.class);
    paymentCodeRlView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first is handled, so
    // one tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noSettingTv = Utils.findRequiredViewAsType(source, R.id.no_setting_tv, "field 'noSettingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySettingActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentCodeRl = null;
    target.noSettingTv = null;

    paymentCodeRlView.setOnClickListener(null);
    paymentCodeRlView = null;
  }
}
