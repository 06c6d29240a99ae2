/*
 * Wires the order fragment's view fields to views found by ID in the inflated layout, and clears
 * those fields again on unbind. Each lookup is required and type-checked, so a missing view or a
 * view of the wrong type fails at bind time, with the field name in the message. unbind works only
 * once: a second call throws because target is already null.
 */
package com.zenretro.goleer.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.NoScrollViewPager;

public class OrderMainFragment_ViewBinding implements Unbinder {
  private OrderMainFragment target;

  @UiThread
  public OrderMainFragment_ViewBinding(OrderMainFragment target, View source) {
    this.target = target;

    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.no_login_ll, "field 'noLoginLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_title, "field 'mTitle'", TextView.class);
    target.mStlTabs = Utils.findRequiredViewAsType(source, R.id.stl_tabs, "field 'mStlTabs'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.userLogin = Utils.findRequiredViewAsType(source, R.id.user_login, "field 'userLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so the check above catches any repeated
    // unbind.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.noLoginLayout = null;
    target.mTitle = null;
    target.mStlTabs = null;
    target.mViewPager = null;
    target.userLogin = null;
  }
}
