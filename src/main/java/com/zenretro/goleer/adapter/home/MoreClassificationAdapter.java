/*
 * Shows goods types in item_more_classification rows, each with its logo and type name; it binds
 * the same data class as the home classify list, but into a different layout.
 */
package com.zenretro.goleer.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.home.GetGoodsTypeInfo;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.List;

public class MoreClassificationAdapter extends BaseQuickAdapter<GetGoodsTypeInfo.DataBean, BaseViewHolder> {
    public MoreClassificationAdapter(List<GetGoodsTypeInfo.DataBean> data) {
        super(R.layout.item_more_classification, data);

    }



    /**
     * Runs for every bound row, so a reused row's logo and name are overwritten each time.
     */
    @Override
    protected void convert(BaseViewHolder holder, GetGoodsTypeInfo.DataBean item) {

        Glide.with(mContext)
                .load(item.getLogo())
                .apply(ToolUtils.getGlide())
                .into((ImageView) holder.getView(R.id.item_more_class_logo_img));

        holder.setText(R.id.item_more_class_name_tv, item.getTypeName());
    }
}
