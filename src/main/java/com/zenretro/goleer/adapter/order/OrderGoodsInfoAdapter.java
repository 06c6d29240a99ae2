/*
 * Shows the goods of one order in a ListView as name and quantity rows, capped at three rows
 * unless the show-all flag is set. getCount applies the cap, and getView binds rows by position
 * using a holder cached on each row's tag.
 */
package com.zenretro.goleer.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseListViewAdapter;
import com.zenretro.goleer.bean.order.OrderBean;
import com.zenretro.goleer.constant.StaticVariables;

public class OrderGoodsInfoAdapter extends BaseListViewAdapter<OrderBean.DataBean.GoodsBean> {
    Context context;
    /**
     * Starts false, so getCount applies the three-row cap.
     */
    private boolean isShowAll = false;

    public OrderGoodsInfoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    // Shows at most three items unless isShowAll is set
    @Override
    public int getCount() {
        // E.g. a null list gives 0, two items give 2, and five items give 3, or 5 when isShowAll
        // is true.
        int count = 3;
        if (list == null) {
            count = 0;
        } else if (list.size() <= 3) {
            count = list.size();
        } else if (isShowAll) {
            count = list.size();
        }
        return count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated against the parent with attachToRoot false, so the row's layout attributes
            // apply while the ListView adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods_ionf_item, parent, false);
            viewHolder.goodsName = convertView.findViewById(R.id.goodsName);
            viewHolder.goodsNum = convertView.findViewById(R.id.goodsNum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position is always below getCount, which never exceeds the list size, so get stays in
        // range.
        OrderBean.DataBean.GoodsBean bean = list.get(position);

        viewHolder.goodsName.setText(bean.getGoodsName());
        // The quantity follows the multiply-sign constant, e.g. num 2 shows as that sign followed
        // by 2.
        viewHolder.goodsNum.setText(StaticVariables.MULTIPLY+bean.getNum());

        return convertView;
    }

    class ViewHolder {
        private TextView goodsName;
        private TextView goodsNum;
    }

}
