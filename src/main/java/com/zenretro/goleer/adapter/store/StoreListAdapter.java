/*
 * Fills each store row of a list: rating stars, name, monthly sales, minimum-order and delivery
 * fees, time, distance, a payment-mode label, and a logo loaded by Glide. BaseQuickAdapter calls
 * convert once for each bound row, passing that row's bean. Every view is set on each call because
 * rows are recycled and would otherwise keep values from an earlier store. The webFlag string
 * decides which platform icons the row shows.
 */
package com.zenretro.goleer.adapter.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.home.StoresListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.StarBar;

import java.util.List;

/**
 * 首页商铺adapter
 */

public class StoreListAdapter extends BaseQuickAdapter<StoresListBean.DataBean, BaseViewHolder> {
    public StoreListAdapter( List<StoresListBean.DataBean> data) {
        super(R.layout.item_store_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresListBean.DataBean item) {
        StarBar starBar = helper.getView(R.id.shop_praise_sb);
        starBar.setStarMark((float) item.getVenderScore());
        helper.setText(R.id.shop_name_tv, item.getStoresName());
        // Text is built by plain concatenation, so a sale count of 35 shows as "月售35" and a
        // distance of 1.2 shows as "1.2km" below.
        helper.setText(R.id.shop_salesVolume_tv, "月售" + item.getSaleNum());
        helper.setText(R.id.shop_start_price_tv, "起送" + StaticVariables.RMB_SYMBOL+item.getSendPay());
        helper.setText(R.id.shop_distribution_price, "配送" + StaticVariables.RMB_SYMBOL+item.getDispatchPay());
        helper.setText(R.id.shop_time_tv, item.getTime() + "分钟");
        helper.setText(R.id.shop_distance_tv, item.getDistance() + "km");
        helper.setText(R.id.shop_Platform_delivery_tv, item.getDefaultPayMode());
        // The label is set visible or gone on every bind, so a recycled row from a store with a
        // pay mode does not keep it showing for a store without one.
        if (!TextUtils.isEmpty(item.getDefaultPayMode())) {
            helper.getView(R.id.shop_Platform_delivery_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.shop_Platform_delivery_tv).setVisibility(View.GONE);
        }
        // Glide loads the logo asynchronously into shop_img, using the request options returned by
        // ToolUtils.getGlideShop().
        Glide.with(mContext).load(item.getLogo())
                .apply(ToolUtils.getGlideShop()).into((ImageView) helper.getView(R.id.shop_img));
        //令StarBar不能点击
        starBar.setOnTouchListener((v, event) -> true);
        // Only flag "2" makes the three takeaway icons visible again, since the other branches set
        // them gone. Each icon uses gray art when its link is empty; for example, an empty
        // takeaway link beside a set review link gives one gray icon and a colored review icon.
        if (TextUtils.equals(item.getWebFlag(), "2")) {
            helper.getView(R.id.shop_elem_flag).setVisibility(View.VISIBLE);
            helper.getView(R.id.shop_meituan_take_out_flag).setVisibility(View.VISIBLE);
            helper.getView(R.id.shop_mbaidu_take_out_flag).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.shop_elem_flag, TextUtils.isEmpty(item.getElemeUrl()) ? R.mipmap.ico_elem_gray : R.mipmap.ico_elem);
            helper.setImageResource(R.id.shop_meituan_take_out_flag, TextUtils.isEmpty(item.getMeituanUrl()) ? R.mipmap.ico_meituan_take_out_gray : R.mipmap.ico_meituan_take_out);
            helper.setImageResource(R.id.shop_mbaidu_take_out_flag, TextUtils.isEmpty(item.getBaiduUrl()) ? R.mipmap.ico_baidu_take_out_gray : R.mipmap.ico_baidu_take_out);
            helper.setImageResource(R.id.dianping_com, TextUtils.isEmpty(item.getDianpingUrl()) ? R.mipmap.ico_dianping_com_gray : R.mipmap.ico_dianping_com);
        } else if (!TextUtils.equals(item.getWebFlag(), "1")) {
            // Flag "0", and any other flag but "1" or none (the list opens such a store as it
            // opens "0"), shows the launcher icon in the review-site slot; "1" shows the WeChat
            // logo there. Both hide the takeaway icons.
            helper.setImageResource(R.id.dianping_com, R.mipmap.ic_launcher);
            helper.getView(R.id.shop_elem_flag).setVisibility(View.GONE);
            helper.getView(R.id.shop_meituan_take_out_flag).setVisibility(View.GONE);
            helper.getView(R.id.shop_mbaidu_take_out_flag).setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getWebFlag(), "1")) {
            helper.setImageResource(R.id.dianping_com, R.mipmap.ico_shop_wechat_logo);
            helper.getView(R.id.shop_elem_flag).setVisibility(View.GONE);
            helper.getView(R.id.shop_meituan_take_out_flag).setVisibility(View.GONE);
            helper.getView(R.id.shop_mbaidu_take_out_flag).setVisibility(View.GONE);
        }
    }
}
