/*
 * Hosts the order tabs and a sign-in placeholder, and shows one or the other according to login
 * state. During widget setup, initialize checks the stored TOKEN, and an RxBus subscription then
 * switches the views when login events arrive. A login event with start set builds the pager
 * again; any other event falls back to the placeholder. The pager and its tab strip are built only
 * while the user is signed in.
 */
package com.zenretro.goleer.module.home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.OrderFragmentAdapter;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.order.BaseOrderFragment;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.widget.NoScrollViewPager;

public class OrderMainFragment extends BaseOrderFragment {
    private static final String TAG = "OrderMainFragment";
    /**
     * Request code used each time the placeholder starts the login screen.
     */
    private static final int ORDER_CODE = 10;
    @BindView(R.id.stl_tabs)
    SlidingTabLayout mStlTabs;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tv_fragment_title)
    TextView mTitle;
    @BindView(R.id.user_login)
    TextView userLogin;
    @BindView(R.id.no_login_ll)
     RelativeLayout noLoginLayout;
    public static OrderMainFragment newInstance() {
        return new OrderMainFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initVariables() {
        mTitle.setText("订单");
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Tapping the sign-in text in the placeholder opens login.
        userLogin.setOnClickListener((v)->{
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, ORDER_CODE);
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initialize();
        // compose(bindToLifecycle()) ends the subscription with the fragment's lifecycle, so later
        // events no longer touch its views.
        RxBus.INSTANCE.toFlowable(Event.loginEvent.class).compose(bindToLifecycle()).subscribe(event -> {
            if (event.start) {
                gone(R.id.no_login_ll);
                visible(R.id.stl_tabs,R.id.view_pager);
                // Each login event creates a new adapter, replacing any earlier one on the pager.
                initViewPager();
            } else {
                visible(R.id.no_login_ll);
                // A logout event hides the tabs and the pager and brings back the sign-in
                // placeholder.
                gone(R.id.stl_tabs,R.id.view_pager);

            }
        });
    }

    /**
     * 初始化tablayout
     */
    private void initViewPager() {
        OrderFragmentAdapter adapter = new OrderFragmentAdapter(getChildFragmentManager());
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mStlTabs.setTextSelectColor(AppUtils.getColor(R.color.color_FBB03D));
        mStlTabs.setTextUnselectColor(AppUtils.getColor(R.color.color_2e2e2e));
        mStlTabs.setIndicatorColor(AppUtils.getColor(R.color.color_FBB03D));
        // The tab strip is attached after the adapter is set, because it takes its tabs from the
        // pager's adapter.
        mStlTabs.setViewPager(mViewPager);
        mStlTabs.setTextsize(13.0f);
        mViewPager.setCurrentItem(0);
    }

    /**
     * 是否登录
     */
    private void initialize() {
        visible(R.id.stl_tabs);
        gone(R.id.no_login_ll);
        // With a token the tabs are shown and the pager is built at once; without one only the
        // placeholder appears.
        if (PrefsUtils.getInstance().getString("TOKEN")!= null) {
            visible(R.id.stl_tabs);
            gone(R.id.no_login_ll);
            initViewPager();
        } else {
            visible(R.id.no_login_ll);
            gone(R.id.stl_tabs);

            userLogin.setOnClickListener((v)->{
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, ORDER_CODE);
            });
        }
    }
}
