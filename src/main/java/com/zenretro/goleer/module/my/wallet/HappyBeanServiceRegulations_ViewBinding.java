/*
 * Fills the rules activity's WebView field from its layout and clears it on unbind; there are no
 * listeners to manage.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class HappyBeanServiceRegulations_ViewBinding implements Unbinder {
  private HappyBeanServiceRegulations target;

  @UiThread
  public HappyBeanServiceRegulations_ViewBinding(HappyBeanServiceRegulations target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HappyBeanServiceRegulations_ViewBinding(HappyBeanServiceRegulations target, View source) {
    this.target = target;

    // Throws at bind time if happy_bean_wb is missing or is not a WebView.
    target.happyBeanWb = Utils.findRequiredViewAsType(source, R.id.happy_bean_wb, "field 'happyBeanWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HappyBeanServiceRegulations target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeat call hits this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.happyBeanWb = null;
  }
}
