/*
 * Shows the saved barcode scan history from shared preferences as a list, or an empty-state layout
 * when no history has ever been saved. initWidget loads the records through getShare and picks
 * which of the two views to show. A tapped row copies that record's "scannum" into
 * StaticVariables.SCANNUM and then opens ScanResultActivity, which queries the goods for that
 * code. ScanResultActivity also appends new records under the same preference file and key.
 */
package com.zenretro.goleer.module.app.zxing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.app.zxing.ScanHistoryAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanHistoryActivity extends BaseActivity {
    @BindView(R.id.scan_history_lv)
    protected ListView scanHistoryLv;
    @BindView(R.id.scan_history_ll)
    protected LinearLayout scanHistoryLl;

    private List<Map<String, String>> list;
    private ScanHistoryAdapter scanHistoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_history;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("扫描历史");
    }

    @Override
    protected void initWidget() {
        list = new ArrayList<>();
        // getShare replaces the list just created and returns null only when nothing has been
        // saved, so a saved empty JSON array would show the list view with no rows rather than the
        // empty-state layout.
        list = getShare();
        if (list == null){
            scanHistoryLl.setVisibility(View.VISIBLE);
            scanHistoryLv.setVisibility(View.GONE);
        }else {
            scanHistoryLl.setVisibility(View.GONE);
            scanHistoryLv.setVisibility(View.VISIBLE);
            scanHistoryAdapter = new ScanHistoryAdapter(this,list);
            scanHistoryLv.setAdapter(scanHistoryAdapter);
            scanHistoryLv.setOnItemClickListener((parent, view, position, id) -> {
                // The static must be set before startActivity, because ScanResultActivity reads it
                // when it builds its request.
                StaticVariables.SCANNUM = list.get(position).get("scannum");
                startActivity(new Intent(this, ScanResultActivity.class));
            });
        }
    }

    //定义一个获得分享的方法
    private List<Map<String,String>> getShare(){
        // File name and key must match those used by ScanResultActivity.setShare, or the history
        // written there will not be found here.
        SharedPreferences share = getSharedPreferences("AlterSamplesList", MODE_PRIVATE);
        //使用内置的SharedPreferences存储类型的数据
        String alterSamplesString = share.getString("alterSampleJson", null);
        List<Map<String,String>> alterSamples = null;
        if (alterSamplesString != null) {

            //使用gson将json字符串解析为扫描记录列表
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a list
            // of string-to-string maps.
            Type type = new TypeToken<List<Map<String,String>>>(){}.getType();
            alterSamples = gson.fromJson(alterSamplesString, type);
        }
        return alterSamples;
    }
}
