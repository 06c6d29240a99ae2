/*
 * Binds a WebStoreParticularsActivity to its store-details layout. Thirteen fields get their
 * views, and six views get click listeners that all call the activity's onViewClicked with the
 * clicked view, so that one method has to tell the clicks apart by the view it receives. The
 * binding keeps its own references to the six clickable views so unbind can detach their listeners
 * after clearing the activity's fields.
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
import com.zenretro.goleer.widget.ImageViewPlus;
import com.zenretro.goleer.widget.MLImageView;
import com.zenretro.goleer.widget.StarBar;

public class WebStoreParticularsActivity_ViewBinding implements Unbinder {
  private WebStoreParticularsActivity target;

  /**
   * Views that carry a click listener, held so unbind can remove each listener; the phone row and
   * address row are held only here, with no field in the activity.
   */
  private View webShopImformationView;
  private View webShopElemView;
  private View webShopMeituanView;
  private View webShopBaiduTakeOutView;
  private View webShopPhoneLlView;
  private View llShopAddressView;

  @UiThread
  public WebStoreParticularsActivity_ViewBinding(WebStoreParticularsActivity target) {
    // Without a root, lookups search the window's decor view, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebStoreParticularsActivity_ViewBinding(final WebStoreParticularsActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener.
    View view;
    target.webShopHeadPortrait = Utils.findRequiredViewAsType(source, R.id.web_shop_head_portrait, "field 'webShopHeadPortrait'", ImageViewPlus.class);
    target.webShopName = Utils.findRequiredViewAsType(source, R.id.web_shop_name, "field 'webShopName'", TextView.class);
    target.webShopAddress = Utils.findRequiredViewAsType(source, R.id.web_shop_address, "field 'webShopAddress'", TextView.class);
    target.webShopPhone = Utils.findRequiredViewAsType(source, R.id.web_shop_phone, "field 'webShopPhone'", TextView.class);
    target.webShopPraiseSb = Utils.findRequiredViewAsType(source, R.id.web_shop_praise_sb, "field 'webShopPraiseSb'", StarBar.class);
    // The view is found once and then cast, so the same instance fills the field and receives the
    // listener. The description names both the field and the method for the error raised if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.web_shop_imformation, "field 'webShopImformation' and method 'onViewClicked'");
    target.webShopImformation = Utils.castView(view, R.id.web_shop_imformation, "field 'webShopImformation'", TextView.class);
    webShopImformationView = view;
    // A debouncing listener drops a second click that arrives before the reset posted after the
    // first click has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webShopSale = Utils.findRequiredViewAsType(source, R.id.web_shop_sale, "field 'webShopSale'", TextView.class);
    target.defaultPayMode = Utils.findRequiredViewAsType(source, R.id.default_pay_mode, "field 'defaultPayMode'", TextView.class);
    target.webShopDistance = Utils.findRequiredViewAsType(source, R.id.web_shop_distance, "field 'webShopDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.web_shop_elem, "field 'webShopElem' and method 'onViewClicked'");
    target.webShopElem = Utils.castView(view, R.id.web_shop_elem, "field 'webShopElem'", MLImageView.class);
    webShopElemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_shop_meituan, "field 'webShopMeituan' and method 'onViewClicked'");
    target.webShopMeituan = Utils.castView(view, R.id.web_shop_meituan, "field 'webShopMeituan'", MLImageView.class);
    webShopMeituanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_shop_baidu_take_out, "field 'webShopBaiduTakeOut' and method 'onViewClicked'");
    target.webShopBaiduTakeOut = Utils.castView(view, R.id.web_shop_baidu_take_out, "field 'webShopBaiduTakeOut'", MLImageView.class);
    webShopBaiduTakeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.starBarQualityTv = Utils.findRequiredViewAsType(source, R.id.starBar_quality_tv, "field 'starBarQualityTv'", TextView.class);
    // Only a listener is attached here, because the activity has no field for this row.
    view = Utils.findRequiredView(source, R.id.web_shop_phone_ll, "method 'onViewClicked'");
    webShopPhoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_address, "method 'onViewClicked'");
    llShopAddressView = view;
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
    WebStoreParticularsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind hits the check above instead of calling methods on views
    // already set to null.
    this.target = null;

    target.webShopHeadPortrait = null;
    target.webShopName = null;
    target.webShopAddress = null;
    target.webShopPhone = null;
    target.webShopPraiseSb = null;
    target.webShopImformation = null;
    target.webShopSale = null;
    target.defaultPayMode = null;
    target.webShopDistance = null;
    target.webShopElem = null;
    target.webShopMeituan = null;
    target.webShopBaiduTakeOut = null;
    target.starBarQualityTv = null;

    // Each listener holds the activity through the captured target, so detaching them stops the
    // views from calling onViewClicked after unbind; a view field set to null after its listener
    // is removed cannot be reused by this binding.
    webShopImformationView.setOnClickListener(null);
    webShopImformationView = null;
    webShopElemView.setOnClickListener(null);
    webShopElemView = null;
    webShopMeituanView.setOnClickListener(null);
    webShopMeituanView = null;
    webShopBaiduTakeOutView.setOnClickListener(null);
    webShopBaiduTakeOutView = null;
    webShopPhoneLlView.setOnClickListener(null);
    webShopPhoneLlView = null;
    llShopAddressView.setOnClickListener(null);
    llShopAddressView = null;
  }
}
