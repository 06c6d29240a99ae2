/*
 * Connects CollectActivity to its layout: a list, the layout shown when the list is empty, and a
 * go_main button whose taps go to onViewClicked. unbind clears these references once.
 */
package com.zenretro.goleer.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * The button has no field in the activity, so this is the only reference left for removing its
   * listener.
   */
  private View viewGoMain;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Searches the activity window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'recyclerView'", RecyclerView.class);
    target.collectNullRl = Utils.findRequiredViewAsType(source, R.id.collect_null_rl, "field 'collectNullRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_main, "method 'onViewClicked'");
    viewGoMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.collectNullRl = null;

    // The listener holds the activity, so it is detached before the reference is dropped.
    viewGoMain.setOnClickListener(null);
    viewGoMain = null;
  }
}
