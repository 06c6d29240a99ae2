/*
 * Shows the user's "wait" orders. lazyLoadData posts a request for the page in mPage. A successful
 * reply is added to mList, its size is kept in mTotal, and finishTask sets the empty layout and
 * hands mList to the adapter. When the list scrolls to its end, onLoadMoreRequested uses mTotal
 * and mIsError to end paging, move on to the next page or retry the failed one. An RxBus refresh
 * event calls onRefresh, but only once the adapter exists.
 */
package com.zenretro.goleer.module.order;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.PendingEvaluationAdapter;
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
 * Order list for the "wait" type, loaded in pages of 8 orders. The empty-state layout shows
 * when there are no orders.
 */
public class PendingEvaluationFragment extends BaseLRVFragment<OrderBean.DataBean> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set in initRecyclerView, so the RxBus handler's null check tells whether the list has been
     * set up yet.
     */
    private PendingEvaluationAdapter mAdapter;

    @BindView(R.id.null_full_order_ll)
    protected LinearLayout nullLayout;

    /**
     * Size of the last page from a first load or refresh, and 8 means a full page. Example: page 0
     * returns 8 orders, mTotal becomes 8 and the next load-more asks for page 1; a reply of 5
     * orders makes it 5 and paging ends.
     */
    private int mTotal = 0;
    /**
     * Declared in this class, so every read and write here uses this field rather than any field
     * of the same name in the base class.
     */
    private boolean mIsError = false;
    /**
     * Read in onResponse to choose between the first-load path through finishTask and appending
     * straight to the adapter.
     */
    private boolean mIsLoadMore = false;

    public static PendingEvaluationFragment newInstance() {
        return new PendingEvaluationFragment();
    }

    @Override
    public void initWidget() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so events stop
        // reaching a fragment that is gone.
        RxBus.INSTANCE.toFlowable(Event.selectAddressOnRefreshOrderListEvent.class).compose(bindToLifecycle()) // 管理声明周期
                .subscribe(event -> {
                    if (event.start) {
                        if (null != mAdapter) {
                            Log.e("ssssssssss", "sssssssss");
                            onRefresh();
                        }
                    }
                });
        // Resets paging to page 0 with an empty list, so the first lazyLoadData asks for page 0
        // and adds nothing to old rows.
        mPage = 0;
        mIsLoadMore = false;
        mIsError = false;
        mList.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pending_evaluation;
    }

    @Override
    protected void lazyLoadData() {
        getOrderByUserID();
    }

    @Override
    protected void initRecyclerView() {
        mAdapter = new PendingEvaluationAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // setOnLoadMoreListener makes the adapter call onLoadMoreRequested when mRecycler scrolls
        // to its end, with CustomLoadMoreView as the footer.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void finishTask() {
        // Runs after a first page, a refresh or a failed page 0, so the empty layout follows
        // whatever mList holds then; for example, it is visible after a failed first load.
        if (mList.size() != 0) {
            nullLayout.setVisibility(View.GONE);
        } else {
            nullLayout.setVisibility(View.VISIBLE);
        }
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
        // Runs 650 ms later on the UI thread. A page shorter than 8 means there is nothing more.
        AppUtils.runOnUIDelayed(() -> {
            if (8 != mTotal) {
                mAdapter.loadMoreEnd();
            } else {
                if (!mIsError) {
                    // mPage is raised before loadData, so the next request is built with the
                    // following page number.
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
        // The user id and token come from PrefsUtils. mPage is read at this point, so it must be
        // set before this method runs.
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("pageSize", 8);
        map.put("currentPage", mPage);
        map.put("type", "wait");
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));

        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/order/getOrderByUserID.do",
                new OkHttpUtil.ResultCallback<OrderBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        complete();
                        // Makes the next onLoadMoreRequested repeat this page instead of skipping
                        // it.
                        mIsError = true;
                        // Only page 0 is a first load or refresh; a later page is a load-more.
                        if (mPage > 0) {
                            mAdapter.loadMoreFail();
                        } else {
                            // A failed first load still runs finishTask, which shows the empty
                            // layout when mList has no rows.
                            finishTask();
                        }
                        ToastUtils.showSingleToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(OrderBean response) {
                        complete();
                        // Code "0" is success; any other code leaves the list and load-more state
                        // as they were after complete().
                        if ("0".equals(response.getCode())) {
                            if (!mIsLoadMore) {
                                mList.addAll(response.getData());
                                mTotal = response.getData().size();
                                finishTask();
                            } else {
                                mAdapter.addData(response.getData());
                                mAdapter.loadMoreComplete();
                            }
                            // Load-more is switched back on after every successful reply.
                            mAdapter.setEnableLoadMore(true);
                        }
                    }
                }, map);
    }
}
