/*
 * Gives the adapter library's load-more footer one layout and the ids of its three state views.
 * The library shows and hides those views itself.
 */
package com.zenretro.goleer.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zenretro.goleer.R;

/**
 * The list footer: loading, failed (tap to retry) or no more items.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
