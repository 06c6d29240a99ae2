/*
 * Finds the brower_wb WebView in BrowerActivity's layout and stores it in browerWb; unbind()
 * clears that field once, and a second unbind throws IllegalStateException.
 */
package com.zenretro.goleer.module.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class BrowerActivity_ViewBinding implements Unbinder {
  private BrowerActivity target;

  @UiThread
  public BrowerActivity_ViewBinding(BrowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowerActivity_ViewBinding(final BrowerActivity target, View source) {
    this.target = target;

    // Throws, naming browerWb, if brower_wb is missing or is not a WebView.
    target.browerWb = Utils.findRequiredViewAsType(source, R.id.brower_wb, "field 'browerWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browerWb = null;
  }
}
