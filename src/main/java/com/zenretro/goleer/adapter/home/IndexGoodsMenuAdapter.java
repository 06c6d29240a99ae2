/*
 * Renders a menu of sub-category names in which one row is highlighted. The adapter keeps the
 * highlighted adapter position, and convert compares each row's position with it to choose the
 * marker visibility, text colour and background.
 */
package com.zenretro.goleer.adapter.home;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.home.GetGoodsTypeBYParentType;

import java.util.List;

public class IndexGoodsMenuAdapter extends BaseQuickAdapter<GetGoodsTypeBYParentType.DataBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any selection; a position outside the
     * list highlights no row.
     */
    private int selectedPosition = 0;//默认选中项

    public IndexGoodsMenuAdapter(List<GetGoodsTypeBYParentType.DataBean> data) {
        super(R.layout.item_index_goods_menu, data);
    }
    //设置选中项
    public void setSelectedPosition(int position) {
        // It does not redraw, so the caller must notify the adapter for the change to show.
        selectedPosition = position;
    }


    @Override
    protected void convert(BaseViewHolder helper, GetGoodsTypeBYParentType.DataBean item) {
        TextView tv = helper.getView(R.id.item_index_goods_menu_tv);
        tv.setText(item.getTypeName());
        View v = helper.getView(R.id.item_index_goods_menu_v);
        RelativeLayout rv = helper.getView(R.id.item_index_goods_menu);
        // Both branches set all three properties because rows are recycled; e.g. with selection 2,
        // row 2 shows the marker with orange text on white, and every other row resets to black on
        // light grey.
        if (selectedPosition == helper.getAdapterPosition()) {
            v.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.parseColor("#FFa500"));
            rv.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            v.setVisibility(View.GONE);
            tv.setTextColor(Color.parseColor("#000000"));
            rv.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }
    }
}
