/*
 * Shows one payment's details: amount, method, time, order number, serial number and status. The
 * launching intent's types extra picks the source. With 100 the details are fetched from the
 * server by orderID; with 200 they are copied from string extras. Any other value, including -1
 * when the extra is absent, leaves the views as the layout set them. Server failures and empty
 * results are reported with toasts.
 */
package com.zenretro.goleer.module.my.wallet;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.my.wallet.GetOrderPayAccountByOrderIdBean;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/*
详情(我的钱包)
 */
public class ParticularsActivity extends BaseActivity {


    @BindView(R.id.third_party_tv)
    protected TextView thirdPartyTv;

    @BindView(R.id.sum_tv)
    protected TextView sumTv;

    @BindView(R.id.way_tv)
    protected TextView wayTv;

    @BindView(R.id.time_tv)
    protected TextView timeTv;

    @BindView(R.id.order_number_tv)
    protected TextView orderNumberTv;

    @BindView(R.id.status_tv)
    protected TextView statusTv;


    @BindView(R.id.seria_number_tv)
    protected TextView seriaNumberTv;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_particulars;
    }

    @Override
    protected void initWidget() {
        // Both reads default to -1, which matches neither branch.
        if (getIntent().getIntExtra("types", -1) == 100) {
            /*
            获取支付流水及明细(订单)
             */
            getOrderPayAccountByOrderID();

        } else if (getIntent().getIntExtra("types", -1) == 200) {
            // Each extra is shown as given; a missing one reads as null from getStringExtra.
            sumTv.setText(getIntent().getStringExtra("payMoney"));
            wayTv.setText(getIntent().getStringExtra("payMode"));
            timeTv.setText(getIntent().getStringExtra("payTime"));
            orderNumberTv.setText(getIntent().getStringExtra("orderCode"));
            seriaNumberTv.setText(getIntent().getStringExtra("payTradeNo"));
            statusTv.setText(getIntent().getStringExtra("payStatus"));
        }
    }


    /*
    获取支付流水及明细(订单)
     */
    private void getOrderPayAccountByOrderID() {
        Map<String, Object> map = new HashMap();
        // orderID defaults to -1 when absent and is still put in the map; type is always the
        // string "1", and webFlag is passed through from the intent, null if missing.
        map.put("orderID", getIntent().getIntExtra("orderID", -1));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("type", "1");
        map.put("webFlag", getIntent().getStringExtra("webFlag"));
        OkHttpUtil.getInstance().doPost("https://www.coupon-shop.example/gl/user/order/getOrderPayAccountByOrderID.do", new OkHttpUtil.ResultCallback<GetOrderPayAccountByOrderIdBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(GetOrderPayAccountByOrderIdBean response) {
                // TextUtils.equals tolerates a null code, which falls to the else branch and
                // toasts the server's msg.
                if (TextUtils.equals("0", response.getCode())) {
                    // A success code with no data body is treated as nothing to show, not as an
                    // error.
                    if (response.getData() != null) {
                        sumTv.setText(response.getData().getPayMoney());
                        wayTv.setText(response.getData().getPayMode());
                        timeTv.setText(response.getData().getPayTime());
                        orderNumberTv.setText(response.getData().getOrderCode());
                        seriaNumberTv.setText(response.getData().getPayTradeNo());
                        statusTv.setText(response.getData().getPayStatus());
                    } else {
                        ToastUtils.showSingleToast("暂无数据~");
                    }
                } else {
                    // Any code other than "0" shows the server's own message and leaves the views
                    // untouched.
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

}
