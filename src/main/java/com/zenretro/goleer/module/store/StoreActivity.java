/*
 * Runs one store's page: a collapsing header with the store's name, monthly sales, review count
 * and a blurred logo background, three tabs that open on the goods tab, a bottom cart bar with
 * checkout, a favourite button and a share menu. The store id and webFlag come from intent extras
 * or, for a link opened with ACTION_VIEW, from the Uri query; every onResume copies them into
 * StaticVariables.STORE_ID and WEB_FLAG, whose string concatenation keys this store's cart in the
 * ShopCartBean singleton. Each resume also requests the store details, whose answer fills the
 * header, posts the data to the tabs over RxBus and keeps storeParticularsBean for checkout. The
 * cart bar is refreshed on resume, on RxBus goods-select events and on EventBus cart messages, the
 * last only while the screen is started. Most shares load the logo bitmap on a worker thread and
 * hand it to a main-thread Handler by message code.
 */
package com.zenretro.goleer.module.store;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.app.CollectBean;
import com.zenretro.goleer.bean.app.GetWeichartShareUrlBean;
import com.zenretro.goleer.bean.app.shopingcart.ShopCartBean;
import com.zenretro.goleer.bean.stores.StoreParticularsBean;
import com.zenretro.goleer.bean.stores.StoreShoppingCart;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.event.eventbus.MessageEvent;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.app.SplashActivity;
import com.zenretro.goleer.module.order.ConfirmAnOrderActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.AnimationUtil;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.GlideBlurformation;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.StatusBarUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.utils.wechat.GetLocalOrNetImage;
import com.zenretro.goleer.utils.wechat.WxShareAndLoginUtils;
import com.zenretro.goleer.widget.ImageViewPlus;
import com.zenretro.goleer.widget.dialog.AlertDialog;
import com.zenretro.goleer.widget.dialog.LoginDialog;
import com.zenretro.goleer.widget.dialog.RewritePopwindow;
import com.zenretro.goleer.widget.dialog.ShopCartDialog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.squareup.okhttp.Request;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小店信息
 *
 */

public class StoreActivity extends BaseStoreActivity implements WbShareCallback, ShopCartDialog.ShopCartDialogImp {

    private static final String TAG = StoreActivity.class.getSimpleName();
    /**
     * Null until a details request answers with code "0"; checkout reads logo, store name, pay
     * modes and sendPay from it.
     */
    public StoreParticularsBean storeParticularsBean;
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.app_bar)
    protected AppBarLayout mAppBar;
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.view_pager)
    protected ViewPager mViewPager;
    @BindView(R.id.rl_store_info)
    protected RelativeLayout mStoreInfo;
    @BindView(R.id.fab)
    protected FloatingActionButton mFab;
    @BindView(R.id.main_content)
    protected CoordinatorLayout mMainContent;
    @BindView(R.id.tv_player)
    protected TextView mTvPlayer;
    //店铺名
    @BindView(R.id.tv_store_name)
    protected TextView tvStoreName;
    //月售
    @BindView(R.id.tv_store_monthly_sales)
    protected TextView tvStoreMonthlySales;
    //评价
    @BindView(R.id.tv_store_evaluate)
    protected TextView tvStoreEvaluate;
    //店铺背景
    @BindView(R.id.img_store_info_bg)
    protected ImageView storeInfoBg;
    //购物车数量
    @BindView(R.id.shopping_cart_total_nums)
    protected TextView shopCartNum;
    //购物车总金额
    @BindView(R.id.shopping_cart_total_tv)
    protected TextView totalPrice;
    //购物车
    @BindView(R.id.shopping_cart_bottom)
    protected RelativeLayout shoppingCart;
    //起送价
    @BindView(R.id.tv_store_out_up)
    protected TextView tvStoreOutUp;
    //结算
    @BindView(R.id.close_an_account)
    protected TextView closeAnAccount;
    //微信复制
    @BindView(R.id.copy_tv)
    protected TextView copyTv;
    //用户头像
    @BindView(R.id.ic_user)
    protected ImageViewPlus icUser;

    /**
     * "0" or "1" picks the shop or vshop share page and mini program path; "1" also swaps the
     * minimum-order line for the WeChat copy button. Sent with every store request.
     */
    private String webFlag;
    private String goodsID;
    private String storeName;
    /**
     * Set to 1 by onNewIntent when a share returns; the next onResume posts a
     * storeInformationEvent and sets it back to 0.
     */
    private int storeType = 0;
    /**
     * Store id from the "storesID" extra (-1 when absent) or from a link's query; wherever the id
     * is sent, an extra other than -1 still wins over this field.
     */
    private int storesID;
    private ShopCartBean shopCartBean;
    /**
     * This store's cart as last read from the singleton or received in a MessageEvent; checkout
     * sends it as "goodsList", and it stays null until one of those finds a cart.
     */
    private StoreShoppingCart storeShoppingCart;
    /**
     * Last header state the second app bar listener recorded; null until the header is first seen
     * fully expanded.
     */
    private CollapsingToolbarLayoutState state;
    /**
     * Overlay created afresh by each setAnim call.
     */
    private ViewGroup anim_mask_layout;
    /**
     * Logo address from the details answer; share bitmaps are loaded from it and the QQ shares
     * pass it as the image URL. Null until details arrive.
     */
    private String logoUrl;
    //是否营业
    private String isOpen;
    //判断是否已经收藏
    private String collectFlag;
    //微信名称
    private String weChatName;
    //图片加载在bitmap；
    private Bitmap bitmap;
    private Bitmap bitmaps;
    //加载弹框
    Dialog mloadingDialog;

    //二维码地址
    private String qRcode;
    //购物车变动的订阅，随页面销毁结束
    private Disposable cartEvents;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    /**
     * Wires the favourite, cart and checkout taps; initWidget calls it after initAppBar.
     */
    @Override
    protected void finishTask() {
        super.finishTask();
        setCollapsing();
        //点击收藏
        mFab.setOnClickListener(view -> {
            // A stored token marks a logged-in user; without one the tap opens login. collectFlag
            // is null until details arrive, so an early tap takes the add branch.
            if (PrefsUtils.getInstance().getString("TOKEN") != null) {
                if ("1".equals(collectFlag)) {
                    delMyCollectionInfo();
                } else {
                    addMyCollectionInfo();
                }
            } else {
                startActivity(new Intent(StoreActivity.this, LoginActivity.class));
            }
        });

        //点击购物车
        shoppingCart.setOnClickListener(view -> {
            // isOpen "1" is the closed state (details relabel checkout 暂不营业), so no cart dialog
            // opens; before details arrive isOpen is null and the tap goes through.
            if (!TextUtils.equals("1", isOpen)) {
                shopCartBean = ShopCartBean.getInstance();
                // The key is WEB_FLAG followed by the store id as text, e.g. "0" and 25 give
                // "025"; it is re-read on each tap so the dialog shows the current cart.
                storeShoppingCart = shopCartBean.getStoreShopCart().get(StaticVariables.WEB_FLAG + StaticVariables.STORE_ID);
                showCart(view, storeShoppingCart);
            }
        });

        //结算
        closeAnAccount.setOnClickListener(view -> {
            // Checkout carries this store's pay modes and minimum order from its details, so a tap
            // before they arrive does nothing.
            if (storeParticularsBean == null) {
                return;
            }
            if (PrefsUtils.getInstance().getString("TOKEN") != null) {
                // Same login rule as the favourite button; "type" is always "0" here and the store
                // id comes from STORE_ID, not from the details.
                Intent intent = new Intent(StoreActivity.this, ConfirmAnOrderActivity.class);
                intent.putExtra("logo", storeParticularsBean.getData().getLogo());
                intent.putExtra("storesName", storeParticularsBean.getData().getStoresName());
                intent.putExtra("storesID", StaticVariables.STORE_ID);
                intent.putExtra("goodsList", storeShoppingCart);
                intent.putExtra("type", "0");
                intent.putExtra("SupportMode", storeParticularsBean.getData().getSupportPayMode());
                intent.putExtra("webFlag", StaticVariables.WEB_FLAG);
                intent.putExtra("sendPay", storeParticularsBean.getData().getSendPay());
                startActivity(intent);
            } else {
                startActivity(new Intent(StoreActivity.this, LoginActivity.class));
            }
        });

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        // The back view comes from the base class, hence the null check.
        if (mIvBack != null) {
            mIvBack.setOnClickListener(view -> {
                // With SKIP false the splash screen is started before this one finishes;
                // onBackPressed follows the same rule.
                if (StaticVariables.SKIP) {
                    finish();
                } else {
                    startActivity(new Intent(StoreActivity.this, SplashActivity.class));
                    finish();
                }
            });
        }
    }

    @Override
    protected void initTitle() {
        // Titles pair with initFragment by index; index 1 (商品) is the goods tab that initViewPager
        // selects and that shows the cart bar.
        mTitles.add("详情");
        mTitles.add("商品");
        mTitles.add("评价");
    }

    @Override
    protected void initFragment() {
        mFragments.add(StoreDetailsFragment.newInstance());
        mFragments.add(StoreGoodsFragment.newInstance());
        mFragments.add(StoreEvaluateFragment.newInstance());
    }

    @Override
    protected void initViewPager() {
        super.initViewPager();
        // Selected before the listener below is added, so the opening selection plays no cart-bar
        // animation.
        setCurrentItem(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Slides the cart bar in on the goods tab and out on any other, using its measured
                // height as the travel distance.
                switch (position) {
                    case 1:
                        shoppingCart.startAnimation(AnimationUtil.createInAnimation(StoreActivity.this, shoppingCart.getMeasuredHeight()));
                        break;
                    default:
                        shoppingCart.startAnimation(AnimationUtil.createOutAnimation(StoreActivity.this, shoppingCart.getMeasuredHeight()));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Hidden until onResume sees webFlag "1".
        gone(R.id.copy_tv);
        // Read once here; onResume may overwrite both from a link's query.
        webFlag = getIntent().getStringExtra("webFlag");
        storesID = getIntent().getIntExtra("storesID", -1);
        // The loading cover stays until a details callback hides it.
        visible(R.id.layout_loading);
        //初始化 AppBar
        initAppBar();
        finishTask();
    }

    @Override
    protected void initEvent() {
        // Lives until onDestroy disposes it. The event carries no cart: the handler re-reads the
        // singleton with the current key and does nothing when start is false or no cart exists.
        cartEvents = RxBus.INSTANCE.toFlowable(Event.onRefreshStoreGoodsSelectEvent.class).subscribe(event -> {
            if (event.start) {
                ShopCartBean shopCartBean = ShopCartBean.getInstance();
                StoreShoppingCart storeShoppingCart = shopCartBean.getStoreShopCart().get(StaticVariables.WEB_FLAG + StaticVariables.STORE_ID);
                if (storeShoppingCart != null) {
                    if (shopCartBean.getStoreShopCart().containsKey(StaticVariables.WEB_FLAG + StaticVariables.STORE_ID)) {
                        // Example: 3 items totalling 12.5 show "3" and "¥12.50"; a count of 0
                        // hides the count and checkout and shows the empty-basket text.
                        if (storeShoppingCart.getShoppingAccount() > 0) {
                            shopCartNum.setText(String.valueOf(storeShoppingCart.getShoppingAccount()));
                            shopCartNum.setVisibility(View.VISIBLE);
                            totalPrice.setText("¥" + String.format("%.2f", (storeShoppingCart.getShoppingTotalPrice())));
                            closeAnAccount.setVisibility(View.VISIBLE);
                        } else {
                            shopCartNum.setVisibility(View.GONE);
                            closeAnAccount.setVisibility(View.GONE);
                            totalPrice.setText("篮子空空，快来装填吧");
                        }
                    }
                }
            }
        });
    }

    /**
     * The hook this screen registers in showCart; it does nothing here.
     */
    @Override
    public void dialogDismiss() {
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.id_store_select:
                // The search screen gets the id from STORE_ID, which onResume sets.
                Intent intent = new Intent(this, StoreSearchGoodsActivity.class);
                intent.putExtra("storesID", StaticVariables.STORE_ID);
                startActivityForResult(intent, 0);
                break;
            case R.id.id_store_share:
                // Each tap first closes the popup and restores window alpha. WeChat friend (0),
                // Moments (1), Weibo (2) and mini program (3) need the logo as a bitmap, loaded
                // off the main thread; QQ and Qzone pass the logo URL directly.
                mPopwindow = new RewritePopwindow(true, StoreActivity.this, v -> {
                    mPopwindow.dismiss();
                    mPopwindow.backgroundAlpha(StoreActivity.this, 1f);
                    switch (v.getId()) {
                        case R.id.weixinghaoyou:
                            getLocalOrNetBitmaps(0);
                            break;
                        case R.id.pengyouquan:
                            getLocalOrNetBitmaps(1);
                            break;
                        case R.id.qqhaoyou:
                            onClickShare();
                            break;
                        case R.id.qqkongjian:
                            shareToQQzone();
                            break;
                        case R.id.share_sina:
                            getLocalOrNetBitmaps(2);
                            break;
                        case R.id.wechat_mini_apps:
                            getLocalOrNetBitmaps(3);
                            break;
                        default:
                            break;
                    }
                });
                // An empty background plus focusable and outside-touchable lets a tap outside
                // close the popup.
                mPopwindow.setBackgroundDrawable(new BitmapDrawable());
                mPopwindow.setFocusable(true);
                mPopwindow.setOutsideTouchable(true);
                mPopwindow.showAtLocation(mToolbar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
        // The base result is returned for every item, the two handled ones included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onMessageEvent only arrives while the screen is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = this.getIntent();
        String action = intent.getAction();
        // Both are cleared on every resume; only a link below sets them again.
        StaticVariables.TYPE_ID = StaticVariables.GOODS_ID = -1;
        //通过链接打开时从 Uri 中读取参数
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    storesID = Integer.parseInt(uri.getQueryParameter("storesID"));
                    // Read only after the store id parsed, so a non-numeric id leaves webFlag and
                    // goodsID as they were; the key is lowercase "webflag", as in the share links
                    // built below.
                    webFlag = uri.getQueryParameter("webflag");
                    goodsID = uri.getQueryParameter("goodsID");
                    // TYPE_ID and GOODS_ID, reset above on every resume, are set only when the link
                    // supplies a non-empty value.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("typeID"))) {
                        StaticVariables.TYPE_ID = Integer.parseInt(uri.getQueryParameter("typeID"));
                    }
                    if (!TextUtils.isEmpty(goodsID)) {
                        StaticVariables.GOODS_ID = Integer.parseInt(goodsID);
                    }
                } catch (NumberFormatException e) {
                    // A link without a numeric store id keeps -1, which the server answers as no
                    // such store; a non-numeric type or goods id only leaves it unpicked.
                }
            }
        }
        // An extra other than -1 beats storesID; after onNewIntent, getIntent returns the newest
        // intent.
        StaticVariables.STORE_ID = getIntent().getIntExtra("storesID", -1) == -1 ? storesID : getIntent().getIntExtra("storesID", -1);
        StaticVariables.WEB_FLAG = webFlag;
        // Nonzero only after onNewIntent; the post tells listeners to refresh store info once per
        // return.
        if (storeType != 0) {
            storeType = 0;
            Event.storeInformationEvent event = new Event.storeInformationEvent();
            event.start = true;
            RxBus.INSTANCE.post(event);
        }
        // "1" hides the minimum-order line and shows the copy button; any other value, null
        // included, does the reverse.
        if (TextUtils.equals("1", webFlag)) {
            gone(tvStoreOutUp);
            visible(R.id.copy_tv);
        } else {
            visible(tvStoreOutUp);
            gone(R.id.copy_tv);
        }

        //获取店铺详情信息
        getStoresDetail();
        // The bar is refreshed only when a cart exists for the key; otherwise it keeps whatever it
        // last showed.
        ShopCartBean shopCartBean = ShopCartBean.getInstance();
        if (shopCartBean.getStoreShopCart().containsKey(StaticVariables.WEB_FLAG + StaticVariables.STORE_ID)) {
            storeShoppingCart = shopCartBean.getStoreShopCart().get(StaticVariables.WEB_FLAG + StaticVariables.STORE_ID);
            if (storeShoppingCart.getShoppingAccount() > 0) {
                shopCartNum.setText(String.valueOf(storeShoppingCart.getShoppingAccount()));
                shopCartNum.setVisibility(View.VISIBLE);
                totalPrice.setText("¥" + String.format("%.2f", (storeShoppingCart.getShoppingTotalPrice())));
                closeAnAccount.setVisibility(View.VISIBLE);
            } else {
                shopCartNum.setVisibility(View.GONE);
                closeAnAccount.setVisibility(View.GONE);
                totalPrice.setText("篮子空空，快来装填吧");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the initEvent subscription; this runs unconditionally, so initEvent must have run.
        cartEvents.dispose();
    }

    /**
     * 获取店铺详情信息
     */
    void getStoresDetail() {
        // Sends user, store id, location and webFlag; the callback may arrive after the screen is
        // gone, hence the destroyed check on success.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("storesID", getIntent().getIntExtra("storesID", -1) == -1 ? storesID : getIntent().getIntExtra("storesID", -1));
        map.put("longitude", StaticVariables.LONGITUDE);
        map.put("latitude", StaticVariables.LATITUDE);
        map.put("webFlag", webFlag);
        OkHttpUtil.getInstance().doPost("https://api.store.example/gl/user/stores/getStoresDetail.do", new OkHttpUtil.ResultCallback<StoreParticularsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only hides the cover and toasts; header, flags and
                // storeParticularsBean keep their earlier values.
                gone(R.id.layout_loading);
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(StoreParticularsBean response) {
                // A screen left before the answer loads no images: Glide refuses a destroyed one.
                if (isDestroyed()) {
                    return;
                }
                gone(R.id.layout_loading);
                // Code "0" is success; any other code only toasts the server message, so checkout
                // stays inert if no earlier answer succeeded.
                if ("0".equals(response.getCode())) {
                    isOpen = response.getData().getIsOpen();

                    // "1" disables checkout, relabels it 暂不营业 and greys it.
                    if (TextUtils.equals("1", response.getData().getIsOpen())) {
                        closeAnAccount.setEnabled(false);
                        closeAnAccount.setText("暂不营业");
                        closeAnAccount.setBackgroundColor(AppUtils.getColor(R.color.gray_dark));
                    }
                    weChatName = response.getData().getWeixin();
                    // Checkout reads logo, store name, SupportMode and sendPay from this
                    // screen's copy.
                    storeParticularsBean = response;
                    storeName = response.getData().getStoresName();
                    logoUrl = response.getData().getLogo();
                    // The same logo is loaded twice: plain into the avatar, blurred into the
                    // header background.
                    Glide.with(mContext).load(response.getData().getLogo())
                            .apply(ToolUtils.getGlideShop()).into(icUser);
                    Glide.with(mContext).load(response.getData().getLogo())
                            .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mContext))).into(storeInfoBg);
                    Event.StoreParticularsEvent storeParticularsEvent = new Event.StoreParticularsEvent();
                    storeParticularsEvent.StoreParticulars = response.getData();
                    // The tabs receive the same data over RxBus.
                    RxBus.INSTANCE.post(storeParticularsEvent);
                    mTvPlayer.setText(response.getData().getStoresName());
                    tvStoreName.setText(response.getData().getStoresName());
                    tvStoreMonthlySales.setText("月售" + response.getData().getSaleNum());
                    tvStoreEvaluate.setText(response.getData().getEvaluateNum() + "次评价");
                    // E.g. a sendPay of 20 shows RMB_SYMBOL followed by "20起送".
                    tvStoreOutUp.setText(StaticVariables.RMB_SYMBOL + response.getData().getSendPay() + "起送");
                    collectFlag = response.getData().getCollectFlag();
                    // "0" shows an empty star; any other value, null included, shows a full one.
                    if (TextUtils.equals("0", response.getData().getCollectFlag())) {
                        mFab.setImageResource(R.drawable.ico_star_empty);
                    } else {
                        mFab.setImageResource(R.drawable.ico_star_full);
                    }
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * 添加收藏
     */
    void addMyCollectionInfo() {
        // Sends user id, token, store id and webFlag; on code "0" the store is marked collected
        // locally, so the next fab tap deletes.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("storesID", getIntent().getIntExtra("storesID", -1) == -1 ? storesID : getIntent().getIntExtra("storesID", -1));
        map.put("webFlag", webFlag);
        OkHttpUtil.getInstance().doPost("https://api.store.example/gl/user/my/addMyCollectionInfo.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                if ("0".equals(response.getCode())) {
                    collectFlag = "1";
                    mFab.setImageResource(R.drawable.ico_star_full);
                    ToastUtils.showSingleToast("添加收藏成功");
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * 取消收藏
     */
    void delMyCollectionInfo() {
        // Mirrors the add request; a non-zero code is not reported and leaves the flag and star
        // unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("storesID", getIntent().getIntExtra("storesID", -1) == -1 ? storesID : getIntent().getIntExtra("storesID", -1));
        map.put("webFlag", webFlag);
        OkHttpUtil.getInstance().doPost("https://api.store.example/gl/user/my/delMyCollectionInfo.do", new OkHttpUtil.ResultCallback<CollectBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(CollectBean response) {
                if ("0".equals(response.getCode())) {
                    collectFlag = "0";
                    mFab.setImageResource(R.drawable.ico_star_empty);
                    ToastUtils.showSingleToast("取消收藏成功");
                }
            }
        }, map);
    }

    @OnClick({R.id.copy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_tv:
                // The button is shown only for webFlag "1"; an empty or null WeChat name only
                // toasts.
                if (!TextUtils.isEmpty(weChatName)) {
                    // The name is copied before the server call, so it stays on the clipboard even
                    // if that call fails.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(weChatName);
                    setWeixinCopy();
                } else {
                    ToastUtils.showSingleToast("商家未设置用户名");
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            // Replaces the field, so checkout sends the cart this event carries; the bar update
            // matches initEvent's.
            storeShoppingCart = event.storeShoppingCart;
            if (storeShoppingCart.getShoppingAccount() > 0) {
                shopCartNum.setText(String.valueOf(storeShoppingCart.getShoppingAccount()));
                shopCartNum.setVisibility(View.VISIBLE);
                totalPrice.setText("¥" + String.format("%.2f", (storeShoppingCart.getShoppingTotalPrice())));
                closeAnAccount.setVisibility(View.VISIBLE);
            } else {
                shopCartNum.setVisibility(View.GONE);
                closeAnAccount.setVisibility(View.GONE);
                totalPrice.setText("篮子空空，快来装填吧");
            }
        }
    }


    /**
     * 初始化 AppBar 滚动监听
     */
    private void initAppBar() {
        // The first listener moves and scales the fab; the second swaps the collapsed title and
        // the store info block. verticalOffset runs from 0 when expanded to -totalScrollRange when
        // collapsed: with a range of 300, -300 shows the title and -120 shows the info.
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> setViewsTranslation(verticalOffset));

        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    state = CollapsingToolbarLayoutState.EXPANDED;
                    mTvPlayer.setVisibility(View.GONE);
                    mStoreInfo.setVisibility(View.VISIBLE);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                    mTvPlayer.setVisibility(View.VISIBLE);
                    mStoreInfo.setVisibility(View.GONE);
                }
            } else {
                mTvPlayer.setVisibility(View.GONE);
                mStoreInfo.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 显示购物车Dialog
     *
     * @param view              点击的控件
     * @param storeShoppingCart 购物车对象
     */
    private void showCart(View view, StoreShoppingCart storeShoppingCart) {
        // Opens only for a cart with at least one item; a null or empty cart does nothing.
        if (storeShoppingCart != null) {
            if (storeShoppingCart.getShoppingAccount() > 0) {
                /**
                 * 显示弹出框
                 */
                final ShopCartDialog dialog = new ShopCartDialog(StoreActivity.this, R.style.cartdialog, storeShoppingCart, webFlag);
                Window window = dialog.getWindow();
                dialog.setShopCartDialogImp(StoreActivity.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();

                // The window attributes are set after show: full width, at the bottom, half-dimmed
                // behind.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }

        }
    }

    /**
     * 腾讯分享
     */
    private void onClickShare() {
        // Builds a QQ share for mTencent from the base class; the link is the shop page for
        // webFlag "0", the vshop page for "1" and absent otherwise. storeName and logoUrl are null
        // until details arrive.
        ToastUtils.showSingleToast("QQ好友");
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", storeName);
        params.putString("summary", "好东西一起分享，这家狠不错!「" + storeName + "」");
        if (TextUtils.equals("0", webFlag)) {
            params.putString("targetUrl", "http://www.share-site.example/m/share_shop/share_shop.html?storesID=" + String.valueOf(storesID) + "&webflag=" + webFlag);
        } else if (TextUtils.equals("1", webFlag)) {
            params.putString("targetUrl", "http://www.share-site.example/m/share_vshop/share_vshop.html?storesID=" + String.valueOf(storesID) + "&webflag=" + webFlag);
        }
        params.putString("imageUrl", logoUrl);
        params.putString("appName", "示例商城");
        params.putString("cflag", "其他附加功能");
        mTencent.shareToQQ(this, params, new BaseUiListener1());
    }

    /*
     *分享到QQ的监听
     */
    private class BaseUiListener1 implements IUiListener {

        @Override
        public void onCancel() {

        }

        /**
         * Every outcome is ignored: onComplete only forwards to doComplete, which is empty.
         */
        @Override
        public void onComplete(Object response) {
            doComplete(response);
        }


        @Override
        public void onError(UiError e) {

        }

        protected void doComplete(Object values) {
        }
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQQzone() {
        // Same link rule as the QQ share; Qzone takes the image as a list holding the logo URL.
        // This call creates its own Tencent instance, and any exception ends the share without a
        // message.
        try {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", storeName);
            params.putString("summary", "好东西一起分享，这家狠不错!「" + storeName + "」");
            if (TextUtils.equals("0", webFlag)) {
                params.putString("targetUrl", "http://www.share-site.example/m/share_shop/share_shop.html?storesID=" + String.valueOf(storesID) + "&webflag=" + webFlag);
            } else if (TextUtils.equals("1", webFlag)) {
                params.putString("targetUrl", "http://www.share-site.example/m/share_vshop/share_vshop.html?storesID=" + String.valueOf(storesID) + "&webflag=" + webFlag);
            }
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(logoUrl);
            params.putStringArrayList("imageUrl", imageUrls);
            params.putInt("cflag", 1);
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            mTencent.shareToQzone(this, params, new BaseUiListener1());

        } catch (Exception e) {
        }
    }

    // 定义一个供子线程读取的消息队列，该消息队列位于主线程中
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes match getLocalOrNetBitmaps: 0 WeChat friend, 1 Moments, 2 Weibo, 3 mini
            // program; each case reads the bitmap the worker stored before sending. The Handler
            // uses the looper of the thread that builds the activity.
            switch (msg.what) {
                case 0:
                    if (TextUtils.equals("0", webFlag)) {

                        WxShareAndLoginUtils.WxUrlShare("http://www.share-site.example/m/share_shop/share_shop.html?storesID=" + String.valueOf(storesID) + "&webflag=" + webFlag,
                                storeName,
                                "好东西一起分享，这家狠不错!「" + storeName + "」",
                                bitmap,
                                WxShareAndLoginUtils.WECHAT_FRIEND);
                    } else if (TextUtils.equals("1", webFlag)) {
                        WxShareAndLoginUtils.WxUrlShare("http://www.share-site.example/m/share_vshop/share_vshop.html?storesID=" + String.valueOf(storesID) + "&webflag=" + webFlag,
                                storeName,
                                "好东西一起分享，这家狠不错!「" + storeName + "」",
                                bitmap,
                                WxShareAndLoginUtils.WECHAT_FRIEND);
                    }
                    break;
                // Moments swaps the two text arguments: the slogan goes where the friend share
                // puts the store name.
                case 1:
                    if (TextUtils.equals("0", webFlag)) {
                        WxShareAndLoginUtils.WxUrlShare("http://www.share-site.example/m/share_shop/share_shop.html?storesID=" + String.valueOf(storesID) + "&webflag=" + webFlag,
                                "好东西一起分享，这家狠不错!「" + storeName + "」",
                                storeName,
                                bitmap,
                                WxShareAndLoginUtils.WECHAT_MOMENT);
                    } else if (TextUtils.equals("1", webFlag)) {
                        WxShareAndLoginUtils.WxUrlShare("http://www.share-site.example/m/share_vshop/share_vshop.html?storesID=" + String.valueOf(storesID) + "&webflag=" + webFlag,
                                "好东西一起分享，这家狠不错!「" + storeName + "」",
                                storeName,
                                bitmap,
                                WxShareAndLoginUtils.WECHAT_MOMENT);
                    }
                    break;
                case 2:
                    // The bitmap goes into the shared imageObject before a text-and-image Weibo
                    // message is sent.
                    imageObject.setImageObject(bitmap);
                    sendMessages(true, true);
                    break;
                case 3:
                    // The mini program path carries the store id and a gowebFlag of 0 or 1
                    // matching webFlag; other webFlag values send nothing.
                    if (TextUtils.equals("0", webFlag)) {
                        WxShareAndLoginUtils.sendMiniApps(bitmap,
                                "好东西一起分享，这家狠不错!「" + storeName + "」",
                                "pages/auction_myshop/auction_myshop?gostoresID=" + String.valueOf(storesID) + "&gowebFlag" + "=" + 0);
                    } else if (TextUtils.equals("1", webFlag)) {
                        WxShareAndLoginUtils.sendMiniApps(bitmap,
                                "好东西一起分享，这家狠不错!「" + storeName + "」",
                                "pages/auction_vshop/auction_vshop?gostoresID=" + String.valueOf(storesID) + "&gowebFlag" + "=" + 1);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /*加载本地或是网络图片*/
    private void getLocalOrNetBitmaps(final int type) {
        // Loads the logo off the main thread, then posts type as the message code; a type outside
        // 0 to 3 loads the bitmap and sends nothing. The bitmap field is written here and read by
        // the Handler after the message.
        new Thread() {
            public void run() {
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
     * 微博回调接口实现方法
     */
    @Override
    public void onWbShareSuccess() {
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
     * Declared after the Handler but read only when a message arrives, by which time it is
     * initialised.
     */
    private ImageObject imageObject = new ImageObject();

    /**
     * 发送消息方法（含图片）
     *
     * @param hasText  分享的内容是否有文本
     * @param hasImage 分享的内容是否有图片
     */
    private void sendMessages(boolean hasText, boolean hasImage) {
        sendMultiMessage(hasText, hasImage);
    }

    /**
     * 创建多媒体（图片和文本）消息并分享
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage) {

        //初始化消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Each part is attached only when asked; the Handler asks for both. shareHandler comes
        // from the base class.
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = imageObject;
        }
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 创建文本消息对象。
     */
    private TextObject getTextObj() {
        Log.e("0000000000", webFlag);
        TextObject textObj = new TextObject();
        // The text is the slogan followed directly by the link; for webFlag other than "0" or "1"
        // the text stays unset, while title and actionUrl are always fixed values.
        if (TextUtils.equals("0", webFlag)) {
            textObj.text = "好东西一起分享，这家狠不错!「" + storeName + "」" +
                    "http://www.share-site.example/m/share_shop/share_shop.html?storesID=" + String.valueOf(storesID) + "&webflag=" + webFlag;
        } else if (TextUtils.equals("1", webFlag)) {
            textObj.text = "好东西一起分享，这家狠不错!「" + storeName + "」" +
                    "http://www.share-site.example/m/share_vshop/share_vshop.html?storesID=" + String.valueOf(storesID) + "&webflag=" + webFlag;
        }
        textObj.title = "xxxx";
        textObj.actionUrl = "http://www.baidu.com";
        return textObj;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, every later getIntent, store-id lookups included, reads this intent;
        // doResultIntent hands the Weibo result to this activity's WbShareCallback methods.
        setIntent(intent);
        //分享跳转回来的处理
        storeType = 1;
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onBackPressed() {
        // The SKIP branch mirrors the back icon, so with SKIP false the splash screen is started
        // on the way out.
        super.onBackPressed();
        if (StaticVariables.SKIP) {
            finish();
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    /**
     * Flies v from start_location towards the cart count: v goes into a fresh full-screen overlay
     * on the decor view, placed by margins, then two translations run together for 400 ms, linear
     * in x and accelerating in y, which bends the path. v must have no parent, since addView
     * rejects a child that already has one.
     */
    public void setAnim(final View v, int[] start_location) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);
        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        int[] end_location = new int[2];
        shopCartNum.getLocationInWindow(end_location);
        // endX lands v 40 px from the left edge whatever its start: a start x of 500 gives -460.
        // endY is the vertical gap to the count badge, e.g. 1800 - 600 = 1200.
        int endX = 0 - start_location[0] + 40;
        int endY = end_location[1] - start_location[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationY.setFillAfter(true);
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);
        view.startAnimation(set);
        // v is shown when the flight starts and hidden when it ends.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }
        });
    }

    private ViewGroup createAnimLayout() {
        // A transparent layer over the whole window that holds the flying view.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    private View addViewToAnimLayout(final ViewGroup parent, final View view, int[] location) {
        // The passed coordinates become the left and top margins.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 移动FloatingActionButton的Y轴并缩放,配合CollapsingToolbarLayout使用
     */
    private void setViewsTranslation(int target) {
        // The fab follows the header offset; at 0 it scales back to full size with an overshoot
        // and takes taps again, while any negative offset shrinks it to nothing and blocks taps.
        // The listener fires on each scroll step, restarting the shrink each time.
        mFab.setTranslationY(target);
        if (target == 0) {
            mFab.animate().scaleX(1).scaleY(1).setInterpolator(new OvershootInterpolator()).start();
            mFab.setClickable(true);
        } else if (target < 0) {
            mFab.animate().scaleX(0).scaleY(0).setInterpolator(new AccelerateInterpolator()).start();
            mFab.setClickable(false);
        }
    }

    private void setCollapsing() {
    }

    /**
     * 获取二维码地址
     */
    private void getWeichartShareUrl() {
        Map<String, Object> map = new HashMap<>();
        // type is "3" for webFlag "0" and "1" for anything else; goodsID is always -1.
        map.put("type", TextUtils.equals("0", webFlag) ? "3" : "1");
        map.put("storesID", getIntent().getIntExtra("storesID", -1) == -1 ? storesID : getIntent().getIntExtra("storesID", -1));
        map.put("goodsID", -1);
        map.put("webFlag", webFlag);
        OkHttpUtil.getInstance().doPost("https://api.store.example/gl/user/stores/getWeichartShareUrl.do", new OkHttpUtil.ResultCallback<GetWeichartShareUrlBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GetWeichartShareUrlBean response) {
                // On code "0" the access URL is kept in qRcode and a WeChat friend share starts;
                // request errors are dropped.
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
     * 打开微信
     */
    final void getWechatApi() {
        try {
            // Starts WeChat's launcher screen by explicit component; when WeChat is absent the
            // ActivityNotFoundException becomes a toast.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showSingleToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * 点击复制
     */
    public void setWeixinCopy() {
        // The loading dialog is closed on both response branches, on a failed request and in
        // onPause.
        mloadingDialog = LoginDialog.createLoadingDialog(this, "请稍后...", true);

        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getIntExtra("storesID", -1) == -1 ? storesID : getIntent().getIntExtra("storesID", -1));
        // A stored USER_ID of 0 is sent as -1.
        if (PrefsUtils.getInstance().getInt("USER_ID") == 0) {
            map.put("userID", -1);
        } else {
            map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        }
        OkHttpUtil.getInstance().doPost("https://api.store.example/gl/user/weiShop/setWeixinCopy.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                LoginDialog.closeDialog(mloadingDialog);
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // Success offers a dialog whose positive button opens WeChat through getWechatApi.
                if (TextUtils.equals("0", response.getCode())) {
                    LoginDialog.closeDialog(mloadingDialog);
                    new AlertDialog(StoreActivity.this).builder().setTitle("复制成功").setMsg("可以去微信添加好友啦~~")
                            .setNegativeButton("取消", v -> {
                            }).setPositiveButton("打开微信APP", v -> getWechatApi()).show();
                } else {
                    LoginDialog.closeDialog(mloadingDialog);
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the loading dialog if setWeixinCopy left one open when the screen is paused.
        LoginDialog.closeDialog(mloadingDialog);
    }

    /**
     * Values the second app bar listener compares its last recorded state against.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

}
