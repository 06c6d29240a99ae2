/*
 * Fragment that shows a store's details. It fills its views from each StoreParticularsEvent posted
 * on RxBus, rather than from fragment arguments. The subscriber also saves the coordinates, name,
 * phone list, licence URL and the bean in fields. Later taps on info, phone, address or
 * qualification read those fields, so they act on the latest event's data. Before any event
 * arrives they hold defaults.
 */
package com.zenretro.goleer.module.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseFragment;
import com.zenretro.goleer.bean.stores.StoreParticularsBean;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.DialogShowUtil;
import com.zenretro.goleer.utils.MapRouteUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.StarBar;
import com.zenretro.goleer.widget.dialog.ActionSheetDialog;

public class StoreDetailsFragment extends BaseFragment {

    @BindView(R.id.starBar_quality)
    protected StarBar starBarQuality;
    @BindView(R.id.store_address)
    protected TextView storeAddress;
    @BindView(R.id.notice_tv)
    protected TextView noticeTv;
    @BindView(R.id.info_tv)
    protected TextView infoTv;
    @BindView(R.id.store_phone)
    protected TextView storePhone;
    @BindView(R.id.store_starBar_quality_tv)
    protected TextView storeStarBarQualityTv;
    @BindView(R.id.shop_sale)
    protected TextView shopSale;
    @BindView(R.id.store_default_pay_mode)
    protected TextView storeDefaultPayMode;
    @BindView(R.id.shop_distance)
    protected TextView shopDistance;

    /**
     * Both coordinates stay 0.0 until the first event, so an early address tap routes to LatLng(0,
     * 0).
     */
    private double doubleLng;
    private double doubleLat;
    private String storesName;
    /**
     * Set only when an event carries a non-empty phone; otherwise it keeps an earlier value, but
     * the "——" placeholder check in onViewClicked returns first.
     */
    private String[] phones;
    private String imageUrl;
    /**
     * Replaced by each event's bean; the initial empty instance keeps the reference non-null
     * before the first event.
     */
    StoreParticularsBean.DataBean storeParticularsBean = new StoreParticularsBean.DataBean();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_details;
    }

    @Override
    public void initVariables() {
        // Returning true consumes every touch, so the user cannot change the rating; it is
        // display-only.
        starBarQuality.setOnTouchListener((v, event) -> true);

        // bindToLifecycle ends the subscription with the fragment's lifecycle; every event
        // replaces all displayed values.
        RxBus.INSTANCE.toFlowable(Event.StoreParticularsEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    storeParticularsBean = event.StoreParticulars;
                    doubleLng = storeParticularsBean.getDoubleLng();
                    doubleLat = storeParticularsBean.getDoubleLat();
                    imageUrl = storeParticularsBean.getLicencePic();
                    storesName = storeParticularsBean.getStoresName();
                    // Converts the score through its string form, e.g. 4.5 becomes "4.5" and then
                    // 4.5f.
                    starBarQuality.setStarMark(Float.valueOf("" + storeParticularsBean.getVenderScore()));
                    storeAddress.setText(storeParticularsBean.getAddress());
                    if (!TextUtils.isEmpty(storeParticularsBean.getPhone())) {
                        // A value such as "0571-1234/13800000000" splits into two numbers; only
                        // the first is shown, and a tap on the phone row then offers both.
                        phones = storeParticularsBean.getPhone().split("/");
                        storePhone.setText(phones[0]);
                    } else {
                        // This exact "——" text is what onViewClicked compares against to tell that
                        // no phone exists.
                        storePhone.setText("——");
                        storePhone.setTextColor(Color.parseColor("#404040"));
                        gone(new int[]{R.id.store_phone_imge});
                    }
                    storeStarBarQualityTv.setText(String.valueOf(storeParticularsBean.getVenderScore()));
                    // The distance is shown as received with "Km" appended, e.g. 1.2 gives
                    // "1.2Km".
                    shopDistance.setText(storeParticularsBean.getDistance() + "Km");
                    if (!TextUtils.isEmpty(storeParticularsBean.getNotice())) {
                        noticeTv.setText(storeParticularsBean.getNotice());
                    } else {
                        noticeTv.setText("暂无公告");
                    }
                    if (!TextUtils.isEmpty(storeParticularsBean.getInfo())) {
                        infoTv.setText(storeParticularsBean.getInfo());
                    } else {
                        // Same placeholder as for the phone; the info tap compares against it
                        // before opening the dialog.
                        infoTv.setText("——");
                        infoTv.setTextColor(Color.parseColor("#404040"));
                    }
                    shopSale.setText(String.valueOf(storeParticularsBean.getSaleNum()));
                    // TextUtils.equals handles null, so a missing flag shows "3.0"; only the exact
                    // string "0" shows "4.0".
                    if (TextUtils.equals("0", storeParticularsBean.getWebFlag())) {
                        storeDefaultPayMode.setText("4.0");
                    } else {
                        storeDefaultPayMode.setText("3.0");
                    }
                });

    }

    /**
     * Takes no arguments because all content comes later through the RxBus event.
     */
    public static StoreDetailsFragment newInstance() {
        return new StoreDetailsFragment();
    }

    /**
     * Request code sent with both CALL_PHONE permission requests in this fragment.
     */
    private static final int REQUESTCODE = 0x08;

    @OnClick({R.id.info_tv, R.id.store_phone_p, R.id.ll_shop_address, R.id.business_qualification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_tv:
                // Compares the displayed text, so the dialog opens only when real info is shown,
                // not the placeholder.
                if (!TextUtils.equals("——", infoTv.getText())) {
                    DialogShowUtil.dialogShowSingle(getActivity(), "商家信息", storeParticularsBean.getInfo(), "确认");
                }
                break;
            case R.id.store_phone_p:
                if (TextUtils.equals("——", String.valueOf(storePhone.getText()))) {
                    ToastUtils.showSingleToast("该店铺暂无联系方式~");
                } else {
                    // Two or more numbers open a picker; a single number goes through the
                    // permission check and a confirm dialog.
                    if (phones != null && phones.length > 1) {
                        actionSheetDialog(phones);
                    } else {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When the permission is not granted, this tap only requests it and
                            // places no call.
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.CALL_PHONE}, REQUESTCODE);
                        } else {
                            // The dialog asks the user to confirm, because ACTION_CALL dials at
                            // once without showing the dialer.
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                            normalDialog.setCancelable(true);
                            normalDialog.setMessage(ToolUtils.setStringColor("即将联系" + storePhone.getText(), "#4BA0DC", 4, 0));
                            normalDialog.setPositiveButton("确定",
                                    (dialog, which) -> {
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        // Dials the displayed text, which is phones[0].
                                        intent.setData(Uri.parse("tel:" + storePhone.getText()));
                                        startActivity(intent);
                                    });
                            normalDialog.setNegativeButton("关闭",
                                    (dialog, which) -> {

                                    });
                            // 显示
                            normalDialog.show();
                        }
                    }
                }
                break;
            case R.id.ll_shop_address:
                // LatLng takes latitude first; both values come from the most recent event.
                MapRouteUtil.showMapByWalkDialog(getActivity(), storesName, new LatLng(doubleLat, doubleLng),
                        String.valueOf(storeAddress.getText()));
                break;
            case R.id.business_qualification:
                // Passes the licence picture URL under the "imageUrl" key that
                // BusinessQualificationActivity reads; it is null if no event has arrived yet.
                startActivity(new Intent(getActivity(), BusinessQualificationActivity.class)
                        .putExtra("imageUrl",imageUrl)
                );
                break;
            default:
        }
    }

    /**
     * 拨打多个电话
     */
    private void actionSheetDialog(String[] stringItems) {
        // Lists each number in the sheet. A tapped number is either dialled or triggers a
        // permission request, and the sheet is dismissed in both cases.
        ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.title("请选择要拨打的联系电话")
                .titleTextSize_SP(14.5f)
                .show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE}, REQUESTCODE);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // position indexes the same array the sheet was built from, so it picks the tapped
                // number.
                intent.setData(Uri.parse("tel:" + stringItems[position]));
                startActivity(intent);
            }
            // Dismisses even when only a permission request was made, so the user must reopen the
            // sheet to call.
            dialog.dismiss();
        });
    }
}
