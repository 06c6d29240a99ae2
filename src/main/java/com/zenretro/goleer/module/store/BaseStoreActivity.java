/*
 * initWidget creates the QQ and Weibo share handles, then calls initTitle, initFragment,
 * initViewPager and initEvent in that order. Subclasses must therefore fill mTitles and mFragments
 * inside the first two hooks, before the pager is built. The pager's adapter reads both lists by
 * position, and the SlidingTabLayout takes its tab labels from the adapter's page titles.
 */
package com.zenretro.goleer.module.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.Constants;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.widget.dialog.RewritePopwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Store page base: the toolbar with its search and share menu, the tab strip over the pager of
 * mFragments titled by mTitles (all pages kept alive), and the QQ and Weibo share handles.
 */
public abstract class BaseStoreActivity extends BaseActivity {
    /**
     * Must be at least as long as mFragments; getPageTitle indexes it by pager position, so a
     * shorter list throws for the last tabs.
     */
    protected List<String> mTitles = new ArrayList<>();
    protected List<Fragment> mFragments = new ArrayList<>();
    protected ImageView mIvBack;
    protected RewritePopwindow mPopwindow;
    protected Tencent mTencent;
    protected WbShareHandler shareHandler;

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mIvBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void initWidget() {
        // The share handles are set up before the subclass hooks run, so initEvent can already use
        // them.
        mTencent = Tencent.createInstance(StaticVariables.APP_ID, this);
        WbSdk.install(this, new AuthInfo(this, Constants.APP_KEY, Constants.REDIRECT_URL, Constants.SCOPE));
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        initTitle();
        initFragment();
        initViewPager();
        initEvent();
    }

    protected abstract void initTitle();

    protected abstract void initFragment();

    protected void initEvent() {
    }

    protected void initViewPager() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Keeps every page alive; with an empty mFragments the limit is 0, which ViewPager raises
        // to its default of one.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        ((SlidingTabLayout) findViewById(R.id.stl_tabs)).setViewPager(viewPager);
    }

    /**
     * Looks the pager up again by id; before initViewPager sets the adapter, ViewPager has no
     * pages and the call has no effect.
     */
    protected void setCurrentItem(int item) {
        ((ViewPager) findViewById(R.id.view_pager)).setCurrentItem(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated search menu.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }
}
