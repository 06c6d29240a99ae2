/*
 * Fills a RecyclerView with suggested goods, one row per item showing name, price and a thumbnail
 * loaded by Glide with the shared options from ToolUtils.
 */
package com.zenretro.goleer.adapter.order;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.order.LikesGoodsBean;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.List;

/**
 * 订单成功 你或许喜欢商品 Item
 */

public class LikesGoodsAdapter extends BaseQuickAdapter<LikesGoodsBean.DataBean, BaseViewHolder> {

    public LikesGoodsAdapter(List<LikesGoodsBean.DataBean> data) {
        super(R.layout.item_places_order_success, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikesGoodsBean.DataBean item) {
        helper.setText(R.id.shop_goods_name_places, item.getGoodsName());
        // The price is shown exactly as returned; no currency symbol is added, unlike the
        // confirm-order rows.
        helper.setText(R.id.practical_places, item.getPrice());
        // A load into a recycled image view replaces that view's earlier pending request.
        Glide.with(mContext)
                .load(item.getSmallPic())
                .apply(ToolUtils.getGlide())
                .into((ImageView) helper.getView(R.id.beautyImage_places));
    }
}
