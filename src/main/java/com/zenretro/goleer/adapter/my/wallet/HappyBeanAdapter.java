/*
 * Shows a list of string maps as ListView rows, one map per row, reading the keys "name",
 * "shopDispose", "time" and "money" into four text views. The count is the list size and the item
 * id is the position. getView either inflates a row and caches its views in a Holder on the row's
 * tag, or takes the Holder from a recycled row.
 */
package com.zenretro.goleer.adapter.my.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretro.goleer.R;

import java.util.List;
import java.util.Map;

public class HappyBeanAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null because getCount calls size on it directly; a key missing from a row's map
     * yields null, which the TextView shows as empty text.
     */
    private List<Map<String, String>> list;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    private HappyBeanAdapter.Holder holder;

    public HappyBeanAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the row root's layout attributes are not resolved
            // against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_happy_bean, null);

            holder = new Holder();

            holder.setProductName(convertView.findViewById(R.id.product_name_tv));
            holder.setShopDispose(convertView.findViewById(R.id.shop_dispose));
            holder.setTimeHappyBean(convertView.findViewById(R.id.time_happy_bean));
            holder.setTotalAmount(convertView.findViewById(R.id.total_amount_tv));

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Each key is looked up in this row's map; e.g. {"name":"Tea","money":"12.00"} fills the
        // product name and total with "Tea" and "12.00" and leaves the other two fields empty.
        holder.getProductName().setText(list.get(position).get("name"));
        holder.getShopDispose().setText(list.get(position).get("shopDispose"));
        holder.getTimeHappyBean().setText(list.get(position).get("time"));
        holder.getTotalAmount().setText(list.get(position).get("money"));

        return convertView;
    }

    /**
     * Public holder with a getter and setter for each text view; getView fills it once per
     * inflated row and reads it on every bind.
     */
    public class Holder {
        /**
         * 商品名称
         */
        private TextView productName;
        /**
         * 商家处理
         */
        private TextView shopDispose;
        /**
         * 时间
         */
        private TextView timeHappyBean;
        /**
         * 总金额
         */
        private TextView totalAmount;

        public TextView getProductName() {
            return productName;
        }

        public void setProductName(TextView productName) {
            this.productName = productName;
        }

        public TextView getShopDispose() {
            return shopDispose;
        }

        public void setShopDispose(TextView shopDispose) {
            this.shopDispose = shopDispose;
        }

        public TextView getTimeHappyBean() {
            return timeHappyBean;
        }

        public void setTimeHappyBean(TextView timeHappyBean) {
            this.timeHappyBean = timeHappyBean;
        }

        public TextView getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(TextView totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
