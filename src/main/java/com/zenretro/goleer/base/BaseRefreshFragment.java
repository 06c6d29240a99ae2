/*
 * Base fragment for a pull-to-refresh list. finishCreateView finds the refresh layout, the list
 * and a loading wheel, then calls initRefreshLayout, which starts the spinner and calls loadData.
 * A pull calls onRefresh, which calls clearData and then loadData. complete() hides the spinner
 * after a delay and, only after a refresh, empties mList and calls the clear() hook. Layouts
 * without a refresh view load through initDatas.
 */
package com.zenretro.goleer.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.ButterKnife;

import com.zenretro.goleer.R;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 自动刷新和加载的Fragment父类
 * ================================================
 */

public abstract class BaseRefreshFragment<K> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    //是刷新   还是上拉加载  ture 刷新   false  加载更多
    protected boolean mIsRefreshing = false;

    //列表
    protected SwipeRefreshLayout mRefresh; //下拉刷新布局
    protected RecyclerView mRecycler; //列表显示
    protected List<K> mList = new ArrayList<>();  //数据列表

    //分页参数
    protected int mPage = 0; //加载页
    protected int mTotal = 0;  //总数

    protected boolean mIsError = false; //true 错误界面显示
    protected boolean mIsLoadMore = false; //true 上拉加载更多
    /**
     * Looked up in the activity's views, not mRootView; when it is null, initDatas falls back to
     * super.initDatas().
     */
    private ProgressWheel mLoading;

    protected double distanceNum = 0;

    @Override
    protected void initRefreshLayout() {
        if (mRefresh != null) {
            mRefresh.setColorSchemeResources(R.color.colorAccent);
            // Posted to the list so the first refresh starts after the view is attached; mRecycler
            // must be non-null whenever mRefresh is, since only mRefresh is checked.
            mRecycler.post(() -> {
                mRefresh.setRefreshing(true);
                loadData();
            });
            mRefresh.setOnRefreshListener(this);
        }
    }


    @Override
    public void finishCreateView(Bundle state) {
        mRefresh = ButterKnife.findById(mRootView, R.id.refresh);
        mRecycler = ButterKnife.findById(mRootView, R.id.recycler);
        isPrepared = true;
        mLoading = ButterKnife.findById(getActivity(), R.id.layout_loading);
        initRefreshLayout();
        initRecyclerView();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        Log.e("onRefresh","qqq");
        // clearData runs first so mIsRefreshing is already true when complete() runs for this
        // request.
        clearData();
        loadData();
    }


    //清空数据状态
    @Override
    protected void clearData() {
        mIsRefreshing = true;  //刷新
        mIsLoadMore = false;  //非上拉加载更多
        mList.clear();
        distanceNum = 0;
    }


    /**
     * 请求完成
     */
    @Override
    public void complete() {
        super.complete();
        // The spinner stops 650 ms after the request finishes; the null check covers a layout that
        // was never found.
        AppUtils.runOnUIDelayed(() -> {
            if (mRefresh != null)
                mRefresh.setRefreshing(false);
        }, 650);
        // Only a refresh drops the old items and views; a load-more completion keeps them. The
        // flag is reset below, so the next completion counts as load-more unless clearData runs
        // again.
        if (mIsRefreshing){
            if (mList!=null){
                mList.clear();
            }
            Log.e("ssss","ddd");
            clear(); //清空数据
        }
        mIsRefreshing = false;
    }

    /**
     * Empty hook for subclasses to reset their views; complete() calls it only after a refresh.
     */
    protected void clear() {}

    /**
     * 加载数据
     */
    @Override
    protected void initDatas() {
        // Only without a refresh layout; with one, initRefreshLayout has already called loadData.
        if (mRefresh == null){
            if (mLoading != null){
                visible(mLoading);
                AppUtils.runOnUIDelayed(() -> {
                    loadData();
                }, 650);
            }else {
                super.initDatas();
            }

        }

    }
}
