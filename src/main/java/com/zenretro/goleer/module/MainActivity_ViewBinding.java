/*
 * Finds four TextViews of MainActivity by their view IDs, stores them in the activity's fields and
 * routes their clicks to the activity's onClick. The constructor does the lookups and the listener
 * set-up, and unbind reverses both. The binding keeps its own reference to each view, so unbind
 * can still detach the listeners after the activity's fields are cleared. unbind may run only
 * once, after which the binding holds nothing.
 */
package com.zenretro.goleer.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held apart from the activity's field so the listener can still be removed in unbind after that
   * field is nulled.
   */
  private View tvHomeSctFrameView;

  private View tvStoreSctFrameView;

  private View tvOrderSctFrameView;

  private View tvMySctFrameView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the IDs are searched across the activity's
    // whole content. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the ID is missing, and castView throws
    // if the view is not a TextView, so a layout mismatch surfaces here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_home_sct_frame, "field 'tvHomeSctFrame' and method 'onClick'");
    target.tvHomeSctFrame = Utils.castView(view, R.id.tv_home_sct_frame, "field 'tvHomeSctFrame'", TextView.class);
    tvHomeSctFrameView = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until the
    // current click's handling has been posted through, so a quick double tap reaches onClick
    // once. All four views pass themselves to the same onClick, which gets the clicked view and
    // must tell the four apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_sct_frame, "field 'tvStoreSctFrame' and method 'onClick'");
    target.tvStoreSctFrame = Utils.castView(view, R.id.tv_store_sct_frame, "field 'tvStoreSctFrame'", TextView.class);
    tvStoreSctFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_sct_frame, "field 'tvOrderSctFrame' and method 'onClick'");
    target.tvOrderSctFrame = Utils.castView(view, R.id.tv_order_sct_frame, "field 'tvOrderSctFrame'", TextView.class);
    tvOrderSctFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_sct_frame, "field 'tvMySctFrame' and method 'onClick'");
    target.tvMySctFrame = Utils.castView(view, R.id.tv_my_sct_frame, "field 'tvMySctFrame'", TextView.class);
    tvMySctFrameView = view;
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
    MainActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeSctFrame = null;
    target.tvStoreSctFrame = null;
    target.tvOrderSctFrame = null;
    target.tvMySctFrame = null;

    // Removes the listener before dropping the view reference, so the view no longer holds a
    // listener that captures the activity.
    tvHomeSctFrameView.setOnClickListener(null);
    tvHomeSctFrameView = null;
    tvStoreSctFrameView.setOnClickListener(null);
    tvStoreSctFrameView = null;
    tvOrderSctFrameView.setOnClickListener(null);
    tvOrderSctFrameView = null;
    tvMySctFrameView.setOnClickListener(null);
    tvMySctFrameView = null;
  }
}
