/*
 * Lists orders in a RecyclerView. Each row shows the store, status, item count, total and store
 * logo, plus a nested non-scrolling list of the order's goods. The details button and any goods
 * line open OrderParticularsActivity with the order and store ids, logo and web flag in a Bundle.
 * The reorder button posts the order id and the saved token through OkHttpUtil. A success code
 * with goods opens ConfirmAnOrderActivity; otherwise a stock or network toast is shown.
 */
package com.zenretro.goleer.adapter.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 订单Adapter
 */

public class OrderAdapter extends BaseQuickAdapter<OrderBean.DataBean,BaseViewHolder> {

    private String cancellationOrder = "取消订单";
    private String paymentOrder = "支付订单";
    private String reminder = "催单";
    private String againOrder = "再来一单";
    private String evaluateOrder = "评价订单";
    private String examineRefund = "退款详情";

    public OrderAdapter(List<OrderBean.DataBean> data) {
        super(R.layout.item_order_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.DataBean item) {
        helper.setText(R.id.full_order_shop_name_tv, item.getStoresName());
        helper.setText(R.id.full_order_status_tv, item.getOrderStatus());
        // Puts the item count into a fixed phrase, and the total line prefixes the real amount
        // with the currency symbol.
        helper.setText(R.id.full_order_goods_num_tv, "共" + item.getTotal() + "件商品");
        helper.setText(R.id.full_order_total, "合计：" + StaticVariables.RMB_SYMBOL + item.getRealAmount());

        // single_agains_tv triggers the reorder request; single_again_tv opens the detail screen.
        TextView singleAgainTv = helper.getView(R.id.single_again_tv);
        TextView singleAgainsTv = helper.getView(R.id.single_agains_tv);

        // The order's fields are captured at bind time, so a recycled row always reorders the item
        // it currently shows.
        singleAgainsTv.setOnClickListener(v -> getOneMoreByOrderID(item.getOrderID(), item.getWebFlag(), item.getStoresID(), item.getLogo(), item.getStoresName()));

        // Uses the same Bundle keys as the goods-list click below: orderID and storesID as ints,
        // image and webFlag as strings.
        singleAgainTv.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, OrderParticularsActivity.class);
            Bundle bundle = new Bundle();

            bundle.putInt("orderID", item.getOrderID());
            bundle.putInt("storesID",item.getStoresID());
            bundle.putString("image",item.getLogo());
            bundle.putString("webFlag",item.getWebFlag());

            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        NoSlideListView listView = helper.getView(R.id.full_order_nlv);
        Glide.with(mContext)
                .load(item.getLogo())
                .into((ImageView) helper.getView(R.id.full_order_img));

        // A new goods adapter is built on every bind, so the nested list never keeps a previous
        // order's goods; this order's goods are then passed in through setRefreshList.
        final OrderGoodsInfoAdapter fullOrderListAdapter = new OrderGoodsInfoAdapter(mContext);
        listView.setAdapter(fullOrderListAdapter);
        fullOrderListAdapter.setRefreshList(item.getGoods());

        // Every goods line opens the same detail screen as the button; the tapped position is not
        // used.
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            Intent intent = new Intent(mContext, OrderParticularsActivity.class);
            Bundle bundle = new Bundle();

            bundle.putInt("orderID", item.getOrderID());
            bundle.putInt("storesID",item.getStoresID());
            bundle.putString("image",item.getLogo());
            bundle.putString("webFlag",item.getWebFlag());

            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    /**
     * 再来一单
     */
    private void getOneMoreByOrderID(int orderID, String webFlag, int storeID, String logo, String storeName) {
        // The request body holds orderID, the token saved in preferences under "TOKEN", addressID
        // fixed at -1, and webFlag.
        Map<String, Object> map = new HashMap<>();
        map.put("orderID", orderID);
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("addressID", -1);
        map.put("webFlag", webFlag);
        // onError answers any failed request with a generic toast; onResponse branches on the
        // server's code string.
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/order/getOneMoreByOrderID.do", new OkHttpUtil.ResultCallback<CalculateShoppingCartResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(CalculateShoppingCartResultBean response) {
                // Code "0" with an empty goods list and code "2" both show the stock toast, code
                // "0" with goods opens confirmation, and any other code does nothing. getData and
                // getGoodsList must not be null for code "0".
                if (TextUtils.equals("0", response.getCode())) {
                    if (response.getData().getGoodsList().size() == 0) {
                        ToastUtils.showSingleToast("库存不足呦~~");
                    } else {
                        Intent intent = new Intent(mContext, ConfirmAnOrderActivity.class);
                        intent.putExtra("logo", logo);
                        intent.putExtra("storesName", storeName);
                        intent.putExtra("orderID", orderID);
                        intent.putExtra("storesID", storeID);
                        intent.putExtra("webFlag", webFlag);
                        // Sends type "1" with the store and order fields captured at bind time;
                        // the response's goods list itself is not forwarded.
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                    }
                } else if (TextUtils.equals("2", response.getCode())) {
                    ToastUtils.showSingleToast("库存不足呦~~");
                }
            }
        }, map);

    }

}
