/*
 * Binds goods data items to list rows through the quick-adapter base class, one item layout per
 * row, showing name, price text and small picture.
 */
package com.zenretro.goleer.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.home.LikeGoodsBean;

import java.util.List;

public class LikeGoodsAdapter extends BaseQuickAdapter<LikeGoodsBean.DataBean, BaseViewHolder> {

    public LikeGoodsAdapter(List<LikeGoodsBean.DataBean> data) {
        super(R.layout.item_place_order_success, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LikeGoodsBean.DataBean item) {
        helper.setText(R.id.shop_goods_name_place, item.getGoodsName());
        helper.setText(R.id.practical_place, item.getPrice());
        // Glide loads the small picture asynchronously into the row's image view, keyed to the
        // adapter's context.
        Glide.with(mContext).load(item.getSmallPic()).into((ImageView) helper.getView(R.id.beautyImage_place));

    }
}
