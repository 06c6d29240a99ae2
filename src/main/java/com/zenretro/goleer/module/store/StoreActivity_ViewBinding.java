/*
 * Binds StoreActivity's views by id into its fields and sends clicks on the copy_tv view to the
 * activity's onViewClicked. unbind later reverses all of it. The activity's layout must be set
 * before a binding is built. Every lookup is required, so it fails at once if an id is missing or
 * the view has another type. One binding serves one activity: unbind clears the target reference,
 * so a second unbind throws, and it takes the listener off the view it kept.
 */
package com.zenretro.goleer.module.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.ImageViewPlus;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private StoreActivity target;

  /**
   * Kept apart from target.copyTv so unbind can still remove the click listener after the activity
   * field has been nulled.
   */
  private View copyTvView;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's window can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mStoreInfo = Utils.findRequiredViewAsType(source, R.id.rl_store_info, "field 'mStoreInfo'", RelativeLayout.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", CoordinatorLayout.class);
    target.mTvPlayer = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'mTvPlayer'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreMonthlySales = Utils.findRequiredViewAsType(source, R.id.tv_store_monthly_sales, "field 'tvStoreMonthlySales'", TextView.class);
    target.tvStoreEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_store_evaluate, "field 'tvStoreEvaluate'", TextView.class);
    target.storeInfoBg = Utils.findRequiredViewAsType(source, R.id.img_store_info_bg, "field 'storeInfoBg'", ImageView.class);
    target.shopCartNum = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_nums, "field 'shopCartNum'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_tv, "field 'totalPrice'", TextView.class);
    target.shoppingCart = Utils.findRequiredViewAsType(source, R.id.shopping_cart_bottom, "field 'shoppingCart'", RelativeLayout.class);
    target.tvStoreOutUp = Utils.findRequiredViewAsType(source, R.id.tv_store_out_up, "field 'tvStoreOutUp'", TextView.class);
    target.closeAnAccount = Utils.findRequiredViewAsType(source, R.id.close_an_account, "field 'closeAnAccount'", TextView.class);
    // Looked up as a plain View first because the same view is used twice: it is cast into the
    // field and it is given a click listener.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyTvView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession after the
    // first, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icUser = Utils.findRequiredViewAsType(source, R.id.ic_user, "field 'icUser'", ImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // A second unbind fails here rather than touching an activity whose bindings are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound even if a later line throws.
    this.target = null;

    // Nulling every bound field lets the views be collected while the activity object lives on;
    // code that reads these fields after unbind gets null.
    target.mToolbar = null;
    target.mAppBar = null;
    target.mCollapsingToolbar = null;
    target.mViewPager = null;
    target.mStoreInfo = null;
    target.mFab = null;
    target.mMainContent = null;
    target.mTvPlayer = null;
    target.tvStoreName = null;
    target.tvStoreMonthlySales = null;
    target.tvStoreEvaluate = null;
    target.storeInfoBg = null;
    target.shopCartNum = null;
    target.totalPrice = null;
    target.shoppingCart = null;
    target.tvStoreOutUp = null;
    target.closeAnAccount = null;
    target.copyTv = null;
    target.icUser = null;

    // Removing the listener drops the view's reference to the inner class, which holds the
    // activity.
    copyTvView.setOnClickListener(null);
    copyTvView = null;
  }
}
