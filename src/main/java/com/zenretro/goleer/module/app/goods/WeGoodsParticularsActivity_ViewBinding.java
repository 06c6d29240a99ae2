/*
 * Connects WeGoodsParticularsActivity's annotated fields and click method to its views. The
 * constructor looks up the RecyclerView and price TextView by ID and wires the find_goods view to
 * findGoods through a debouncing listener. unbind reverses this by clearing the fields and the
 * listener, and it may be called only once.
 */
package com.zenretro.goleer.module.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class WeGoodsParticularsActivity_ViewBinding implements Unbinder {
    private WeGoodsParticularsActivity target;

    private View findGoodsView;

    @UiThread
    public WeGoodsParticularsActivity_ViewBinding(WeGoodsParticularsActivity target) {
        // The window's decor view is used as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeGoodsParticularsActivity_ViewBinding(WeGoodsParticularsActivity target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRv'", RecyclerView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.find_goods, "method 'findGoods'");
        findGoodsView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks calls findGoods
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.findGoods();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WeGoodsParticularsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.goodsPrice = null;

        findGoodsView.setOnClickListener(null);
        findGoodsView = null;
    }
}
