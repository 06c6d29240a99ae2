package com.zenretro.goleer.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenretro.goleer.R;
import com.zenretro.goleer.utils.AppUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 基于smartrefresh
 */
public abstract class GLRefreshFragment<K> extends BaseFragment implements OnRefreshListener {

    //是刷新   还是上拉加载  ture 刷新   false  加载更多
    protected boolean mIsRefreshing = false;

    //列表
    protected RefreshLayout mRefresh; //下拉刷新布局
    protected RecyclerView mRecycler; //列表显示
    protected List<K> mList = new ArrayList<>();  //数据列表

    //分页参数
    public int mPage = 0; //加载页
    public int mTotal = 0;  //总数

    public boolean mIsError = false; //true 错误界面显示
    public boolean mIsLoadMore = false; //true 上拉加载更多


    @Override
    protected void initRefreshLayout() {
        if (mRefresh != null) {
            // Posted until the view is attached. It starts the refresh animation, whose listener
            // loads, and sets the no-more-data state.
            mRecycler.post(() -> {
                mRefresh.autoRefresh();
                mRefresh.finishLoadMoreWithNoMoreData();
            });
            mRefresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        mRefresh = ButterKnife.findById(mRootView, R.id.refreshLayout);
        mRecycler = ButterKnife.findById(mRootView, R.id.swipe_target);
        if (!isPrepared) {
            initRefreshLayout();
        }
        initRecyclerView();
        isPrepared = false;
    }

    //清空数据状态
    @Override
    protected void clearData() {
        mIsRefreshing = true;  //刷新
        // Paging restarts from page 0, with no failed page to ask for again. The list itself is
        // emptied later in complete().
        mPage = 0;
        mIsError = false;
        mIsLoadMore = false;  //非上拉加载更多
    }

    public void onRefresh() {
        clearData();
        loadData();
    }//下拉刷新

    protected void clear() {}//视图清空


    /**
     * 请求完成
     */
    @Override
    public void complete() {
        super.complete();
        // The refresh header closes 650 ms after completion.
        AppUtils.runOnUIDelayed(() -> {
            if (mRefresh != null)
                mRefresh.finishRefresh(false);
        }, 650);
        // Only after a refresh are the list and the view cleared. Load-more completions keep
        // existing items.
        if (mIsRefreshing){
            if (mList!=null){
                mList.clear();
            }
            clear(); //清空数据
        }
        mIsRefreshing = false;
    }
}
