/*
 * After an evaluation, shows a store's scores link and a grid of suggested goods. initWidget reads
 * storesID from the intent extras and starts two independent POST requests. getStoresDetail fills
 * the four score fields, and getLikeGoods builds the two-column grid only once a non-empty goods
 * list arrives. Clicking examine_evaluate opens StoreEvaluateActivity with those scores, storesID
 * and the incoming webFlag. Until the detail response succeeds, the scores sent are the double
 * default 0.0. Tapping a grid item opens SearchGoodsActivity for that item's goods ID.
 */
package com.zenretro.goleer.module.order.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.LikesGoodsAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.order.LikesGoodsBean;
import com.zenretro.goleer.bean.stores.StoreParticularsBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.search.SearchGoodsActivity;
import com.zenretro.goleer.module.store.StoreEvaluateActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateSuccessActivity extends BaseActivity {

    //RecyclerView
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    //商品列表Adapter
    private LikesGoodsAdapter likesGoodsAdapter;
    //所有商品列表
    List<LikesGoodsBean.DataBean> mGoodsList = new ArrayList<>();
    //店铺id
    private int storesID;
    //商家评分
    private double venderScore;
    //服务分数
    private double serviceScore;
    //质量分数
    private double qualityScore;
    //送货评分
    private double dispatchScore;
    //Bundle
    Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_success;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("评价成功");
    }

    @Override
    protected void initWidget() {
        // The storesID read from these extras is the one the click handler later forwards.
        bundle = getIntent().getExtras();
        //店铺ID
        storesID = bundle.getInt("storesID");
        //获取店铺详情
        getStoresDetail();
        //获取商品列表
        getLikeGoods();
    }

    /**
     * 初始化GridRecyclerView
     */
    void initGridRecyclerView() {
        likesGoodsAdapter = new LikesGoodsAdapter(mGoodsList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(likesGoodsAdapter);
        //商品详情点击listener
        likesGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("goodsID", mGoodsList.get(position).getGoodsID());
            intent.putExtra("type", "0");//0正常 1活动
            startActivity(intent);
        });
    }

    @OnClick({R.id.examine_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.examine_evaluate:
                // The scores come from the latest successful getStoresDetail response, and webFlag
                // is passed on unchanged from this activity's intent.
                Intent intent = new Intent(this, StoreEvaluateActivity.class);
                // This local Bundle is new and separate from the field that holds this activity's
                // extras.
                Bundle bundle = new Bundle();
                bundle.putDouble("venderScore", venderScore);
                bundle.putDouble("serviceScore", serviceScore);
                bundle.putDouble("qualityScore", qualityScore);
                bundle.putDouble("dispatchScore", dispatchScore);
                bundle.putInt("storesID", storesID);
                bundle.putString("webFlag", getIntent().getStringExtra("webFlag"));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取店铺详情
     */
    void getStoresDetail() {
        //请求数据
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        // storesID is read again from the intent here, with -1 when the extra is absent.
        map.put("storesID", getIntent().getIntExtra("storesID", -1));
        // Coordinates are sent as the string "0" rather than the stored location.
        map.put("longitude", "0");
        map.put("latitude", "0");
        //判断用户是否已经登录
        if (PrefsUtils.getInstance().getString("TOKEN") != null) {
            map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        } else {
            map.put("userID", -1);
        }
        map.put("webFlag", getIntent().getStringExtra("webFlag"));
        OkHttpUtil.getInstance().doPost("https://api.shop.example/gl/user/stores/getStoresDetail.do", new OkHttpUtil.ResultCallback<StoreParticularsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(StoreParticularsBean response) {
                // On code "0" the four scores are stored; any other code shows the server's
                // message, and the scores keep their earlier values.
                if ("0".equals(response.getCode())) {
                    //商家评分
                    venderScore = response.getData().getVenderScore();
                    //服务分数
                    serviceScore = response.getData().getServiceScore();
                    //质量分数
                    qualityScore = response.getData().getQualityScore();
                    //送货评分
                    dispatchScore = response.getData().getDispatchScore();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * 猜你喜欢商品列表
     */
    void getLikeGoods() {
        //请求数据
        Map<String, Object> map = new HashMap<>();
        // Unlike getStoresDetail, this request takes the user ID and location from StaticVariables
        // and asks for the first page of 20 goods.
        map.put("userID", StaticVariables.USER_ID);
        map.put("pageSize", 20);
        map.put("currentPage", 0);
        //经纬度
        map.put("longitude", StaticVariables.LONGITUDE);
        map.put("latitude", StaticVariables.LATITUDE);
        OkHttpUtil.getInstance().doPost("https://api.shop.example/gl/user/homePage/getLikeGoods.do", new OkHttpUtil.ResultCallback<LikesGoodsBean>() {
            // A failed request leaves the grid without an adapter and shows no message.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(LikesGoodsBean response) {
                if ("0".equals(response.getCode())) {
                    // An empty list also leaves the grid without an adapter, so likesGoodsAdapter
                    // stays null.
                    if (response.getData().size() != 0) {
                        // mGoodsList is replaced before the adapter is built, so the click handler
                        // indexes the list actually shown.
                        mGoodsList = response.getData();
                        // Each successful non-empty response builds a new adapter and layout
                        // manager for the grid.
                        initGridRecyclerView();
                        likesGoodsAdapter.setNewData(response.getData());
                    }
                }
            }
        }, map);
    }

}
