/*
 * Shows one shop's page from the "storesID" and "storesName" intent extras. Two POST requests
 * fetch the shop details and its goods list, and a RecyclerView shows those goods under a header
 * view with the shop info. A blurred copy of the shop image behind the list fades in as the header
 * scrolls away. A share popup sends the shop link to WeChat, QQ, Qzone or Weibo. The shop-details
 * response sets logoUrl, shopName and weChatNo, which the copy dialog and share actions read
 * later. A background thread writes bitmap, and the handler reads it on the main thread. The
 * requests are issued before initAdapter creates weStoreAdapter and headerView, which their
 * callbacks use.
 */
package com.zenretro.goleer.module.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.store.WeStoreAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.app.goods.GetWsGoodsListBean;
import com.zenretro.goleer.bean.stores.GetWeiShopByID;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.GlideBlurformation;
import com.zenretro.goleer.utils.StatusBarUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.wechat.GetLocalOrNetImage;
import com.zenretro.goleer.utils.wechat.WxShareAndLoginUtils;
import com.zenretro.goleer.widget.ImageViewPlus;
import com.zenretro.goleer.widget.StarBar;
import com.zenretro.goleer.widget.dialog.AlertDialog;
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
 * Implements WbShareCallback so Weibo share results, delivered through onNewIntent and
 * shareHandler.doResultIntent, end in the three onWbShare callbacks below.
 */
public class WeStoreActivity extends BaseActivity implements WbShareCallback {
    private static final String TAG = WeStoreActivity.class.getSimpleName();
    protected ImageView mIvBack;               //Back
    /**
     * Inflated in initAdapter; getWeiShopByID looks up its image views, so it must exist before
     * that response is handled.
     */
    protected View headerView;
    protected ImageView mListHeaderBg;
    protected ImageViewPlus mStoreHeadPortrait;
    protected TextView mTvStoreName;
    protected TextView mTvStorekeeper;
    protected LinearLayout mLlWeParticulars;
    protected ImageViewPlus mStorekeeperLogo;
    protected TextView mTvSoldNum;
    /**
     * Blurred shop image behind the list; the scroll listener drives its drawable alpha.
     */
    @BindView(R.id.header_image)
    protected ImageView mHeaderBg;
    @BindView(R.id.tv_player)
    protected TextView tvPlayer;
    protected LinearLayout mLlWeEvaluate;
    protected LinearLayout mLlWeShare;
    protected LinearLayout mLlWeCollect;
    protected StarBar mSb;
    // recyclerview
    @BindView(R.id.recycler_view)
    protected RecyclerView rcv;
    WeStoreAdapter weStoreAdapter;
    /**
     * Replaced by a new popup on each share click; itemsOnClick dismisses it.
     */
    public RewritePopwindow mPopwindow;
    /**
     * Reused Weibo image payload; handler case 2 fills it just before sending.
     */
    ImageObject imageObject = new ImageObject();
    /**
     * Static, so it is shared by every instance of this screen and created only once per process.
     */
    public static Tencent mTencent;
    private WbShareHandler shareHandler;
    /**
     * Initial backing list for the adapter; goods responses replace its data through setNewData.
     */
    List<GetWsGoodsListBean.DataBean> mList = new ArrayList<>();
    /**
     * Written by the thread in getLocalOrNetBitmaps and read by the handler after the message
     * arrives.
     */
    Bitmap bitmap;
    /**
     * logoUrl, shopName and weChatNo stay null until getWeiShopByID gets a response with code "0".
     */
    public String logoUrl;
    public String shopName;
    private String weChatNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_store;
    }

    @Override
    protected void initToolbar() {
        // ButterKnife.findById returns null when the layout has no such view, hence the check.
        mIvBack = ButterKnife.findById(this, R.id.iv_back);
        if (mIvBack != null) {
            mIvBack.setOnClickListener(view -> {
                finish();
            });
        }
        mToolbar.setTitle("");
        // A missing "storesName" extra gives null, which leaves the title empty.
        tvPlayer.setText(getIntent().getStringExtra("storesName"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public void initStatusBar() {
        // A transparent status bar plus LAYOUT_FULLSCREEN lets the header image draw beneath the
        // status bar.
        StatusBarUtil.setColorNoTranslucent((Activity) mContext, Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void initWidget() {
        // The Weibo SDK is installed with its app key, redirect URL and scopes before
        // WbShareHandler is built and registered.
        WbSdk.install(this,new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);

        // Later instances of this screen reuse the existing client.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(StaticVariables.APP_ID, this);
        }
        //初始化rcv
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // Both requests go out here, before initAdapter creates the adapter and header their
        // callbacks use.
        getWeiShopByID();
        getWsGoodsList();
        initAdapter();
    }
    @Override
    public void initListener() {
        // These four views come from headerView, so they are null until initAdapter has run.
        mLlWeParticulars.setOnClickListener(view -> {

        });
        mLlWeEvaluate.setOnClickListener(view -> {

        });
        mLlWeShare.setOnClickListener(view -> {
            // The background drawable, focusable and outside-touchable together let a touch
            // outside close the popup on older platform versions.
            mPopwindow = new RewritePopwindow(false, WeStoreActivity.this, itemsOnClick);
            // 在底部显示
            mPopwindow.setBackgroundDrawable(new BitmapDrawable());
            mPopwindow.setFocusable(true);
            mPopwindow.setOutsideTouchable(true);
            mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
        mLlWeCollect.setOnClickListener(view -> {
        });
    }

    /**
     * initAdapter
     **/
    protected void initAdapter() {
        // The adapter starts on mList; getWsGoodsList later swaps in the server data.
        weStoreAdapter = new WeStoreAdapter(mList);
        headerView = getLayoutInflater().inflate(R.layout.layout_we_store_info,null);
        // The header's store-name row shows weChatNo in a dialog, and its button copies that value
        // to the clipboard; before the shop details load, the value is null.
        headerView.findViewById(R.id.ll_we_store_name).setOnClickListener(v -> {
            new AlertDialog(this).builder().setTitle("复制微信号加他为好友").setMsg(weChatNo)
                    .setPositiveButton("复制", view -> {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(weChatNo);
                    }).show();
        });
        mTvStoreName = headerView.findViewById(R.id.tv_store_name);

        mTvStorekeeper = headerView.findViewById(R.id.we_storekeeper);
        mLlWeShare = headerView.findViewById(R.id.ll_we_share);
        mLlWeEvaluate = headerView.findViewById(R.id.ll_we_evaluate);
        mLlWeParticulars = headerView.findViewById(R.id.ll_we_particulars);
        mLlWeCollect = headerView.findViewById(R.id.ll_we_collect);
        // The header is inflated with a null parent, so it gets no layout params from its XML
        // root; full width and wrapped height are set here.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        weStoreAdapter.addHeaderView(headerView);
        rcv.setAdapter(weStoreAdapter);

        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View headerView = null;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The header is adapter position 0, so only while that position is visible is
                // child 0 the header; otherwise the fade keeps its last value.
                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                if (firstVisibleItem == 0) {
                    headerView = recyclerView.getChildAt(firstVisibleItem);
                }
                if (headerView != null) {
                    // Alpha is the scrolled share of the header. Example: a 600 px header whose
                    // top is at -150 gives 150/600 = 0.25. At top 0 the alpha is 0, and the
                    // background is fully transparent.
                    float alpha = Math.abs(headerView.getTop()) * 1.0f / headerView.getHeight();
                    Log.i(TAG, "alpha:" + alpha + "top :" + headerView.getTop() + " height: " + headerView.getHeight());
                    Drawable drawable = mHeaderBg.getDrawable();
                    if (drawable != null) {
                        //注意：在代码中设置alpha，必须要先加mutate()，否则在RecyclerView中alpha效果会异常
                        drawable.mutate().setAlpha((int) (255 * alpha));
                        mHeaderBg.setImageDrawable(drawable);
                    }
                }

            }
        });
    }


    void getWeiShopByID() {
        Map<String, Object> map = new HashMap<>();
        // storesID defaults to -1 when the extra is absent.
        map.put("id", getIntent().getIntExtra("storesID", -1));
        OkHttpUtil.getInstance().doPost("https://api.vshop.example/gl/user/weiShop/getWeiShopByID.do", new OkHttpUtil.ResultCallback<GetWeiShopByID>() {
            @Override
            public void onError(Request request, Exception e) {
                // The loading layout is hidden on failure too, so the screen does not stay on the
                // spinner.
                gone(new int[]{R.id.layout_loading});
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(GetWeiShopByID response) {
                // A screen left before the answer loads no images: Glide refuses a destroyed one.
                if (isDestroyed()) {
                    return;
                }
                // The loading layout is hidden on any parsed response, including a non-zero code,
                // and when the request fails.
                gone(new int[]{R.id.layout_loading});
                // The code is compared as a string, and calling equals on the constant means a
                // null code counts as failure.
                if ("0".equals(response.getCode())) {
                    //商铺背景
                    logoUrl = response.getData().getImageUrl();
                    shopName = response.getData().getWeiShopName();
                    weChatNo = response.getData().getWeixin();
                    // The same image URL is loaded blurred twice: once behind the list and once
                    // into the header's own background.
                    Glide.with(mContext)
                            .load(response.getData().getImageUrl())
                            .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mContext)))
                            .into(mHeaderBg);
                    // With an int argument, ImageView.setAlpha sets the image alpha, not the view
                    // alpha. The background therefore starts invisible until scrolling raises it.
                    mHeaderBg.setAlpha(0);
                    Glide.with(mContext)
                            .load(response.getData().getImageUrl())
                            .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mContext)))
                            .into(((ImageView)headerView.findViewById(R.id.img_we_store_bg)));
                    //店主像部
                    Glide.with(mContext)
                            .load(response.getData().getPersonImage())
                            .into(((ImageView)headerView.findViewById(R.id.we_storekeeper_logo)));
                    // 店铺头像
                    Glide.with(mContext)
                            .load(response.getData().getImageUrl())
                            .into(((ImageView)headerView.findViewById(R.id.we_shop_head_portrait)));
                    mTvStoreName.setText(response.getData().getWeiShopName());
                    mTvStorekeeper.setText(response.getData().getUserName());
                } else {
                    // A non-zero code shows the server's message and leaves the header unfilled.
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }
    void getWsGoodsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getIntExtra("storesID", -1));
        OkHttpUtil.getInstance().doPost("https://api.vshop.example/gl/user/weiShop/getWsGoodsList.do", new OkHttpUtil.ResultCallback<GetWsGoodsListBean>() {
            // Failures are ignored, so the list stays empty.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GetWsGoodsListBean response) {
                if ("0".equals(response.getCode())) {
                    // A successful response with null data keeps whatever list is shown.
                    if (response.getData() != null) {
                        weStoreAdapter.setNewData(response.getData());
                    }
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }


    //分享面板点击
    private View.OnClickListener itemsOnClick = v -> {
        // Dismissing alone is not enough: the window background alpha is set back to 1f as well.
        mPopwindow.dismiss();
        mPopwindow.backgroundAlpha(WeStoreActivity.this, 1f);
        // WeChat friend, moment, mini-program and Weibo need a bitmap, so they go through
        // getLocalOrNetBitmaps with types 0, 1, 3 and 2. QQ and Qzone pass only the logo URL.
        switch (v.getId()) {
            case R.id.weixinghaoyou://微信好友
                getLocalOrNetBitmaps(0);
                break;
            case R.id.wechat_mini_apps://微信小程序
                getLocalOrNetBitmaps(3);
                break;
            case R.id.pengyouquan:  //微信朋友圈
                getLocalOrNetBitmaps(1);
                break;
            case R.id.qqhaoyou://QQ好友
                onClickShare();
                break;
            case R.id.qqkongjian://QQ空间
                shareToQQzone();
                break;
            case R.id.share_sina: //新浪
                getLocalOrNetBitmaps(2);
                break;
            default:
                break;
        }
    };

    /***
     * 在后台线程获取店铺图片，再交给 handler 按类型分享
     ***/
    private void getLocalOrNetBitmaps(int type) {
        // The bitmap is fetched off the main thread; the share itself runs later in the handler.
        new Thread() {
            @Override
            public void run() {
                bitmap = GetLocalOrNetImage.GetLocalOrNetBitmap(logoUrl);
                // The type is forwarded as the message code. Values other than 0 to 3 send no
                // message, so nothing is shared.
                if (type == 0) {
                    handler.sendEmptyMessage(0);
                } else if (type == 1) {
                    handler.sendEmptyMessage(1);
                }else if (type == 2) {
                    handler.sendEmptyMessage(2);
                }else if (type == 3) {
                    handler.sendEmptyMessage(3);
                }
            }
        }.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds it, which for this
     * field is the activity's main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The link carries the storesID extra, or -1 when that extra is absent.
                    WxShareAndLoginUtils.WxUrlShare("http://www.vshop.example/m/share_vshop/share_vshop.html?storesID="+String.valueOf(getIntent().getIntExtra("storesID",-1)), "好物店商品", shopName, bitmap, WxShareAndLoginUtils.WECHAT_FRIEND);//微信好友
                    break;
                case 1:
                    WxShareAndLoginUtils.WxUrlShare("http://www.vshop.example/m/share_vshop/share_vshop.html?storesID="+String.valueOf(getIntent().getIntExtra("storesID",-1)), "好物店商品", shopName, bitmap, WxShareAndLoginUtils.WECHAT_MOMENT);//微信朋友圈
                    break;
                case 2:
                    // The Weibo message is sent with both text and the freshly fetched image.
                    imageObject.setImageObject(bitmap);
                    sendMessages(true, true);
                    break;
                case 3:
                    // The mini-program share sends the bitmap with a fixed description and page
                    // path.
                    WxShareAndLoginUtils.sendMiniApps(bitmap,"好东西一起分享，这家狠不错!","pages/auction_main/auction_main");//微信小程序
                    break;
                default:
                    break;
            }
        }
    };

    // 发送文本+图片
    private void onClickShare() {
        Toast.makeText(this, "QQ好友", Toast.LENGTH_SHORT).show();
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shopName);
        params.putString("summary", "好物店商品");
        params.putString("targetUrl", "http://www.vshop.example/m/share_vshop/share_vshop.html?storesID="+String.valueOf(getIntent().getIntExtra("storesID",-1)));
        // logoUrl and shopName are null until getWeiShopByID has succeeded.
        params.putString("imageUrl", logoUrl);
        params.putString("appName", "好物店");
        params.putString("cflag", "其他附加功能");
        // Uses the shared static client; the result goes to BaseUiListener1.
        mTencent.shareToQQ(this, params, new BaseUiListener1());
    }

    private void shareToQQzone() {
        try {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "好物店");// 标题
            params.putString("summary", shopName);// 摘要
            params.putString("targetUrl", "http://www.vshop.example/m/share_vshop/share_vshop.html?storesID="+String.valueOf(getIntent().getIntExtra("storesID",-1)));// 内容地址
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(logoUrl);
            params.putStringArrayList("imageUrl", imgs);
            params.putInt("cflag", 1);
            // A local client with its own app id shadows the static field for the Qzone share. Any
            // exception while building or sending is caught and dropped.
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            mTencent.shareToQzone(this, params, new WeStoreActivity.BaseUiListener1());
        } catch (Exception e) {

        }

    }

    /**
     * Receives QQ and Qzone share results and ignores all of them; doComplete is an empty hook
     * called on success.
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

    /**
     * 微博
     */
    //分享
    private void sendMessages(boolean hasText, boolean hasImage) {
        // Passes straight through to sendMultiMessage.
        sendMultiMessage(hasText, hasImage);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @see #sendMessages(boolean, boolean)
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage) {

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Each flag decides whether its part is attached; handler case 2 passes true for both.
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = imageObject;
        }

        // 2. 发送分享消息到微博
        shareHandler.shareMessage(weiboMessage, false);
    }
    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // The share text ends with the same store link used by the WeChat and QQ shares.
        textObject.text = "我分享了这个商品"+"http://www.vshop.example/m/share_vshop/share_vshop.html?storesID="+String.valueOf(getIntent().getIntExtra("storesID",-1));
        textObject.title = "xxxx";
        textObject.actionUrl = "http://www.baidu.com";
        return textObject;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // doResultIntent reads Weibo's returned intent and calls one of the three WbShareCallback
        // methods below.
        shareHandler.doResultIntent(intent, this);
    }
    //实现WbShareCallback并实现3个回调接口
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

}
