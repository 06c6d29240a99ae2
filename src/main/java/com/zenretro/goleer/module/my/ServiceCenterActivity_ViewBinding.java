/*
 * Looks up the WebView, toolbar and title view of the activity's layout by id and stores them in
 * its fields, using the window's decor view when no root is given. unbind clears those fields and
 * can succeed only once.
 */
package com.zenretro.goleer.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the root to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of another type throws here, naming the
    // field in the message.
    target.serviceCenterWb = Utils.findRequiredViewAsType(source, R.id.service_center_wb, "field 'serviceCenterWb'", WebView.class);
    target.serviceToolbar = Utils.findRequiredViewAsType(source, R.id.service_toolbar, "field 'serviceToolbar'", Toolbar.class);
    target.serviceTvTitle = Utils.findRequiredViewAsType(source, R.id.service_tv_title, "field 'serviceTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCenterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceCenterWb = null;
    target.serviceToolbar = null;
    target.serviceTvTitle = null;
  }
}
