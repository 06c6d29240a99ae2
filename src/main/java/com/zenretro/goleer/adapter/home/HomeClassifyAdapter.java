/*
 * Binds each goods-type entry into an item_home_classify row: the type name goes into the text
 * view, and Glide loads the logo URL into the image view using the shared options from ToolUtils.
 */
package com.zenretro.goleer.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.home.GetGoodsTypeInfo;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.List;

/**
 * 首页商品类型的Adapter
 */

public class HomeClassifyAdapter extends BaseQuickAdapter<GetGoodsTypeInfo.DataBean, BaseViewHolder> {


    /**
     * The list is handed to the base adapter, which calls convert for each row it binds.
     */
    public HomeClassifyAdapter(@Nullable List<GetGoodsTypeInfo.DataBean> data) {
        super(R.layout.item_home_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsTypeInfo.DataBean item) {
        helper.setText(R.id.item_home_classify_name_tv, item.getTypeName());
        // Rows are recycled, so this load runs on every bind and replaces whatever image the
        // reused view held.
        Glide.with(mContext)
                .load(item.getLogo())
                .apply(ToolUtils.getGlide())
                .into((ImageView) helper.getView(R.id.item_home_classify_logo_img));
    }
}
