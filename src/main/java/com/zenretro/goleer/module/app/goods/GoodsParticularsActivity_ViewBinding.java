/*
 * Connects GoodsParticularsActivity to its layout. The constructor looks up each annotated id
 * under a source view, casts it and stores it in the activity's field, then attaches debounced
 * click listeners for goods_price and find_goods that forward to onViewClicked. unbind reverses
 * this by nulling the fields and detaching both listeners, so the activity no longer holds its
 * views. The target field enforces a single unbind, because it becomes null after the first one.
 */
package com.zenretro.goleer.module.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class GoodsParticularsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as released.
   */
  private GoodsParticularsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View goodsPriceView;

  private View findGoodsView;

  @UiThread
  public GoodsParticularsActivity_ViewBinding(GoodsParticularsActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsParticularsActivity_ViewBinding(final GoodsParticularsActivity target, View source) {
    this.target = target;

    // One local variable is reused for the two views that need a listener.
    View view;
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsKind = Utils.findRequiredViewAsType(source, R.id.goods_kind, "field 'goodsKind'", TextView.class);
    target.goodsBrand = Utils.findRequiredViewAsType(source, R.id.goods_brand, "field 'goodsBrand'", TextView.class);
    target.goodsPrices = Utils.findRequiredViewAsType(source, R.id.goods_prices, "field 'goodsPrices'", TextView.class);
    // goods_price is found untyped first because it is both a field and a click target; castView
    // then checks that it is a TextView, and the description names both uses in the exception
    // thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.goods_price, "field 'goodsPriceses' and method 'onViewClicked'");
    target.goodsPriceses = Utils.castView(view, R.id.goods_price, "field 'goodsPriceses'", TextView.class);
    goodsPriceView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the previous one, so a fast double tap starts the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsNetContent = Utils.findRequiredViewAsType(source, R.id.goods_net_content, "field 'goodsNetContent'", TextView.class);
    target.goodsUnit = Utils.findRequiredViewAsType(source, R.id.goods_unit, "field 'goodsUnit'", TextView.class);
    target.goodsSpecification = Utils.findRequiredViewAsType(source, R.id.goods_specification, "field 'goodsSpecification'", TextView.class);
    target.goodsPlaceOrigin = Utils.findRequiredViewAsType(source, R.id.goods_place_origin, "field 'goodsPlaceOrigin'", TextView.class);
    target.goodsManufacturer = Utils.findRequiredViewAsType(source, R.id.goods_manufacturer, "field 'goodsManufacturer'", TextView.class);
    target.goodsBurdening = Utils.findRequiredViewAsType(source, R.id.goods_burdening, "field 'goodsBurdening'", TextView.class);
    target.goodsProductionPermit = Utils.findRequiredViewAsType(source, R.id.goods_production_permit, "field 'goodsProductionPermit'", TextView.class);
    target.goodsExpirationDate = Utils.findRequiredViewAsType(source, R.id.goods_expiration_date, "field 'goodsExpirationDate'", TextView.class);
    target.goodsParticularsImage = Utils.findRequiredViewAsType(source, R.id.goods_particulars_image, "field 'goodsParticularsImage'", ImageView.class);
    // find_goods has no field, only a listener, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.find_goods, "method 'onViewClicked'");
    findGoodsView = view;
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
    GoodsParticularsActivity target = this.target;
    // A second unbind throws instead of passing silently, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.goodsName = null;
    target.goodsKind = null;
    target.goodsBrand = null;
    target.goodsPrices = null;
    target.goodsPriceses = null;
    target.goodsNetContent = null;
    target.goodsUnit = null;
    target.goodsSpecification = null;
    target.goodsPlaceOrigin = null;
    target.goodsManufacturer = null;
    target.goodsBurdening = null;
    target.goodsProductionPermit = null;
    target.goodsExpirationDate = null;
    target.goodsParticularsImage = null;

    // The listeners are removed as well as the fields, because each anonymous listener captures
    // target and would keep the activity reachable from the views.
    goodsPriceView.setOnClickListener(null);
    goodsPriceView = null;
    findGoodsView.setOnClickListener(null);
    findGoodsView = null;
  }
}
