/*
 * Fills success-page rows with each item's name, actual price, original price and image, and hides
 * a line view when the original price is zero.
 */
package com.zenretro.goleer.adapter.order;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.order.Beautys;

import java.util.List;

public class PlaceOrderSuccessAdapter extends BaseQuickAdapter<Beautys,BaseViewHolder> {


    public PlaceOrderSuccessAdapter(@Nullable List<Beautys> data) {
        super(R.layout.item_place_order_success,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,Beautys beautys) {


        //得到商品名称
        helper.setText(R.id.shop_goods_name_place,beautys.getName_place());
        //设置实际的金额
        helper.setText(R.id.practical_place,"¥ "+beautys.getPractical_place());
        //设置原始金额
        helper.setText(R.id.originalCost_place,"¥ "+beautys.getOriginalCost_place());





        //加载图片
        Glide.with(mContext).load(beautys.getImageId_place()).into((ImageView) helper.getView(R.id.beautyImage_place));

        //如果原始价格等于0就隐藏横线
        if(beautys.getOriginalCost_place() == 0){
            helper.getView(R.id.view_place).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_place).setVisibility(View.VISIBLE);
        }


    }
}
