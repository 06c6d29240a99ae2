/*
 * Shows the details of one store that has online delivery links. Intent extras supply the
 * distance, the rating, monthly sales and the three delivery-platform URLs. A POST started from
 * initDatas fetches the rest and fills the fields that the click handlers read later. initWidget
 * runs judge first, which colours the platform icons and builds the label and separator strings
 * used in the SMS text. Coordinates, phone, info and the four scores keep their defaults until a
 * successful response arrives, so navigation, messaging and the review screen all depend on that
 * fetch.
 */
package com.zenretro.goleer.module.store;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.stores.StoreParticularsBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.DialogShowUtil;
import com.zenretro.goleer.utils.MapRouteUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.ImageViewPlus;
import com.zenretro.goleer.widget.MLImageView;
import com.zenretro.goleer.widget.StarBar;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen layout and toolbar come from BaseActivity hooks; this class only supplies the layout id
 * and fills the overridden init steps.
 */
public class WebStoreParticularsActivity extends BaseActivity {
    @BindView(R.id.default_pay_mode)
    protected TextView defaultPayMode;
    @BindView(R.id.starBar_quality_tv)
    protected TextView starBarQualityTv;
    @BindView(R.id.web_shop_head_portrait)//商家头像
    protected ImageViewPlus webShopHeadPortrait;
    @BindView(R.id.web_shop_name)//商家名称
    protected TextView webShopName;
    @BindView(R.id.web_shop_distance)//商家距离
    protected TextView webShopDistance;
    @BindView(R.id.web_shop_address)//商家地址
    protected TextView webShopAddress;
    @BindView(R.id.web_shop_praise_sb)//商家星级
    protected StarBar webShopPraiseSb;
    @BindView(R.id.web_shop_sale)//商家月售
    protected TextView webShopSale;
    @BindView(R.id.web_shop_elem)//商家饿了么
    protected MLImageView webShopElem;
    @BindView(R.id.web_shop_meituan)//商家美团外卖
    protected MLImageView webShopMeituan;
    @BindView(R.id.web_shop_baidu_take_out)//商家百度外卖
    protected MLImageView webShopBaiduTakeOut;
    @BindView(R.id.web_shop_phone)//商家电话
    protected TextView webShopPhone;
    @BindView(R.id.web_shop_imformation)//商家信息
    protected TextView webShopImformation;
    Bundle bundle;
    /**
     * Written only in a successful detail response; until then the doubles and storeID are 0 and
     * the strings null, and every handler that reads them gets those defaults.
     */
    private double longitude;
    private double latitude;
    private int storeID;
    private String shopName;
    private String imageUrl;
    private String webFlag;
    private String phone;
    private double venderScore;
    private double serviceScore;
    private double qualityScore;
    private double dispatchScore;
    private String storeInformation;

    private TextView dialogTitle;
    private TextView dialogMsg;
    private Button dialogBtnNeg;
    private Button dialogBtnPos;
    private Button dialogBtnPoses;
    /**
     * Identifies the CALL_PHONE permission request sent from the call button.
     */
    private static final int REQUESTCODE = 8;

    /**
     * Each label stays empty unless judge finds a non-empty URL extra for that platform, so absent
     * platforms vanish from the SMS text.
     */
    private String elemIdentifying = "";
    private String meituanIdentifying = "";
    private String BaiduIdentifying = "";
    /**
     * Separators placed after the first and second labels; judge sets them so that only present
     * labels are joined, e.g. first and third present gives dot only, yielding "label1、label3".
     */
    private String dot = "";
    private String dots = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_store_particulars;
    }

    @Override
    protected void initWidget() {
        bundle = getIntent().getExtras();
        // judge reads the URL extras directly and sets icon resources and SMS strings, so it has
        // no dependence on the detail response.
        judge();
        bundle = getIntent().getExtras();
        // The distance arrives as a string and gets the unit appended as is, without formatting.
        webShopDistance.setText(getIntent().getStringExtra("distance") + "km");
        // A missing "star" extra yields -1, which both the bar and the number text then show.
        webShopPraiseSb.setStarMark((float) getIntent().getDoubleExtra("star", -1));
        starBarQualityTv.setText(String.valueOf(getIntent().getDoubleExtra("star", -1)));
        // Monthly sales fall back to -1 when the extra is absent.
        webShopSale.setText(String.valueOf(getIntent().getIntExtra("webShopSale", -1)));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("易选商家");
        mRightTitle.setText("评价店铺");
        mRightTitle.setTextColor(AppUtils.getColor(R.color.color_39a3dc));
    }

    @Override
    protected void initDatas() {
        getStoresDetail();
    }

    @Override
    protected void initListener() {
        // Returning true consumes every touch, so the rating bar only displays the score and
        // cannot be changed by the user.
        webShopPraiseSb.setOnTouchListener((v, event) -> true);
        mRightTitle.setOnClickListener(view -> {
            // An empty or missing token sends the user to login instead of the review screen.
            if (!TextUtils.isEmpty(PrefsUtils.getInstance().getString("TOKEN"))) {
                // All these extras come from the detail response; a tap before it succeeds passes
                // 0 for the ids and scores and null for the strings.
                startActivity(new Intent(this, WebShopEvaluateActivity.class)
                        .putExtra("storeID", storeID)
                        .putExtra("webFlag", webFlag)
                        .putExtra("venderScore", venderScore)
                        .putExtra("serviceScore", serviceScore)
                        .putExtra("qualityScore", qualityScore)
                        .putExtra("dispatchScore", dispatchScore)
                        .putExtra("shopName", shopName)
                        .putExtra("imageUrl", imageUrl)
                );
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }

        });

    }

    /*
    获取店铺详情信息
     */
    private void getStoresDetail() {
        Map<String, Object> map = new HashMap<>();
        // The userID entry is overwritten below depending on whether a token exists.
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        // The store id comes from the launching intent, -1 when absent; the response later
        // supplies storeID for the review screen.
        map.put("storesID", getIntent().getIntExtra("storesID", -1));
        // The device position is read from the shared static values at the moment of the request.
        map.put("longitude", StaticVariables.LONGITUDE);
        map.put("latitude", StaticVariables.LATITUDE);
        // This test only checks for null, so an empty stored token still sends the saved USER_ID;
        // with no token the id is -1.
        if (PrefsUtils.getInstance().getString("TOKEN") != null) {
            map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        } else {
            map.put("userID", -1);
        }
        map.put("webFlag", getIntent().getStringExtra("webFlag"));
        // The map is posted as request parameters and the callback receives the parsed
        // StoreParticularsBean.
        OkHttpUtil.getInstance().doPost("https://api.store.example/gl/user/stores/getStoresDetail.do", new OkHttpUtil.ResultCallback<StoreParticularsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure only a toast appears; every response-filled field keeps its default.
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(StoreParticularsBean response) {
                // A screen left before the answer loads no images: Glide refuses a destroyed one.
                if (isDestroyed()) {
                    return;
                }
                // Code "0" marks success; any other code shows the server message and leaves the
                // fields unset.
                if ("0".equals(response.getCode())) {
                    latitude = response.getData().getDoubleLat();
                    longitude = response.getData().getDoubleLng();
                    storeInformation = response.getData().getInfo();
                    storeID = response.getData().getStoresID();
                    shopName = response.getData().getStoresName();
                    imageUrl = response.getData().getLogo();
                    webFlag = response.getData().getWebFlag();
                    phone = response.getData().getPhone();
                    venderScore = response.getData().getVenderScore();
                    serviceScore = response.getData().getServiceScore();
                    qualityScore = response.getData().getQualityScore();
                    dispatchScore = response.getData().getDispatchScore();
                    Glide.with(WebStoreParticularsActivity.this)
                            .load(response.getData().getLogo())
                            .apply(ToolUtils.getGlide())
                            .into(webShopHeadPortrait);
                    webShopName.setText(response.getData().getStoresName());
                    webShopAddress.setText(response.getData().getAddress());
                    // With no phone the call icon is hidden and a dash shown; getDialog compares
                    // the displayed text with that dash to refuse calling.
                    if (!TextUtils.isEmpty(response.getData().getPhone())) {
                        webShopPhone.setText(response.getData().getPhone());
                    } else {
                        gone(new int[]{R.id.web_shop_phone_imge});
                        webShopPhone.setText("——");
                        webShopPhone.setTextColor(Color.parseColor("#404040"));
                    }
                    // The view shows a dash for empty info while storeInformation keeps the raw
                    // value from the response.
                    if (!TextUtils.isEmpty(response.getData().getInfo())) {
                        webShopImformation.setText(response.getData().getInfo());
                    } else {
                        webShopImformation.setText("——");
                        webShopImformation.setTextColor(Color.parseColor("#404040"));
                    }
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    @OnClick({R.id.ll_shop_address, R.id.web_shop_imformation, R.id.web_shop_phone_ll, R.id.web_shop_elem, R.id.web_shop_meituan,R.id.web_shop_baidu_take_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Uses the response coordinates and the address text currently shown, so before the
            // fetch the point is 0,0.
            case R.id.ll_shop_address:
                /*
                第三方导航
                 */
                MapRouteUtil.showMapByWalkDialog(this, shopName, new LatLng(latitude, longitude), String.valueOf(webShopAddress.getText()));
                break;
            case R.id.web_shop_phone_ll:
                getDialog();
                break;
            case R.id.web_shop_imformation:
                // The info dialog opens unless storeInformation equals the dash string.
                if (!TextUtils.equals("——", storeInformation)) {
                    DialogShowUtil.dialogShowSingle(this, "商家信息", storeInformation, "确认");
                }
                break;
            case R.id.web_shop_elem://饿了么
                // Repeats judge's test on the same extra, so a grey icon always pairs with the
                // not-yet-connected toast.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("elemeUrl"))) {
                    Intent intent = new Intent(this, ThirdPartyActivity.class);
                    intent.putExtra("webUrl", getIntent().getStringExtra("elemeUrl"));
                    intent.putExtra("title", "饿了么商铺");
                    intent.putExtra("shopName", shopName);
                    startActivity(intent);
                } else {
                    ToastUtils.showSingleToast("该商家暂未接入~");
                }
                break;
            case R.id.web_shop_meituan://美团外卖
                if (!TextUtils.isEmpty(getIntent().getStringExtra("meituanUrl"))) {
                    Intent intent = new Intent(this, ThirdPartyActivity.class);
                    intent.putExtra("webUrl", getIntent().getStringExtra("meituanUrl"));
                    intent.putExtra("title", "美团商铺");
                    intent.putExtra("shopName", shopName);
                    startActivity(intent);
                } else {
                    ToastUtils.showSingleToast("该商家暂未接入~");
                }
                break;
            case R.id.web_shop_baidu_take_out://百度外卖
                if (!TextUtils.isEmpty(getIntent().getStringExtra("baiduUrl"))) {
                    Intent intent = new Intent(this, ThirdPartyActivity.class);
                    intent.putExtra("webUrl", getIntent().getStringExtra("baiduUrl"));
                    intent.putExtra("title", "百度外卖商铺");
                    intent.putExtra("shopName", shopName);
                    startActivity(intent);
                } else {
                    ToastUtils.showSingleToast("该商家暂未接入~");
                }
                break;
        }
    }

    private void getDialog() {
        // A new dialog is built on every tap and the view fields below are rebound to it.
        Dialog dialogs = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        dialogs.setCancelable(true);
        dialogs.setContentView(R.layout.dialog_contact_information);
        dialogs.show();
        dialogTitle = dialogs.findViewById(R.id.dialog_title);
        dialogMsg = dialogs.findViewById(R.id.dialog_msg);
        dialogBtnNeg = dialogs.findViewById(R.id.dialog_btn_neg);
        dialogBtnPos = dialogs.findViewById(R.id.dialog_btn_pos);
        dialogBtnPoses = dialogs.findViewById(R.id.dialog_btn_poses);
        dialogTitle.setText("拨打电话");
        // The phone shown is read from the view, so it is the dash when no number exists.
        dialogMsg.setText(ToolUtils.setStringColor("是否拨打当前电话？\n" + String.valueOf(webShopPhone.getText()), "#4BA0DC", 9, 0));
        dialogBtnNeg.setOnClickListener((View v) -> {
            ToastUtils.showSingleToast("拨打咨询");
            // No call flow starts when the displayed phone is the placeholder dash.
            if (TextUtils.equals("——", String.valueOf(webShopPhone.getText()))) {
                ToastUtils.showSingleToast("该店铺暂无联系方式~");
            } else {
                // Without CALL_PHONE permission this tap only requests it; no confirmation or call
                // happens in that branch, so the user has to tap again after granting.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CALL_PHONE}, REQUESTCODE);
                } else {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                    normalDialog.setCancelable(true);
                    normalDialog.setMessage(ToolUtils.setStringColor("即将联系" + String.valueOf(webShopPhone.getText()), "#4BA0DC", 4, 0));
                    normalDialog.setPositiveButton("确定",
                            (dialog, which) -> {
                                // ACTION_CALL places the call directly, which is why the
                                // permission check above has to pass first.
                                Intent intents = new Intent(Intent.ACTION_CALL);
                                intents.setData(Uri.parse("tel:" + String.valueOf(webShopPhone.getText())));
                                startActivity(intents);
                            });
                    normalDialog.setNegativeButton("关闭",
                            (dialog, which) -> {
                            });
                    normalDialog.show();
                }
            }
        });
        dialogBtnPos.setOnClickListener((View v) -> {
            // The message joins the platform labels with the separators from judge, e.g. only
            // second and third present gives "label2、label3".
            sendSMS(shopName + "老板好！我是您店里的常客，看到你家店上了" + elemIdentifying + dot + meituanIdentifying + dots + BaiduIdentifying + "，但上架商品没有店里全。建议您尝试一下“易选”新零售，他们提供了免费的收银系统，库存实时同步到APP，我们顾客下单更方便！了解详情：http://www.store.example/m/app/app.html");
        });
        dialogBtnPoses.setOnClickListener((View v) -> {
            dialogs.dismiss();
        });
    }

    /**
     * Sends to the phone field from the response, not the displayed text; ACTION_SENDTO with an
     * smsto URI opens a messaging app with the body prefilled rather than sending.
     */
    private void sendSMS(String smsBody) {
        //跳转到发送信息界面
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
    }

    /**
     * Reads the three URL extras, sets coloured or grey icons and fills the labels and separators
     * for the SMS text.
     */
    private void judge() {
        /*
        判断是否有饿了么
         */
        if (!TextUtils.isEmpty(getIntent().getStringExtra("elemeUrl"))) {
            elemIdentifying = "饿了么";
            webShopElem.setImageResource(R.mipmap.ico_elem);
        } else {
            webShopElem.setImageResource(R.mipmap.ico_elem_gray);
        }
        /*
        判断是否有美团外卖
         */
        if (!TextUtils.isEmpty(getIntent().getStringExtra("meituanUrl"))) {
            meituanIdentifying = "美团外卖";
            webShopMeituan.setImageResource(R.mipmap.ico_meituan_take_out);
        } else {
            webShopMeituan.setImageResource(R.mipmap.ico_meituan_take_out_gray);
        }
        /*
        判断是否有百度外卖
         */
        if (!TextUtils.isEmpty(getIntent().getStringExtra("baiduUrl"))) {
            BaiduIdentifying = "百度外卖";
            webShopBaiduTakeOut.setImageResource(R.mipmap.ico_baidu_take_out);
        } else {
            webShopBaiduTakeOut.setImageResource(R.mipmap.ico_baidu_take_out_gray);
        }
        /*
        判断百度放在哪里
         */
        if (!TextUtils.isEmpty(getIntent().getStringExtra("elemeUrl")) && !TextUtils.isEmpty(getIntent().getStringExtra("meituanUrl")) && !TextUtils.isEmpty(getIntent().getStringExtra("baiduUrl"))) {
            dot = "、";
            dots = "、";
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("elemeUrl")) && !TextUtils.isEmpty(getIntent().getStringExtra("meituanUrl"))) {
            dot = "、";
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("elemeUrl")) && !TextUtils.isEmpty(getIntent().getStringExtra("baiduUrl"))) {
            dot = "、";
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("meituanUrl")) && !TextUtils.isEmpty(getIntent().getStringExtra("baiduUrl"))) {
            dots = "、";
        }
    }

}
