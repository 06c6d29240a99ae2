/*
 * Connects DiscountCouponActivity to its layout. The constructor loads the list, the empty-state
 * image and the header image into the activity's fields, and makes the rules text call
 * onViewClicked. unbind later nulls those fields and detaches the click listener.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class DiscountCouponActivity_ViewBinding implements Unbinder {
  private DiscountCouponActivity target;

  /**
   * Kept only so that unbind can remove the listener it was given.
   */
  private View viewServiceRegulationsTv;

  @UiThread
  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
    // Uses the activity's decor view as the search root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountCouponActivity_ViewBinding(final DiscountCouponActivity target, View source) {
    this.target = target;

    View view;
    target.discountCouponLv = Utils.findRequiredViewAsType(source, R.id.discount_coupon_lv, "field 'discountCouponLv'", ListView.class);
    target.discountCouponNullRl = Utils.findRequiredViewAsType(source, R.id.discount_coupon_null_rl, "field 'discountCouponNullRl'", ImageView.class);
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.service_regulations_tv, "method 'onViewClicked'");
    viewServiceRegulationsTv = view;
    // The debouncing listener suppresses taps that arrive back to back before it re-enables, then
    // forwards to onViewClicked.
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
    DiscountCouponActivity target = this.target;
    // A second unbind fails here, because target is cleared just below before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountCouponLv = null;
    target.discountCouponNullRl = null;
    target.titleImage = null;

    viewServiceRegulationsTv.setOnClickListener(null);
    viewServiceRegulationsTv = null;
  }
}
