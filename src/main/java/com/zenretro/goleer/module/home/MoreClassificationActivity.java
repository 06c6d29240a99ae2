/*
 * Shows every goods category in a four-column grid and opens IndexGoodsListActivity for the tapped
 * one, passing its name as "title" and its typeID as "typeID", the extras that activity reads.
 * initWidget builds mList, hands it to the adapter and wires the tap handler; initDatas sends the
 * category request, whose response is appended to mList and then given to the adapter. The tap
 * handler reads the category from mList by position, so it relies on mList holding the same
 * entries the adapter shows.
 */
package com.zenretro.goleer.module.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.home.MoreClassificationAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.home.GetGoodsTypeInfo;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多分类
 */

public class MoreClassificationActivity extends BaseActivity {
    @BindView(R.id.item_more_class_rv)
    RecyclerView moreClassRv;

    MoreClassificationAdapter moreClassificationAdapter;
    private List<GetGoodsTypeInfo.DataBean> mList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_classification;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("更多分类");
    }

    @Override
    protected void initWidget() {
        // The list is created here, so the tap handler and the network callback both use this same
        // instance.
        mList = new ArrayList<>();
        moreClassificationAdapter = new MoreClassificationAdapter(mList);
        // Four category items per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        moreClassRv.setLayoutManager(mLayoutManager);
        moreClassRv.setAdapter(moreClassificationAdapter);
        moreClassificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(MoreClassificationActivity.this, IndexGoodsListActivity.class);
            intent.putExtra("title", mList.get(position).getTypeName());
            intent.putExtra("typeID", mList.get(position).getTypeID());
            startActivity(intent);
        });
    }


    @Override
    protected void initDatas() {
        getGoodsTypeInfo();
    }


    /************************************
     * 获取商品分类
     ****************************************/
    void getGoodsTypeInfo() {
        Map<String, Object> data = new HashMap<>();
        data.put("num", 32767);
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/stores/getGoodsTypeInfo.do",
                new OkHttpUtil.ResultCallback<GetGoodsTypeInfo>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure only a toast is shown and the grid stays empty.
                        ToastUtils.showSingleToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(GetGoodsTypeInfo response) {
                        // The response is added without checking its code or whether its data is
                        // null.
                        mList.addAll(response.getData());
                        moreClassificationAdapter.setNewData(mList);
                    }
                }, data);
    }
}
