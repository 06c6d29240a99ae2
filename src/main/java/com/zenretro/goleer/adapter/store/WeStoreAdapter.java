/*
 * Fills micro-store goods rows with the name, the detail text, the price prefixed by
 * StaticVariables.RMB_SYMBOL, and one picture.
 */
package com.zenretro.goleer.adapter.store;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.app.goods.GetWsGoodsListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.List;

//微商城商品列表adapter
public class WeStoreAdapter extends BaseQuickAdapter<GetWsGoodsListBean.DataBean, BaseViewHolder> {
    public WeStoreAdapter(@Nullable List<GetWsGoodsListBean.DataBean> data) {
        super(R.layout.item_we_store_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetWsGoodsListBean.DataBean item) {
        helper.setText(R.id.tv, item.getGoodsName());
        helper.setText(R.id.detail, item.getDetail());
        helper.setText(R.id.price_money, StaticVariables.RMB_SYMBOL+item.getPrice());
        // Only the first picture in the list is loaded, with ToolUtils.getGlide() options. A null
        // or empty list skips the load and leaves the image view as it is.
        if (item.getPicList() != null && item.getPicList().size() > 0) {
            Glide.with(mContext).load(item.getPicList().get(0).getPicUrl()).apply(ToolUtils.getGlide()).into((ImageView) helper.getView(R.id.img_logo_we_goods));
        }
    }
}
