/*
 * Binds FullOrderFragment's nullLayout to the null_full_order_ll view under source, throwing if
 * that view is missing, and clears it in unbind, which throws on a second call because target is
 * nulled first.
 */
package com.zenretro.goleer.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class FullOrderFragment_ViewBinding implements Unbinder {
  private FullOrderFragment target;

  @UiThread
  public FullOrderFragment_ViewBinding(FullOrderFragment target, View source) {
    this.target = target;

    target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_full_order_ll, "field 'nullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullLayout = null;
  }
}
