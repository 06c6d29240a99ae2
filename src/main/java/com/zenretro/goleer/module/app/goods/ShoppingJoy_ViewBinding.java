/*
 * Binds the single WebView with id shopping_joy_wb into ShoppingJoy's shoppingJoyWb field and
 * clears it in unbind, which throws if it is called twice.
 */
package com.zenretro.goleer.module.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ShoppingJoy_ViewBinding implements Unbinder {
  private ShoppingJoy target;

  @UiThread
  public ShoppingJoy_ViewBinding(ShoppingJoy target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingJoy_ViewBinding(ShoppingJoy target, View source) {
    this.target = target;

    target.shoppingJoyWb = Utils.findRequiredViewAsType(source, R.id.shopping_joy_wb, "field 'shoppingJoyWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingJoy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingJoyWb = null;
  }
}
