/*
 * Binds a PendingEvaluationFragment's nullLayout to the required view null_full_order_ll in the
 * given root, and unbind clears it again.
 */
package com.zenretro.goleer.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class PendingEvaluationFragment_ViewBinding implements Unbinder {
    private PendingEvaluationFragment target;

    @UiThread
    public PendingEvaluationFragment_ViewBinding(PendingEvaluationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is absent or is not a LinearLayout.
        target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_full_order_ll, "field 'nullLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingEvaluationFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nullLayout = null;
    }
}
