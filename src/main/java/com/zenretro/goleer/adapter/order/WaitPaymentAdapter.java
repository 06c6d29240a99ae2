/*
 * Binds each pending-payment order into one item_wait_payment row, showing store name, status,
 * goods count, total with the currency symbol, the store logo and a nested non-scrolling list of
 * the order's goods through OrderGoodsInfoAdapter. Tapping the details text or any goods row opens
 * OrderParticularsActivity with orderID, storesID and webFlag in a Bundle. Tapping the reorder
 * view calls getOneMoreByOrderID, which posts the order to the server and, when stock is
 * available, opens ConfirmAnOrderActivity with the order and store fields and type "1".
 */
package com.zenretro.goleer.adapter.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.order.CalculateShoppingCartResultBean;
import com.zenretro.goleer.bean.order.OrderBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.order.ConfirmAnOrderActivity;
import com.zenretro.goleer.module.order.OrderParticularsActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.NoSlideListView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待支付的适配器
 */
public class WaitPaymentAdapter extends BaseQuickAdapter<OrderBean.DataBean, BaseViewHolder> {

	
	/**
	 * The item_wait_payment layout supplies every view id that convert looks up.
	 */
	public WaitPaymentAdapter(@Nullable List<OrderBean.DataBean> data) {
		super(R.layout.item_wait_payment, data);
	}
	
	@SuppressLint("SetTextI18n")
	@Override
	protected void convert(final BaseViewHolder helper, final OrderBean.DataBean item) {
		helper.setText(R.id.full_order_shop_name_tv, item.getStoresName());
		helper.setText(R.id.full_order_status_tv, item.getOrderStatus());
		// For example, a total of 3 shows "共3件商品".
		helper.setText(R.id.full_order_goods_num_tv, "共" + item.getTotal() + "件商品");
		helper.setText(R.id.full_order_total, "合计：" + StaticVariables.RMB_SYMBOL + item.getRealAmount());
		NoSlideListView listView = helper.getView(R.id.full_order_nlv);
		
		
		//再来一单
		helper.getView(R.id.textView).setOnClickListener(view ->
				
				getOneMoreByOrderID(item.getOrderID(), item.getWebFlag(), item.getStoresID(),item.getLogo(),item.getStoresName())
		);
		
		//查看详情
		helper.getView(R.id.wait_payment_tv).setOnClickListener(view -> {
			// The goods-row click below sends the same three keys, so both entry points open the
			// same details screen.
			Intent intent = new Intent(mContext, OrderParticularsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("orderID", item.getOrderID());
			bundle.putInt("storesID", item.getStoresID());
			bundle.putString("webFlag", item.getWebFlag());
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		});

		Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.full_order_img));
		// A new inner adapter is built on every bind, so a recycled row never keeps the goods of
		// the order it showed before.
		OrderGoodsInfoAdapter fullOrderListAdapter = new OrderGoodsInfoAdapter(mContext);
		listView.setAdapter(fullOrderListAdapter);
		fullOrderListAdapter.setRefreshList(item.getGoods());
		
		// The tapped position is ignored; any goods row opens the whole order's details.
		listView.setOnItemClickListener((adapterView, view, position, id) -> {
			Intent intent = new Intent(mContext, OrderParticularsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("orderID", item.getOrderID());
			bundle.putInt("storesID", item.getStoresID());
			bundle.putString("webFlag", item.getWebFlag());
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		});
	}
	/**
	 * The logo and store name are not sent to the server; they are only carried into
	 * ConfirmAnOrderActivity when it opens.
	 */
	private void getOneMoreByOrderID(int orderID, String webFlag, int storeID,String logo,String storeName) {
		Map<String, Object> getInfoMap = new HashMap<>();
		getInfoMap.put("orderID", orderID);
		// The token is read from preferences on each call under the key "TOKEN".
		getInfoMap.put("token", PrefsUtils.getInstance().getString("TOKEN"));
		// addressID is always sent as -1 from this adapter.
		getInfoMap.put("addressID", -1);
		getInfoMap.put("webFlag", webFlag);
		// getInfoMap is passed as the request parameters; the callback either toasts a network
		// failure or branches on the parsed response code.
		OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/order/getOneMoreByOrderID.do", new OkHttpUtil.ResultCallback<CalculateShoppingCartResultBean>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showSingleToast("网络请求失败");
			}
			
			@Override
			public void onResponse(CalculateShoppingCartResultBean response) {
				// Code "0" with an empty goods list and code "2" both show the out-of-stock toast.
				// Any other code shows nothing; a request error shows the network toast.
				if (TextUtils.equals("0", response.getCode())) {
					// For example, code "0" with 0 goods shows the stock toast, while code "0"
					// with 3 goods opens the confirm screen.
					if (response.getData().getGoodsList().size() == 0) {
						ToastUtils.showSingleToast("库存不足呦~~");
					} else {
						// Extras go straight onto the Intent here, not through a Bundle as in the
						// details launch; orderID and storesID are ints.
						Intent intent = new Intent(mContext, ConfirmAnOrderActivity.class);

						intent.putExtra("logo", logo);
						intent.putExtra("storesName", storeName);
						
						intent.putExtra("orderID", orderID);
						intent.putExtra("storesID", storeID);
						intent.putExtra("webFlag", webFlag);
						// type is passed as the String "1", not as an int.
						intent.putExtra("type", "1");
						mContext.startActivity(intent);
					}
				} else if (TextUtils.equals("2", response.getCode())) {
						ToastUtils.showSingleToast("库存不足呦~~");
				}
			}
		}, getInfoMap);
	}
}
