/*
 * Links the store goods-search screen's fields to views found by ID under a root view, and sends
 * clicks on the cancel, search-icon and back views to the activity's single onViewClicked handler.
 * Each lookup is required, so the constructor throws if an ID is missing from the layout or names
 * a view of the wrong type. The three clickable views are kept here so that unbind can detach
 * their listeners later. unbind nulls the activity's fields and works only once; a second call
 * throws.
 */
package com.zenretro.goleer.module.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.XCFlowLayout;

public class StoreSearchGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private StoreSearchGoodsActivity target;

  /**
   * Kept only so unbind can remove the listener from the cancel view.
   */
  private View shopCancelOutView;

  private View shopSearchBackView;

  private View shopFrameSearchView;

  @UiThread
  public StoreSearchGoodsActivity_ViewBinding(StoreSearchGoodsActivity target) {
    // The window's decor view is the lookup root, so every ID is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchGoodsActivity_ViewBinding(final StoreSearchGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    target.shopFlowlayoutRecently = Utils.findRequiredViewAsType(source, R.id.shop_flowlayout_recently, "field 'shopFlowlayoutRecently'", XCFlowLayout.class);
    target.shopFlowlayoutHot = Utils.findRequiredViewAsType(source, R.id.shop_flowlayout_hot, "field 'shopFlowlayoutHot'", XCFlowLayout.class);
    target.shopDelete = Utils.findRequiredViewAsType(source, R.id.shop_delete, "field 'shopDelete'", ImageView.class);
    target.shopSeekImage = Utils.findRequiredViewAsType(source, R.id.shop_seek_image, "field 'shopSeekImage'", ImageView.class);
    target.shopSeekTv = Utils.findRequiredViewAsType(source, R.id.shop_seek_tv, "field 'shopSeekTv'", TextView.class);
    target.shopSeekEt = Utils.findRequiredViewAsType(source, R.id.shop_seek_et, "field 'shopSeekEt'", EditText.class);
    // The cancel view is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and kept untyped for later listener removal.
    view = Utils.findRequiredView(source, R.id.shop_cancel_out, "field 'shopCancelOut' and method 'onViewClicked'");
    target.shopCancelOut = Utils.castView(view, R.id.shop_cancel_out, "field 'shopCancelOut'", TextView.class);
    shopCancelOutView = view;
    // The debouncing listener ignores repeated taps in quick succession and passes the tapped view
    // on unchanged, so the one shared handler receives whichever view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_frame_search, "field 'shopFrameSearch' and method 'onViewClicked'");
    target.shopFrameSearch = Utils.castView(view, R.id.shop_frame_search, "field 'shopFrameSearch'", ImageView.class);
    shopFrameSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", LinearLayout.class);
    target.shopSearchRv = Utils.findRequiredViewAsType(source, R.id.shop_search_rv, "field 'shopSearchRv'", RecyclerView.class);
    target.shopSreachGoodsNull = Utils.findRequiredViewAsType(source, R.id.shop_sreach_goods_null, "field 'shopSreachGoodsNull'", LinearLayout.class);
    target.mFlyingIv = Utils.findRequiredViewAsType(source, R.id.fly_icon_iv, "field 'mFlyingIv'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.shop_search_goods_rl, "field 'mainLayout'", RelativeLayout.class);
    // The back view has no field on the activity; only its click is bound, so this object holds
    // its only reference.
    view = Utils.findRequiredView(source, R.id.shop_search_back, "method 'onViewClicked'");
    shopSearchBackView = view;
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
    StoreSearchGoodsActivity target = this.target;
    // A second unbind finds the target already null and throws instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopFlowlayoutRecently = null;
    target.shopFlowlayoutHot = null;
    target.shopDelete = null;
    target.shopSeekImage = null;
    target.shopSeekTv = null;
    target.shopSeekEt = null;
    target.shopCancelOut = null;
    target.shopFrameSearch = null;
    target.searchList = null;
    target.shopSearchRv = null;
    target.shopSreachGoodsNull = null;
    target.mFlyingIv = null;
    target.mainLayout = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable.
    shopCancelOutView.setOnClickListener(null);
    shopCancelOutView = null;
    shopFrameSearchView.setOnClickListener(null);
    shopFrameSearchView = null;
    shopSearchBackView.setOnClickListener(null);
    shopSearchBackView = null;
  }
}
