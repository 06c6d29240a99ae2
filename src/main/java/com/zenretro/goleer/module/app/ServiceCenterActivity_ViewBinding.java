/*
 * Finds the service_center_wb WebView in ServiceCenterActivity's layout and stores it in
 * serviceCenterWb; unbind() clears it and can run only once.
 */
package com.zenretro.goleer.module.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // Uses the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    // Throws, naming serviceCenterWb, when the id is missing or the view is not a WebView.
    target.serviceCenterWb = Utils.findRequiredViewAsType(source, R.id.service_center_wb, "field 'serviceCenterWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceCenterWb = null;
  }
}
