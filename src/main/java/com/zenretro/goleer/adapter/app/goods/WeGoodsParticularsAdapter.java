/*
 * Binds a list of picture entries from a goods detail response to image rows, each row loading its
 * picture URL into a single ImageView through Glide.
 */
package com.zenretro.goleer.adapter.app.goods;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.app.goods.GetWsGoodsInfoByID;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.List;

public class WeGoodsParticularsAdapter extends BaseQuickAdapter<GetWsGoodsInfoByID.DataBean.PicListBean, BaseViewHolder> {

    public WeGoodsParticularsAdapter(@Nullable List<GetWsGoodsInfoByID.DataBean.PicListBean> data) {
        super(R.layout.item_we_goods_particulars, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetWsGoodsInfoByID.DataBean.PicListBean item) {
        // The picture uses the options from ToolUtils.getGlides() and is loaded with the adapter's
        // context, so the request is tied to that context.
        Glide.with(mContext).load(item.getPicUrl()).apply(ToolUtils.getGlides()).into((ImageView) helper.getView(R.id.picture_image));
    }
}
