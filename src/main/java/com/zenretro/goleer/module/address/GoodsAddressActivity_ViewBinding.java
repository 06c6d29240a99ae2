/*
 * Connects GoodsAddressActivity's four view fields to their views by id and clears them again on
 * unbind. Each lookup is required, so a missing view, or one of another type, fails during binding
 * rather than leaving a null field.
 */
package com.zenretro.goleer.module.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class GoodsAddressActivity_ViewBinding implements Unbinder {
  private GoodsAddressActivity target;

  @UiThread
  public GoodsAddressActivity_ViewBinding(GoodsAddressActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAddressActivity_ViewBinding(GoodsAddressActivity target, View source) {
    this.target = target;

    target.addressLv = Utils.findRequiredViewAsType(source, R.id.address_lv, "field 'addressLv'", RecyclerView.class);
    target.managementAddress = Utils.findRequiredViewAsType(source, R.id.management_address_l, "field 'managementAddress'", LinearLayout.class);
    target.repositionTv = Utils.findRequiredViewAsType(source, R.id.reposition_tv, "field 'repositionTv'", TextView.class);
    target.loadingAdressImage = Utils.findRequiredViewAsType(source, R.id.loading_adress_image, "field 'loadingAdressImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAddressActivity target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressLv = null;
    target.managementAddress = null;
    target.repositionTv = null;
    target.loadingAdressImage = null;
  }
}
