/*
 * Binds StoreEvaluateActivity's eight annotated view fields. The constructor looks up each id
 * under a source view, the window's decor view by default, and assigns it cast to the field's
 * type. unbind nulls those fields again and clears the stored target, so it can succeed only once.
 */
package com.zenretro.goleer.module.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.StarBar;

public class StoreEvaluateActivity_ViewBinding implements Unbinder {
  private StoreEvaluateActivity target;

  @UiThread
  public StoreEvaluateActivity_ViewBinding(StoreEvaluateActivity target) {
    // The decor view is the window's root, so the lookup covers every view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreEvaluateActivity_ViewBinding(StoreEvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type, and the quoted
    // field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.shopEvaluateQualityStar = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_quality_star, "field 'shopEvaluateQualityStar'", StarBar.class);
    target.shopEvaluateServeStar = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_serve_star, "field 'shopEvaluateServeStar'", StarBar.class);
    target.venderScoreTv = Utils.findRequiredViewAsType(source, R.id.venderScore_tv, "field 'venderScoreTv'", TextView.class);
    target.dispatchScoreTv = Utils.findRequiredViewAsType(source, R.id.dispatchScore_tv, "field 'dispatchScoreTv'", TextView.class);
    target.shopEvaluateQualityTv = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_quality_tv, "field 'shopEvaluateQualityTv'", TextView.class);
    target.shopEvaluateServeTv = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_serve_tv, "field 'shopEvaluateServeTv'", TextView.class);
    target.shopEvaluateNull = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_null, "field 'shopEvaluateNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreEvaluateActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first drops this binder's hold on the activity.
    this.target = null;

    target.mRecyclerView = null;
    target.shopEvaluateQualityStar = null;
    target.shopEvaluateServeStar = null;
    target.venderScoreTv = null;
    target.dispatchScoreTv = null;
    target.shopEvaluateQualityTv = null;
    target.shopEvaluateServeTv = null;
    target.shopEvaluateNull = null;
  }
}
