/*
 * Base for the app's activities. It sets the layout, binds the views and wires the optional
 * toolbar, then runs the init hooks so that subclasses override only the steps they need. It also
 * has show and hide helpers that skip views which are not found. Back navigation through the
 * toolbar's home button finishes the activity.
 */
package com.zenretro.goleer.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.goleer.R;

/**
 * Activity base: onCreate sets the layout, binds it and runs the hooks in order. The toolbar
 * (R.id.toolbar) with its centre title (toolbar_title) and right text (toolbar_right) is optional.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Toolbar mToolbar;
    protected TextView mTitle;
    protected TextView mRightTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        mContext = this;
        // findViewById gives null when the layout has no toolbar; initToolbar and the visibility
        // helpers check for that.
        mToolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.toolbar_title);
        mRightTitle = findViewById(R.id.toolbar_right);
        // The hooks run in a fixed order, so a later step, such as initListener, can rely on the
        // views and fields that the earlier steps prepared.
        initStatusBar();
        initVariables();
        initToolbar();
        initWidget();
        initListener();
        initDatas();
    }

    protected abstract int getLayoutId();

    protected void initStatusBar() {
    }

    protected void initVariables() {
    }

    protected void initToolbar() {
        if (mToolbar != null) {
            // A title set before setSupportActionBar keeps the window title (the app label) off it.
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            // setSupportActionBar has just run, so getSupportActionBar is not null here; this
            // shows the up arrow that onOptionsItemSelected handles.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void initWidget() {
    }

    protected void initListener() {
    }

    /**
     * A subclass that overrides initDatas without calling super stops loadData from being called
     * at startup.
     */
    protected void initDatas() {
        loadData();
    }

    protected void loadData() {
    }

    protected void finishTask() {
    }

    protected void showNull() {
        // Shows the empty-state view when the layout has R.id.iv_null; otherwise nothing happens.
        visible(R.id.iv_null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow turned on in initToolbar; it closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    protected void visible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    protected void gone(int... ids) {
        // An id that is not in the layout gives a null view, and setVisibility skips it.
        for (int id : ids) {
            gone(findViewById(id));
        }
    }

    protected void visible(int... ids) {
        for (int id : ids) {
            visible(findViewById(id));
        }
    }

    /**
     * Package-private and static so BaseFragment shares it; null views are ignored, and the array
     * may be empty.
     */
    static void setVisibility(int visibility, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }
}
