/*
 * Shows the details of one store and lets the user call it, get a walking route to it or open its
 * qualification screen. initWidget reads the store id and distance from the starting intent's
 * extras and creates the shared Tencent instance if there is none yet. initDatas posts a detail
 * request, and a successful answer fills the views and stores the coordinates and licence image
 * URL in fields. The click handlers later read those fields and the same extras bundle, so until
 * the request succeeds they see their defaults. The share popup listener sends to WeChat through
 * WxShareAndLoginUtils or to the Tencent share methods below.
 */
package com.zenretro.goleer.module.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.stores.StoreParticularsBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.MapRouteUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.utils.wechat.WxShareAndLoginUtils;
import com.zenretro.goleer.widget.StarBar;
import com.zenretro.goleer.widget.dialog.RewritePopwindow;
import com.squareup.okhttp.Request;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StoreParticularsActivity extends BaseActivity {
    @BindView(R.id.starBar_quality)
    protected StarBar starBarQuality;
    @BindView(R.id.particulars_stores_name)
    protected TextView particularsStoresName;
    @BindView(R.id.store_address)
    protected TextView storeAddress;
    @BindView(R.id.store_phone)
    protected TextView storePhone;
    @BindView(R.id.store_logo)
    protected ImageView storeLogo;
    @BindView(R.id.notice_tv)
    protected TextView noticeTv;
    @BindView(R.id.info_tv)
    protected TextView infoTv;
    @BindView(R.id.store_starBar_quality_tv)
    protected TextView storeStarBarQualityTv;
    @BindView(R.id.shop_sale)
    protected TextView shopSale;
    @BindView(R.id.store_default_pay_mode)
    protected TextView storeDefaultPayMode;
    @BindView(R.id.shop_distance)
    protected TextView shopDistance;
    /**
     * Extras of the starting intent, set in initWidget. The qualification click adds imageUrl to
     * this same bundle and forwards it, so every starting extra travels on too.
     */
    Bundle bundle;

    /**
     * Read in initWidget but not used by the request, which reads the intent again with a default
     * of -1.
     */
    private int storesID;
    /**
     * Both coordinates stay 0.0 until a successful detail response, so an address click before
     * that routes to (0, 0).
     */
    private double doubleLng;
    private double doubleLat;
    private String imageUrl;
    private RewritePopwindow mPopwindow;
    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    private static final int REQUESTCODE = 8;// 权限


    @Override
    protected void initListener() {
        // Returning true consumes every touch, so the user cannot change the rating; the bar only
        // shows the store score.
        starBarQuality.setOnTouchListener((v, event) -> true);
    }


    /**
     * Static, so it is shared by every instance of this screen; initWidget creates it only while
     * it is still null, and onClickShare depends on it.
     */
    public static Tencent mTencent;
    public static String mAppid = "YOUR_QQ_APP_ID";

    /**
     * 分享弹窗的点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed and the window alpha restored to 1f before any branch runs, so
            // even the default case leaves the screen undimmed.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(StoreParticularsActivity.this, 1f);
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    Toast.makeText(StoreParticularsActivity.this, "微信好友", Toast.LENGTH_SHORT).show();
                    WxShareAndLoginUtils.WxTextShare("测试微信分享", WxShareAndLoginUtils.WECHAT_FRIEND);
                    break;
                case R.id.pengyouquan:
                    Toast.makeText(StoreParticularsActivity.this, "朋友圈", Toast.LENGTH_SHORT).show();
                    WxShareAndLoginUtils.WxTextShare("测试微信分享", WxShareAndLoginUtils.WECHAT_MOMENT);
                    break;
                case R.id.qqhaoyou:
                    Toast.makeText(StoreParticularsActivity.this, "QQ好友", Toast.LENGTH_SHORT).show();
                    onClickShare();
                    break;
                case R.id.qqkongjian:
                    Toast.makeText(StoreParticularsActivity.this, "QQ空间", Toast.LENGTH_SHORT).show();
                    shareToQQzone();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 分享到QQ空间
     */
    private void shareToQQzone() {
        // Any exception while building or sending the share is caught and ignored, so the popup
        // simply closes with no message.
        try {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "示例应用");
            params.putString("summary", "sss");
            params.putString("targetUrl", "http://blog.example/article/list/1");

            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add("http://media-cdn.tripadvisor.com/media/photo-s/01/3e/05/40/the-sandbar-that-links.jpg");
            params.putStringArrayList("imageUrl", imageUrls);
            params.putInt("cflag", 1);

            // This local instance hides the static mTencent and is created with its own app id on
            // every call.
            Tencent mTencent = Tencent.createInstance("YOUR_QZONE_APP_ID", this);
            mTencent.shareToQzone(this, params, new BaseUiListener1());
        } catch (Exception e) {
        }
    }

    /**
     * 分享到QQ好友
     */
    private void onClickShare() {
        Toast.makeText(this, "QQ好友", Toast.LENGTH_SHORT).show();
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "要分享的标题");
        params.putString("summary", "要分享的摘要");
        params.putString("targetUrl", "http://blog.example/article/list/1");
        params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        params.putString("appName", "示例应用");
        params.putString("cflag", "其他附加功能");
        // Uses the static instance created in initWidget, not the one built in shareToQzone.
        mTencent.shareToQQ(this, params, new BaseUiListener1());
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("店家详情");
    }

    /**
     * Every callback ends without action, so share results, errors and cancels have no effect on
     * the screen.
     */
    private class BaseUiListener1 implements IUiListener {
        @Override
        public void onComplete(Object response) {
            doComplete(response);
        }


        protected void doComplete(Object values) {
        }


        @Override
        public void onError(UiError e) {
        }


        @Override
        public void onCancel() {
        }
    }

    @Override
    protected void initWidget() {


        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, this);
        }
        bundle = this.getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so this line needs the caller to
        // pass at least one; a missing storesID reads as 0.
        storesID = bundle.getInt("storesID");
        // The extra is concatenated as is: "1.2" shows as "1.2km", and a missing extra shows as
        // "nullkm".
        shopDistance.setText(getIntent().getStringExtra("distance") + "km");
    }

    @Override
    protected void initDatas() {
        getStoresDetail();
    }

    private void getStoresDetail() {

        Map<String, Object> map = new HashMap<>();
        // This entry is overwritten below; the final userID is the stored USER_ID when a TOKEN
        // string exists, otherwise -1.
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        // Taken from the intent again, independent of the storesID field; a missing extra sends
        // -1.
        map.put("storesID", getIntent().getIntExtra("storesID", -1));


        map.put("longitude", StaticVariables.LONGITUDE);// 目前所在经度
        map.put("latitude", StaticVariables.LATITUDE);// 目前所在纬度

        if (PrefsUtils.getInstance().getString("TOKEN") != null) {
            map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        } else {
            map.put("userID", -1);
        }
        // Null when the starting intent has no webFlag extra.
        map.put("webFlag", getIntent().getStringExtra("webFlag"));
        OkHttpUtil.getInstance().doPost("https://www.store.example/gl/user/stores/getStoresDetail.do",
                new OkHttpUtil.ResultCallback<StoreParticularsBean>() {
                    // On failure the user is told, and the fields keep their defaults: coordinates
                    // 0.0 and imageUrl null. The address and qualification clicks then use those
                    // values.
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showSingleToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(StoreParticularsBean response) {
                        // A screen left before the answer loads no images: Glide refuses a
                        // destroyed one.
                        if (isDestroyed()) {
                            return;
                        }
                        // Only code "0" counts as success; comparing from the literal also copes
                        // with a null code. Any other code shows the server message and leaves all
                        // fields and views unchanged.
                        if ("0".equals(response.getCode())) {
                            // Coordinates and licence URL are kept in fields because the address
                            // and qualification clicks read them later.
                            doubleLng = response.getData().getDoubleLng();
                            doubleLat = response.getData().getDoubleLat();
                            imageUrl = response.getData().getLicencePic();
                            Glide.with(mContext).load(response.getData().getLogo()).into(storeLogo);
                            particularsStoresName.setText(response.getData().getStoresName());
                            storeAddress.setText(response.getData().getAddress());
                            storePhone.setText(response.getData().getPhone());
                            // The same score drives both views: 4.5 becomes star mark 4.5f and the
                            // text "4.5".
                            starBarQuality.setStarMark((float) response.getData().getVenderScore());
                            storeStarBarQualityTv.setText(String.valueOf(response.getData().getVenderScore()));
                            noticeTv.setText(response.getData().getNotice());
                            infoTv.setText(response.getData().getInfo());
                            shopSale.setText(String.valueOf(response.getData().getSaleNum()));
                        }else {
                            ToastUtils.showSingleToast(response.getMsg());
                        }
                    }
                }, map);
    }

    @OnClick({R.id.business_qualification,R.id.store_phone_p, R.id.ll_shop_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_phone_p:
                // The phone text is empty until the detail response fills it, so a click before
                // then shows the no-contact toast.
                if (TextUtils.isEmpty(String.valueOf(storePhone.getText()))) {
                    ToastUtils.showSingleToast("该店铺暂无联系方式~");
                } else {
                    // 检查是否获得了权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // 没有获得授权，申请授权
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUESTCODE);
                    } else {
                        // 有权限，拨打电话
                        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                        // The dialog can be dismissed by back or an outside tap as well as by the
                        // close button.
                        normalDialog.setCancelable(true);
                        normalDialog.setMessage(ToolUtils.setStringColor("即将联系" + storePhone.getText(), "#4BA0DC", 4, 0));

                        normalDialog.setPositiveButton("确定", (dialog, which) -> {
                            // ACTION_CALL dials without further confirmation and needs CALL_PHONE,
                            // which was checked before this dialog was built.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + storePhone.getText()));
                            startActivity(intent);
                        });
                        normalDialog.setNegativeButton("关闭", (dialog, which) -> {
                        });
                        // 显示
                        normalDialog.show();
                    }
                }
                break;


            case R.id.ll_shop_address:
                // LatLng takes latitude first, so the fields are passed in the order lat, lng; the
                // name and address come from the views filled by the response.
                MapRouteUtil.showMapByWalkDialog(this, particularsStoresName.getText().toString(), new LatLng(doubleLat, doubleLng),String.valueOf(storeAddress.getText()));
                break;

            case R.id.business_qualification:
                Intent intents = new Intent(this, BusinessQualificationActivity.class);
                // imageUrl is null if the detail request has not succeeded. Because the bundle is
                // reused, repeated clicks overwrite the same key.
                bundle.putString("imageUrl", imageUrl);
                intents.putExtras(bundle);
                startActivity(intents);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout whose views the binding class looks up by the ids used in the @BindView and
        // @OnClick annotations.
        return R.layout.activity_store_particulars;
    }
}
