/*
 * Wires ConfirmAnOrderActivity's view fields and click handling to a view hierarchy through
 * ButterKnife's Utils lookups, and undoes that wiring in unbind. The constructor resolves each
 * required id under source and casts it into a field on the target. For seven clickable views it
 * also installs a DebouncingOnClickListener that forwards to target.onClick with the clicked view.
 * Those clickable views are kept in this object's own fields, so unbind can detach their listeners
 * even where the target holds no reference. The constructor must run before code reads the
 * target's fields, and unbind works only once.
 */
package com.zenretro.goleer.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.CustomScrollView;

public class ConfirmAnOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects that it
   * was already called.
   */
  private ConfirmAnOrderActivity target;

  /**
   * Views that carry a click listener. Five of them (affirmTv, consigneeRl, couponRl, rlViewMap,
   * rlPrivilege) get no field on the target, so these references are the only way unbind can reach
   * them.
   */
  private View tvModeOfDisView;
  private View tvToTheShopView;
  private View affirmTvView;
  private View consigneeRlView;
  private View couponRlView;
  private View rlViewMapView;
  private View rlPrivilegeView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup finds nothing and throws.
   */
  @UiThread
  public ConfirmAnOrderActivity_ViewBinding(ConfirmAnOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmAnOrderActivity_ViewBinding(ConfirmAnOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting the given field or method text,
    // when the id is absent under source. The AsType form also fails when the view is not of the
    // named class.
    target.csvOrderInfo = Utils.findRequiredViewAsType(source, R.id.csv_order_info, "field 'csvOrderInfo'", CustomScrollView.class);
    View view;
    // tvModeOfDis is both a field and a click source, so the view is fetched once, cast into the
    // field and kept in tvModeOfDisView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_mode_of_dis, "field 'tvModeOfDis' and method 'onClick'");
    target.tvModeOfDis = Utils.castView(view, R.id.tv_mode_of_dis, "field 'tvModeOfDis'", TextView.class);
    tvModeOfDisView = view;
    // The clicked view is passed on, so the one target.onClick handler receives the view for each
    // of the seven click sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_the_shop, "field 'tvToTheShop' and method 'onClick'");
    target.tvToTheShop = Utils.castView(view, R.id.tv_to_the_shop, "field 'tvToTheShop'", TextView.class);
    tvToTheShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsMaster = Utils.findRequiredViewAsType(source, R.id.goods_master, "field 'goodsMaster'", TextView.class);
    target.masterNumber = Utils.findRequiredViewAsType(source, R.id.master_number, "field 'masterNumber'", TextView.class);
    target.consigneeLl = Utils.findRequiredViewAsType(source, R.id.consignee_ll, "field 'consigneeLl'", LinearLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    target.addAddressLl = Utils.findRequiredViewAsType(source, R.id.add_address_ll, "field 'addAddressLl'", LinearLayout.class);
    target.deliveryCostTv = Utils.findRequiredViewAsType(source, R.id.delivery_cost_tv, "field 'deliveryCostTv'", TextView.class);
    target.confirmGoodsImg = Utils.findRequiredViewAsType(source, R.id.confirm_goods_img, "field 'confirmGoodsImg'", ImageView.class);
    target.confirmGoodsName = Utils.findRequiredViewAsType(source, R.id.confirm_goods_name, "field 'confirmGoodsName'", TextView.class);
    target.confirmGoodsRv = Utils.findRequiredViewAsType(source, R.id.confirm_goods_rv, "field 'confirmGoodsRv'", RecyclerView.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    target.mey = Utils.findRequiredViewAsType(source, R.id.mey, "field 'mey'", TextView.class);
    target.couponNumTv = Utils.findRequiredViewAsType(source, R.id.coupon_num_tv, "field 'couponNumTv'", TextView.class);
    target.minusAmountTv = Utils.findRequiredViewAsType(source, R.id.minus_amount_tv, "field 'minusAmountTv'", TextView.class);
    target.totalPricesTv = Utils.findRequiredViewAsType(source, R.id.total_prices_tv, "field 'totalPricesTv'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvStorePhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_store_phone_num, "field 'tvStorePhoneNum'", TextView.class);
    target.tvOfficeTime = Utils.findRequiredViewAsType(source, R.id.tv_office_time, "field 'tvOfficeTime'", TextView.class);
    target.tvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_store_distance, "field 'tvStoreDistance'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRv'", RecyclerView.class);
    target.tvOrderNotes = Utils.findRequiredViewAsType(source, R.id.tv_order_notes, "field 'tvOrderNotes'", EditText.class);
    // From here on the views only get a click handler and no field on the target; only this
    // binding keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.affirm_tv, "method 'onClick'");
    affirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consignee_rl, "method 'onClick'");
    consigneeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_rl, "method 'onClick'");
    couponRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_view_map, "method 'onClick'");
    rlViewMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privilege, "method 'onClick'");
    rlPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAnOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above instead
    // of repeating the teardown.
    this.target = null;

    // All 23 fields set in the constructor are cleared here, so the activity keeps no view
    // references after unbind.
    target.csvOrderInfo = null;
    target.tvModeOfDis = null;
    target.tvToTheShop = null;
    target.goodsMaster = null;
    target.masterNumber = null;
    target.consigneeLl = null;
    target.next = null;
    target.addAddressLl = null;
    target.deliveryCostTv = null;
    target.confirmGoodsImg = null;
    target.confirmGoodsName = null;
    target.confirmGoodsRv = null;
    target.goodsNumTv = null;
    target.mey = null;
    target.couponNumTv = null;
    target.minusAmountTv = null;
    target.totalPricesTv = null;
    target.tvStoreAddress = null;
    target.tvStorePhoneNum = null;
    target.tvOfficeTime = null;
    target.tvStoreDistance = null;
    target.mRv = null;
    target.tvOrderNotes = null;

    // Each listener is removed before its reference is dropped, so a later click on a view that is
    // still attached no longer calls into the target.
    tvModeOfDisView.setOnClickListener(null);
    tvModeOfDisView = null;
    tvToTheShopView.setOnClickListener(null);
    tvToTheShopView = null;
    affirmTvView.setOnClickListener(null);
    affirmTvView = null;
    consigneeRlView.setOnClickListener(null);
    consigneeRlView = null;
    couponRlView.setOnClickListener(null);
    couponRlView = null;
    rlViewMapView.setOnClickListener(null);
    rlViewMapView = null;
    rlPrivilegeView.setOnClickListener(null);
    rlPrivilegeView = null;
  }
}
