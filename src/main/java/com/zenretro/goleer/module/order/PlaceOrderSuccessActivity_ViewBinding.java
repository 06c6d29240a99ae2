/*
 * Binds the order-success screen: the recyclerPlace list becomes an activity field, and the
 * back_main and check_order_btn controls share one listener that calls target.onViewClicked with
 * the tapped view. unbind clears the field, detaches the shared listener from both controls and
 * throws if run twice.
 */
package com.zenretro.goleer.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class PlaceOrderSuccessActivity_ViewBinding implements Unbinder {
  private PlaceOrderSuccessActivity target;

  private View backMainView;
  private View checkOrderBtnView;

  @UiThread
  public PlaceOrderSuccessActivity_ViewBinding(PlaceOrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderSuccessActivity_ViewBinding(final PlaceOrderSuccessActivity target, View source) {
    this.target = target;

    target.recyclerPlace = Utils.findRequiredViewAsType(source, R.id.recycler_place, "field 'recyclerPlace'", RecyclerView.class);
    // The listener captures the final target parameter, so it keeps the activity reachable until
    // unbind removes it from both views.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    backMainView = Utils.findRequiredView(source, R.id.back_main, "method 'onViewClicked'");
    backMainView.setOnClickListener(click);
    checkOrderBtnView = Utils.findRequiredView(source, R.id.check_order_btn, "method 'onViewClicked'");
    checkOrderBtnView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderSuccessActivity target = this.target;
    // Unbinding a binding that was already released fails here, not with a null pointer further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPlace = null;

    backMainView.setOnClickListener(null);
    backMainView = null;
    checkOrderBtnView.setOnClickListener(null);
    checkOrderBtnView = null;
  }
}
