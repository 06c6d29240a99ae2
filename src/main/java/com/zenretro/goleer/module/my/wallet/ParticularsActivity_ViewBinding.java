/*
 * Binds seven TextViews of a ParticularsActivity to views found by id, and clears them again on
 * unbind. When no source view is given, the constructor looks each view up in the activity's
 * window decor view. Unbind may run only once; a second call throws.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class ParticularsActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity. It is null once the bindings are cleared, which
     * is how a repeated unbind is detected.
     */
    private ParticularsActivity target;

    @UiThread
    public ParticularsActivity_ViewBinding(ParticularsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParticularsActivity_ViewBinding(ParticularsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view is of another type, so every id listed here must exist in the layout that
        // source holds.
        target.sumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'sumTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.wayTv = Utils.findRequiredViewAsType(source, R.id.way_tv, "field 'wayTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
        target.seriaNumberTv = Utils.findRequiredViewAsType(source, R.id.seria_number_tv, "field 'seriaNumberTv'", TextView.class);
        target.thirdPartyTv = Utils.findRequiredViewAsType(source, R.id.third_party_tv, "field 'thirdPartyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParticularsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset so that any later unbind call hits the check above
        // and throws.
        this.target = null;

        target.sumTv = null;
        target.statusTv = null;
        target.wayTv = null;
        target.timeTv = null;
        target.orderNumberTv = null;
        target.seriaNumberTv = null;
        target.thirdPartyTv = null;
    }
}
