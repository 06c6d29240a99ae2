/*
 * Renders payment account records in a RecyclerView through BaseQuickAdapter, showing store name,
 * pay time, signed amount and pay mode in each row. Tapping a row opens ParticularsActivity with
 * the record's payment fields passed as intent extras.
 */
package com.zenretro.goleer.adapter.my.wallet;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.my.wallet.GetOrderPayAccountBean;
import com.zenretro.goleer.module.my.wallet.ParticularsActivity;

import java.util.List;

/**
 * 流水记录
 */

public class TransactionListAdapter extends BaseQuickAdapter<GetOrderPayAccountBean.DataBean.AccountBean, BaseViewHolder> {

    /**
     * The data may be null and is handed to BaseQuickAdapter together with the row layout.
     */
    public TransactionListAdapter(@Nullable List<GetOrderPayAccountBean.DataBean.AccountBean> data) {
        super(R.layout.item_transaction_record_lv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOrderPayAccountBean.DataBean.AccountBean items) {
        helper.setText(R.id.order_status_tv, items.getStoresName());
        helper.setText(R.id.time_tv, items.getPayTime());
        // Amounts that already contain a minus sign are shown unchanged; all others get a plus
        // prefix, so "-8.50" stays "-8.50" and "8.50" shows as "+8.50". getPayMoney must not be
        // null here.
        if (items.getPayMoney().contains("-")) {
            helper.setText(R.id.money_tv, items.getPayMoney());
        } else {
            helper.setText(R.id.money_tv, "+" + items.getPayMoney());
        }
        helper.setText(R.id.state_of_payment_tv, items.getPayMode());
        // Set again on each bind and capturing this row's record, so a recycled row opens the item
        // it currently shows.
        helper.getView(R.id.item_transaction).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ParticularsActivity.class);
            intent.putExtra("payMoney", items.getPayMoney());
            intent.putExtra("orderCode", items.getOrderCode());
            intent.putExtra("payMode", items.getPayMode());
            intent.putExtra("payTime", items.getPayTime());
            intent.putExtra("payTradeNo", items.getPayTradeNo());
            intent.putExtra("payStatus", items.getPayStatus());
            // Every row sends "types" as the same constant 200; payMoney is sent as received,
            // without the added plus sign.
            intent.putExtra("types", 200);
            mContext.startActivity(intent);
        });
    }
}
