/*
 * Shows the goods a search found in a store. Each row has the name, the price, a struck-through
 * original price when discounted, and a thumbnail; the layout's add, count and remove controls are
 * hidden. Tapping a row opens a goods detail screen chosen by webFlag, then finishes the hosting
 * activity. The flag comes from the hosting activity's "webFlag" intent extra, or from
 * StaticVariables.WEB_FLAG when that extra is null or empty. The store ID always comes from
 * StaticVariables.STORE_ID.
 */
package com.zenretro.goleer.adapter.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.app.goods.GoodsParticularsesActivity;
import com.zenretro.goleer.module.app.goods.WeGoodsParticularsActivity;

import java.util.List;

public class StoreSearchGoodsAdapter extends BaseQuickAdapter<GetGoodsTypeByStoresID.DataBean.GoodsBean, BaseViewHolder> {
    public StoreSearchGoodsAdapter(@Nullable List<GetGoodsTypeByStoresID.DataBean.GoodsBean> data) {
        super(R.layout.item_shop_search_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsTypeByStoresID.DataBean.GoodsBean item) {
        //加号
        helper.getView(R.id.shop_right_dish_add).setVisibility(View.GONE);
        //数量
        helper.getView(R.id.shop_right_dish_account).setVisibility(View.GONE);
        //减号
        helper.getView(R.id.shop_right_dish_remove).setVisibility(View.GONE);

        helper.setText(R.id.shop_right_dish_name, item.getGoodsName());
        // TextUtils.equals(null, x) is true only when x is null. So a null or empty discount shows
        // the plain price and blanks the second label; otherwise the discount becomes the main
        // price and the original price is struck through beside it.
        if (TextUtils.equals(null, item.getDiscountPrice()) || TextUtils.equals("", item.getDiscountPrice())) {
            helper.setText(R.id.shop_right_dish_price, item.getPrice());
            helper.setText(R.id.shop_right_discount_price, "");
        } else {
            helper.setText(R.id.shop_right_dish_price, item.getDiscountPrice());
            TextView discountPrice = helper.getView(R.id.shop_right_discount_price);
//              设置中划线
            discountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            discountPrice.setText(item.getPrice());
        }
        Glide.with(mContext).load(item.getSmallPic()).into((ImageView) helper.getView(R.id.shop_goods_id));
        helper.getView(R.id.right_dish_item).setOnClickListener(v -> {
//            webFlag为0时进入普通商品详情页
            if (TextUtils.equals("0", TextUtils.isEmpty(((Activity) mContext).getIntent().getStringExtra("webFlag")) ? StaticVariables.WEB_FLAG : ((Activity) mContext).getIntent().getStringExtra("webFlag"))) {
                Intent intent = new Intent(mContext, GoodsParticularsesActivity.class);
                intent.putExtra("goodsLogoUrl", item.getSmallPic());
                intent.putExtra("goodsID", item.getGoodsID());
                intent.putExtra("storeID", "" + StaticVariables.STORE_ID);
                intent.putExtra("webFlag", TextUtils.isEmpty(((Activity) mContext).getIntent().getStringExtra("webFlag")) ? StaticVariables.WEB_FLAG : ((Activity) mContext).getIntent().getStringExtra("webFlag"));
                intent.putExtra("goodsDish", item);
                mContext.startActivity(intent);
            } else {
                mContext.startActivity(new Intent(mContext, WeGoodsParticularsActivity.class)
                        .putExtra("goodsID", item.getGoodsID())
                        .putExtra("storeID", "" + StaticVariables.STORE_ID)
                        .putExtra("webFlag", TextUtils.isEmpty(((Activity) mContext).getIntent().getStringExtra("webFlag")) ? StaticVariables.WEB_FLAG : ((Activity) mContext).getIntent().getStringExtra("webFlag"))
                        .putExtra("goodsDish", item));

            }
            ((Activity) mContext).finish();
        });
    }
}
