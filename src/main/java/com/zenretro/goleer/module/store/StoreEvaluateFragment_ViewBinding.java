/*
 * Connects the fragment's annotated fields to views in a layout and later releases them. The
 * constructor looks up each view ID in source, checks its type and assigns it to the matching
 * field of target. unbind sets those fields and its own target reference to null, so it may run
 * only once per binding.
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

public class StoreEvaluateFragment_ViewBinding implements Unbinder {
    private StoreEvaluateFragment target;

    /**
     * Must run on the main thread; findRequiredViewAsType fails with an exception naming the field
     * when an ID is missing from source or the view has another type.
     */
    @UiThread
    public StoreEvaluateFragment_ViewBinding(StoreEvaluateFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.shopEvaluateQualityStar = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_quality_star, "field 'shopEvaluateQualityStar'", StarBar.class);
        target.shopEvaluateServeStar = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_serve_star, "field 'shopEvaluateServeStar'", StarBar.class);
        target.venderScoreTv = Utils.findRequiredViewAsType(source, R.id.venderScore_tv, "field 'venderScoreTv'", TextView.class);
        target.dispatchScoreTv = Utils.findRequiredViewAsType(source, R.id.dispatchScore_tv, "field 'dispatchScoreTv'", TextView.class);
        target.shopEvaluateQualityTv = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_quality_tv, "field 'shopEvaluateQualityTv'", TextView.class);
        target.shopEvaluateServeTv = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_serve_tv, "field 'shopEvaluateServeTv'", TextView.class);
        target.shopEvaluateNull = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_null, "field 'shopEvaluateNull'", LinearLayout.class);
        target.totalScoreStar = Utils.findRequiredViewAsType(source, R.id.total_score_star, "field 'totalScoreStar'", StarBar.class);
        target.tsukkomiLl = Utils.findRequiredViewAsType(source, R.id.tsukkomi_ll, "field 'tsukkomiLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local before clearing the field lets the views be nulled after
        // this.target is already null.
        StoreEvaluateFragment target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the fragment's references to the old views, so the fragment
        // must not use them after this point.
        target.mRecyclerView = null;
        target.shopEvaluateQualityStar = null;
        target.shopEvaluateServeStar = null;
        target.venderScoreTv = null;
        target.dispatchScoreTv = null;
        target.shopEvaluateQualityTv = null;
        target.shopEvaluateServeTv = null;
        target.shopEvaluateNull = null;
        target.totalScoreStar = null;
        target.tsukkomiLl = null;
    }
}
