/*
 * Binds an order's goods to list rows, each showing a thumbnail, name, price and quantity, and
 * reuses inflated rows through a holder kept in the row's tag. Callers can also ask whether there
 * are more than two goods, and can set a show-all flag that forces a redraw.
 */
package com.zenretro.goleer.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseListViewAdapter;
import com.zenretro.goleer.bean.order.OrderParticularsBean;
import com.zenretro.goleer.utils.ToolUtils;

public class OrderParticularsGoodsAdapter extends BaseListViewAdapter<OrderParticularsBean.DataBean.GoodsBean> {


    private boolean isShowAll = false;

    /**
     * Holds the holder of the row most recently bound; getView reassigns it on every call, so its
     * value means nothing between calls.
     */
    ViewHolder viewHolder = null;

    Context context;

    public OrderParticularsGoodsAdapter(Context context) {
        super(context);
        this.context=context;
    }


    /**
     * Stores the flag, then calls notifyDataSetChanged so every visible row is rebuilt through
     * getView.
     */
    public void showAll(boolean showAll) {
        isShowAll = showAll;

        notifyDataSetChanged();
    }

    /**
     * True only when there are three or more goods; two or fewer give false.
     */
    public boolean sizeList() {

        return list.size() > 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once and kept in the tag; later reuse only reads the tag back.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false);

            viewHolder.orderCommodityImag = convertView.findViewById(R.id.order_commodity_imag);
            viewHolder.orderGoodsName = convertView.findViewById(R.id.order_goods_name);
            viewHolder.orderParticularsPrice = convertView.findViewById(R.id.order_particulars_price);
            viewHolder.numGoods = convertView.findViewById(R.id.num_goods);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderParticularsBean.DataBean.GoodsBean bean = list.get(position);

        Glide.with(context).load(bean.getSmallPic()).apply(ToolUtils.getGlide()).into(viewHolder.orderCommodityImag);
        viewHolder.orderGoodsName.setText(bean.getGoodsName());
        // A price of 12.5 shows as ¥12.5, and a quantity of 3 as ×3.
        viewHolder.orderParticularsPrice.setText("¥"+bean.getPrice());
        viewHolder.numGoods.setText("×"+String.valueOf(bean.getNum()));


        return convertView;
    }

    class ViewHolder {

        private ImageView orderCommodityImag;
        private TextView orderGoodsName;
        private TextView orderParticularsPrice;
        private TextView numGoods;

    }
}
