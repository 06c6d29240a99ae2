/*
 * Binds the goods of an order confirmation into a RecyclerView through BaseQuickAdapter. Each row
 * shows the name, the unit price with a currency prefix, the quantity and an optional spec label.
 * When the price differs from the old price, the old price is shown struck through. The thumbnail
 * is loaded with Glide using shared options from ToolUtils.
 */
package com.zenretro.goleer.adapter.order;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.order.CalculateShoppingCartResultBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.List;

/**
 * 确认订单 的商品
 */

public class ConfirmAnOrderGoodsAdapter extends BaseQuickAdapter<CalculateShoppingCartResultBean.DataBean.GoodsListBean, BaseViewHolder> {


    /**
     * @param data 数据源
     */
    public ConfirmAnOrderGoodsAdapter(List<CalculateShoppingCartResultBean.DataBean.GoodsListBean> data) {
        // Every row uses the same item layout.
        super(R.layout.item_confirm_an_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalculateShoppingCartResultBean.DataBean.GoodsListBean item) {

        helper.setText(R.id.goods_name, item.getGoodsName());
        helper.setText(R.id.goods_unit_price, StaticVariables.RMB_SYMBOL + item.getPrice());
        // The spec label needs both standard and unit; e.g. "500g" and "bag" show "500g/bag",
        // while a null or empty value in either hides the view.
        if(!TextUtils.isEmpty(item.getGoodsStandard()) && !TextUtils.isEmpty(item.getGoodsUnit())){
            helper.setText(R.id.goods_specification_tv, item.getGoodsStandard() + "/" + item.getGoodsUnit());
            helper.getView(R.id.goods_specification_tv).setVisibility(View.VISIBLE);
        }else{
            // Hidden explicitly because a recycled row may still show the label from an earlier
            // item.
            helper.getView(R.id.goods_specification_tv).setVisibility(View.GONE);
        }

        helper.setText(R.id.goods_num, StaticVariables.MULTIPLY + item.getNum());
        // Compared as values with equals, so getPrice must not be null; when both prices are equal
        // the old price is hidden.
        if (!item.getPrice().equals(item.getOldPrice())) {
            // Made visible here because an earlier bind of this recycled view may have hidden it.
            TextView tv = helper.getView(R.id.goods_old_price);
            tv.setVisibility(View.VISIBLE);
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv.setText(StaticVariables.RMB_SYMBOL + item.getOldPrice());
        } else {
            helper.getView(R.id.goods_old_price).setVisibility(View.GONE);
        }
        // Glide ties the load to mContext's lifecycle, and loading into a reused image view
        // replaces any request still pending for it.
        Glide.with(mContext).load(item.getSmallPic())
                .apply(ToolUtils.getGlide())
                .into((ImageView) helper.getView(R.id.goods_img));

    }

}
