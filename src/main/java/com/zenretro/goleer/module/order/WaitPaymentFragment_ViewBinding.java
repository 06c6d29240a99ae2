/*
 * Binds WaitPaymentFragment's nullLayout to the null_full_order_ll view found in the given source
 * view, and clears that reference in unbind.
 */
package com.zenretro.goleer.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class WaitPaymentFragment_ViewBinding implements Unbinder {
  private WaitPaymentFragment target;

  @UiThread
  public WaitPaymentFragment_ViewBinding(WaitPaymentFragment target, View source) {
    this.target = target;

    // Binding fails if the source has no such view or it is not a LinearLayout.
    target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_full_order_ll, "field 'nullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPaymentFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullLayout = null;
  }
}
