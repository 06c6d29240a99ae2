/*
 * Shows the goods of one category: a list of subcategories fetched for the intent's typeID, and
 * beside it a two-column grid of goods for the selected subcategory, loaded in pages of 8.
 * initDatas creates the backing lists, wires the adapters and starts the subcategory request,
 * whose success picks the first subcategory and fetches page 0 of its goods. Tapping a subcategory
 * resets the paging state, clears the grid and fetches again. Reaching the grid's end calls
 * onLoadMoreRequested, which asks for the next page only when the last page came back full. The
 * fields mPage, mTotal, mIsError, mIsLoadMore and typeID carry the paging state between the
 * network callbacks and the load-more handler.
 */
package com.zenretro.goleer.module.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.home.IndexGoodsMenuAdapter;
import com.zenretro.goleer.adapter.home.IndexGoodsMenuGoodsAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.home.GetGoodsListByTypeID;
import com.zenretro.goleer.bean.home.GetGoodsTypeBYParentType;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.search.SearchGoodsActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.CustomLoadMoreView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类某一种商品
 */

public class IndexGoodsListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled by the generated binding; goodsMenuList is hidden and sreachErrorRl shown when the
     * category has no subcategories.
     */
    @BindView(R.id.goods_Menu_List_ll)
    protected LinearLayout goodsMenuList;
    @BindView(R.id.sreach_error_rl)
    protected RelativeLayout sreachErrorRl;
    @BindView(R.id.index_goods_menu_rl)
    protected RecyclerView goodsMenu;
    @BindView(R.id.index_goods_menu_goods_rl)
    protected RecyclerView menuGoods;
    @BindView(R.id.goods_null)
    protected TextView goodsNull;

    /**
     * Subcategories shown in the menu; the menu tap handler reads the tapped entry's typeID from
     * it by position.
     */
    private List<GetGoodsTypeBYParentType.DataBean> goodsMeanBeanList;
    /**
     * Goods gathered across all loaded pages; the goods tap handler reads goodsID from it by
     * position, and a menu tap clears it.
     */
    private List<GetGoodsListByTypeID.DataBean> meanGoodsBeanList;

    private IndexGoodsMenuAdapter goodsMenuAdapter;
    private IndexGoodsMenuGoodsAdapter MenuGoodsAdapter;

    /**
     * Page index sent as currentPage; starts at 0 and is raised by one before each next-page
     * request.
     */
    private int mPage = 0;
    /**
     * Size of the last non-empty page; onLoadMoreRequested compares it with the page size of 8 to
     * decide whether more pages may exist.
     */
    private int mTotal = 0;
    /**
     * Set by a failed goods request so that the next load-more call asks for the same page again
     * instead of advancing.
     */
    private boolean mIsError = false;
    /**
     * False until the first page of a subcategory arrives; it decides whether a response replaces
     * or appends the grid data, and whether a failure shows the footer or the empty text.
     */
    private boolean mIsLoadMore = false;

    /**
     * Subcategory whose goods are fetched; set to the first subcategory on load and then by each
     * menu tap.
     */
    private int typeID;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_goods;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        // MoreClassificationActivity puts the tapped category's name in this extra.
        mTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initWidget() {
        // Both stay hidden until the first goods response decides whether the grid or the empty
        // text is shown.
        menuGoods.setVisibility(View.GONE);
        goodsNull.setVisibility(View.GONE);
        goodsMenu.setLayoutManager(new LinearLayoutManager(this));
        //两列  因为一行数据有两个成员
        menuGoods.setLayoutManager(new GridLayoutManager(this, 2, OrientationHelper.VERTICAL, false));

    }

    @Override
    protected void initDatas() {
        goodsMeanBeanList = new ArrayList<>();
        meanGoodsBeanList = new ArrayList<>();
        // The adapters must exist before the request starts, because its callbacks fill them.
        initAdapter();
        getGoodsTypeBYParentType();
    }

    @Override
    protected void initListener() {
    }

    /************************************
     * 详情适配器
     ****************************************/
    protected void initAdapter() {
        goodsMenuAdapter = new IndexGoodsMenuAdapter(goodsMeanBeanList);
        MenuGoodsAdapter = new IndexGoodsMenuGoodsAdapter(meanGoodsBeanList);
        MenuGoodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Binds the load-more trigger to the goods grid, so scrolling to its end calls
        // onLoadMoreRequested.
        MenuGoodsAdapter.setOnLoadMoreListener(this, menuGoods);
        menuGoods.setHasFixedSize(true);
        menuGoods.setAdapter(MenuGoodsAdapter);
        goodsMenu.setHasFixedSize(true);
        goodsMenu.setAdapter(goodsMenuAdapter);
        goodsMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            goodsMenuAdapter.setSelectedPosition(position);
            goodsMenuAdapter.notifyDataSetChanged();
            view.setVisibility(View.VISIBLE);
            // Resetting these makes the new subcategory start at page 0 and have its first
            // response replace, not append to, the grid.
            mPage = 0;
            mIsLoadMore = false;
            mIsError = false;
            typeID = goodsMeanBeanList.get(position).getTypeID();
            // Empties the grid at once so the previous subcategory's goods don't stay on screen
            // while the new request runs.
            meanGoodsBeanList.clear();
            MenuGoodsAdapter.setNewData(meanGoodsBeanList);
            getGoodsListByTypeID();
        });
        MenuGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(IndexGoodsListActivity.this, SearchGoodsActivity.class);
            // Passes the tapped goods' ID, with "type" set to "0", to SearchGoodsActivity.
            intent.putExtra("goodsID", meanGoodsBeanList.get(position).getGoodsID());
            intent.putExtra("type", "0");
            startActivity(intent);
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Runs the decision 650 ms later on the UI thread rather than at once.
        AppUtils.runOnUIDelayed(() -> {
            // With the page size of 8, a page of 8 goods sets mTotal to 8 and leads to a request
            // for mPage + 1; a page of 5 sets mTotal to 5 and ends paging without a request.
            if (8 != mTotal) {
                MenuGoodsAdapter.loadMoreEnd();
            } else if (!mIsError) {
                mPage++;
                getGoodsListByTypeID();
            } else {
                // Retry: the failed page (mPage was already raised for it) is asked for again.
                mIsError = false;
                getGoodsListByTypeID();
            }
        }, 650);
    }

    /************************************
     * 获取商品分类菜单
     ****************************************/
    void getGoodsTypeBYParentType() {
        Map<String, Object> data = new HashMap<>();
        // Sends -1 when the intent has no "typeID" extra.
        data.put("typeID", getIntent().getIntExtra("typeID", -1));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/stores/getGoodsTypeBYParentType.do",
                new OkHttpUtil.ResultCallback<GetGoodsTypeBYParentType>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showSingleToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(GetGoodsTypeBYParentType response) {
                        // Any code other than "0" leaves the screen unchanged, with no message.
                        if ("0".equals(response.getCode())) {
                            if (response.getData().size() > 0) {
                                goodsMeanBeanList.addAll(response.getData());
                                goodsMenuAdapter.setNewData(goodsMeanBeanList);
                                // The first subcategory's goods are loaded by default, without a
                                // tap.
                                typeID = goodsMeanBeanList.get(0).getTypeID();
                                getGoodsListByTypeID();
                            } else {
                                sreachErrorRl.setVisibility(View.VISIBLE);
                                goodsMenuList.setVisibility(View.GONE);
                                ToastUtils.showSingleToast("该分类暂无商品");
                            }
                        }
                    }
                }, data);
    }

    /************************************
     * 获取获取个分类的商品
     ****************************************/
    void getGoodsListByTypeID() {
        Map<String, Object> data = new HashMap<>();
        data.put("typeID", typeID);
        // This page size must stay equal to the 8 in onLoadMoreRequested, or paging stops after
        // the first page or asks for pages that don't exist.
        data.put("pageSize", 8);
        data.put("currentPage", mPage);
        // Sends the location held in StaticVariables with each page request.
        data.put("longitude", StaticVariables.LONGITUDE);
        data.put("latitude", StaticVariables.LATITUDE);
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/stores/getGoodsListByTypeID.do",
                new OkHttpUtil.ResultCallback<GetGoodsListByTypeID>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed next page shows the footer's retry; a failed first page the
                        // empty-goods text.
                        mIsError = true;
                        if (mIsLoadMore) {
                            MenuGoodsAdapter.loadMoreFail();
                        } else {
                            menuGoods.setVisibility(View.GONE);
                            goodsNull.setVisibility(View.VISIBLE);
                        }
                        ToastUtils.showSingleToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(GetGoodsListByTypeID response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getData() != null && response.getData().size() != 0) {
                                menuGoods.setVisibility(View.VISIBLE);
                                goodsNull.setVisibility(View.GONE);
                                mTotal = response.getData().size();
                                // The first page replaces the adapter data and switches later
                                // responses to appending with the footer reset.
                                if (!mIsLoadMore) {
                                    meanGoodsBeanList.addAll(response.getData());
                                    MenuGoodsAdapter.setNewData(response.getData());
                                    mIsLoadMore = true;
                                } else {
                                    meanGoodsBeanList.addAll(response.getData());
                                    MenuGoodsAdapter.addData(response.getData());
                                    MenuGoodsAdapter.loadMoreComplete();
                                }
                            } else if (mIsLoadMore) {
                                // An empty next page ends paging and keeps the goods shown.
                                MenuGoodsAdapter.loadMoreEnd();
                            } else {
                                // An empty or null first page hides the grid and shows the
                                // empty-goods text.
                                menuGoods.setVisibility(View.GONE);
                                goodsNull.setVisibility(View.VISIBLE);
                            }
                        }
                        // Re-enabled after every response, including one with a code other than
                        // "0".
                        MenuGoodsAdapter.setEnableLoadMore(true);
                    }
                }, data);
    }
}
