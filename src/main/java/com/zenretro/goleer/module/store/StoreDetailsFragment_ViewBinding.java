/*
 * Butter Knife binding for StoreDetailsFragment. It assigns the fragment's view fields from an
 * inflated root view. It also routes clicks on four views (info, phone row, address row,
 * qualification) to onViewClicked. unbind clears the fields and detaches those listeners.
 */
package com.zenretro.goleer.module.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.StarBar;

public class StoreDetailsFragment_ViewBinding implements Unbinder {
  private StoreDetailsFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, since the
   * qualification, phone row and address row have no field in the fragment.
   */
  private View infoTvView;
  private View storePhonePView;
  private View businessQualificationView;
  private View shopAddressView;

  @UiThread
  public StoreDetailsFragment_ViewBinding(final StoreDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.starBarQuality = Utils.findRequiredViewAsType(source, R.id.starBar_quality, "field 'starBarQuality'", StarBar.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
    // info_tv is both a field and a click target, so the view is found once and then cast, and the
    // same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.info_tv, "field 'infoTv' and method 'onViewClicked'");
    target.infoTv = Utils.castView(view, R.id.info_tv, "field 'infoTv'", TextView.class);
    infoTvView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storePhone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'storePhone'", TextView.class);
    target.storeStarBarQualityTv = Utils.findRequiredViewAsType(source, R.id.store_starBar_quality_tv, "field 'storeStarBarQualityTv'", TextView.class);
    target.shopSale = Utils.findRequiredViewAsType(source, R.id.shop_sale, "field 'shopSale'", TextView.class);
    target.storeDefaultPayMode = Utils.findRequiredViewAsType(source, R.id.store_default_pay_mode, "field 'storeDefaultPayMode'", TextView.class);
    target.shopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'shopDistance'", TextView.class);
    // Click-only binding: the fragment has no field for this view, so a missing id still throws
    // with a message naming the method.
    view = Utils.findRequiredView(source, R.id.business_qualification, "method 'onViewClicked'");
    businessQualificationView = view;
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
    StoreDetailsFragment target = this.target;
    // A second unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starBarQuality = null;
    target.storeAddress = null;
    target.noticeTv = null;
    target.infoTv = null;
    target.storePhone = null;
    target.storeStarBarQualityTv = null;
    target.shopSale = null;
    target.storeDefaultPayMode = null;
    target.shopDistance = null;

    // Clearing each listener drops the anonymous class's reference to the fragment held by views
    // that may outlive it.
    infoTvView.setOnClickListener(null);
    infoTvView = null;
    businessQualificationView.setOnClickListener(null);
    businessQualificationView = null;
    storePhonePView.setOnClickListener(null);
    storePhonePView = null;
    shopAddressView.setOnClickListener(null);
    shopAddressView = null;
  }
}
