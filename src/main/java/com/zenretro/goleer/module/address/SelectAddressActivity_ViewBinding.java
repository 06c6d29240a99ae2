/*
 * Looks up SelectAddressActivity's map-area layout, search box, search-button text and address
 * text by id and assigns them to the activity's fields. There are no click bindings, so unbind
 * only nulls the four fields, and it may run only once.
 */
package com.zenretro.goleer.module.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Uses the window's decor view, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated class, naming the
    // field in the message.
    target.llMapAoi = Utils.findRequiredViewAsType(source, R.id.ll_map_aoi, "field 'llMapAoi'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.searchNextTv = Utils.findRequiredViewAsType(source, R.id.search_next_tv, "field 'searchNextTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMapAoi = null;
    target.searchEt = null;
    target.searchNextTv = null;
    target.addressTv = null;
  }
}
