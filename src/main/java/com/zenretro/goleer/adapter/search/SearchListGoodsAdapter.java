/*
 * A ListView adapter for the goods under one search result, reading GoodsBean items from the
 * inherited list field. getView inflates item_search_result_list only when no view is recycled,
 * caches its child views in a ViewHolder stored as the view tag, and then fills the image, name
 * and price. showAll stores a flag and refreshes the list, and sizeList reports whether more than
 * two goods are held.
 */
package com.zenretro.goleer.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseListViewAdapter;
import com.zenretro.goleer.bean.search.GetSearchListBean;
import com.zenretro.goleer.utils.ToolUtils;

/**
 * 描 述：搜索列表加载商品列表Adapter
 */
public class SearchListGoodsAdapter extends BaseListViewAdapter<GetSearchListBean.DataBean.GoodsBean> {
	
	private boolean isShowAll = false;
	
	/**
	 * This field is overwritten on each getView call, so it only refers to the row currently being
	 * bound.
	 */
	ViewHolder viewHolder = null;
	
	Context context;
	
	public SearchListGoodsAdapter(Context context) {
		super(context);
		this.context = context;
	}
	
	public void showAll(boolean isShowAll) {
		this.isShowAll = isShowAll;
		notifyDataSetChanged();
	}
	
	public boolean sizeList() {
		// For example, 3 goods return true and 2 return false.
		return list.size() > 2;
	}
	
	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// attachToRoot is false so the parent's layout params apply while the ListView itself
			// adds the row.
			convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_result_list, viewGroup, false);
			viewHolder.commodityImage = convertView.findViewById(R.id.commodity_imag);
			viewHolder.litreName = convertView.findViewById(R.id.litre_name);
			viewHolder.praise = convertView.findViewById(R.id.praise);
			viewHolder.price = convertView.findViewById(R.id.price);
			convertView.setTag(viewHolder);
		} else {
			// A recycled view carries its holder in the tag, so findViewById is skipped.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GetSearchListBean.DataBean.GoodsBean goods = list.get(i);

		Glide.with(context).load(goods.getBigPic()).apply(ToolUtils.getGlide()).into(viewHolder.commodityImage);
		viewHolder.litreName.setText(goods.getGoodsName());
		// The price is shown without a currency symbol; for example, 12.5 shows "12.5".
		viewHolder.price.setText(String.valueOf(goods.getPrice()));
		return convertView;
	}
	
	/**
	 * getView binds only commodityImage, litreName and price.
	 */
	class ViewHolder {
		/**
		 * 商品照片
		 */
		private ImageView commodityImage;
		/**
		 * 商品名称
		 */
		private TextView litreName;
		
		
		/**
		 * 点赞数
		 */
		@SuppressWarnings("unused")
		private TextView praise;
		/**
		 * 商品价格
		 */
		private TextView price;
		/**
		 *商品公升
		 */
		@SuppressWarnings("unused")
		private TextView litre;
		/**
		 *商品销售量
		 */
		@SuppressWarnings("unused")
		private TextView onSales;
	}
}
