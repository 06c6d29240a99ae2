/*
 * Shows one goods item's details and lets the user share it or add it to the cart. initWidget sets
 * up the Weibo and QQ share clients, then requests the detail record for the "goodsID" intent
 * extra. The response fills either an image view or a WebView, plus a set of label rows; rows with
 * empty data are hidden. The toolbar share icon opens a popup: QQ and Qzone shares are built
 * straight from fields, while WeChat, Weibo and mini-program shares first fetch the logo bitmap on
 * a background thread, then hand off to the main-thread handler. price and goodsName are set only
 * when the detail response arrives, so a share made earlier concatenates the text "null".
 */
package com.zenretro.goleer.module.app.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.app.GetWeichartShareUrlBean;
import com.zenretro.goleer.bean.app.goods.GetGoodsDetailBean;
import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.CalculateShoppingCartUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.utils.wechat.GetLocalOrNetImage;
import com.zenretro.goleer.utils.wechat.WxShareAndLoginUtils;
import com.zenretro.goleer.widget.dialog.RewritePopwindow;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.squareup.okhttp.Request;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements WbShareCallback so that Weibo results, routed through onNewIntent and
 * shareHandler.doResultIntent, arrive at the onWbShare methods below.
 */
public class GoodsParticularsesActivity extends BaseActivity implements WbShareCallback {
    @BindView(R.id.goods_particulars_images)
    protected ImageView goodsParticularsImages;
    @BindView(R.id.goods_particulars_web)
    protected WebView goodsParticularsWeb;
    @BindView(R.id.find_goodss)
    protected TextView findGoodss;
    @BindView(R.id.goods_priceses)
    protected TextView goodsPriceses;
    @BindView(R.id.goods_pricess)
    protected TextView goodsPricess;
    @BindView(R.id.goods_names)
    protected TextView goodsNames;
    @BindView(R.id.goods_kinds)
    protected TextView goodsKinds;
    @BindView(R.id.goods_brands)
    protected TextView goodsBrands;
    @BindView(R.id.goods_net_contents)
    protected TextView goodsNetContents;
    @BindView(R.id.goods_units)
    protected TextView goodsUnits;
    @BindView(R.id.goods_specifications)
    protected TextView goodsSpecifications;
    @BindView(R.id.goods_place_origins)
    protected TextView goodsPlaceOrigins;
    @BindView(R.id.goods_manufacturers)
    protected TextView goodsManufacturers;
    @BindView(R.id.goods_burdenings)
    protected TextView goodsBurdenings;
    @BindView(R.id.goods_expiration_dates)
    protected TextView goodsExpirationDates;
    @BindView(R.id.goods_production_permits)
    protected TextView goodsProductionPermits;
    /**
     * Static, so it is created only by the first instance whose initWidget finds it null and is
     * then reused by later instances; onClickShare depends on it.
     */
    public static Tencent mTencent;
    /**
     * Rebuilt on every click of the share icon; itemsOnClick dismisses it before dispatching.
     */
    public RewritePopwindow mPopwindow;
    /**
     * Filled from the detail response and concatenated into every share summary.
     */
    private String price;
    private String sellingPrice = "售价:";
    public String logoUrl;// 图标地址
    public String goodsName;// 商品名称
    /**
     * Set only by getWeichartShareUrl from the response's access URL.
     */
    private String qRcode;//商品二维码
    /**
     * Written by the background thread in getLocalOrNetBitmaps before it sends a message, then
     * read by the handler cases, so the message carries the hand-off.
     */
    Bitmap bitmap;
    Bitmap bitmaps;
    boolean skip = false;
    /**
     * A single Weibo image object that handler case 2 refills with the latest bitmap before each
     * Weibo share.
     */
    ImageObject imageObject = new ImageObject();
    /**
     * Created and registered in initWidget; sendMultiMessage and onNewIntent both need initWidget
     * to have run first.
     */
    private WbShareHandler shareHandler;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("商品详情");
        Drawable drawable = this.getResources().getDrawable(R.mipmap.ico_share_goodes);
        // setCompoundDrawables draws a drawable using its bounds, so the bounds are set to the
        // icon's intrinsic minimum size; otherwise nothing would be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRightTitle.setCompoundDrawables(null, null, drawable, null);
        mRightTitle.setOnClickListener(v -> {
            //分享
            mPopwindow = new RewritePopwindow(false, GoodsParticularsesActivity.this, itemsOnClick);
            // A background together with the focusable and outside-touchable settings lets a touch
            // outside the popup close it.
            mPopwindow.setBackgroundDrawable(new BitmapDrawable());
            mPopwindow.setFocusable(true);
            mPopwindow.setOutsideTouchable(true);
            mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_goods_particulars;
    }

    @Override
    protected void initWidget() {
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WbSdk.install(this, authInfo);
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);
        if (mTencent == null) {
            mTencent = Tencent.createInstance(StaticVariables.APP_ID, this);
        }
        logoUrl = getIntent().getStringExtra("goodsLogoUrl");
        goodsParticularsWeb.setVisibility(View.GONE);
        goodsParticularsImages.setVisibility(View.GONE);
        // Heights are applied while both views are still hidden; the image branch applies it again
        // when it makes its view visible.
        ToolUtils.setHeightToWindow(this, goodsParticularsImages);
        ToolUtils.setHeightToWindow(this, goodsParticularsWeb);
        getGoodsDetail();
    }

    /**
     * Posts the goodsID (or -1 when the extra is absent). onError is empty, and any code other
     * than "0" is ignored. In both cases both media views stay hidden and no row text is filled.
     */
    private void getGoodsDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsID", getIntent().getIntExtra("goodsID", -1));
        OkHttpUtil.getInstance().doPost("https://www.goodsapi.example/gl/user/stores/getGoodsDetail.do", new OkHttpUtil.ResultCallback<GetGoodsDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GetGoodsDetailBean response) {
                if ("0".equals(response.getCode())) {
                    price = response.getData().getPrice();
                    goodsName = response.getData().getGoodsName();
                    //加载网络图片
                    if (TextUtils.isEmpty(response.getData().getThreeDPic())) {
                        goodsParticularsImages.setVisibility(View.VISIBLE);
                        ToolUtils.setHeightToWindow(GoodsParticularsesActivity.this, goodsParticularsImages);
                        Glide.with(mContext).load(response.getData().getBigPic()).apply(ToolUtils.getGlide()).into(goodsParticularsImages);
                    } else {
                        goodsParticularsWeb.setVisibility(View.VISIBLE);
                        // JavaScript, file access and zoom are enabled. A wide viewport with
                        // overview mode makes the page fit the view's width.
                        WebSettings webSettings = goodsParticularsWeb.getSettings();
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setDisplayZoomControls(false);
                        webSettings.setJavaScriptEnabled(true); //设置WebView属性，能够执行Javascript脚本
                        webSettings.setAllowFileAccess(true); //设置可以访问文件
                        webSettings.setBuiltInZoomControls(true); //设置支持缩放
                        webSettings.setSupportZoom(true);
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        // Picks the default zoom from the density. High, xhigh and TV get FAR, low
                        // gets CLOSE, and medium or any other density gets MEDIUM. For example,
                        // 320 dpi (XHIGH) gives FAR, while 480 dpi falls to the default MEDIUM.
                        int mDensity = metrics.densityDpi;
                        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
                            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
                            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
                            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
                            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
                            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                        } else {
                            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                        }
                        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                        // Only an exact "Redmi 5A" model string gets "&devicetype=Redmi5A"
                        // appended, with the spaces removed. Because it joins with "&", it relies
                        // on threeDPic already carrying a query string.
                        if (TextUtils.equals("Redmi 5A", ToolUtils.getSystemModel())) {
                            String modelName = ToolUtils.getSystemModel().replaceAll(" ", "");
                            goodsParticularsWeb.loadUrl(response.getData().getThreeDPic() + "&devicetype=" + modelName);
                        } else {
                            goodsParticularsWeb.loadUrl(response.getData().getThreeDPic());
                        }
                    }
                    // Each call either shows the value plus its suffix or hides the listed row.
                    // String.valueOf turns a null type name into the text "null", which is not
                    // empty, so that row is never hidden for a null.
                    viewInitialize(response.getData().getGoodsName(), "", goodsNames, R.id.goods_rl_o);
                    viewInitialize((String.valueOf(response.getData().getTypeName())), "", goodsKinds, R.id.goods_rl_t);
                    viewInitialize(response.getData().getBrand(), "", goodsBrands, R.id.goods_rl_th);
                    // The price row gets the 元 suffix, so "12.5" displays as "12.5元".
                    viewInitialize(response.getData().getPrice(), "元", goodsPricess, R.id.goods_rl_f);
                    viewInitialize(response.getData().getWt(), "", goodsNetContents, R.id.goods_rl_fi);
                    viewInitialize(response.getData().getUnit(), "", goodsUnits, R.id.goods_rl_s);
                    viewInitialize(response.getData().getStandard(), "", goodsSpecifications, R.id.goods_rl_se);

                    viewInitialize(response.getData().getMadein(), "", goodsPlaceOrigins, R.id.goods_rl_e);
                    viewInitialize(response.getData().getFactory(), "", goodsManufacturers, R.id.goods_rl_n);
                    viewInitialize(response.getData().getBurdening(), "", goodsBurdenings, R.id.goods_rl_te);
                    viewInitialize(response.getData().getDp(), "", goodsExpirationDates, R.id.goods_rl_tt);
                    viewInitialize(response.getData().getQs(), "", goodsProductionPermits, R.id.goods_rl_to);
                    // The price header is always set, without the empty check the rows use, so an
                    // empty price shows just the label and suffix.
                    goodsPriceses.setText("商品价格:" + response.getData().getPrice() + "元");
                }
            }
        }, map);
    }

    /**
     * Runs the logo fetch on a new thread so that a network image load stays off the UI thread.
     * The type (0 to 3) becomes the message code, and that code picks the share target in the
     * handler. Any other type fetches the bitmap but sends nothing.
     */
    private void getLocalOrNetBitmaps(int type) {
        new Thread() {
            @Override
            public void run() {
                // The fetch finishes before the message is sent, so the handler reads the bitmap
                // stored by the most recently finished fetch.
                bitmap = GetLocalOrNetImage.GetLocalOrNetBitmap(logoUrl);
                if (type == 0) {
                    handler.sendEmptyMessage(0);
                } else if (type == 1) {
                    handler.sendEmptyMessage(1);
                } else if (type == 2) {
                    handler.sendEmptyMessage(2);
                } else if (type == 3) {
                    handler.sendEmptyMessage(3);
                }
            }
        }.start();
    }

    /**
     * Builds a QQ friend share. The title is wrapped in 「」, the summary is the selling-price label
     * plus price, and the target link combines the storeID extra, goodsID and WEB_FLAG. The image
     * is the logoUrl. It uses the static mTencent, so initWidget must have run.
     */
    private void onClickShare() {
        Toast.makeText(this, "QQ好友", Toast.LENGTH_SHORT).show();
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "「" + goodsName + "」优品汇新零售,下单送到家!");
        params.putString("summary", sellingPrice + price + "元,使用红包更优惠!");
        params.putString("targetUrl", "http://www.goodsshop.example/m/share_goods/share_goods.html?storesID=" + getIntent().getStringExtra("storeID") + "&goodsID=" + getIntent().getIntExtra("goodsID", -1) + "&webflag=" + StaticVariables.WEB_FLAG);
        params.putString("imageUrl", logoUrl);
        params.putString("appName", "优品汇");
        params.putString("cflag", "其他附加功能");
        mTencent.shareToQQ(this, params, new BaseUiListener1());
    }

    /**
     * Qzone takes a list of image URLs, so a default logo URL is used whenever logoUrl is empty,
     * which keeps the list at exactly one entry. Any exception is caught and dropped, so a failure
     * shows nothing to the user.
     */
    private void shareToQQzone() {
        try {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "「" + goodsName + "」优品汇新零售,下单送到家!");
            params.putString("summary", sellingPrice + price + "元,使用红包更优惠!");
            params.putString("targetUrl", "http://www.goodsshop.example/m/share_goods/share_goods.html?storesID=" + getIntent().getStringExtra("storeID") + "&goodsID=" + getIntent().getIntExtra("goodsID", -1) + "&webflag=" + StaticVariables.WEB_FLAG);
            ArrayList<String> imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(logoUrl)) {
                imageUrls.add(logoUrl);
            } else {
                imageUrls.add("https://goodsapi.example/image/logo.png");
            }
            params.putStringArrayList("imageUrl", imageUrls);
            params.putInt("cflag", 1);
            // This local Tencent instance shadows the static field and is created fresh on every
            // Qzone share.
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", GoodsParticularsesActivity.this);
            mTencent.shareToQzone(GoodsParticularsesActivity.this, params, new BaseUiListener1());
        } catch (Exception e) {

        }
    }

    /**
     * Every callback is empty, so QQ and Qzone share results produce no feedback.
     */
    private class BaseUiListener1 implements IUiListener {
        @Override
        public void onComplete(Object response) {
            doComplete(response);
        }

        protected void doComplete(Object values) {

        }

        @Override
        public void onError(UiError arg0) {

        }

        @Override
        public void onCancel() {

        }
    }


    /**
     * Weibo results arrive here through shareHandler.doResultIntent in onNewIntent and are shown
     * as single toasts.
     */
    @Override
    public void onWbShareSuccess() {
        ToastUtils.showSingleToast("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showSingleToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showSingleToast("分享失败");
    }

    private void sendMessages(boolean hasText, boolean hasImage) {
        sendMultiMessage(hasText, hasImage);
    }

    /**
     * Builds a Weibo message with an optional text part and image part. The image part uses the
     * shared imageObject, so it must be filled first, as handler case 2 does.
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = imageObject;
        }
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * The text joins the 「name」 title with the share page link built from the storeID extra,
     * goodsID and WEB_FLAG. The title and actionUrl are fixed strings.
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = "「" + goodsName + "」优品汇新零售,下单送到家!http://www.goodsshop.example/m/share_goods/share_goods.html?storesID=" + getIntent().getStringExtra("storeID") + "&goodsID=" + getIntent().getIntExtra("goodsID", -1) + "&webflag=" + StaticVariables.WEB_FLAG;
        textObject.title = "xxxx";
        textObject.actionUrl = "http://www.baidu.com";
        return textObject;
    }

    /**
     * The Weibo SDK delivers its share result as a new intent to this activity. doResultIntent
     * then calls back into this activity's WbShareCallback methods.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHandler.doResultIntent(intent, this);
    }

    /**
     * 动态加载view：有数据则显示，否则隐藏对应的行
     */
    private void viewInitialize(String data, String text, TextView textView, int... views) {
        if (!TextUtils.isEmpty(data)) {
            textView.setText(data + text);
        } else {
            gone(views);
        }
    }

    @Override
    protected void initListener() {

        // The serialized goods record from the "goodsDish" extra is read once and captured by the
        // add-to-cart lambda.
        GetGoodsTypeByStoresID.DataBean.GoodsBean goodsBean = (GetGoodsTypeByStoresID.DataBean.GoodsBean) getIntent().getSerializableExtra("goodsDish");
        findGoodss.setOnClickListener(view -> {
            // If the cart helper accepts the item, a refresh event with start=true is posted on
            // RxBus and the screen closes. If it refuses, a sold-out toast is shown and the screen
            // stays open.
            if (CalculateShoppingCartUtil.addShoppingSingle(getIntent().getStringExtra("webFlag"), getIntent().getStringExtra("storeID"), goodsBean)) {
                Event.onRefreshStoreGoodsSelectEvent event = new Event.onRefreshStoreGoodsSelectEvent();
                event.start = true;
                RxBus.INSTANCE.post(event);
                finish();
            } else {
                ToastUtils.showSingleToast("商品已售罄");
            }

        });
        // Returning true after loadUrl keeps every link navigation inside this WebView instead of
        // handing it to another app.
        goodsParticularsWeb.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
        // Asking parents not to intercept lets the WebView keep drag and pinch gestures; returning
        // false still lets the WebView handle the event itself.
        goodsParticularsWeb.setOnTouchListener((view, motionEvent) -> {
            WebView webView = (WebView) view;
            webView.requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }


    /**
     * 分享页面
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(GoodsParticularsesActivity.this, 1f);
            switch (v.getId()) {
                case R.id.weixinghaoyou://微信好友
                    getLocalOrNetBitmaps(0);
                    break;
                case R.id.qqhaoyou://QQ
                    onClickShare();
                    break;
                case R.id.qqkongjian://QQ空间
                    shareToQQzone();
                    break;
                case R.id.pengyouquan://微信朋友圈
                    getLocalOrNetBitmaps(1);
                    break;
                case R.id.share_sina://微博
                    getLocalOrNetBitmaps(2);
                    break;
                case R.id.wechat_mini_apps://小程序分享
                    getLocalOrNetBitmaps(3);
                    break;
                default:
                    break;
            }

        }

    };


    /**
     * Sends type "4" when WEB_FLAG is "0" and "2" otherwise. Integer.valueOf throws
     * NumberFormatException if the storeID extra is null or not numeric. On code "0" it stores the
     * access URL and starts a WeChat-friend share (code 0); otherwise it toasts the server
     * message.
     */
    private void getWeichartShareUrl() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", TextUtils.equals("0", StaticVariables.WEB_FLAG) ? "4" : "2");
        map.put("storesID", Integer.valueOf(getIntent().getStringExtra("storeID")));
        map.put("goodsID", getIntent().getIntExtra("goodsID", -1));
        map.put("webFlag", StaticVariables.WEB_FLAG);
        OkHttpUtil.getInstance().doPost("https://www.goodsapi.example/gl/user/stores/getWeichartShareUrl.do", new OkHttpUtil.ResultCallback<GetWeichartShareUrlBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GetWeichartShareUrlBean response) {
                if (TextUtils.equals("0", response.getCode())) {
                    qRcode = response.getData().getAccessUrl();
                    getLocalOrNetBitmaps(0);
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);

    }

    /**
     * Created during activity construction on the main thread, so it binds to the main looper and
     * the share SDK calls run on the UI thread. Each case reads the bitmap, goodsName and price
     * fields set earlier.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://微信好友
                    // Friend and moment shares differ only in the final scene constant. Both pass
                    // the link, the 「name」 title, the price summary and the fetched bitmap.
                    WxShareAndLoginUtils.WxUrlShare("http://www.goodsshop.example/m/share_goods/share_goods.html?storesID=" + getIntent().getStringExtra("storeID") + "&goodsID=" + getIntent().getIntExtra("goodsID", -1) + "&webflag=" + StaticVariables.WEB_FLAG, "「" + goodsName + "」优品汇新零售,下单送到家!", sellingPrice + price + "元,使用红包更优惠!", bitmap, WxShareAndLoginUtils.WECHAT_FRIEND);
                    break;
                case 1://微信朋友圈
                    WxShareAndLoginUtils.WxUrlShare("http://www.goodsshop.example/m/share_goods/share_goods.html?storesID=" + getIntent().getStringExtra("storeID") + "&goodsID=" + getIntent().getIntExtra("goodsID", -1) + "&webflag=" + StaticVariables.WEB_FLAG, "「" + goodsName + "」优品汇新零售,下单送到家!", sellingPrice + price + "元,使用红包更优惠!", bitmap, WxShareAndLoginUtils.WECHAT_MOMENT);
                    break;
                case 2://微博
                    // The bitmap is loaded into the reused image object before the message is
                    // built, because sendMultiMessage attaches that object as it stands.
                    imageObject.setImageObject(bitmap);
                    sendMessages(true, true);
                    break;
                case 3://小程序分享
                    // The mini-program path carries the store, goods and flag values under
                    // go-prefixed parameter names, with the bitmap as the thumbnail.
                    WxShareAndLoginUtils.sendMiniApps(bitmap, "「" + goodsName + "」优品汇新零售,下单送到家!", "pages/auction_mygoods/auction_mygoods?gostoresID=" + getIntent().getStringExtra("storeID") + "&gogoodsID=" + getIntent().getIntExtra("goodsID", -1) + "&gowebFlag=" + StaticVariables.WEB_FLAG);
                    break;
                default:
                    break;
            }
        }
    };

}
