/*
 * Draws a store's category menu with one row marked as selected. The selected row shows the
 * view_ll indicator on a white background, and every other row hides it on a light gray one. The
 * index starts at 0, so the first row is highlighted before any call. In convert it is compared
 * with each holder's adapter position.
 */
package com.zenretro.goleer.adapter.store;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.stores.GetVenderGoodsTypeInfo;

import java.util.List;

/**
 * 左侧菜单适配器
 */
public class StoreMenuAdapter extends BaseQuickAdapter<GetVenderGoodsTypeInfo.DataBean, BaseViewHolder> {
    private int mSelectedPos = -1;
    private int selectedPosition = 0;// 当前选择项

    public StoreMenuAdapter(List<GetVenderGoodsTypeInfo.DataBean> data) {
        super(R.layout.left_menu_item, data);
    }


    /**
     * This only stores the index. Rows change their look only when convert runs again, so the
     * caller must trigger a rebind such as notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;

    }


    @Override
    protected void convert(BaseViewHolder helper, GetVenderGoodsTypeInfo.DataBean item) {
        helper.setText(R.id.left_menu_tv, item.getTypeName());
        View view_ll = helper.getView(R.id.view_ll);
        RelativeLayout left_menu_item = helper.getView(R.id.left_menu_item);

        // 当前item选中状态
        if (selectedPosition == helper.getAdapterPosition()) {
            view_ll.setVisibility(View.VISIBLE);
            left_menu_item.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            view_ll.setVisibility(View.GONE);
            left_menu_item.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }




    }
}
