/*
 * Shows the user's saved delivery addresses in a list. When opened with type 0, it also lets the
 * user take a new location fix and hand the city and place name back to the caller. Each resume
 * rebuilds the list and adapter and posts a request. That request's callback toggles the
 * empty-state panel and loading image and fills the adapter. One Handler drives both the
 * empty-state panel (message 0) and relocation (message 1). The same handler is given to the
 * adapter and cut from it in onDestroy, where the dot animator is also cancelled.
 */
package com.zenretro.goleer.module.address;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenretro.goleer.GoleerApplication;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.address.GoodsAddressAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.address.AddressListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsAddressActivity extends BaseActivity {
    @BindView(R.id.address_lv)
    protected RecyclerView addressLv;
    @BindView(R.id.management_address_l)
    protected LinearLayout managementAddress;
    @BindView(R.id.reposition_tv)
    protected TextView repositionTv;
    @BindView(R.id.loading_adress_image)
    protected ImageView loadingAdressImage;
    GoodsAddressAdapter goodsAddressAdapter;
    /**
     * Holds the rows shown by the adapter; replaced with an empty list on each resume, then filled
     * from the address response.
     */
    private List<AddressListBean.DataBean> list;

    // 加载中的点
    private String[] dotText = new String[]{" . ", " . . ", " . . ."};
    /**
     * Prefix shown before the dots in repositionTv while a fix is pending.
     */
    private String loadingTxt = "正在获取当前位置";
    /**
     * Created lazily by loadingDot and reused; cancelled when a fix fails and in onDestroy.
     */
    ValueAnimator valueAnimator;

    /**
     * Message 0 only reveals the empty-state panel. Message 1, sent by tapping repositionTv,
     * starts the dot animation, asks the shared location client for a fix and registers the
     * listener that handles it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    visible(managementAddress);
                    break;
                case 1:
                    loadingDot();
                    GoleerApplication.getInstance().mLocationClient.startLocation();
                    // Only error code 0 counts as a fix. The fix is stored in StaticVariables as
                    // strings, locating stops and the screen finishes with result code 0. Any
                    // other code, or a null fix, stops the dots and shows the failure text.
                    GoleerApplication.getInstance().mLocationClient.setLocationListener(aMapLocation -> {
                        if (aMapLocation != null) {
                            if (aMapLocation.getErrorCode() == 0) {
                                StaticVariables.CITY_CODE = aMapLocation.getCityCode();
                                StaticVariables.LONGITUDE = aMapLocation.getLongitude() + "";
                                StaticVariables.LATITUDE = aMapLocation.getLatitude() + "";
                                StaticVariables.APP_TYPE = "1";
                                GoleerApplication.getInstance().mLocationClient.stopLocation();
                                Intent intent = getIntent();
                                intent.putExtra("city", aMapLocation.getCity());
                                intent.putExtra("towns", aMapLocation.getPoiName());
                                setResult(0, intent);
                                finish();
                            } else {
                                Log.e("AmapError", "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + ", errInfo:"
                                        + aMapLocation.getErrorInfo());
                                valueAnimator.cancel();
                                repositionTv.setText("定位失败");
                            }
                        } else {
                            valueAnimator.cancel();
                            repositionTv.setText("定位失败");
                        }
                    });
                    break;
            }
        }
    };


    /**
     * Runs on first show and on every return, for example after adding an address in
     * CompileGoodsAddressActivity, so the list is reloaded each time. The loading image stays
     * shown until the response or error hides it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        visible(loadingAdressImage);
        list = new ArrayList<>();
        getAddressList();
        goodsAddressAdapter = new GoodsAddressAdapter(list, mHandler);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        addressLv.setLayoutManager(manager);
        addressLv.setAdapter(goodsAddressAdapter);
    }

    @Override
    protected void initListener() {
        // The toolbar's right text, labelled in initToolbar, opens the screen for adding an
        // address.
        mRightTitle.setOnClickListener(view -> {
            Intent intent = new Intent(this, CompileGoodsAddressActivity.class);
            startActivity(intent);
        });

        // Each tap restarts the dots and requests a new fix through message 1.
        repositionTv.setOnClickListener(v -> {
            mHandler.sendEmptyMessage(1);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_address;
    }

    @Override
    protected void initWidget() {
        // The relocation row stays hidden unless the caller passed extra type 0; a missing extra
        // reads as -1 and keeps it hidden. The empty-state panel also starts hidden until the
        // address response decides.
        gone(R.id.reposition_ll);
        Intent intent = getIntent();
        gone(managementAddress);
        if (intent.getIntExtra("type", -1) == 0) {
            visible(R.id.reposition_ll);
        }

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("管理收货地址");
        mTitle.setText("");
        mRightTitle.setText("新增地址");
        mRightTitle.setTextColor(AppUtils.getColor(R.color.color_39a3dc));
    }

    /**
     * Posts the stored user id and token. Only response code "0" updates the views, while any
     * other code leaves list and views untouched; a network error only toasts and hides the
     * loading image. Null or empty data shows the empty-state panel. For example, three returned
     * addresses are appended to list, the panel stays hidden and the adapter is refreshed with
     * them.
     */
    private void getAddressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/my/getAddressList.do", new OkHttpUtil.ResultCallback<AddressListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
                gone(loadingAdressImage);
            }

            @Override
            public void onResponse(AddressListBean response) {
                if ("0".equals(response.getCode())) {
                    if (response.getData() == null || response.getData().size()==0) {
                        visible(managementAddress);
                        gone(loadingAdressImage);
                    } else {
                        gone(managementAddress);
                        gone(loadingAdressImage);
                    }
                    if (response.getData() != null) {
                        list.addAll(response.getData());
                    }
                    goodsAddressAdapter.setNewData(list);
                }
            }
        }, map);
    }


    /**
     * @description 定位时加载中的点动画
     */
    final void loadingDot() {
        // ofInt(0, 3) over 1000 ms repeats forever, and value % 3 picks the dot pattern: 0 gives
        // one dot, 1 two, 2 three, and 3 wraps back to one dot. The animator is built once, so
        // repeated taps only restart it.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();

                repositionTv.setText(loadingTxt + dotText[value % dotText.length]);
            });
        }
        valueAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the adapter's handler field means the adapter no longer holds this screen's
        // handler, and cancelling the animator stops text updates after the screen is gone.
        goodsAddressAdapter.mHandlers = null;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

    }
}
