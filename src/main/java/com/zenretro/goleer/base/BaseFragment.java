/*
 * Base for fragments built on RxFragment. onCreateView inflates the layout and keeps the root view
 * and host context. onViewCreated then binds ButterKnife and runs the init hooks in a fixed order.
 * The remaining hooks are empty for subclasses to fill. The id-based show and hide helpers search
 * mRootView, so they only work once the view exists.
 */
package com.zenretro.goleer.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment base: inflates getLayoutId(), binds it, then runs initVariables, initWidget,
 * finishCreateView and initDatas. Subclasses set isPrepared themselves.
 */
public abstract class BaseFragment extends RxFragment {
    protected View mRootView;
    protected Context mContext;
    protected boolean isPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // The host activity is the context; it is null if the fragment is not attached.
        mContext = getActivity();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after inflation, so that bound views exist before initVariables
        // and the later hooks use them.
        ButterKnife.bind(this, view);
        initVariables();
        initWidget();
        // finishCreateView is the only hook given savedInstanceState; BaseLRVFragment uses it to
        // find its list and start loading.
        finishCreateView(savedInstanceState);
        initDatas();
    }

    public abstract int getLayoutId();

    public void initVariables() {
    }

    public void initWidget() {
    }

    public void finishCreateView(Bundle state) {
    }

    /**
     * Unlike BaseActivity.initDatas, this one does not call loadData, so a fragment loads only
     * what its own hooks request.
     */
    protected void initDatas() {
    }

    protected void initRefreshLayout() {
    }

    protected void initRecyclerView() {
    }

    protected void loadData() {
    }

    protected void clearData() {
    }

    protected void finishTask() {
    }

    public void complete() {
    }

    protected void gone(View... views) {
        BaseActivity.setVisibility(View.GONE, views);
    }

    protected void visible(View... views) {
        BaseActivity.setVisibility(View.VISIBLE, views);
    }

    protected void gone(int... ids) {
        for (int id : ids) {
            // mRootView is null before onCreateView, so calling this earlier throws a
            // NullPointerException.
            gone(mRootView.findViewById(id));
        }
    }

    protected void visible(int... ids) {
        for (int id : ids) {
            visible(mRootView.findViewById(id));
        }
    }
}
