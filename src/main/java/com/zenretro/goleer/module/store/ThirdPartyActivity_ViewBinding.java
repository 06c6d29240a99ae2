/*
 * Fills ThirdPartyActivity's WebView field from the view with the matching ID and clears it on
 * unbind, which may run only once.
 */
package com.zenretro.goleer.module.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ThirdPartyActivity_ViewBinding implements Unbinder {
  private ThirdPartyActivity target;

  @UiThread
  public ThirdPartyActivity_ViewBinding(ThirdPartyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPartyActivity_ViewBinding(ThirdPartyActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this ID makes the constructor throw.
    target.thirdPartyShop = Utils.findRequiredViewAsType(source, R.id.third_party_shop, "field 'thirdPartyShop'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyActivity target = this.target;
    // A repeated unbind throws, since the cleared target reference marks this binding as already
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thirdPartyShop = null;
  }
}
