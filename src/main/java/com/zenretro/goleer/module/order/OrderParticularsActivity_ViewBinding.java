/*
 * Connects OrderParticularsActivity's view fields to a view hierarchy, routes six clickable views
 * to target.onViewClicked, and undoes both in unbind. The constructor looks up each id under
 * source and fails with an IllegalStateException naming the field or method when a view is absent.
 * It stores 27 views into the target's fields. The views that have click listeners are also held
 * here, because two of them, accomplishOrderTv and storeNameP, have no field on the target, yet
 * unbind must still detach their listeners.
 */
package com.zenretro.goleer.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.CircleImageView;
import com.zenretro.goleer.widget.NoSlideListView;

public class OrderParticularsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind relies on this field being null to reject
   * a second call.
   */
  private OrderParticularsActivity target;

  /**
   * References kept only so unbind can remove the six click listeners; they are filled in the
   * order the constructor meets the click views.
   */
  private View orderBtnOView;
  private View orderBtnTView;
  private View contactMerchantRlView;
  private View copyBtnView;
  private View accomplishOrderTvView;
  private View storeNamePView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * the first required lookup throws.
   */
  @UiThread
  public OrderParticularsActivity_ViewBinding(OrderParticularsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderParticularsActivity_ViewBinding(OrderParticularsActivity target, View source) {
    this.target = target;

    // The AsType lookups also check the class, so a layout view of another type, such as a plain
    // ListView here, fails at bind time rather than at first use.
    target.orderListLv = Utils.findRequiredViewAsType(source, R.id.order_list_lv, "field 'orderListLv'", NoSlideListView.class);
    target.orderShopName = Utils.findRequiredViewAsType(source, R.id.order_shop_name, "field 'orderShopName'", TextView.class);
    target.orderNumbers = Utils.findRequiredViewAsType(source, R.id.order_numbers, "field 'orderNumbers'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.patternPayments = Utils.findRequiredViewAsType(source, R.id.pattern_payments, "field 'patternPayments'", TextView.class);
    target.distributionAddress = Utils.findRequiredViewAsType(source, R.id.distribution_address, "field 'distributionAddress'", TextView.class);
    target.distributionNames = Utils.findRequiredViewAsType(source, R.id.distribution_names, "field 'distributionNames'", TextView.class);
    target.distributionPhones = Utils.findRequiredViewAsType(source, R.id.distribution_phones, "field 'distributionPhones'", TextView.class);
    target.goleerRedPacketes = Utils.findRequiredViewAsType(source, R.id.goleer_red_packetes, "field 'goleerRedPacketes'", TextView.class);
    target.voucherCoupons = Utils.findRequiredViewAsType(source, R.id.voucher_coupons, "field 'voucherCoupons'", TextView.class);
    target.moneyOff = Utils.findRequiredViewAsType(source, R.id.money_off, "field 'moneyOff'", TextView.class);
    target.shippingFee = Utils.findRequiredViewAsType(source, R.id.shipping_fee, "field 'shippingFee'", TextView.class);
    target.orderMerchantIcon = Utils.findRequiredViewAsType(source, R.id.order_merchant_icon, "field 'orderMerchantIcon'", CircleImageView.class);
    target.orderTotalPrices = Utils.findRequiredViewAsType(source, R.id.order_total_prices, "field 'orderTotalPrices'", TextView.class);
    target.preferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferential_price, "field 'preferentialPrice'", TextView.class);
    target.actualDelivery = Utils.findRequiredViewAsType(source, R.id.actual_delivery, "field 'actualDelivery'", TextView.class);
    target.deliveryService = Utils.findRequiredViewAsType(source, R.id.delivery_service, "field 'deliveryService'", TextView.class);
    // view is reused for each clickable lookup; its value is copied into the matching listener
    // field before the next lookup replaces it.
    View view;
    // orderBtnO is both a target field and a click source, so the one lookup feeds the cast, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.order_btn_o, "field 'orderBtnO' and method 'onViewClicked'");
    target.orderBtnO = Utils.castView(view, R.id.order_btn_o, "field 'orderBtnO'", TextView.class);
    orderBtnOView = view;
    // Each listener passes the clicked view, so the single onViewClicked handler receives which of
    // the six views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn_t, "field 'orderBtnT' and method 'onViewClicked'");
    target.orderBtnT = Utils.castView(view, R.id.order_btn_t, "field 'orderBtnT'", TextView.class);
    orderBtnTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderParticularsTime = Utils.findRequiredViewAsType(source, R.id.order_particulars_time, "field 'orderParticularsTime'", TextView.class);
    target.expectedTime = Utils.findRequiredViewAsType(source, R.id.expected_time, "field 'expectedTime'", TextView.class);
    // castView throws if contact_merchant_rl is not a RelativeLayout, the same check that AsType
    // lookups make.
    view = Utils.findRequiredView(source, R.id.contact_merchant_rl, "field 'contactMerchantRl' and method 'onViewClicked'");
    target.contactMerchantRl = Utils.castView(view, R.id.contact_merchant_rl, "field 'contactMerchantRl'", RelativeLayout.class);
    contactMerchantRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_btn, "field 'copyBtn' and method 'onViewClicked'");
    target.copyBtn = Utils.castView(view, R.id.copy_btn, "field 'copyBtn'", Button.class);
    copyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // accomplishOrder is bound only as a field, while accomplish_order_tv below is a separate id
    // bound only for clicks.
    target.accomplishOrder = Utils.findRequiredViewAsType(source, R.id.accomplish_order, "field 'accomplishOrder'", RelativeLayout.class);
    target.orderStatues = Utils.findRequiredViewAsType(source, R.id.order_statues, "field 'orderStatues'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // Click-only views: the target gets no field, so accomplishOrderTvView and storeNamePView are
    // the only references to them.
    view = Utils.findRequiredView(source, R.id.accomplish_order_tv, "method 'onViewClicked'");
    accomplishOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_name_p, "method 'onViewClicked'");
    storeNamePView = view;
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
    OrderParticularsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    // All 27 fields assigned in the constructor are reset, so the activity keeps no references to
    // the views after unbind.
    target.orderListLv = null;
    target.orderShopName = null;
    target.orderNumbers = null;
    target.orderStatus = null;
    target.orderTime = null;
    target.patternPayments = null;
    target.distributionAddress = null;
    target.distributionNames = null;
    target.distributionPhones = null;
    target.goleerRedPacketes = null;
    target.voucherCoupons = null;
    target.moneyOff = null;
    target.shippingFee = null;
    target.orderMerchantIcon = null;
    target.orderTotalPrices = null;
    target.preferentialPrice = null;
    target.actualDelivery = null;
    target.deliveryService = null;
    target.orderBtnO = null;
    target.orderBtnT = null;
    target.orderParticularsTime = null;
    target.expectedTime = null;
    target.contactMerchantRl = null;
    target.copyBtn = null;
    target.accomplishOrder = null;
    target.orderStatues = null;
    target.remark = null;

    // Listeners are detached before the references are dropped, so later clicks on these views no
    // longer reach the target.
    orderBtnOView.setOnClickListener(null);
    orderBtnOView = null;
    orderBtnTView.setOnClickListener(null);
    orderBtnTView = null;
    contactMerchantRlView.setOnClickListener(null);
    contactMerchantRlView = null;
    copyBtnView.setOnClickListener(null);
    copyBtnView = null;
    accomplishOrderTvView.setOnClickListener(null);
    accomplishOrderTvView = null;
    storeNamePView.setOnClickListener(null);
    storeNamePView = null;
  }
}
