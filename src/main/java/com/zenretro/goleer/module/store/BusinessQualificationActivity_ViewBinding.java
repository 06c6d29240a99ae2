/*
 * Butter Knife binding for BusinessQualificationActivity. It finds the ImageView with id
 * multi_photo_grid under a root view and stores it in the activity's field. unbind clears that
 * field and its own target reference.
 */
package com.zenretro.goleer.module.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class BusinessQualificationActivity_ViewBinding implements Unbinder {
  private BusinessQualificationActivity target;

  @UiThread
  public BusinessQualificationActivity_ViewBinding(BusinessQualificationActivity target) {
    // Activities have no inflated root to pass in, so the window's decor view serves as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessQualificationActivity_ViewBinding(BusinessQualificationActivity target,
      View source) {
    this.target = target;

    // Throws, naming the field in its message, if the id is missing under source or the view is
    // not an ImageView.
    target.multiPhotoGrid = Utils.findRequiredViewAsType(source, R.id.multi_photo_grid, "field 'multiPhotoGrid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessQualificationActivity target = this.target;
    // The null target marks a finished unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiPhotoGrid = null;
  }
}
