/*
 * Loads a ViewPager page only once it is both created and visible. finishCreateView and
 * setUserVisibleHint both call lazyLoad, and lazyLoad calls lazyLoadData only when both conditions
 * hold and nothing has been loaded. onRefresh resets the paging state and loads again directly.
 */
package com.zenretro.goleer.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.zenretro.goleer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list page of a ViewPager: finds R.id.recycler, and loads once the page is both created
 * and visible to the user.
 */
public abstract class BaseLRVFragment<K> extends BaseFragment {
    protected List<K> mList = new ArrayList<>();
    protected RecyclerView mRecycler;
    protected int mPage = 0;
    protected boolean mIsError = false;
    protected boolean mIsLoadMore = false;
    /**
     * It keeps the lazy first load from running more than once, however often the visibility hint
     * changes.
     */
    private boolean mLoaded;

    protected abstract void lazyLoadData();

    @Override
    public void finishCreateView(Bundle state) {
        // The layout must contain R.id.recycler; otherwise mRecycler is null when initRecyclerView
        // runs.
        mRecycler = mRootView.findViewById(R.id.recycler);
        initRecyclerView();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. isPrepared is still false then, so loading
        // waits until finishCreateView runs.
        lazyLoad();
    }

    private void lazyLoad() {
        // For example, if the hint is true first, the load is skipped; finishCreateView then sets
        // isPrepared and loads once, and a later hint does nothing.
        if (isPrepared && getUserVisibleHint() && !mLoaded) {
            mLoaded = true;
            lazyLoadData();
        }
    }

    protected void onRefresh() {
        clearData();
        // loadData calls lazyLoadData directly, so a refresh goes past the once-only mLoaded
        // check.
        loadData();
    }

    @Override
    protected void loadData() {
        lazyLoadData();
    }

    @Override
    protected void clearData() {
        // Paging starts again at page 0, and the error and load-more flags are cleared with the
        // old rows.
        mPage = 0;
        mIsError = false;
        mIsLoadMore = false;
        mList.clear();
    }
}
