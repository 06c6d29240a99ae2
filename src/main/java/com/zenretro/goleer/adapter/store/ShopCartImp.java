/*
 * Receives add and remove clicks from cart popup rows, with the row's position.
 */
package com.zenretro.goleer.adapter.store;

import android.view.View;

/**
 * 购物车弹窗实现接口
 */

public interface ShopCartImp {
    void add(View view, int position);
    void remove(View view , int position);
}
