/*
 * Home tab of the app. It finds the user's location, loads the home page through a chain of POST
 * requests, and shows the results as mixed header and item rows in a two-column grid. A location
 * fix, a chosen address or a pull-to-refresh each call clearData and then getBannerInfo. That step
 * leads to getGoodsTypeInfo, getStoresList and getLikeGoods, and the last one builds mList through
 * refreshData and hands it to the adapter through finishTask. The paging state comes from
 * GLRefreshFragment (mList, mPage, mTotal, mIsLoadMore, mIsError) and is shared with
 * onLoadMoreRequested. The static StaticVariables.REFRESH flag lets the next liked-goods reply
 * choose between a goods tail and a stores tail.
 */
package com.zenretro.goleer.module.home;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretro.goleer.GoleerApplication;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.home.HomeAdapter;
import com.zenretro.goleer.base.GLRefreshFragment;
import com.zenretro.goleer.bean.home.BannerInfoBean;
import com.zenretro.goleer.bean.home.GetGoodsTypeInfo;
import com.zenretro.goleer.bean.home.HomeBean;
import com.zenretro.goleer.bean.home.LikeGoodsBean;
import com.zenretro.goleer.bean.home.MulHome;
import com.zenretro.goleer.bean.home.StoresListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.address.GoodsAddressActivity;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.app.zxing.CaptureActivity;
import com.zenretro.goleer.module.search.SeekActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.jia.jspermission.listener.JsPermissionListener;
import com.jia.jspermission.utils.JsPermission;
import com.jia.jspermission.utils.JsPermissionUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the adapter's load-more listener, so scrolling to the footer calls
 * onLoadMoreRequested.
 */
public class IndexFragment extends GLRefreshFragment<MulHome> implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "IndexFragment";
    @BindView(R.id.index_location_text)
    protected TextView hallAddress;
    @BindView(R.id.ll_navigation)
    protected RelativeLayout llNavigation;
    @BindView(R.id.select_tv)
    protected TextView selectTv;
    HomeAdapter mHomeAdapter;
    private HomeBean homeBean;
    private AMapLocationListener mLocationListener;
    /**
     * True means the rows below the headers are liked goods (type 2); false means they are stores
     * (type 3). Only getLikeGoods changes it, and only while StaticVariables.REFRESH is set.
     */
    boolean shopSize = true;
    /**
     * The four lists below hold the latest server data that refreshData turns into rows. Each
     * reply replaces the list reference rather than adding to it.
     */
    List<StoresListBean.DataBean> storesListBean = new ArrayList<>();
    List<BannerInfoBean.DataBean> bannerList = new ArrayList<>();
    List<LikeGoodsBean.DataBean> likeGoodsList = new ArrayList<>();
    List<GetGoodsTypeInfo.DataBean> mGoodsTypeInfoList = new ArrayList<>();
    /**
     * Scratch buffer for one load-more page of rows. It is cleared before each fill, then appended
     * to the adapter.
     */
    List<MulHome> list = new ArrayList<>();
    public static IndexFragment newInstance() {

        return new IndexFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }


    @OnClick({R.id.index_location_rl, R.id.scan_qr_code, R.id.sreach_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index_location_rl:/*选择地址*/
                // A request is made when either location permission is missing. The callbacks are
                // empty, so after granting, the user taps again.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0 || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                    if (JsPermissionUtils.needRequestPermission()) {
                        JsPermission.with(this).requestCode(20
                        ).permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                                .callBack(new JsPermissionListener() {
                                    @Override
                                    public void onPermit(int requestCode, String... permission) {
                                    }

                                    @Override
                                    public void onCancel(int requestCode, String... permission) {
                                    }
                                }).send();
                    }
                } else {

                    // An empty or missing stored token means the user is not logged in, so the
                    // login screen opens instead of the address picker.
                    if (!TextUtils.isEmpty(PrefsUtils.getInstance().getString("TOKEN"))) {
                        Intent intent = new Intent(getActivity(), GoodsAddressActivity.class);
                        intent.putExtra("type", 0);
                        // Request code 0 is the one onActivityResult handles to apply the chosen
                        // address.
                        startActivityForResult(intent, 0);
                    } else {
                        ToastUtils.showSingleToast("请先登录~");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }

                break;
            case R.id.scan_qr_code:/*扫描二维码*/

                // The scanner opens only when camera and storage access are both granted;
                // otherwise the same empty-callback request is made.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != 0 || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    if (JsPermissionUtils.needRequestPermission()) {
                        JsPermission.with(this).requestCode(20
                        ).permission(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .callBack(new JsPermissionListener() {
                                    @Override
                                    public void onPermit(int requestCode, String... permission) {

                                    }

                                    @Override
                                    public void onCancel(int requestCode, String... permission) {

                                    }
                                }).send();
                    }
                } else {
                    startActivity(new Intent(getActivity(), CaptureActivity.class));
                }

                break;
            case R.id.sreach_rl:/*搜索*/
                startActivity(new Intent(mContext, SeekActivity.class));
                break;
        }
    }

    @Override
    public void initWidget() {
        hallAddress.setText("正在定位");
        // Created before any request because getStoresList stores its result in this object and
        // refreshData wraps it as header row 1.
        homeBean = new HomeBean();

    }


    @Override
    public void initVariables() {

        // Lets the layout extend behind the status bar, so the navigation bar's fading background
        // shows under it.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        //搜索状态切换时显示或隐藏导航栏
        RxBus.INSTANCE.toFlowable(Event.onRefreshSearchStatusEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {

                    if (event.start) {
                        gone(llNavigation);
                    } else {
                        visible(llNavigation);
                    }
                });

        // The listener is kept in a field so onDestroyView can unregister the same instance from
        // the application-wide client.
        GoleerApplication.getInstance().mLocationClient.setLocationListener(mLocationListener = (AMapLocation aMapLocation) -> {
            if (null != aMapLocation) {
                //解析定位结果
                if (aMapLocation.getErrorCode() == 0) {
                    // Coordinates are stored as strings in static fields; getStoresList and
                    // getLikeGoods send them as request parameters.
                    StaticVariables.CITY_CODE = aMapLocation.getCityCode();
                    StaticVariables.LONGITUDE = aMapLocation.getLongitude() + "";
                    StaticVariables.LATITUDE = aMapLocation.getLatitude() + "";
                    hallAddress.setText(aMapLocation.getCity());
                    // Falls back to a fixed label when the fix has no POI name.
                    selectTv.setText("周边搜索:" + (!TextUtils.isEmpty(aMapLocation.getPoiName()) ? aMapLocation.getPoiName() : "可口可乐"));
                    StaticVariables.APP_TYPE = "1";
                    Log.e(TAG, aMapLocation.getPoiName());
                    // Stopping after the first good fix means the load chain starts once per
                    // location request, not on every update.
                    GoleerApplication.getInstance().mLocationClient.stopLocation();
                    // Setting REFRESH makes the coming getLikeGoods reply decide again whether
                    // goods or stores fill the list.
                    StaticVariables.REFRESH = true;
                    clearData();
                    getBannerInfo();
                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息

                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    hallAddress.setText("定位失败");
                }
            } else {
                hallAddress.setText("定位失败");
            }

        });

    }

    /** The application's location client outlives this view, so the listener goes with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GoleerApplication.getInstance().mLocationClient.unRegisterLocationListener(mLocationListener);
    }


    @Override
    protected void initRecyclerView() {
        mHomeAdapter = new HomeAdapter(mList);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The grid has two columns. Each row's spanSize sets how many of them it covers, so header
        // rows and item rows can differ in width.
        mHomeAdapter.setSpanSizeLookup((GridLayoutManager gridLayoutManager, int position) -> mList.get(position).spanSize);
        mHomeAdapter.openLoadAnimation();
        mHomeAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mHomeAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalScrollY is the total vertical scroll in pixels. Scrolling up subtracts from it.
                totalScrollY += dy;//滑动的总长度
                int color;
                if (totalScrollY < 0//滚回导致小于0
                        ) {
                    // 0 is Color.TRANSPARENT, so an overscroll above the top keeps the bar clear.
                    color = 0;

                } else if (totalScrollY > fadeDistance) {//滑动超过导航栏
                    // Past the fade distance the bar stays the same orange the fade ends on, so
                    // there is no jump at the boundary.
                    color = 0xffffae12;
                } else {//正常变色范围
                    // The bar fades from transparent to orange over the first 450 px. For example,
                    // totalScrollY 225 gives 225/450 = 0.5, which is half-opaque orange. fadeDistance is a
                    // float, so this is not integer division.
                    color = (int) evaluator.evaluate(totalScrollY / fadeDistance, Color.TRANSPARENT, 0xffffae12);
                }
                llNavigation.setBackgroundColor(color);
            }
        });
    }

    @Override
    protected void finishTask() {
        // Replaces the adapter's data with all of mList, so refreshData must have rebuilt mList
        // first.
        mHomeAdapter.setNewData(mList);
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 650 ms later on the UI thread, which gives the footer's loading state time to show.
        AppUtils.runOnUIDelayed(() -> {
                    if (shopSize) {
                        // getLikeGoods asks for pages of 8 and stores the size of the last page in
                        // mTotal. A full page of 8 may mean more exist; any other count, for
                        // example 5 or 0, ends paging.
                        if (8 != mTotal) {
                            mHomeAdapter.loadMoreEnd();
                        } else if (!mIsError) {
                            // The page number is raised before the request, so getLikeGoods sends
                            // the next page.
                            mPage++;
                            getLikeGoods();
                        } else {
                            // Retry: the failed page (mPage was already raised for it) is asked
                            // for again.
                            mIsError = false;
                            getLikeGoods();
                        }
                    } else {

                        if (8 != mTotal) {
                            mHomeAdapter.loadMoreEnd();
                        } else if (!mIsError) {
                            mPage++;
                            // getStoresList always requests page 0 with size 100, then chains on
                            // to getLikeGoods.
                            getStoresList();

                        } else {
                            mIsError = false;
                            getStoresList();
                        }
                    }
                }
                , 650);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 900:
                // Only the first entry of grantResults is checked; a denial shows a toast asking
                // the user to enable location access by hand.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(AppUtils.getAppContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:

                // The address picker's reply is used only for result code 0 with non-null data
                // carrying "city" and "towns" extras.
                if (resultCode == 0) {
                    if (data != null) {
                        // REFRESH makes the reload choose the goods or stores tail again for the
                        // new address.
                        StaticVariables.REFRESH = true;
                        hallAddress.setText(data.getStringExtra("city"));
                        selectTv.setText("周边搜索:" + (!TextUtils.isEmpty(data.getStringExtra("towns")) ? data.getStringExtra("towns") : "可口可乐"));

                        clearData();
                        getBannerInfo();

                        Event.selectAddressOnRefreshStoreListEvent event = new Event.selectAddressOnRefreshStoreListEvent();
                        event.start = true;
                        // Tells other subscribers that the address changed so they can reload
                        // their store lists.
                        RxBus.INSTANCE.post(event);

                    }
                }

                break;
        }
    }

    /**
     * Changed only in onScrolled, so it tracks the grid's scroll offset from the moment the
     * listener was added.
     */
    private int totalScrollY = 0;
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * A scroll distance in pixels.
     */
    private float fadeDistance = 450;

    /**
     * Rebuilds mList without touching the adapter: row 0 holds banners and goods types, row 1
     * holds homeBean, and then there is one row per liked good or per store, depending on
     * shopSize. For example, eight liked goods give ten rows. finishTask must follow to show them.
     */
    public void refreshData() {
        mList.clear();
        mList.add(new MulHome(0, MulHome.HEADER_SPAN_SIZE, bannerList, mGoodsTypeInfoList, shopSize));
        mList.add(new MulHome(1, MulHome.HEADER_SPAN_SIZE, homeBean, shopSize));
        if (shopSize) {
            Stream.of(likeGoodsList).forEach(likeGoods -> mList.add(new MulHome(2, MulHome.ITEM_SPAN_SIZE, likeGoods, shopSize)));
        } else {
            Stream.of(storesListBean).forEach(store -> mList.add(new MulHome(3, MulHome.ITEM_SPAN_SIZE, store, shopSize)));
        }

    }

    /**
     * First step of the load chain: banners, then goods types, then stores, then liked goods,
     * which rebuilds the list. Each step starts the next only on success. A failed request stops
     * the chain, ends the refresh and says so; a failed refresh leaves the list empty, a failed
     * next page shows the footer's retry.
     */
    void getBannerInfo() {

        // The request sends no parameters.
        Map<String, Object> map = new HashMap<>();

        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/homePage/getBannerInfo.do", new OkHttpUtil.ResultCallback<BannerInfoBean>() {
            @Override
            public void onError(Request request, Exception e) {
                complete();
                mIsError = true;
                finishTask();
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BannerInfoBean response) {
                // The chain moves on only when the code is "0" and data is present; other replies
                // leave the following steps unrun.
                if ("0".equals(response.getCode())) {

                    if (response.getData() != null) {
                        bannerList = response.getData();
                        getGoodsTypeInfo();
                    }
                }

            }
        }, map);
    }

    void getStoresList() {
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", StaticVariables.LONGITUDE);
        map.put("latitude", StaticVariables.LATITUDE);
        // Page number and size are fixed, so store results never page through mPage.
        map.put("pageSize", 100);
        map.put("currentPage", 0);
        map.put("type", "default");
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/stores/getStoresList.do", new OkHttpUtil.ResultCallback<StoresListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                complete();
                mIsError = true;
                // During load-more, a failure turns the footer into a retry, which
                // onLoadMoreRequested handles through mIsError. During a refresh, finishTask shows
                // whatever mList holds.
                if (mIsLoadMore) mHomeAdapter.loadMoreFail(); else finishTask();
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(StoresListBean response) {
                if ("0".equals(response.getCode())) {
                    storesListBean = response.getData();
                    // The same store list feeds both the tail rows (storesListBean) and header row
                    // 1 (homeBean).
                    homeBean.setmStoresList(response.getData());
                    getLikeGoods();
                }

            }
        }, map);
    }


    void getLikeGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", StaticVariables.USER_ID);
        // Page size 8 matches the full-page test in onLoadMoreRequested.
        map.put("pageSize", 8);
        map.put("currentPage", mPage);
        map.put("longitude", StaticVariables.LONGITUDE);
        map.put("latitude", StaticVariables.LATITUDE);
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/homePage/getLikeGoods.do", new OkHttpUtil.ResultCallback<LikeGoodsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                complete();
                mIsError = true;
                if (mIsLoadMore) mHomeAdapter.loadMoreFail(); else finishTask();
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(LikeGoodsBean response) {
                // complete() is called on every reply, whatever its code.
                complete();
                if ("0".equals(response.getCode())) {
                    mTotal = response.getData().size();
                    if (response.getData().size() != 0) {
                        // REFRESH is consumed by the first non-empty reply after a location fix or
                        // address pick, and goods become the tail.
                        if (StaticVariables.REFRESH) {
                            StaticVariables.REFRESH = false;
                            shopSize = true;

                        }

                        // The first page replaces likeGoodsList and rebuilds the whole list.
                        // Raising mIsLoadMore makes later pages take the append branch.
                        if (!mIsLoadMore/*不是加载更多*/) {
                            mIsLoadMore = true;
                            likeGoodsList = response.getData();
                            refreshData();
                            finishTask();

                        } else {
                            list.clear();
                            // Each new row uses the current shopSize so the adapter renders it the
                            // same way as the rows already shown.
                            Stream.of(response.getData()).forEach(likeGoods -> list.add(new MulHome(2, MulHome.ITEM_SPAN_SIZE, likeGoods, shopSize)));
                            mHomeAdapter.addData(list);
                            mHomeAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page resets paging, so mTotal 0 makes the next load-more
                        // request end the footer.
                        mTotal = 0;
                        mPage = 0;

                        if (StaticVariables.REFRESH) {
                            StaticVariables.REFRESH = false;
                            // An empty first reply while REFRESH is set switches the tail to
                            // stores.
                            shopSize = false;
                        }

                        if (!mIsLoadMore) {
                            // On a refresh with no goods, the list is rebuilt with only the
                            // headers and the stores tail.
                            likeGoodsList.clear();
                            refreshData();
                            finishTask();
                        }

                    }
                    mHomeAdapter.loadMoreComplete();
                }
                // Load-more is enabled again after every reply, whatever its code.
                mHomeAdapter.setEnableLoadMore(true);

            }
        }, map);
    }

    void getGoodsTypeInfo() {

        Map<String, Object> map = new HashMap<>();
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/stores/getGoodsTypeInfo.do", new OkHttpUtil.ResultCallback<GetGoodsTypeInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                complete();
                // A failure here ends the refresh and shows the current list, but does not set
                // mIsError.
                finishTask();
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(GetGoodsTypeInfo response) {
                mGoodsTypeInfoList = response.getData();
                // The goods types are kept for header row 0, and the chain continues with stores.
                getStoresList();
            }
        }, map);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Waits 4000 ms before clearing the data and restarting the load chain from banners.
        AppUtils.runOnUIDelayed(() -> {
            clearData();
            getBannerInfo();
        }, 4000);
    }
}
