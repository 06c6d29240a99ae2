/*
 * Shows one shop goods item and lets the user add it to the cart or share it. The goods ID and
 * store ID come from the launching intent. getWsGoodsInfoByID posts the ID, fills the header view,
 * price label and picture list, and saves the name, price and image URL into fields that every
 * share path reads. The share popup's listener either builds a QQ or Qzone bundle straight from
 * those fields, or starts a worker thread that loads the image into bitmap and posts a message
 * whose what value picks WeChat friend, WeChat moment, Weibo or mini-program sharing on the main
 * thread.
 */
package com.zenretro.goleer.module.app.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.app.goods.WeGoodsParticularsAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.app.GetWeichartShareUrlBean;
import com.zenretro.goleer.bean.app.goods.GetWsGoodsInfoByID;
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
import com.zenretro.goleer.widget.WrapContentLinearLayoutManager;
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
import java.util.List;
import java.util.Map;

/**
 * 微商城商品详情
 */
public class WeGoodsParticularsActivity extends BaseActivity implements WbShareCallback {

    public static final String TAG = "WeGoodsParticularsActivity";
    @BindView(R.id.recycler)
    RecyclerView mRv;
    @BindView(R.id.goods_price)
    protected TextView goodsPrice;

    WeGoodsParticularsAdapter weGoodsParticularsAdapter;
    List<GetWsGoodsInfoByID.DataBean.PicListBean> mList;

    private ImageView goodsHeaderImg;
    private TextView wechatGoodsName;
    private TextView wechatGoodsetail;

    /**
     * A new popup is built on every tap of the share icon; itemsOnClick dismisses whichever one
     * was built last.
     */
    public RewritePopwindow mPopwindow;
    private String price;
    private String sellingPrice = "售价:";
    /**
     * Static, so one Tencent instance is shared by every instance of this activity; it is created
     * once in initWidget and used for QQ friend sharing.
     */
    public static Tencent mTencent;
    /**
     * A single image object is reused; the Weibo case of the handler overwrites its bitmap before
     * each send.
     */
    ImageObject imageObject = new ImageObject();
    /**
     * bitmap is written on the worker thread in getLocalOrNetBitmaps and read by the handler after
     * the message arrives.
     */
    Bitmap bitmap, bitmaps;
    public String logoUrl;
    /**
     * Set only when getWeichartShareUrl succeeds.
     */
    private String qRcode;
    public String goodsName;
    private WbShareHandler shareHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_goods_particulars;
    }

    @OnClick(R.id.find_goods)
    void findGoods() {
        // The cart entry is the serialized goods object passed under "goodsDish". A true result
        // from addShoppingSingle posts a refresh event with start set and closes the screen; false
        // shows the sold-out toast and stays.
        GetGoodsTypeByStoresID.DataBean.GoodsBean goodsBean = (GetGoodsTypeByStoresID.DataBean.GoodsBean) getIntent().getSerializableExtra("goodsDish");
        if (CalculateShoppingCartUtil.addShoppingSingle(getIntent().getStringExtra("webFlag"), getIntent().getStringExtra("storeID"), goodsBean)) {
            Event.onRefreshStoreGoodsSelectEvent event = new Event.onRefreshStoreGoodsSelectEvent();
            event.start = true;
            RxBus.INSTANCE.post(event);
            finish();
        } else {
            ToastUtils.showSingleToast("商品已售罄");
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("商品详情");
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height first.
        Drawable drawable = getResources().getDrawable(R.mipmap.ico_share_goodes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRightTitle.setCompoundDrawables(null, null, drawable, null);
        mRightTitle.setOnClickListener(v -> {
            // Passing itemsOnClick routes every share button in the popup to the listener field
            // below.
            mPopwindow = new RewritePopwindow(false, WeGoodsParticularsActivity.this, itemsOnClick);
            mPopwindow.setBackgroundDrawable(new BitmapDrawable()); //设置允许在外点击消失
            mPopwindow.setFocusable(true);
            mPopwindow.setOutsideTouchable(true);
            // 显示在屏幕底部居中
            mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

    }

    @Override
    protected void initWidget() {
        // The Weibo SDK is installed before the share handler is created and registered, because
        // the handler depends on it.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();// app 注册到微博

        shareHandler.setProgressColor(0xff33b5e5);// 设置分享进度颜色

        // Create the QQ instance only if no earlier instance of this activity has already set the
        // static field.
        if (mTencent == null)
            mTencent = Tencent.createInstance(StaticVariables.APP_ID, this);
        initAdapter();
    }

    @Override
    protected void initDatas() {
        mList = new ArrayList<>();
        getWsGoodsInfoByID();
    }

    void initAdapter() {
        View headView = getLayoutInflater().inflate(R.layout.layout_wechat_goods_info, null);
        // Inflating with a null parent drops the root's layout params, so full width and
        // wrap-content height are set here by hand.
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        goodsHeaderImg = headView.findViewById(R.id.wechat_goods_particulars_image);
        wechatGoodsName = headView.findViewById(R.id.wechat_goods_name);
        wechatGoodsetail = headView.findViewById(R.id.wechat_goods_detail);
        weGoodsParticularsAdapter = new WeGoodsParticularsAdapter(mList);
        // The header holds the image, name and detail, so the picture list scrolls beneath them.
        weGoodsParticularsAdapter.addHeaderView(headView);
        mRv.setLayoutManager(new WrapContentLinearLayoutManager(WeGoodsParticularsActivity.this, OrientationHelper.VERTICAL, false));
        mRv.setAdapter(weGoodsParticularsAdapter);
    }


    /**
     * 获取微商城商品详情
     */
    void getWsGoodsInfoByID() {
        Map<String, Object> map = new HashMap<>();
        // A missing extra sends -1 as the goods ID.
        map.put("goodsID", getIntent().getIntExtra("goodsID", -1));
        OkHttpUtil.getInstance().doPost("https://www.shopapi.example/gl/user/weiShop/getWsGoodsInfoByID.do", new OkHttpUtil.ResultCallback<GetWsGoodsInfoByID>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GetWsGoodsInfoByID response) {
                // Only a code of "0" counts as success; any other response, or a network error,
                // leaves the views and share fields unchanged.
                if (TextUtils.equals("0", response.getCode())) {
                    price = response.getData().getPrice();
                    logoUrl = response.getData().getImageUrl();
                    goodsName = response.getData().getGoodsName();
                    wechatGoodsName.setText(response.getData().getGoodsName());
                    wechatGoodsetail.setText(response.getData().getDetail());
                    goodsPrice.setText("商品价格:" + response.getData().getPrice() + "元");
                    Glide.with(mContext).load(response.getData().getImageUrl()).apply(ToolUtils.getGlide()).into(goodsHeaderImg);
                    // The adapter data is replaced only by a non-empty picture list; a null or
                    // empty list keeps what the adapter already holds.
                    if (response.getData().getPicList() != null && response.getData().getPicList().size() != 0) {
                        weGoodsParticularsAdapter.setNewData(response.getData().getPicList());
                    }
                }
            }
        }, map);
    }

    private void getLocalOrNetBitmaps(int type) {
        // Loading the image may go to the network, so it runs off the main thread; the result
        // reaches the UI through the handler.
        new Thread() {
            @Override
            public void run() {
                bitmap = GetLocalOrNetImage.GetLocalOrNetBitmap(logoUrl);// 获取本地或网络图片
                // type maps one-to-one to the message what value (0 to 3); any other value sends
                // no message, so no share happens.
                if (type == 0)
                    handler.sendEmptyMessage(0);
                else if (type == 1)
                    handler.sendEmptyMessage(1);
                else if (type == 2)
                    handler.sendEmptyMessage(2);
                else if (type == 3)
                    handler.sendEmptyMessage(3);
            }
        }.start();
    }

    /**
     * A Handler built without a Looper binds to the thread running this initializer, the main
     * thread that constructs the activity, so handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Cases 0 and 1 send the same link, title, price text and thumbnail bitmap and
                // differ only in the WeChat scene; the link carries storeID and goodsID, with -1
                // for a missing goods ID.
                case 0:
                    // 微信好友
                    WxShareAndLoginUtils.WxUrlShare("http://www.storefront.example/m/share_vgoods/share_vgoods.html?storesID=" + getIntent().getStringExtra("storeID") + "&goodsID=" + getIntent().getIntExtra("goodsID", -1), "「" + goodsName + "」购乐儿新零售,下单送到家!", sellingPrice + price + "元,使用红包更优惠!", bitmap, WxShareAndLoginUtils.WECHAT_FRIEND);
                    break;
                case 1:
                    // 微信朋友圈
                    WxShareAndLoginUtils.WxUrlShare("http://www.storefront.example/m/share_vgoods/share_vgoods.html?storesID=" + getIntent().getStringExtra("storeID") + "&goodsID=" + getIntent().getIntExtra("goodsID", -1), "「" + goodsName + "」购乐儿新零售,下单送到家!", sellingPrice + price + "元,使用红包更优惠!", bitmap, WxShareAndLoginUtils.WECHAT_MOMENT);
                    break;
                case 2:
                    // The bitmap is put into the shared image object first, since sendMultiMessage
                    // reads that field rather than the bitmap.
                    imageObject.setImageObject(bitmap);
                    sendMessages(true, true);
                    break;
                case 3:
                    // The mini-program path passes the store ID, goods ID and the global web flag
                    // as page query parameters.
                    WxShareAndLoginUtils.sendMiniApps(bitmap, "「" + goodsName + "」购乐儿新零售,下单送到家!", "pages/auction_vgoods/auction_vgoods?gostoresID=" + getIntent().getStringExtra("storeID") + "&gogoodsID=" + getIntent().getIntExtra("goodsID", -1) + "&gowebFlag=" + StaticVariables.WEB_FLAG);
                    break;
            }
        }
    };

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed and the window alpha restored to 1 before any share starts.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(WeGoodsParticularsActivity.this, 1f);
            // WeChat, Weibo and mini-program shares need a Bitmap and go through the loader
            // thread; QQ and Qzone take the image URL and run at once.
            switch (v.getId()) {
                // 微信朋友
                case R.id.weixinghaoyou:
                    getLocalOrNetBitmaps(0);
                    break;
                // 微信朋友圈
                case R.id.pengyouquan:
                    getLocalOrNetBitmaps(1);
                    break;
                // qq好友分享
                case R.id.qqhaoyou:
                    onClickShare();
                    break;
                // qq空间分享
                case R.id.qqkongjian:
                    shareToQQzone();
                    break;
                // 微博
                case R.id.share_sina:
                    getLocalOrNetBitmaps(2);
                    break;
                // 小程序
                case R.id.wechat_mini_apps:
                    getLocalOrNetBitmaps(3);
                    break;
            }
        }

    };


    private void onClickShare() {
        Toast.makeText(WeGoodsParticularsActivity.this, "QQ好友", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        //分享类型
        bundle.putInt("req_type", 1);
        //分享的标题
        bundle.putString("title", "「" + goodsName + "」购乐儿新零售,下单送到家!");
        //分享的消息摘要
        bundle.putString("summary", sellingPrice + price + "元,使用红包更优惠!");
        //这条分享消息被好友点击后的跳转URL
        bundle.putString("targetUrl", "http://www.storefront.example/m/share_vgoods/share_vgoods.html?storesID=" + getIntent().getStringExtra("storeID") + "&goodsID=" + getIntent().getIntExtra("goodsID", -1));
        bundle.putString("imageUrl", logoUrl);
        bundle.putString("appName", "购乐儿");

        bundle.putString("cflag", "其他附加功能");

        // The listener's callbacks do nothing, so QQ success, failure and cancel all look the same
        // here.
        mTencent.shareToQQ(this, bundle, new BaseUiListener1());

    }

    /**
     * onComplete forwards to doComplete, an empty hook that a subclass can override; onError and
     * onCancel ignore their input.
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

    private void shareToQQzone() {
        try {
            final Bundle params = new Bundle();
            //分享类型
            params.putInt("req_type", 1);
            //分享的标题
            params.putString("title", "「" + goodsName + "」购乐儿新零售,下单送到家!");
            //分享的消息摘要
            params.putString("summary", sellingPrice + price + "元,使用红包更优惠!");
            //这条分享消息被好友点击后的跳转URL。
            params.putString("targetUrl", "http://www.storefront.example/m/share_vgoods/share_vgoods.html?storesID=" + getIntent().getStringExtra("storeID") + "&goodsID=" + getIntent().getIntExtra("goodsID", -1));
            //分享的图片, 以ArrayList<String>的类型传入
            ArrayList<String> imageUrls = new ArrayList<String>();
            // An empty or null image URL falls back to a fixed logo URL, so the Qzone image list
            // always has exactly one entry.
            if (!TextUtils.isEmpty(logoUrl)) {
                imageUrls.add(logoUrl);
            } else {
                imageUrls.add("https://shopapi.example/image/logo.png");
            }
            params.putStringArrayList("imageUrl", imageUrls);
            //分享额外选项
            params.putInt("cflag", 1);
            // This local instance uses its own app ID and shadows the static field, which stays
            // untouched.
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            mTencent.shareToQzone(WeGoodsParticularsActivity.this, params, new BaseUiListener1());

        } catch (Exception e) {
        }
    }

    /**
     * The three Weibo callbacks are reached through doResultIntent in onNewIntent, which hands the
     * share result back to this activity.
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


    /**
     * Only forwards to sendMultiMessage; the one caller passes true for both flags.
     */
    private void sendMessages(boolean hasText, boolean hasImage) {
        sendMultiMessage(hasText, hasImage);
    }

    /**
     * Each flag adds its part only when true, so with both false an empty message would be sent.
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

    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // The Weibo text is the headline followed directly by the share link, with no separator.
        textObject.text = "「" + goodsName + "」购乐儿新零售,下单送到家!" + "http://www.storefront.example/m/share_vgoods/share_vgoods.html?storesID=" + getIntent().getStringExtra("storeID") + "&goodsID=" + getIntent().getIntExtra("goodsID", -1);
        textObject.title = "xxxx";
        textObject.actionUrl = "http://www.baidu.com";
        return textObject;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result as a new intent to this activity; without this call none
        // of the onWbShare callbacks would fire.
        shareHandler.doResultIntent(intent, this);

    }


    private void getWeichartShareUrl() {
        Map<String, Object> map = new HashMap<>();
        // The request type is "4" when the web flag is "0", and "2" for any other flag.
        map.put("type", TextUtils.equals("0", StaticVariables.WEB_FLAG) ? "4" : "2");
        // Integer.valueOf throws NumberFormatException if storeID is missing or not numeric, which
        // stops the request before it is sent.
        map.put("storesID", Integer.valueOf(getIntent().getStringExtra("storeID")));
        map.put("goodsID", getIntent().getIntExtra("goodsID", -1));
        map.put("webFlag", StaticVariables.WEB_FLAG);
        OkHttpUtil.getInstance().doPost("https://www.shopapi.example/gl/user/stores/getWeichartShareUrl.do", new OkHttpUtil.ResultCallback<GetWeichartShareUrlBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GetWeichartShareUrlBean response) {
                // On success the access URL is stored and the WeChat friend share starts;
                // otherwise the server's message is shown as a toast.
                if (TextUtils.equals("0", response.getCode())) {
                    qRcode = response.getData().getAccessUrl();
                    getLocalOrNetBitmaps(0);
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }

            }
        }, map);
    }

}
