/*
 * Shows a paged list of stores sorted by one of three modes and opens a store's page when a row is
 * tapped. Each page comes from getStoresList, which posts the saved coordinates, the sort type and
 * the inherited page counter. The response callback either fills mList for the first page or
 * appends to the adapter for later pages. onLoadMoreRequested decides from mTotal, the row count
 * of the last page, whether to ask for another page. The paging state (mList, mPage, mTotal,
 * mIsError, mIsLoadMore) is inherited from GLRefreshFragment and shared with it.
 */
package com.zenretro.goleer.module.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.store.StoreListAdapter;
import com.zenretro.goleer.base.GLRefreshFragment;
import com.zenretro.goleer.bean.home.StoresListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.search.SeekActivity;
import com.zenretro.goleer.module.store.StoreActivity;
import com.zenretro.goleer.module.store.WebStoreParticularsActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Also acts as the adapter's load-more listener, so scrolling to the footer calls
 * onLoadMoreRequested.
 */
public class ShopFragment extends GLRefreshFragment<StoresListBean.DataBean> implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = ShopFragment.class.getSimpleName();

    @BindView(R.id.tv_fragment_title)
    TextView mTitle;
    @BindView(R.id.tv_fragment_right)
    TextView rightTitle;

    @BindView(R.id.default_tv)
    protected TextView mDefault;
    @BindView(R.id.sale_tv)
    protected TextView mSale;
    @BindView(R.id.dist_tv)
    protected TextView mDist;

    /**
     * Stays null until initRecyclerView runs, and finishTask, onLoadMoreRequested and the request
     * callbacks all dereference it.
     */
    private StoreListAdapter mAdapter = null;

    //商铺列表类型(default:默认 sale:销量 dist:距离)
    private String shopType = "default";

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initVariables() {
        mTitle.setText("商铺");
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.ico_recentlys);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the icon's own minimum size first.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rightTitle.setCompoundDrawables(null, null, rightDrawable, null);

        //设置状态栏样式
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //设置默认条件查询
        shopType = "default";
        // The tab states are set by hand here rather than through setSelectedType, so opening the
        // fragment does not trigger an extra refresh.
        mDefault.setSelected(true);
        mSale.setSelected(false);
        mDist.setSelected(false);

        //接受刷新商铺列表事件
        RxBus.INSTANCE.toFlowable(Event.selectAddressOnRefreshStoreListEvent.class)
                .compose(bindToLifecycle())
                .subscribe(startEvent -> {
                    // The subscription is composed with bindToLifecycle, so it ends with the
                    // fragment, and only events whose start flag is true reload the list.
                    if (startEvent.start) {
                        //重新刷新数据
                        onRefresh();
                    }
                });

    }

    @OnClick({R.id.default_rl, R.id.sale_rl, R.id.dist_rl, R.id.tv_fragment_right})
    public void onClick(View view) {
        // Each sort tab stores its type in shopType before setSelectedType reloads, so loadData
        // and later pages use the new type; the right title only opens search.
        switch (view.getId()) {
            case R.id.default_rl:
                //进行默认条件查询
                shopType = "default";
                setSelectedType(shopType);
                break;
            case R.id.sale_rl:
                //进行销量查询
                shopType = "sale";
                setSelectedType(shopType);
                break;
            case R.id.dist_rl:
                //进行按照距离查询
                shopType = "dist";
                setSelectedType(shopType);
                break;
            case R.id.tv_fragment_right:
                //跳转到搜索界面
                startActivity(new Intent(getActivity(), SeekActivity.class));
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        // The adapter is built on mList, the same list that the first-page response fills and
        // finishTask hands back to the adapter.
        mAdapter = new StoreListAdapter(mList);
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks are ignored while the list is empty.
            if (mList != null && mList.size() > 0) {
                String webFlag = mList.get(position).getWebFlag();
                // A webFlag of "2" opens the third-party detail screen with its distance, score,
                // sales and delivery-platform links; any other value, null included, opens the
                // regular store screen with only the id and flag.
                if (TextUtils.equals(webFlag, "2")) {
                    Intent intent = new Intent(mContext, WebStoreParticularsActivity.class);
                    intent.putExtra("storesID", mList.get(position).getStoresID());
                    intent.putExtra("webFlag", mList.get(position).getWebFlag());

                    //第三方商铺信息
                    intent.putExtra("distance", mList.get(position).getDistance());
                    intent.putExtra("star", mList.get(position).getVenderScore());
                    intent.putExtra("webShopSale", mList.get(position).getSaleNum());
                    intent.putExtra("elemeUrl", mList.get(position).getElemeUrl());
                    intent.putExtra("meituanUrl", mList.get(position).getMeituanUrl());
                    intent.putExtra("baiduUrl", mList.get(position).getBaiduUrl());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, StoreActivity.class)
                            .putExtra("storesID", mList.get(position).getStoresID())
                            .putExtra("webFlag", mList.get(position).getWebFlag()));
                }
            }
        });
    }

    @Override
    protected void finishTask() {
        // Rebinds the adapter to mList after the first page arrives or the first request fails.
        mAdapter.setNewData(mList);
    }

    @Override
    protected void loadData() {
        //获取所有店铺信息
        getStoresList(shopType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The pull-to-refresh gesture goes to the inherited no-argument onRefresh, the same one
        // the address event calls.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // The decision runs on the UI thread after a 650 ms delay.
        AppUtils.runOnUIDelayed(() -> {
            //上一页不满8条时说明没有更多数据
            if (8 != mTotal) {
                // The 8 matches the pageSize sent in getStoresList; for example a last page of 5
                // rows ends paging, while a full page of 8 asks for one more, and if that one
                // comes back empty mTotal becomes 0 and paging ends then.
                mAdapter.loadMoreEnd();
            } else {
                if (!mIsError) {
                    // Moves to the next page only after a successful page; the request reads mPage
                    // when it builds its parameters.
                    mPage++;
                    getStoresList(shopType);
                } else {
                    // Retry: the failed page (mPage was already raised for it) is asked for again.
                    mIsError = false;
                    getStoresList(shopType);
                }
            }

        }, 650);
    }

    /**
     * 切换商铺列表类型并刷新
     *
     * @param type default-默认  sale-销量   dist-距离
     */
    void setSelectedType(String type) {
        // Each known type marks only its own tab as selected and reloads through the inherited
        // initRefreshLayout; any other string changes nothing and loads nothing.
        switch (type) {
            case "default":
                mDefault.setSelected(true);
                mSale.setSelected(false);
                mDist.setSelected(false);
                initRefreshLayout();
                break;
            case "sale":
                mDefault.setSelected(false);
                mSale.setSelected(true);
                mDist.setSelected(false);
                initRefreshLayout();
                break;
            case "dist":
                mDefault.setSelected(false);
                mSale.setSelected(false);
                mDist.setSelected(true);
                initRefreshLayout();
                break;
            default:
                break;
        }
    }

    /**
     * 获取所有店铺信息
     *
     * @param type 商铺列表类型
     */
    public void getStoresList(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", StaticVariables.LONGITUDE);
        params.put("latitude", StaticVariables.LATITUDE);
        // Page size is fixed at 8 and must agree with the check in onLoadMoreRequested.
        params.put("pageSize", 8);
        params.put("currentPage", mPage);
        params.put("type", type);
        OkHttpUtil.getInstance().doPost("https://www.storeapp.example/gl/user/stores/getStoresList.do", new OkHttpUtil.ResultCallback<StoresListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed next page shows the footer's retry; a failed first page the empty list.
                complete();
                mIsError = true;
                if (mIsLoadMore) mAdapter.loadMoreFail(); else finishTask();
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(StoresListBean response) {
                complete();
                // Only a code of "0" changes the list or mTotal; other codes leave both as they
                // were.
                if ("0".equals(response.getCode())) {
                    mTotal = response.getData().size();
                    // The first successful response fills mList and flips mIsLoadMore, so every
                    // later response in the same run is treated as a further page.
                    if (!mIsLoadMore) {
                        mList.addAll(response.getData());
                        mIsLoadMore = true;
                        finishTask();
                    } else {
                        // Later pages go straight into the adapter, and loadMoreComplete lets the
                        // footer ask again.
                        mAdapter.addData(response.getData());
                        mAdapter.loadMoreComplete();
                    }
                }
                // Runs after every response, whatever its code, so the load-more footer stays
                // active.
                mAdapter.setEnableLoadMore(true);
            }
        }, params);
    }
}
