/*
 * Binds each store found by a search into one item_search_result row, showing name, monthly sales,
 * minimum order, delivery fee, distance, logo and a nested goods list through
 * SearchListGoodsAdapter. Tapping the row opens WebStoreParticularsActivity when webFlag equals
 * "2", passing distance, score, sales and three external shop URLs, and otherwise opens
 * StoreActivity with storesID and webFlag. Tapping a goods row opens StoreActivity with that goods
 * item's goodsID and typeID added.
 */
package com.zenretro.goleer.adapter.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.search.GetSearchListBean;
import com.zenretro.goleer.module.store.StoreActivity;
import com.zenretro.goleer.module.store.WebStoreParticularsActivity;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.NoSlideListView;

import java.util.List;

/**
 * 描 述：搜索界面适配器
 */
public class SearchListAdapter extends BaseQuickAdapter<GetSearchListBean.DataBean, BaseViewHolder> {

	public SearchListAdapter(List<GetSearchListBean.DataBean> data) {
		super(R.layout.item_search_result, data);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(BaseViewHolder helper, GetSearchListBean.DataBean items) {
		helper.setText(R.id.merchant_name, items.getStoresName());
		helper.setText(R.id.on_sale, "月售" + items.getSaleNum());
		helper.setText(R.id.start_send, "起送¥" + items.getSendPay());
		helper.setText(R.id.distribution, "配送¥" + items.getDispatchPay());
		// For example, a distance of 1.5 shows "1.5km".
		helper.setText(R.id.distance, items.getDistance() + "km");

		helper.getView(R.id.item_search_result_ll).setOnClickListener(v -> {
			// TextUtils.equals accepts a null webFlag, which falls through to the StoreActivity
			// branch.
			if (TextUtils.equals(items.getWebFlag(), "2")) {
				Intent intent = new Intent(mContext, WebStoreParticularsActivity.class);
				intent.putExtra("storesID", items.getStoresID());
				intent.putExtra("webFlag", items.getWebFlag());
				intent.putExtra("distance", items.getDistance()); //距离
				intent.putExtra("star", items.getVenderScore());  //星星
				intent.putExtra("webShopSale", items.getSaleNum()); //网外销量
				intent.putExtra("elemeUrl", items.getElemeUrl());
				intent.putExtra("meituanUrl", items.getMeituanUrl());
				intent.putExtra("baiduUrl", items.getBaiduUrl());
				mContext.startActivity(intent);
			} else {
				mContext.startActivity(new Intent(mContext, StoreActivity.class)
						.putExtra("storesID", items.getStoresID())
						.putExtra("webFlag", items.getWebFlag()));
			}
		});
		NoSlideListView listView = helper.getView(R.id.full_search_list_lv);

		Glide.with(mContext).load(items.getLogo()).apply(ToolUtils.getGlide()).into((ImageView) helper.getView(R.id.merchant_icon));

		// The goods adapter is rebuilt on every bind, so a recycled row shows only this store's
		// goods.
		SearchListGoodsAdapter searchListGoodsAdapter = new SearchListGoodsAdapter(mContext);
		searchListGoodsAdapter.setRefreshList(items.getGoods());
		listView.setAdapter(searchListGoodsAdapter);

		// position indexes items.getGoods() directly; it is the same list fed to the inner
		// adapter, so row index and goods index match.
		listView.setOnItemClickListener((adapterView, view, position, id) -> mContext.startActivity(new Intent(mContext, StoreActivity.class)
				.putExtra("storesID", items.getStoresID())
				.putExtra("webFlag", items.getWebFlag())
				.putExtra("goodsID", items.getGoods().get(position).getGoodsID())
				.putExtra("typeID", items.getGoods().get(position).getTypeID())));

	}
}
