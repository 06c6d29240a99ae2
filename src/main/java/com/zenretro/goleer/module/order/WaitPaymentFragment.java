/*
 * Shows the signed-in user's in-progress orders in a paged list that loads eight orders per page.
 * lazyLoadData starts the first request. getOrderByUserID posts the user ID, token, page and the
 * "inProgress" type, then either fills mList and calls finishTask to show or hide the empty
 * layout, or appends to the adapter. onLoadMoreRequested uses mTotal and mIsError to decide
 * whether to ask for the next mPage, retry the same one, or end paging. A
 * selectAddressOnRefreshOrderListEvent on RxBus triggers onRefresh for as long as the fragment's
 * lifecycle lasts.
 */
package com.zenretro.goleer.module.order;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.WaitPaymentAdapter;
import com.zenretro.goleer.base.BaseLRVFragment;
import com.zenretro.goleer.bean.order.OrderBean;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.CustomLoadMoreView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class WaitPaymentFragment extends BaseLRVFragment<OrderBean.DataBean> implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.null_full_order_ll)
    protected LinearLayout nullLayout;
    /**
     * Size of the last page put into mList; it is compared with the page size 8 to tell whether
     * another page may exist.
     */
    private int mTotal = 0;
    /**
     * Set when a request fails, so the next load-more asks for the same mPage instead of the one
     * after it.
     */
    private boolean mIsError = false;
    /**
     * Chooses in onResponse between filling mList and appending through the adapter; initWidget
     * resets it to false.
     */
    private boolean mIsLoadMore = false;
    private WaitPaymentAdapter mAdapter;

    public static WaitPaymentFragment newInstance() {
        return new WaitPaymentFragment();
    }


    @Override
    public void initWidget() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle, and the mAdapter
        // check ignores events that arrive before initRecyclerView has built the list.
        RxBus.INSTANCE.toFlowable(Event.selectAddressOnRefreshOrderListEvent.class).compose(bindToLifecycle()).subscribe(event -> {
            if (event.start) {
                if (mAdapter != null) {
                    onRefresh();
                }
            }
        });
        // Each widget setup starts from page 0, with no pending error or load-more and an empty
        // list.
        mPage = 0;
        mIsLoadMore = false;
        mIsError = false;
        mList.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_payment_order;
    }


    /**
     * 懒加载
     */
    @Override
    protected void lazyLoadData() {
        //加载进行中的订单
        getOrderByUserID();
    }

    @Override
    protected void initRecyclerView() {
        mAdapter = new WaitPaymentAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Binding the listener to mRecycler makes reaching the list's end call
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void finishTask() {

        //设置空布局
        if (mList.size() != 0) {
            nullLayout.setVisibility(View.GONE);
        } else {
            nullLayout.setVisibility(View.VISIBLE);
        }
        // The adapter gets mList after the empty layout has been set from it, so both reflect the
        // same list.
        mAdapter.setNewData(mList);
    }

    /**
     * This class keeps its own mIsError, so a refresh clears it here; a stale one would make the
     * next load-more ask again for the refreshed page 0.
     */
    @Override
    protected void clearData() {
        super.clearData();
        mIsError = false;
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs on the UI thread after 650 ms; for example, a first page of 8 orders lets
        // the next page be requested, while a page of 5 ends loading.
        AppUtils.runOnUIDelayed(() -> {
            // A page shorter than the page size means there is nothing more to load.
            if (8 != mTotal) {
                mAdapter.loadMoreEnd();
            } else if (!mIsError) {
                mPage += 1;
                loadData();
            } else {
                // Retry: asks again for the page that failed.
                mIsError = false;
                loadData();
            }
        }, 650);

    }


    /**
     * 获取我的订单列表"inProgress:待付款和预约中的订单","completed:已完成的订单"
     */
    void getOrderByUserID() {
        //请求数据
        Map<String, Object> map = new HashMap<>();
        // pageSize 8 is the same count onLoadMoreRequested compares mTotal with; currentPage is
        // mPage, which counts from 0.
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("pageSize", 8);
        map.put("currentPage", mPage);
        map.put("type", "inProgress");
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        OkHttpUtil.getInstance().doPost("https://api.shop.example/gl/user/order/getOrderByUserID.do", new OkHttpUtil.ResultCallback<OrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
                complete();
                mIsError = true;
                // Only page 0 is a first load or refresh; a later page is a load-more.
                if (mPage > 0) {
                    mAdapter.loadMoreFail();
                } else {
                    finishTask();
                }
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(OrderBean response) {
                complete();
                // Only code "0" counts as success; any other code leaves the list, the empty
                // layout and load-more unchanged.
                if ("0".equals(response.getCode())) {
                    if (!mIsLoadMore) {
                        mList.addAll(response.getData());
                        // mTotal takes the size of this page, which onLoadMoreRequested reads
                        // next.
                        mTotal = response.getData().size();
                        finishTask();
                    } else {
                        mAdapter.addData(response.getData());
                        mAdapter.loadMoreComplete();
                    }
                    // Load-more is switched back on after every successful response.
                    mAdapter.setEnableLoadMore(true);
                }
            }
        }, map);
    }

}
