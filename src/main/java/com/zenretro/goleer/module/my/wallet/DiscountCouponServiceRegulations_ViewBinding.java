/*
 * Fills the rules activity's WebView field from its layout and nulls it again on unbind; there are
 * no click handlers to attach or remove.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class DiscountCouponServiceRegulations_ViewBinding implements Unbinder {
  private DiscountCouponServiceRegulations target;

  @UiThread
  public DiscountCouponServiceRegulations_ViewBinding(DiscountCouponServiceRegulations target) {
    // Uses the window's decor view as the search root for the layout's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountCouponServiceRegulations_ViewBinding(DiscountCouponServiceRegulations target,
      View source) {
    this.target = target;

    // Fails at bind time, naming the field in the error, when the layout has no discount_coupon_wb
    // view or that view is not a WebView.
    target.discountCouponWb = Utils.findRequiredViewAsType(source, R.id.discount_coupon_wb, "field 'discountCouponWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountCouponServiceRegulations target = this.target;
    // Throws on a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountCouponWb = null;
  }
}
