/*
 * Fills a ListView with a store's discount entries, one row per entry, each with a colored badge
 * and the entry's type name. getView reuses the convertView when one is passed in. It keeps the
 * row's two TextViews in a ViewHolder stored as the view's tag, so findViewById runs only when a
 * row is first inflated. Rows are read by index from the list held by BaseListViewAdapter.
 */
package com.zenretro.goleer.adapter.store;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseListViewAdapter;
import com.zenretro.goleer.bean.stores.StoreParticularsBean;

/**
 * 商铺详情adapter
 */
public class StoreParticularsAdapter extends BaseListViewAdapter<StoreParticularsBean.DataBean.DiscountTypeListBean> {
    /**
     * Kept from the constructor to load the badge drawables; inflation uses the parent's context
     * instead.
     */
    Context context;

    public StoreParticularsAdapter(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * A shared field that is overwritten at the start of every getView call, so it only refers to
     * the row currently being bound.
     */
    ViewHolder viewHolder = null;

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating against the parent with attachToRoot false gives the row its layout params
            // without attaching it, which the ListView does itself.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_particulars, viewGroup, false);
            viewHolder.storeParticularsState = convertView.findViewById(R.id.store_particulars_state);
            viewHolder.typeName = convertView.findViewById(R.id.typeName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        StoreParticularsBean.DataBean.DiscountTypeListBean discountTypeListBean = list.get(i);
        // Type IDs 101, 102 and 103 pick the badge color and label. Any other ID clears both, so
        // a recycled row keeps no badge of its last type; the type name is still set below.
        switch (discountTypeListBean.getTypeID()) {
            case 101://首减
                viewHolder.storeParticularsState.setBackground(ContextCompat.getDrawable(context, R.drawable.draw_order_state_yellow));
                viewHolder.storeParticularsState.setText("首减");
                break;
            case 102://满减
                viewHolder.storeParticularsState.setBackground(ContextCompat.getDrawable(context, R.drawable.draw_order_state_red));
                viewHolder.storeParticularsState.setText("满减");
                break;
            case 103:
                viewHolder.storeParticularsState.setBackground(ContextCompat.getDrawable(context, R.drawable.draw_order_state_blue));
                viewHolder.storeParticularsState.setText("满赠");
                break;
            default:
                viewHolder.storeParticularsState.setBackground(null);
                viewHolder.storeParticularsState.setText("");
                break;
        }
        viewHolder.typeName.setText(discountTypeListBean.getTypeName());
        return convertView;
    }

    /**
     * Holds the two views that are looked up once for each inflated row.
     */
    class ViewHolder {
        private TextView storeParticularsState;
        private TextView typeName;
    }
}
