/*
 * Shows the user's orders as a paged list that loads eight orders per request and appends further
 * pages as the list is scrolled. getOrderByUserID sends the current mPage. Its callback either
 * fills mList with the first page and calls finishTask, or appends later pages to the adapter, and
 * records the page's length in mTotal. onLoadMoreRequested reads mTotal and mIsError to choose
 * between ending, advancing to the next page or retrying. clearData returns all of this state to
 * the first page, and an RxBus refresh event with start set triggers onRefresh.
 */
package com.zenretro.goleer.module.order;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.OrderAdapter;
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

/**
 * Fragment of Order
 */

public class FullOrderFragment extends BaseLRVFragment<OrderBean.DataBean> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Built on mList itself, so the first page added to mList and later pages added through
     * addData end up in the same list.
     */
    private OrderAdapter mAdapter;

    /**
     * Zero-based page number sent as currentPage; the first request asks for page 0.
     */
    private int mPage = 0;
    /**
     * Length of the last successful page, 0 until one arrives; onLoadMoreRequested compares it
     * with the page size of 8.
     */
    private int mTotal = 0;
    /**
     * mIsError is set on a failed request and is reset by the retry and by clearData. While
     * mIsLoadMore is false, the next successful response is the first page and fills mList.
     */
    private boolean mIsError = false;
    private boolean mIsLoadMore = false;

    @BindView(R.id.null_full_order_ll)
    protected LinearLayout nullLayout;

    public static FullOrderFragment newInstance() {
        return new FullOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_full_order;
    }

    @Override
    public void initWidget() {
        // bindToLifecycle ends the subscription along with the fragment's lifecycle. Events with
        // start set to false are ignored.
        RxBus.INSTANCE.toFlowable(Event.selectAddressOnRefreshOrderListEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    if (event.start) {
                        onRefresh();
                    }
                });
    }

    @Override
    protected void lazyLoadData() {
        getOrderByUserID();
    }

    @Override
    protected void initRecyclerView() {
        mAdapter = new OrderAdapter(mList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void finishTask() {
        // The empty-state layout shows whenever mList is empty, which includes a failed first
        // request.
        if (mList.size() != 0) {
            nullLayout.setVisibility(View.GONE);
        } else {
            nullLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.setNewData(mList);
    }

    @Override
    protected void clearData() {
        super.clearData();
        mPage = 0;
        mTotal = 0;
        mIsLoadMore = false;
        mIsError = false;
        // Load-more stays off until a successful response turns it back on.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs on the UI thread after 650 ms. Example: a full page of 8 with no error raises mPage
        // from 0 to 1 and requests page 1; a page of 5 ends loading; after a failure mPage stays
        // the same.
        AppUtils.runOnUIDelayed(() -> {
            // A page shorter than the page size means there is nothing more to load
            if (8 != mTotal) {
                mAdapter.loadMoreEnd();
            } else {
                if (!mIsError) {
                    mPage += 1;
                    getOrderByUserID();
                } else {
                    // Retry: asks again for the page that failed.
                    mIsError = false;
                    getOrderByUserID();
                }
            }
        }, 650L);
    }

    void getOrderByUserID() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("pageSize", 8);// 一次请求条数
        map.put("currentPage", mPage);
        map.put("type", "all");// 传“all”表示获取全部订单
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));// 用户token

        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/order/getOrderByUserID.do", new OkHttpUtil.ResultCallback<OrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // mIsError makes the next load-more request repeat this page. A failed later page
                // puts the adapter's footer into its failed state; a failed first page goes
                // through finishTask, which shows the empty layout.
                complete();
                mIsError = true;
                if (mIsLoadMore) {
                    mAdapter.loadMoreFail();
                } else {
                    finishTask();
                }
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(OrderBean response) {
                complete();
                // Only code "0" changes state; any other code calls complete() alone and leaves
                // the list, page and load-more settings as they were.
                if ("0".equals(response.getCode())) {
                    mTotal = response.getData().size();
                    // mIsLoadMore turns true after the first successful page, so every later page
                    // goes through addData and loadMoreComplete instead of mList and finishTask.
                    if (!mIsLoadMore) {
                        mIsLoadMore = true;
                        mList.addAll(response.getData());
                        finishTask();
                    } else {
                        mAdapter.addData(response.getData());
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.setEnableLoadMore(true);
                }
            }
        }, map);
    }
}
