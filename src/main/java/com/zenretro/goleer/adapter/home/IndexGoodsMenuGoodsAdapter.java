/*
 * Fills each row with a goods entry's name and its big picture, which Glide loads with the common
 * ToolUtils options, for goods listed under a chosen type.
 */
package com.zenretro.goleer.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.home.GetGoodsListByTypeID;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.List;

public class IndexGoodsMenuGoodsAdapter  extends BaseQuickAdapter<GetGoodsListByTypeID.DataBean, BaseViewHolder> {
    public IndexGoodsMenuGoodsAdapter(List<GetGoodsListByTypeID.DataBean> data) {
        super(R.layout.item_index_goods_menu_doods, data);

    }



    @Override
    protected void convert(BaseViewHolder helper, GetGoodsListByTypeID.DataBean item) {
        helper.setText(R.id.item_index_goods_menu_goods_name_tv,item.getGoodsName());

        // Glide ties the load to the adapter's context, and into replaces any request still
        // pending on the recycled image view.
        Glide.with(mContext)
                .load(item.getBigPic())
                .apply(ToolUtils.getGlide())
                .into((ImageView) helper.getView(R.id.item_index_goods_menu_goods_img));


    }
}
