/*
 * Lists search results related to one good, whose goodsID arrives as an Intent extra, under three
 * sort tabs. Each tab tap stores its type in the static TYPE, recolours the tab underlines and
 * requests the first 8 results sorted that way. The response either fills the list or swaps it for
 * an empty-state layout. Because TYPE is static, a new instance opens with the sort last chosen in
 * any earlier one.
 */
package com.zenretro.goleer.module.search;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.search.SearchListAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.search.GetSearchListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品的搜索
 * */

public class SearchGoodsActivity extends BaseActivity {

    @BindView(R.id.full_order_one)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.synthesize_sort_v)
    protected View synthesizeSortV;
    @BindView(R.id.sale_highest_v)
    protected View saleHighestV;
    @BindView(R.id.dist_recently_v)
    protected View distRecentlyV;
    @BindView(R.id.fragme_search_ll)
    protected LinearLayout fragmeSearchLl;

    private SearchListAdapter searchListAdapter = null;
    List<GetSearchListBean.DataBean> mList =new ArrayList<>(); //商品列表

    /**
     * Shared by all instances and holding one of "whole", "sale" or "dist", this value is sent as
     * the type parameter.
     */
    private static String TYPE = "whole"; //排序类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("搜索结果");
    }

    @Override
    protected void initWidget() {
        // Highlights the current TYPE's tab and starts the first request with it.
        selectMode(TYPE);
        // The empty-state layout starts hidden and is shown only when a successful response has no
        // data.
        fragmeSearchLl.setVisibility(View.GONE);
        searchListAdapter = new SearchListAdapter(mList);
        //创建Recycler
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchListAdapter);
        mRecyclerView.setHasFixedSize(true);
    }


    @OnClick({R.id.synthesize_sort, R.id.sale_highest, R.id.dist_recently})
    public void onViewClicked(View view) {
        // Tapping the tab that is already selected still repeats the request.
        switch (view.getId()) {
            case R.id.synthesize_sort:
                TYPE = "whole";
                selectMode(TYPE);
                break;
            case R.id.sale_highest:
                TYPE = "sale";
                selectMode(TYPE);
                break;
            case R.id.dist_recently:
                TYPE = "dist";
                selectMode(TYPE);
                break;
        }
    }

    /**
     * The selected tab's underline gets #f8b73e and the other two get #fafafa; a string outside
     * the three types neither recolours the tabs nor sends a request.
     */
    private void selectMode(String colorType) {
        switch (colorType) {
            case "whole":
                synthesizeSortV.setBackgroundColor(Color.parseColor("#f8b73e"));
                saleHighestV.setBackgroundColor(Color.parseColor("#fafafa"));
                distRecentlyV.setBackgroundColor(Color.parseColor("#fafafa"));
                getSearchResultByGoodsID();
                break;
            case "sale":
                synthesizeSortV.setBackgroundColor(Color.parseColor("#fafafa"));
                saleHighestV.setBackgroundColor(Color.parseColor("#f8b73e"));
                distRecentlyV.setBackgroundColor(Color.parseColor("#fafafa"));
                getSearchResultByGoodsID();
                break;
            case "dist":
                synthesizeSortV.setBackgroundColor(Color.parseColor("#fafafa"));
                saleHighestV.setBackgroundColor(Color.parseColor("#fafafa"));
                distRecentlyV.setBackgroundColor(Color.parseColor("#f8b73e"));
                getSearchResultByGoodsID();
                break;
        }
    }

    //获取搜索结果商品列表
    public void getSearchResultByGoodsID() {
        Map<String, Object> map = new HashMap<>();
        // A missing extra is sent as -1.
        map.put("goodsID", getIntent().getIntExtra("goodsID",-1));
        // currentPage stays 0, so only the first 8 results are ever fetched.
        map.put("pageSize", 8);
        map.put("currentPage", 0);
        map.put("longitude", StaticVariables.LONGITUDE);
        map.put("latitude", StaticVariables.LATITUDE);
        map.put("userID", StaticVariables.USER_ID);
        map.put("type", TYPE);
        //执行post
        OkHttpUtil.getInstance().doPost("https://api.shop.example/gl/user/homePage/getSearchResultByGoodsID.do", new OkHttpUtil.ResultCallback<GetSearchListBean>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(GetSearchListBean response) {
                if ("0".equals(response.getCode())) {
                    // A null or empty data list shows the empty-state layout in place of the
                    // RecyclerView, while a non-empty one replaces the adapter's data.
                    if(response.getData() != null && response.getData().size() !=0){
                        fragmeSearchLl.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        searchListAdapter.setNewData(response.getData());
                    }else {
                        fragmeSearchLl.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }else {
                    // Any code other than "0" shows the server's message as a toast and leaves the
                    // list unchanged.
                    ToastUtils.showSingleToast(response.getMsg());
                }

            }
        }, map);
    }
}
