/*
 * Binds a list of discount coupon records to rows of an Android ListView, reusing inflated rows
 * through a holder kept on each row's tag. The base adapter supplies the list and context, and
 * getView fills four text views from each coupon's type name, discount, generation time and end
 * time.
 */
package com.zenretro.goleer.adapter.my.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseListViewAdapter;
import com.zenretro.goleer.bean.my.wallet.DiscountCouponBean;

public class DiscountCounponAdapters extends BaseListViewAdapter<DiscountCouponBean.DataBean> {

    /**
     * Sets the inherited context field after the base constructor has run.
     */
    public DiscountCounponAdapters(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DiscountCounponAdapters.ViewHolder viewHolder;
        // With no recycled row, the layout is inflated with attachToRoot false so the ListView
        // attaches it, and its text views are cached in a holder on the tag; recycled rows reuse
        // that holder, so findViewById runs once per row.
        if (convertView == null) {
            viewHolder = new DiscountCounponAdapters.ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_coupon, parent, false);
            viewHolder.priceTv = convertView.findViewById(R.id.price_tv);
            viewHolder.conditionTv = convertView.findViewById(R.id.condition_tv);
            viewHolder.startTimeTv = convertView.findViewById(R.id.start_time_tv);
            viewHolder.endTimeTv = convertView.findViewById(R.id.end_time_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DiscountCouponBean.DataBean bean = list.get(position);
        viewHolder.conditionTv.setText(bean.getTypeName());
        // String.valueOf turns the numeric discount into text, e.g. 5 shows as "5"; an int passed
        // straight to setText would be read as a resource id.
        viewHolder.priceTv.setText(String.valueOf(bean.getDiscount()));
        viewHolder.startTimeTv.setText(bean.getGenTime());
        viewHolder.endTimeTv.setText(bean.getEndTime());

        return convertView;
    }

    /**
     * Holds one row's text views so rebinding skips view lookups.
     */
    class ViewHolder {
        private TextView priceTv;
        private TextView conditionTv;
        private TextView ticketNameTv;
        private TextView startTimeTv;
        private TextView endTimeTv;
    }
}
