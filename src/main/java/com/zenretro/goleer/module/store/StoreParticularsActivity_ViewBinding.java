/*
 * Connects StoreParticularsActivity to its layout: the constructor finds each annotated view by
 * id, casts it and assigns it to the matching field, then gives the three clickable views
 * listeners that call onViewClicked. A required view that is missing makes the lookup throw, so
 * the binding must be built after the layout is set. unbind reverses the work by clearing the
 * fields and removing the listeners, and it may run only once per binding.
 */
package com.zenretro.goleer.module.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.StarBar;

public class StoreParticularsActivity_ViewBinding implements Unbinder {
  private StoreParticularsActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View businessQualificationView;

  private View storePhonePView;

  private View shopAddressView;

  @UiThread
  public StoreParticularsActivity_ViewBinding(StoreParticularsActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreParticularsActivity_ViewBinding(final StoreParticularsActivity target,
      View source) {
    this.target = target;

    // Reused to hold each clickable view in turn before its listener is set.
    View view;
    target.starBarQuality = Utils.findRequiredViewAsType(source, R.id.starBar_quality, "field 'starBarQuality'", StarBar.class);
    target.particularsStoresName = Utils.findRequiredViewAsType(source, R.id.particulars_stores_name, "field 'particularsStoresName'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.storePhone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhone'", TextView.class);
    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", ImageView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.storeStarBarQualityTv = Utils.findRequiredViewAsType(source, R.id.store_starBar_quality_tv, "field 'storeStarBarQualityTv'", TextView.class);
    target.shopSale = Utils.findRequiredViewAsType(source, R.id.shop_sale, "field 'shopSale'", TextView.class);
    target.storeDefaultPayMode = Utils.findRequiredViewAsType(source, R.id.store_default_pay_mode, "field 'storeDefaultPayMode'", TextView.class);
    target.shopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'shopDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.business_qualification, "method 'onViewClicked'");
    businessQualificationView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_phone_p, "method 'onViewClicked'");
    storePhonePView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_address, "method 'onViewClicked'");
    shopAddressView = view;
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
    StoreParticularsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call to unbind detects that the bindings are gone.
    this.target = null;

    target.starBarQuality = null;
    target.particularsStoresName = null;
    target.storeAddress = null;
    target.storePhone = null;
    target.storeLogo = null;
    target.noticeTv = null;
    target.infoTv = null;
    target.storeStarBarQualityTv = null;
    target.shopSale = null;
    target.storeDefaultPayMode = null;
    target.shopDistance = null;

    // Removing the listeners stops the views from holding references to the activity through them.
    businessQualificationView.setOnClickListener(null);
    businessQualificationView = null;
    storePhonePView.setOnClickListener(null);
    storePhonePView = null;
    shopAddressView.setOnClickListener(null);
    shopAddressView = null;
  }
}
