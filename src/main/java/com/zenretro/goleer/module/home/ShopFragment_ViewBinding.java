/*
 * Connects ShopFragment to its inflated view: a title, a right-hand title, three sort labels, and
 * four tap areas whose clicks all go to onClick. The three labels and their clickable containers
 * are separate views, so taps are bound on the containers while the text lives in mDefault, mSale
 * and mDist. unbind clears the fields and the listeners, and may run only once.
 */
package com.zenretro.goleer.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Kept only in the binding, so unbind can still detach their listeners.
   */
  private View defaultRlView;

  private View saleRlView;

  private View distRlView;

  private View tvFragmentRightView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_title, "field 'mTitle'", TextView.class);
    // The right title is both shown through rightTitle and clickable. Its taps go to the same
    // onClick as the sort rows.
    view = Utils.findRequiredView(source, R.id.tv_fragment_right, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.tv_fragment_right, "field 'rightTitle'", TextView.class);
    tvFragmentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDefault = Utils.findRequiredViewAsType(source, R.id.default_tv, "field 'mDefault'", TextView.class);
    target.mSale = Utils.findRequiredViewAsType(source, R.id.sale_tv, "field 'mSale'", TextView.class);
    target.mDist = Utils.findRequiredViewAsType(source, R.id.dist_tv, "field 'mDist'", TextView.class);
    // Tapping the default row sends the container view, not mDefault, to onClick. The fragment
    // must match R.id.default_rl, R.id.sale_rl or R.id.dist_rl to pick the sort.
    view = Utils.findRequiredView(source, R.id.default_rl, "method 'onClick'");
    defaultRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_rl, "method 'onClick'");
    saleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dist_rl, "method 'onClick'");
    distRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // Only the first unbind succeeds; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.rightTitle = null;
    target.mDefault = null;
    target.mSale = null;
    target.mDist = null;

    // Each listener holds the fragment, so all four are removed, including the one on the right
    // title.
    defaultRlView.setOnClickListener(null);
    defaultRlView = null;
    saleRlView.setOnClickListener(null);
    saleRlView = null;
    distRlView.setOnClickListener(null);
    distRlView = null;
    tvFragmentRightView.setOnClickListener(null);
    tvFragmentRightView = null;
  }
}
