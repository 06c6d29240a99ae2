/*
 * Binds store entries into rows whose layout the caller chooses, loading each store logo with
 * Glide under the shop-specific options from ToolUtils and setting the store name.
 */
package com.zenretro.goleer.adapter.home;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.home.StoresListBean;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.List;

public class HomeStoreAdapter extends BaseQuickAdapter<StoresListBean.DataBean, BaseViewHolder> {

    /**
     * convert looks up its views by id, so the layout passed here needs both
     * item_home_stores_logo_img and item_home_stores_name_tv.
     */
    public HomeStoreAdapter(@LayoutRes int layoutResId, @Nullable List<StoresListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresListBean.DataBean item) {


        Glide.with(mContext)
                .load(item.getLogo())
                .apply(ToolUtils.getGlideShop())
                .into((ImageView) helper.getView(R.id.item_home_stores_logo_img));

        helper.setText(R.id.item_home_stores_name_tv,item.getStoresName());

    }

}
