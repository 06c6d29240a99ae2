/*
 * Binds sixteen views of GoodsParticularsesActivity (one web view, one image view and fourteen
 * text views) by looking each id up under a source view, checking its class and assigning it to
 * the activity's field. No click listeners are attached, so unbind only has to drop the target
 * reference and null each field. A second unbind throws, because the target is already null by
 * then.
 */
package com.zenretro.goleer.module.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class GoodsParticularsesActivity_ViewBinding implements Unbinder {
  private GoodsParticularsesActivity target;

  @UiThread
  public GoodsParticularsesActivity_ViewBinding(GoodsParticularsesActivity target) {
    // Uses the decor view as the root, so the content view must be set first; every lookup is
    // required, and a missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsParticularsesActivity_ViewBinding(GoodsParticularsesActivity target, View source) {
    this.target = target;

    // Each call checks that the id exists and that the view has the stated class, and the quoted
    // description names the field in the exception message when either check fails.
    target.goodsParticularsWeb = Utils.findRequiredViewAsType(source, R.id.goods_particulars_web, "field 'goodsParticularsWeb'", WebView.class);
    target.goodsParticularsImages = Utils.findRequiredViewAsType(source, R.id.goods_particulars_images, "field 'goodsParticularsImages'", ImageView.class);
    target.goodsNames = Utils.findRequiredViewAsType(source, R.id.goods_names, "field 'goodsNames'", TextView.class);
    target.goodsKinds = Utils.findRequiredViewAsType(source, R.id.goods_kinds, "field 'goodsKinds'", TextView.class);
    target.goodsBrands = Utils.findRequiredViewAsType(source, R.id.goods_brands, "field 'goodsBrands'", TextView.class);
    target.goodsPricess = Utils.findRequiredViewAsType(source, R.id.goods_pricess, "field 'goodsPricess'", TextView.class);
    target.goodsNetContents = Utils.findRequiredViewAsType(source, R.id.goods_net_contents, "field 'goodsNetContents'", TextView.class);
    target.goodsUnits = Utils.findRequiredViewAsType(source, R.id.goods_units, "field 'goodsUnits'", TextView.class);
    target.goodsSpecifications = Utils.findRequiredViewAsType(source, R.id.goods_specifications, "field 'goodsSpecifications'", TextView.class);
    target.goodsPlaceOrigins = Utils.findRequiredViewAsType(source, R.id.goods_place_origins, "field 'goodsPlaceOrigins'", TextView.class);
    target.goodsManufacturers = Utils.findRequiredViewAsType(source, R.id.goods_manufacturers, "field 'goodsManufacturers'", TextView.class);
    target.goodsBurdenings = Utils.findRequiredViewAsType(source, R.id.goods_burdenings, "field 'goodsBurdenings'", TextView.class);
    target.goodsProductionPermits = Utils.findRequiredViewAsType(source, R.id.goods_production_permits, "field 'goodsProductionPermits'", TextView.class);
    target.goodsPriceses = Utils.findRequiredViewAsType(source, R.id.goods_priceses, "field 'goodsPriceses'", TextView.class);
    // find_goodss is bound as plain text with no click handler, unlike find_goods in the other
    // binding class.
    target.findGoodss = Utils.findRequiredViewAsType(source, R.id.find_goodss, "field 'findGoodss'", TextView.class);
    target.goodsExpirationDates = Utils.findRequiredViewAsType(source, R.id.goods_expiration_dates, "field 'goodsExpirationDates'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsParticularsesActivity target = this.target;
    // Guards against a repeated unbind; target is nulled right after so the guard holds on later
    // calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity stops referencing its layout after
    // unbind.
    target.goodsParticularsWeb = null;
    target.goodsParticularsImages = null;
    target.goodsNames = null;
    target.goodsKinds = null;
    target.goodsBrands = null;
    target.goodsPricess = null;
    target.goodsNetContents = null;
    target.goodsUnits = null;
    target.goodsSpecifications = null;
    target.goodsPlaceOrigins = null;
    target.goodsManufacturers = null;
    target.goodsBurdenings = null;
    target.goodsProductionPermits = null;
    target.goodsPriceses = null;
    target.findGoodss = null;
    target.goodsExpirationDates = null;
  }
}
