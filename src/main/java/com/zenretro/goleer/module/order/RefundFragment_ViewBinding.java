/*
 * Binds a RefundFragment's nullLayout to the required LinearLayout fragment_null_refund in the
 * given root. unbind clears it and throws if called a second time.
 */
package com.zenretro.goleer.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class RefundFragment_ViewBinding implements Unbinder {
    private RefundFragment target;

    @UiThread
    public RefundFragment_ViewBinding(RefundFragment target, View source) {
        this.target = target;

        // Fails when binding if the view is missing or is of another type.
        target.nullLayout = Utils.findRequiredViewAsType(source, R.id.fragment_null_refund, "field 'nullLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw.
        this.target = null;

        target.nullLayout = null;
    }
}
