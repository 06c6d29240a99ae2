/*
 * Binds the five annotated views of IndexGoodsListActivity: the constructor looks up each id in
 * the source view and assigns it to the matching activity field, and Butter Knife's
 * findRequiredViewAsType throws, naming the field, if a view is missing or of another type. unbind
 * sets those fields and the stored target to null.
 */
package com.zenretro.goleer.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;

public class IndexGoodsListActivity_ViewBinding implements Unbinder {
  private IndexGoodsListActivity target;

  @UiThread
  public IndexGoodsListActivity_ViewBinding(IndexGoodsListActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexGoodsListActivity_ViewBinding(IndexGoodsListActivity target, View source) {
    this.target = target;

    target.goodsMenuList = Utils.findRequiredViewAsType(source, R.id.goods_Menu_List_ll, "field 'goodsMenuList'", LinearLayout.class);
    target.sreachErrorRl = Utils.findRequiredViewAsType(source, R.id.sreach_error_rl, "field 'sreachErrorRl'", RelativeLayout.class);
    target.goodsMenu = Utils.findRequiredViewAsType(source, R.id.index_goods_menu_rl, "field 'goodsMenu'", RecyclerView.class);
    target.menuGoods = Utils.findRequiredViewAsType(source, R.id.index_goods_menu_goods_rl, "field 'menuGoods'", RecyclerView.class);
    target.goodsNull = Utils.findRequiredViewAsType(source, R.id.goods_null, "field 'goodsNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexGoodsListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsMenuList = null;
    target.sreachErrorRl = null;
    target.goodsMenu = null;
    target.menuGoods = null;
    target.goodsNull = null;
  }
}
