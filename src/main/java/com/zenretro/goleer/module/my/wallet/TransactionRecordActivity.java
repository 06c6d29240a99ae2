/*
 * Shows the signed-in user's account transactions in a vertical list. When widgets are
 * initialised, it posts the stored user id and token with a fixed start and end time to the
 * order-pay-account endpoint. On a reply with code "0" the account entries go to the list adapter.
 * Other codes show the reply's message, and a failed request shows a network-error toast.
 */
package com.zenretro.goleer.module.my.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.my.wallet.TransactionListAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.my.wallet.GetOrderPayAccountBean;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionRecordActivity extends BaseActivity {


    @BindView(R.id.transaction_record_rv)
    protected RecyclerView transactionRecordRv;
    /**
     * Empty backing list handed to the adapter when it is built; the server's records are passed
     * in later through setNewData.
     */
    List<GetOrderPayAccountBean.DataBean.AccountBean> mList= new ArrayList<>();
    private TransactionListAdapter transactionListAdapter=null;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The toolbar's own title is blanked, and the page name is written into mTitle instead.
        mToolbar.setTitle("");
        mTitle.setText("交易明细");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected void initWidget() {
        getOrderPayAccount();
         transactionListAdapter = new TransactionListAdapter(mList);
        transactionRecordRv.setLayoutManager(new LinearLayoutManager(this));
        transactionRecordRv.setAdapter(transactionListAdapter);
        // Tells the RecyclerView that its own size does not depend on how many items the adapter
        // holds.
        transactionRecordRv.setHasFixedSize(true);
    }

    private void getOrderPayAccount() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        // Both bounds are constants, so every call asks for the same span whatever the current day
        // is.
        map.put("startTime","1994-06-29");
        map.put("endTime","2070-12-12");
        OkHttpUtil.getInstance().doPost("https://www.wallet-service.example/gl/user/order/getOrderPayAccount.do", new OkHttpUtil.ResultCallback<GetOrderPayAccountBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(GetOrderPayAccountBean response) {
                // The literal comes first, so a null code just fails the test and falls to the
                // else branch, which toasts the reply's message.
                if ("0".equals(response.getCode())) {
                    // A reply without data (no records) leaves the list empty.
                    transactionListAdapter.setNewData(response.getData() == null ? null : response.getData().getAccount());

                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

}
