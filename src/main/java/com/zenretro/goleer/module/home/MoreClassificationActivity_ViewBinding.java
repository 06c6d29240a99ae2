/*
 * Binds the single annotated RecyclerView of MoreClassificationActivity: the constructor finds it
 * by id in the source view, by default the window's decor view, and assigns it to moreClassRv,
 * failing if it is missing or of another type. unbind clears that field and the target.
 */
package com.zenretro.goleer.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class MoreClassificationActivity_ViewBinding implements Unbinder {
  private MoreClassificationActivity target;

  @UiThread
  public MoreClassificationActivity_ViewBinding(MoreClassificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreClassificationActivity_ViewBinding(MoreClassificationActivity target, View source) {
    this.target = target;

    target.moreClassRv = Utils.findRequiredViewAsType(source, R.id.item_more_class_rv, "field 'moreClassRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreClassificationActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreClassRv = null;
  }
}
