/*
 * Searches stores for the keyword carried in StaticVariables.SEARCHNAME near the stored longitude
 * and latitude, and puts the keyword in the search box. When the search finds stores, it plots
 * them on the inherited map and lists them in a sliding-up panel. When it finds nothing, it hides
 * the map and starts a second request for recommended goods, shown in a two-column grid whose
 * items open SearchGoodsActivity with their goodsID. One RecyclerView swaps between the two
 * adapters, and resultPanelState records whether the panel has already been anchored once.
 */
package com.zenretro.goleer.module.search;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.LikesGoodsAdapter;
import com.zenretro.goleer.adapter.search.SearchListAdapter;
import com.zenretro.goleer.base.BaseMapActivity;
import com.zenretro.goleer.bean.address.CoordinateBean;
import com.zenretro.goleer.bean.order.LikesGoodsBean;
import com.zenretro.goleer.bean.search.GetSearchListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.WrapContentLinearLayoutManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果场景
 **/
public class SearchActivity extends BaseMapActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "SearchActivity";

    private EditText searchEt;
    private RecyclerView searchRv;
    private SlidingUpPanelLayout mLayout;
    private ImageView searchImg;
    private TextView searchTv;
    private RelativeLayout searchLaodingRl;
    RelativeLayout layoutSearchNullRl;
    SearchListAdapter searchListAdapter;
    /**
     * Each non-empty search response replaces this list rather than adding to it, and
     * showSlidingUpPanelLayout reads its size for the result-count text.
     */
    List<GetSearchListBean.DataBean> mList = new ArrayList<>();
    /**
     * getLikeGoods reassigns this list, and the grid click listener reads the field, so a tapped
     * position indexes into the latest recommendations.
     */
    List<LikesGoodsBean.DataBean> mGoodsList = new ArrayList<>();
    private AnimationDrawable animationDrawable;
    private ImageView searchNextImg;
    private LikesGoodsAdapter likesGoodsAdapter;
    private int pageSize = 30;
    private int currentPage = 0;

    /**
     * ButterKnife binds this to the back button, and closing the activity is its only action.
     */
    @OnClick(R.id.search_back_btn)
    void onBack() {
        this.finish();
    }

    @Override
    protected void initWidget() {
        searchEt = findViewById(R.id.search_et);
        searchRv = findViewById(R.id.list);
        mLayout = findViewById(R.id.sliding_layout);
        searchImg = findViewById(R.id.search_title_img);
        searchTv = findViewById(R.id.search_title_tv);
        searchNextImg = findViewById(R.id.search_img);
        layoutSearchNullRl = findViewById(R.id.layout_search_null);
        // The loading view stays visible until one of getSearchResult's two callbacks hides it.
        visible(R.id.layout_loading);
        searchEt.setText(StaticVariables.SEARCHNAME);
        // Both helpers set an adapter on the same RecyclerView, so the linear list adapter,
        // installed second, is the one in place at start; the grid adapter only returns after an
        // empty result reinstalls it.
        initGridRecyclerView();
        initLinearRecyclerView();
    }

    @Override
    protected void initDatas() {
        // The first search uses the keyword passed through StaticVariables, and later searches
        // come from the search button.
        getSearchResult(StaticVariables.SEARCHNAME);

    }

    @Override
    protected void initListener() {
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i(TAG, "onPanelStateChanged " + newState);
            }
        });
        // Tapping the faded area above an open panel drops the panel back to collapsed.
        mLayout.setFadeOnClickListener(view -> {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });

        searchNextImg.setOnClickListener( v -> {
            // Searches the currently typed text with the current resultPanelState, so after a
            // first successful search a second hit opens the panel fully expanded instead of
            // anchored.
            getSearchResult(searchEt.getText().toString());
        });
    }

    /**
     * 显示到店购列表
     */
    void initLinearRecyclerView() {
        // Each call creates a fresh adapter over the current mList and replaces whatever adapter
        // the RecyclerView held.
        searchListAdapter = new SearchListAdapter(mList);
        searchRv.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchRv.setAdapter(searchListAdapter);
    }

    //搜索不到,显示猜你喜欢列表
    void initGridRecyclerView() {
        // Rebuilds the two-column grid adapter over the current mGoodsList; a tap sends the tapped
        // item's goodsID to SearchGoodsActivity.
        likesGoodsAdapter = new LikesGoodsAdapter(mGoodsList);
        searchRv.setLayoutManager(new GridLayoutManager(this, 2));
        searchRv.setAdapter(likesGoodsAdapter);


        likesGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("goodsID",mGoodsList.get(position).getGoodsID());
            startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Holds 0 until a non-empty search first anchors the panel; case 0 of showSlidingUpPanelLayout
     * then sets it to 1, so every later hit expands the panel fully.
     */
    int resultPanelState = 0;//记录获取锚点的状态

    //获取搜索结果列表
    public void getSearchResult(String goodsName) {
        // Builds the search form from the keyword, the stored coordinates and the type "dist"; the
        // request runs asynchronously, and the UI changes only inside its callback.
        Map<String, Object> map = new HashMap<>();
        map.put("searchName", goodsName);
        map.put("pageSize", 32767);
        map.put("currentPage", currentPage);
        map.put("longitude", StaticVariables.LONGITUDE);
        map.put("latitude", StaticVariables.LATITUDE);
        // A stored USER_ID of 0 is treated as no user and sent as -1, and any other value is sent
        // as is.
        if (PrefsUtils.getInstance().getInt("USER_ID") == 0){
            map.put("userID", -1);
        }else {
            map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        }

        map.put("type", "dist");

        OkHttpUtil.getInstance().doPost("https://api.shop.example/gl/user/homePage/getSearchResult.do", new OkHttpUtil.ResultCallback<GetSearchListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // The loading view is hidden on both failure and success, so it never outlives the
                // request.
                gone(R.id.layout_loading);
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(GetSearchListBean response) {
                gone(R.id.layout_loading);
                // A code other than "0" leaves the screen unchanged apart from the hidden loading
                // view.
                if ("0".equals(response.getCode())) {
                    if (response.getData().size() != 0) {
                        // The inherited coordinate list and the map are cleared first, so markers
                        // from an earlier search do not remain; each result then becomes one
                        // CoordinateBean holding latitude, longitude, store name and distance.
                        list.clear();
                        aMap.clear();
                        Stream.of(response.getData()).forEach(dataBean -> list.add(new CoordinateBean(dataBean.getDoubleLat(), dataBean.getDoubleLng(), dataBean.getStoresName(), dataBean.getDistance())));
                        addNearbyShopsMarkerToMap(list);



                        layoutSearchNullRl.setVisibility(View.GONE);
                        mapView.setVisibility(View.VISIBLE);
                        // mList is set before showSlidingUpPanelLayout, so the count text reflects
                        // the new results (12 stores gives a text with 12), and before
                        // initLinearRecyclerView, so the new adapter wraps them.
                        mList = response.getData();
                        showSlidingUpPanelLayout(resultPanelState);
                        initLinearRecyclerView();
                        searchListAdapter.setNewData(mList);

                    } else {//搜索不到
                        layoutSearchNullRl.setVisibility(View.VISIBLE);
                        // Only starts the recommendation request; its data arrives later and goes
                        // into the grid adapter that initGridRecyclerView installs just below.
                        getLikeGoods();
                        mapView.setVisibility(View.GONE);
                        showSlidingUpPanelLayout(2);
                        initGridRecyclerView();
                    }
                }
            }
        }, map);
    }

    void getLikeGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", StaticVariables.USER_ID);
        map.put("pageSize", 100);
        map.put("currentPage", 0);
        map.put("longitude", StaticVariables.LONGITUDE);
        map.put("latitude", StaticVariables.LATITUDE);
        OkHttpUtil.getInstance().doPost("https://api.shop.example/gl/user/homePage/getLikeGoods.do", new OkHttpUtil.ResultCallback<LikesGoodsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(LikesGoodsBean response) {
                if ("0".equals(response.getCode())) {
                    // An empty recommendation list leaves the grid unchanged; the callback reads
                    // likesGoodsAdapter when it fires, so it fills the grid adapter installed most
                    // recently.
                    if (response.getData().size() != 0) {
                        mGoodsList = response.getData();
                        likesGoodsAdapter.setNewData(response.getData());
                    }
                }
            }
        }, map);

    }


    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * 展开或隐藏底部布局
     *
     * @param panelState 0 停在锚点, 1 完全展开, 2 收起并显示推荐
     */
    void showSlidingUpPanelLayout(int panelState) {
        // Case 0 anchors the panel at 0.55 of the layout height and sets resultPanelState to 1;
        // case 1 uses the same anchor but opens fully; case 2 sets the anchor to 1.0, switches to
        // the recommendation icon and text, and collapses the panel; any other value changes
        // nothing.
        switch (panelState) {
            case 0:
                mLayout.setAnchorPoint(0.55f);
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                searchImg.setImageResource(R.mipmap.ico_search_btn);
                searchTv.setText("共为您搜索到" + mList.size() + "条数据 , 上拉加载更多");
                resultPanelState = 1;
                break;
            case 1:
                mLayout.setAnchorPoint(0.55f);
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                searchImg.setImageResource(R.mipmap.ico_search_btn);
                searchTv.setText("共为您搜索到" + mList.size() + "条数据 , 上拉加载更多");
                break;
            case 2:
                mLayout.setAnchorPoint(1.0f);
                searchImg.setImageResource(R.mipmap.ico_love);
                searchImg.setPadding(13, 13, 13, 13);
                searchTv.setText("购乐儿为您精心推荐");
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
        }

    }

    @Override
    protected void addNearbyShopsMarkerToMap(List<CoordinateBean> list) {
        super.addNearbyShopsMarkerToMap(list);  // 门店.
    }
}
