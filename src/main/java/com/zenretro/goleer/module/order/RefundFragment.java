/*
 * Shows the user's "refund" orders with the same flow as the pending list. lazyLoadData posts a
 * request for page mPage, a successful reply fills mList, and finishTask sets the empty layout.
 * The adapter's end-of-list callback then ends, advances or retries paging. mIsError, mIsLoadMore,
 * mPage and mList are not declared here, so this class reads and writes the base class's fields.
 * An RxBus refresh event calls onRefresh once the adapter exists.
 */
package com.zenretro.goleer.module.order;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.RefundAdapter;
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
 * Order list for the "refund" type, loaded in pages of 8 orders. initWidget here only
 * subscribes; the paging fields and mList are not reset in this class.
 */
public class RefundFragment extends BaseLRVFragment<OrderBean.DataBean> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set in initRecyclerView, and the RxBus handler refreshes only after that.
     */
    RefundAdapter mAdapter;

    @BindView(R.id.fragment_null_refund)
    protected LinearLayout nullLayout;

    /**
     * Size of the last first-load page, and onLoadMoreRequested treats 8 as a full page. Example:
     * 8 orders on page 0 lead to a request for page 1, while 3 orders end paging.
     */
    private int mTotal = 0;

    @Override
    public void initWidget() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle.
        RxBus.INSTANCE.toFlowable(Event.selectAddressOnRefreshOrderListEvent.class).compose(bindToLifecycle()) // 管理声明周期
                .subscribe(event -> {
                    if (event.start) {
                        if (null != mAdapter) {
                            onRefresh();
                        }
                    }
                });
    }

    public static RefundFragment newInstance() {
        return new RefundFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refund;
    }

    @Override
    protected void lazyLoadData() {
        getOrderByUserID();
    }

    @Override
    protected void initRecyclerView() {
        mAdapter = new RefundAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // The adapter calls onLoadMoreRequested when mRecycler scrolls to its end, with
        // CustomLoadMoreView shown as the footer.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void finishTask() {
        // The empty layout shows when mList has no rows, which includes after a failed page 0.
        if (mList.size() != 0) {
            nullLayout.setVisibility(View.GONE);
        } else {
            nullLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.setNewData(mList);
    }

    @Override
    public void onLoadMoreRequested() {
        AppUtils.runOnUIDelayed(() -> {
            // Runs 650 ms later. A page shorter than 8 means there is nothing more to load.
            if (8 != mTotal) {
                mAdapter.loadMoreEnd();
            } else {
                if (!mIsError) {
                    // Raised before loadData so the next request carries the following page.
                    mPage++;
                    loadData();
                } else {
                    // Retry: asks again for the page that failed.
                    mIsError = false;
                    loadData();
                }
            }
        }, 650);
    }

    void getOrderByUserID() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("pageSize", 8);
        map.put("currentPage", mPage);
        // This type is the only request parameter that differs from the pending list.
        map.put("type", "refund");
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));

        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/order/getOrderByUserID.do",
                new OkHttpUtil.ResultCallback<OrderBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        complete();
                        // Sets the base class's flag, so the next load-more retries this page.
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
                        // Other codes change nothing beyond complete().
                        if ("0".equals(response.getCode())) {
                            if (!mIsLoadMore) {
                                mList.addAll(response.getData());
                                mTotal = response.getData().size();
                                finishTask();
                            } else {
                                mAdapter.addData(response.getData());
                                mAdapter.loadMoreComplete();
                            }
                            // Load-more is switched back on after each successful reply.
                            mAdapter.setEnableLoadMore(true);
                        }
                    }
                }, map);
    }
}
