/*
 * Lists collected stores as swipeable rows. convert fills in delivery time, distance, minimum
 * order, monthly sales, a read-only star rating, the logo and the name, then wires a delete button
 * and a title click. Deletion is not done here: the row's current position goes to the listener
 * set through setOnDelListener. A tap on the title opens StoreActivity with the store's id and web
 * flag.
 */
package com.zenretro.goleer.adapter.my;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.app.CollectBean;
import com.zenretro.goleer.module.store.StoreActivity;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.StarBar;
import com.zenretro.goleer.widget.SwipeMenuView;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectBean.DataBean, BaseViewHolder> {
    public CollectAdapter(@Nullable List<CollectBean.DataBean> data) {
        super(R.layout.item_collect, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.DataBean item) {
        // Numeric fields are joined with fixed suffixes; e.g. a time of 30 and a distance of 1.2
        // show as "30分钟" and "1.2km".
        helper.setText(R.id.collect_time, item.getTime()+"分钟");
        helper.setText(R.id.collect_distance, item.getDistance() + "km");
        helper.setText(R.id.collect_send_pay, item.getSendPay() + "起送");
        helper.setText(R.id.collect_sale_num, "月售" + item.getSaleNum()+"单");
        StarBar sb = helper.getView(R.id.shop_praise_sb);
        sb.setStarMark((float) item.getVenderScore());
        SwipeMenuView swipeMenuView = helper.getView(R.id.itemView);
        swipeMenuView.setIos(false).setLeftSwipe(true);

        Glide.with(mContext)
                .load(item.getLogo())
                .apply(ToolUtils.getGlide())
                .into((ImageView) helper.getView(R.id.collect_icon_iv));
        helper.setText(R.id.collect_name,item.getStoresName());
        sb.setOnTouchListener((v, event) -> true);//拦截评分条的触摸事件
        helper.getView(R.id.btnDeletes).setOnClickListener(v -> {
                    if (mOnSwipeListener != null) {
                        // The position is read at click time, not captured during binding, so it
                        // stays right after earlier rows are removed; with no listener set, the
                        // tap does nothing.
                        mOnSwipeListener.onDel(helper.getAdapterPosition());
                    }
                }
        );
        helper.getView(R.id.collect_title).setOnClickListener(v ->
                mContext.startActivity(new Intent(mContext, StoreActivity.class)
                .putExtra("storesID", item.getStoresID())
                .putExtra("webFlag", item.getWebFlag()))
        );

    }

    /**
     * Null until setOnDelListener is called.
     */
    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDel(int pos);
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }


}
