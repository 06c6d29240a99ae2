/*
 * Lists the logged-in user's favourite stores and lets each be removed. Both requests send the
 * user ID and token read from preferences, and the list request also sends the saved coordinates.
 * The list response replaces the adapter's data; a delete response removes that row from the
 * adapter. After each successful request the empty-state layout is shown or hidden by whether any
 * rows remain, and its button returns to MainActivity. The callbacks use collectAdapter and
 * collectNullRl, so they rely on initWidget having run.
 */
package com.zenretro.goleer.module.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.my.CollectAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.app.CollectBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.collect_rv)
    protected RecyclerView recyclerView;
    @BindView(R.id.collect_null_rl)
    protected LinearLayout collectNullRl;

    /**
     * Only seeds the adapter; the list response swaps in new data through setNewData, so later
     * code reads rows from collectAdapter.getData().
     */
    private List<CollectBean.DataBean> mlist;
    CollectAdapter collectAdapter;
    CollectBean.DataBean bean;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("我的收藏");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initDatas() {
        getMyCollectionList();

    }

    @Override
    protected void initWidget() {
        setTitle("我的收藏");
        // The empty-state layout is visible until a response shows there are rows.
        collectNullRl.setVisibility(View.VISIBLE);
        mlist = new ArrayList<>();
        // Vertical scrolling is always allowed for this list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        // Swipe-to-delete passes the row position, whose store ID and webFlag are read from the
        // adapter's current data and sent with the delete request.
        collectAdapter = new CollectAdapter(mlist);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(collectAdapter);

        //列表删除
        collectAdapter.setOnDelListener(pos -> delMyCollectionInfo(collectAdapter.getData().get(pos).getStoresID(), pos,collectAdapter.getData().get(pos).getWebFlag()));

    }

    @OnClick(R.id.go_main)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_main:
                // Opens MainActivity with the extras types 6 and index 0.
                startActivity(new Intent(this, MainActivity.class).putExtra
                        ("types",6).putExtra("index",0));
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取收藏列表信息
     */
    void getMyCollectionList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        params.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        params.put("longitude", StaticVariables.LONGITUDE);
        params.put("latitude", StaticVariables.LATITUDE);
        OkHttpUtil.getInstance().doPost("https://www.storeapp.example/gl/user/my/getMyCollectionList.do", new OkHttpUtil.ResultCallback<CollectBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(CollectBean response) {
                // A code other than "0" leaves the list and the empty view untouched, and a
                // network error only shows a toast.
                if ("0".equals(response.getCode())) {
                    // Rows replace the adapter's data and hide the empty view; a null or empty
                    // list shows it and keeps whatever rows were shown before.
                    if (response.getData() != null && response.getData().size() != 0) {
                        collectNullRl.setVisibility(View.GONE);
                        collectAdapter.setNewData(response.getData());
                    }else {
                        collectNullRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, params);
    }

    /**
     * 删除收藏列表信息
     *
     * @param storesID 商铺ID
     * @param pos      列表位置
     * @param webFlag  商铺标识
     */
    void delMyCollectionInfo(int storesID, int pos,String webFlag) {
        // The row object is taken when the delete is requested, so the response can find it again
        // by indexOf.
        CollectBean.DataBean row = collectAdapter.getData().get(pos);
        Map<String, Object> params = new HashMap<>();
        params.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        params.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        params.put("storesID", storesID);
        params.put("webFlag",webFlag);
        OkHttpUtil.getInstance().doPost("https://www.storeapp.example/gl/user/my/delMyCollectionInfo.do", new OkHttpUtil.ResultCallback<CollectBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(CollectBean response) {
                // Only a code of "0" removes the row; any other code leaves the list unchanged
                // without a message.
                if ("0".equals(response.getCode())) {
                    ToastUtils.showSingleToast("删除成功");
                    // The row is looked up again, as rows deleted meanwhile may have moved it.
                    int at = collectAdapter.getData().indexOf(row);
                    collectAdapter.getData().remove(at);
                    collectAdapter.notifyDataSetChanged();
                    // at equals the new size only when the removed row was last. Otherwise the
                    // rows after it are re-bound, e.g. 5 rows, delete at 2 → rows 2..3 refresh
                    // (count 2).
                    if (at != collectAdapter.getData().size()) {//判断是否是最后一个item，不是则刷新其后的item
                        collectAdapter.notifyItemRangeChanged(at, collectAdapter.getData().size() - at);
                    }
                    // Showing the empty view once the last row is gone keeps it in step with the
                    // data.
                    if (collectAdapter.getData() != null && collectAdapter.getData().size() != 0) {
                        collectNullRl.setVisibility(View.GONE);
                    } else {
                        collectNullRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, params);
    }
}
