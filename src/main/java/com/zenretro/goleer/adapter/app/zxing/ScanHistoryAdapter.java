/*
 * Fills each scan-history row from a map of strings. A row view is inflated only when no recycled
 * view is given, and the three text views are then set from the map entry at that position.
 */
package com.zenretro.goleer.adapter.app.zxing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseListViewAdapter;

import java.util.List;
import java.util.Map;

/**
 * 扫描历史：每行显示商品名称、条码和扫描时间
 */
public class ScanHistoryAdapter extends BaseListViewAdapter<Map<String, String>> {

    /**
     * The list is stored directly rather than through setRefreshList, because no ListView is
     * attached yet to be notified.
     */
    public ScanHistoryAdapter(Context context, List<Map<String, String>> list) {
        super(context);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the right layout, so only a fresh row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scan_history, parent, false);
        }
        // Each entry is read by the keys "name", "scannum" and "time"; whoever builds the list
        // must use those keys.
        Map<String, String> item = list.get(position);
        ((TextView) convertView.findViewById(R.id.scan_history_name)).setText(item.get("name"));
        ((TextView) convertView.findViewById(R.id.scan_history_num)).setText(item.get("scannum"));
        ((TextView) convertView.findViewById(R.id.scan_history_time)).setText(item.get("time"));
        return convertView;
    }
}
