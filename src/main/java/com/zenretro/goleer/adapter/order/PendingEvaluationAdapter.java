/*
 * Shows orders awaiting review as cards with store name, status, goods count, total and logo, plus
 * a non-scrolling inner list of the order's goods. Each card wires three actions. Tapping a goods
 * row opens order details, and the review button opens the evaluation screen. The repeat-order
 * button posts to the server first and opens order confirmation only when the server returns
 * goods. Every screen is started from the adapter's context with the bound item's fields as
 * extras.
 */
package com.zenretro.goleer.adapter.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.zenretro.goleer.module.order.evaluate.EvaluationReleaseActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.NoSlideListView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendingEvaluationAdapter extends BaseQuickAdapter<OrderBean.DataBean,
        BaseViewHolder> {


    public PendingEvaluationAdapter(@Nullable List<OrderBean.DataBean> data) {
        super(R.layout.item_pending_evaluation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.DataBean item) {

        //店铺名称
        helper.setText(R.id.full_order_shop_name_tv, item.getStoresName());
        //订单状态
        helper.setText(R.id.full_order_status_tv, item.getOrderStatus());
        //共？件商品
        helper.setText(R.id.full_order_goods_num_tv, "共" + item.getTotal() + "件商品");
        //合计
        helper.setText(R.id.full_order_total, "合计：" + StaticVariables.RMB_SYMBOL + item.getRealAmount());

        NoSlideListView listView = helper.getView(R.id.full_order_nlv);

        // Listeners are set again on every bind because card views are recycled. Each lambda
        // captures the item bound now, so a reused card never acts on the order it showed before.
        helper.getView(R.id.textView).setOnClickListener(v -> {

            getOneMoreByOrderID(item.getOrderID(), item.getWebFlag(), item.getStoresID(), item.getLogo(), item.getStoresName());

        });


        helper.getView(R.id.pending_evaluation_tv).setOnClickListener(v -> {

            Intent intent = new Intent(mContext, EvaluationReleaseActivity.class);
            Bundle bundle = new Bundle();
            // orderID goes as a String here, while the details screen below gets it as an int, so
            // each key must keep the type its screen reads.
            bundle.putString("orderID", String.valueOf(item.getOrderID()));
            bundle.putString("name", item.getStoresName());
            bundle.putString("image", item.getLogo());
            bundle.putInt("storesID", item.getStoresID());
            bundle.putInt("flag", 1);
            bundle.putString("price", item.getRealAmount());
            bundle.putString("webFlag", item.getWebFlag());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });


        Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.full_order_img));

        // A new inner adapter is made on each bind, so a recycled card cannot keep showing the
        // goods of its earlier order.
        OrderGoodsInfoAdapter fullOrderListAdapter = new OrderGoodsInfoAdapter(mContext);

        listView.setAdapter(fullOrderListAdapter);
        fullOrderListAdapter.setRefreshList(item.getGoods());

        //订单点击
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, OrderParticularsActivity.class);

            Bundle bundle = new Bundle();

            bundle.putInt("orderID", item.getOrderID());
            bundle.putInt("storesID", item.getStoresID());
            bundle.putString("image", item.getLogo());
            bundle.putString("webFlag", item.getWebFlag());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

    }


    /**
     * Only the order ID, the stored token, a fixed addressID of -1 and the webFlag are sent. The
     * logo, store name and store ID are only passed on to the confirmation screen when the call
     * succeeds.
     */
    private void getOneMoreByOrderID(int orderID, String flag, int storesID, String image, String storesName) {

        Map<String, Object> map = new HashMap<>();
        map.put("orderID", orderID);
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));

        map.put("addressID", -1);

        map.put("webFlag", flag);


        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/order/getOneMoreByOrderID.do", new OkHttpUtil.ResultCallback<CalculateShoppingCartResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(CalculateShoppingCartResultBean response) {

                // Code 0 is success, but an empty goods list still means nothing can be reordered,
                // so it shows the stock toast. Code 2 shows the same toast, and any other code
                // shows nothing.
                if (TextUtils.equals("0", response.getCode())) {


                    if (response.getData().getGoodsList().size() == 0) {
                        ToastUtils.showSingleToast("库存不足呦~~");
                    } else {

                        Intent intent = new Intent(mContext, ConfirmAnOrderActivity.class);
                        intent.putExtra("logo", image);
                        intent.putExtra("storesName", storesName);
                        intent.putExtra("orderID", orderID);
                        intent.putExtra("storesID", storesID);
                        intent.putExtra("webFlag", flag);
                        // type is sent as the String "1", not as an int.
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
