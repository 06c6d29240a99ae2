/*
 * Shows the pictures attached to one store review as a list of images, each row loading its
 * picture URL with Glide using the shared options from ToolUtils.getGlide(); StoreEvaluateAdapter
 * builds one per review row.
 */
package com.zenretro.goleer.adapter.store;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.stores.StoresEvaluateBean;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.List;

public class EvaluateListAdapter extends BaseQuickAdapter<StoresEvaluateBean.DataBean.PictureBean, BaseViewHolder> {
    public EvaluateListAdapter(@Nullable List<StoresEvaluateBean.DataBean.PictureBean> data) {
        super(R.layout.item_list_evaluate,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, StoresEvaluateBean.DataBean.PictureBean item) {
        // The view is cast to ImageView because Glide's into() needs an ImageView target.
        Glide.with(mContext).load(item.getPicurl()).apply(ToolUtils.getGlide()).into((ImageView) helper.getView(R.id.evaluate_image));
    }
}
