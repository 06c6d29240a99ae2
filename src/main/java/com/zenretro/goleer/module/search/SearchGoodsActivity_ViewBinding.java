/*
 * Binds the goods search results screen. A RecyclerView found under full_order_one, the three
 * plain views synthesizeSortV, saleHighestV and distRecentlyV, and the fragmeSearchLl LinearLayout
 * become activity fields. The synthesize_sort, sale_highest and dist_recently controls each get
 * their own listener calling target.onViewClicked. The handler receives the tapped control, not
 * the matching *_v view, so it must map one to the other itself. unbind clears the fields first,
 * then the listeners, and runs once.
 */
package com.zenretro.goleer.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  private View synthesizeSortView;

  private View saleHighestView;

  private View distRecentlyView;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The field name and the layout id differ; the lookup goes by R.id.full_order_one, so that id
    // must be a RecyclerView in this layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.full_order_one, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView with no type returns a plain View, so these three fields accept any widget
    // under their ids.
    target.synthesizeSortV = Utils.findRequiredView(source, R.id.synthesize_sort_v, "field 'synthesizeSortV'");
    target.saleHighestV = Utils.findRequiredView(source, R.id.sale_highest_v, "field 'saleHighestV'");
    target.distRecentlyV = Utils.findRequiredView(source, R.id.dist_recently_v, "field 'distRecentlyV'");
    target.fragmeSearchLl = Utils.findRequiredViewAsType(source, R.id.fragme_search_ll, "field 'fragmeSearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.synthesize_sort, "method 'onViewClicked'");
    synthesizeSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_highest, "method 'onViewClicked'");
    saleHighestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dist_recently, "method 'onViewClicked'");
    distRecentlyView = view;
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
    SearchGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.synthesizeSortV = null;
    target.saleHighestV = null;
    target.distRecentlyV = null;
    target.fragmeSearchLl = null;

    // Listeners are detached through the binding's own references, since the clickable controls
    // are separate from the *_v fields cleared above.
    synthesizeSortView.setOnClickListener(null);
    synthesizeSortView = null;
    saleHighestView.setOnClickListener(null);
    saleHighestView = null;
    distRecentlyView.setOnClickListener(null);
    distRecentlyView = null;
  }
}
