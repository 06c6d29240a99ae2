/*
 * Drives the order-confirmation screen, which turns either a store shopping cart passed in the
 * intent (type "0") or a previous order fetched from the server (any other type) into a new order.
 * The screen first settles the delivery mode from the store's "#"-separated mode list, then keeps
 * asking the server to price the cart whenever the mode, address or coupon changes. Fields such as
 * list, addressID, dispatchFlag and redPacketID are shared by the pricing and order requests, so
 * each request sends whatever they hold at that moment. Confirming posts the order, broadcasts
 * refresh events and moves on to the cashier screen.
 */
package com.zenretro.goleer.module.order;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.ConfirmAnOrderGoodsAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.address.AddressBean;
import com.zenretro.goleer.bean.address.AddressListBean;
import com.zenretro.goleer.bean.app.goods.DishBean;
import com.zenretro.goleer.bean.order.CalculateShoppingCartResultBean;
import com.zenretro.goleer.bean.order.GenerateOrderBean;
import com.zenretro.goleer.bean.order.GetOneMoreByOrderID;
import com.zenretro.goleer.bean.stores.StoreParticularsBean;
import com.zenretro.goleer.bean.stores.StoreShoppingCart;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.address.GoodsAddressActivity;
import com.zenretro.goleer.module.address.SelectAddressDialogActivity;
import com.zenretro.goleer.module.my.wallet.DiscountCouponActivity;
import com.zenretro.goleer.module.my.wallet.DiscountCouponServiceRegulations;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.CalculateShoppingCartUtil;
import com.zenretro.goleer.utils.DialogShowUtil;
import com.zenretro.goleer.utils.MapRouteUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.CustomScrollView;
import com.zenretro.goleer.widget.dialog.LoginDialog;
import com.zenretro.goleer.widget.divider.RecycleViewDivider;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes its store, cart, mode list and flags from intent extras and reads the user ID and token
 * from PrefsUtils for every request.
 */
public class ConfirmAnOrderActivity extends BaseActivity {
    /**
     * Store coordinates filled in by getStoresDetail and used by the map dialog; both stay 0.0
     * until that response arrives.
     */
    private double doubleLat;
    private double doubleLng;
    @BindView(R.id.goods_master)
    TextView goodsMaster;
    @BindView(R.id.master_number)
    TextView masterNumber;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.add_address_ll)
    LinearLayout addAddressLl;
    @BindView(R.id.consignee_ll)
    LinearLayout consigneeLl;
    @BindView(R.id.confirm_goods_img)
    ImageView confirmGoodsImg;
    @BindView(R.id.confirm_goods_name)
    TextView confirmGoodsName;
    @BindView(R.id.tv_store_phone_num)
    TextView tvStorePhoneNum;
    @BindView(R.id.tv_store_distance)
    TextView tvStoreDistance;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_order_notes)
    EditText tvOrderNotes;
    @BindView(R.id.mey)
    TextView mey;
    @BindView(R.id.delivery_cost_tv)
    TextView deliveryCostTv;
    @BindView(R.id.recycler)
    RecyclerView mRv;
    @BindView(R.id.csv_order_info)
    protected CustomScrollView csvOrderInfo;
    @BindView(R.id.tv_to_the_shop)
    TextView tvToTheShop;
    @BindView(R.id.tv_mode_of_dis)
    TextView tvModeOfDis;
    @BindView(R.id.confirm_goods_rv)
    RecyclerView confirmGoodsRv;
    @BindView(R.id.total_prices_tv)
    TextView totalPricesTv;
    @BindView(R.id.tv_office_time)
    TextView tvOfficeTime;
    @BindView(R.id.coupon_num_tv)
    TextView couponNumTv;
    @BindView(R.id.minus_amount_tv)
    TextView minusAmountTv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    /**
     * Amount text returned by the coupon screen, shown in the coupon row once redPacketID is no
     * longer -1.
     */
    private String couponNum;
    ConfirmAnOrderGoodsAdapter confirmAnOrderAdapter;
    /**
     * True when the to-the-shop option is active; affirm_tv then skips the address check.
     */
    boolean orderWay;
    /**
     * -1 means no delivery address has been chosen yet; the value is sent as-is to the pricing,
     * order and reorder requests.
     */
    int addressID = -1;
    /**
     * Mode string sent to the server: "0" for pickup, "1" or "2" for the two delivery constants,
     * "3" when the store offers it, or "-1" when a reorder's previous mode is no longer offered.
     */
    String dispatchFlag;
    private final static String ZITI = "0";
    private final static String MERCHANT_DISTRIBUTION = "1";
    private final static String GOLEER_DISTRIBUTION = "2";
    /**
     * Mode strings from splitting the store's list on "#", e.g. "0#1#2" gives ["0","1","2"]; it
     * also backs the horizontal mode list.
     */
    List<String> supportMode;
    /**
     * Parts of the store phone field after splitting on "/"; only the first part is shown.
     */
    private String[] phones;
    private String storeName;
    /**
     * Chosen coupon ID from the coupon screen, or -1 for none; it switches the coupon row between
     * the count and the chosen amount.
     */
    private int redPacketID = -1;
    /**
     * Scroll offset in pixels over which the toolbar fades from transparent to white.
     */
    private float fadeDistance = 80;
    private final static String TAG = "ConfirmAnOrderActivity";
    StoreParticularsBean storeParticularsBean;
    private String phone = "";
    /**
     * Blends the two toolbar colours for offsets between 0 and fadeDistance.
     */
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * Raw list of per-item maps sent as goodsList to the pricing and order requests; built from
     * the cart for type "0" and from the server's calculate list for a reorder.
     */
    List list = new ArrayList();
    /**
     * Cart entries in the order of goodsKey, used only to build list.
     */
    private List<DishBean> dishList = new ArrayList<>();
    private List<AddressListBean.DataBean> addressList = new ArrayList<>();
    /**
     * Priced goods shown in the goods list; the pricing response replaces the adapter data, while
     * a reorder first fills this list directly.
     */
    List<CalculateShoppingCartResultBean.DataBean.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Keys of the cart map, copied so dishList follows one fixed key order.
     */
    List<String> goodsKey = new ArrayList<>();

    /**
     * Loading dialog opened by affirm_tv; it is closed when the order response arrives and again
     * in onPause.
     */
    private Dialog mloadingDialog;
    /** 总价 */
    String totalPrices;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_an_order;
    }

    /**
     * One handler for the mode buttons, confirm, address row, map row, coupon row and
     * discount-rules row, chosen by view ID.
     */
    @OnClick({R.id.tv_to_the_shop, R.id.tv_mode_of_dis, R.id.affirm_tv, R.id.consignee_rl, R.id.rl_view_map, R.id.coupon_rl, R.id.rl_privilege})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_the_shop: // 到店自提
                tvModeOfDis.setSelected(false);
                tvToTheShop.setSelected(true);
                gone(R.id.ll_distribution, R.id.consignee_rl);
                visible(R.id.ll_since_the_question);
                // Switching to pickup sets dispatchFlag to "0" and re-prices at once; store
                // details are fetched again so the pickup section shows the store.
                orderWay = true;
                dispatchFlag = ZITI;
                calculateShoppingCartResult(dispatchFlag);
                getStoresDetail();
                break;
            case R.id.tv_mode_of_dis: // 配送方式
                // A global address chosen elsewhere is reused directly; otherwise the address list
                // is fetched and the add-address row is shown until one is picked.
                if (StaticVariables.ADDRESS_ID != -1) {
                    addressID = StaticVariables.ADDRESS_ID;
                    goodsMaster.setText(StaticVariables.TOWNS + " , " + StaticVariables.ADDRESS);
                    masterNumber.setText(StaticVariables.CONTACTS + " , " + StaticVariables.TELEPHONE);
                } else {
                    getAddressList();
                    gone(consigneeLl, next);
                    visible(addAddressLl);
                }
                tvModeOfDis.setSelected(true);
                tvToTheShop.setSelected(false);
                visible(R.id.ll_distribution, R.id.consignee_rl);
                gone(R.id.ll_since_the_question);
                orderWay = false;
                // Mode "3" wins when offered; otherwise "1" is used if listed and "2" in every
                // other case, e.g. ["0","2"] gives "2".
                if (supportMode.contains("3")) {
                    dispatchFlag = "3";
                } else {
                    dispatchFlag = supportMode.contains("1") ? MERCHANT_DISTRIBUTION : GOLEER_DISTRIBUTION;
                }
                calculateShoppingCartResult(dispatchFlag);
                break;
            case R.id.affirm_tv: // 确认
                // Pickup orders need no address; delivery orders are blocked with a toast while
                // addressID is still -1.
                if (orderWay) { // 到店自提
                    mloadingDialog = LoginDialog.createLoadingDialog(this, "正在生成订单...", true);
                    generateOrder();
                } else {
                    if (addressID != -1) {
                        mloadingDialog = LoginDialog.createLoadingDialog(this, "正在生成订单...", true);
                        generateOrder();
                    } else ToastUtils.showSingleToast("请选择收货地址");
                }
                break;
            case R.id.consignee_rl: // 收货人地址
                // Request code 1 with type 1; onActivityResult accepts the answer only when the
                // result code is also 1.
                Intent intent = new Intent(this, GoodsAddressActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_view_map:
                // Uses the name and coordinates saved by getStoresDetail, so before that response
                // it shows the point 0,0 with no name.
                MapRouteUtil.showMapByWalkDialog(this, storeName, new LatLng(doubleLat, doubleLng), null);
                break;
            case R.id.coupon_rl: // 优惠券
                // Depends on calculateShoppingCartResult writing exactly this text when no coupon
                // exists; any other row text opens the coupon screen with request code 3.
                if (TextUtils.equals("无可用红包", couponNumTv.getText())) {
                    ToastUtils.showSingleToast("您还没有优惠券呦");
                } else {
                    Intent intent1 = new Intent(this, DiscountCouponActivity.class);
                    // The store ID is forwarded so the coupon screen can list coupons for this
                    // store; -1 when the extra is missing.
                    intent1.putExtra("storesID", getIntent().getIntExtra("storesID", -1));
                    startActivityForResult(intent1, 3);
                }
                break;
            case R.id.rl_privilege: // 优惠详情
                startActivity(new Intent(this, DiscountCouponServiceRegulations.class));
                break;
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setBackgroundColor(AppUtils.getColor(R.color.color_ff));
        mToolbar.setTitle("确认订单");
    }

    @Override
    protected void initStatusBar() {
        // Lets content draw under the status bar with dark status icons, which is why the toolbar
        // starts transparent and fades in on scroll.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void initWidget() {
        // Registered here and unregistered in onDestroy so address events from other screens reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // A missing "type" extra throws here, since equals is called on the extra itself.
        if (getIntent().getStringExtra("type").equals("0")) { // 在配送方式页面生成订单业务逻辑
            // Splitting on "#" turns e.g. "0#1" into ["0","1"]; the adapters are built from this
            // list right after.
            supportMode = Arrays.asList(getIntent().getStringExtra("SupportMode").split("#"));
            Log.e("supportMode", getIntent().getStringExtra("SupportMode"));
            initAdapter();
            // Pickup only when "0" is the sole listed mode, e.g. "0".
            if (supportMode.size() <= 1 && supportMode.contains("0")) { //只能自提
                tvToTheShop.setSelected(true);
                gone(R.id.tv_mode_of_dis, R.id.ll_distribution, R.id.consignee_rl);
                visible(R.id.ll_since_the_question);
                orderWay = true;
                dispatchFlag = ZITI;
            } else if (!supportMode.contains("0")) { //不能自提
                tvModeOfDis.setSelected(true);
                visible(R.id.tv_mode_of_dis, R.id.ll_distribution, R.id.consignee_rl);
                gone(R.id.ll_since_the_question, R.id.tv_to_the_shop);
                if (StaticVariables.ADDRESS_ID != -1) {
                    addressID = StaticVariables.ADDRESS_ID;
                    goodsMaster.setText(StaticVariables.TOWNS + " , " + StaticVariables.ADDRESS);
                    masterNumber.setText(StaticVariables.CONTACTS + " , " + StaticVariables.TELEPHONE);
                } else {
                    getAddressList();
                    gone(consigneeLl, next);
                    visible(addAddressLl);
                }
                orderWay = false;
                if (supportMode.contains("3")) {
                    dispatchFlag = "3";
                } else {
                    dispatchFlag = supportMode.contains("1") ? MERCHANT_DISTRIBUTION : GOLEER_DISTRIBUTION;
                }
            } else { //都支持
                // Both pickup and delivery are offered, e.g. "0#1"; pickup is selected first and
                // the user may switch.
                tvToTheShop.setSelected(true);
                tvModeOfDis.setSelected(false);
                gone(R.id.ll_distribution, R.id.consignee_rl);
                visible(R.id.ll_since_the_question);
                orderWay = true;
                dispatchFlag = ZITI;
            }
        } else { //再来一单业务逻辑
            // A reorder fills supportMode, the goods and the adapters only when its response
            // arrives.
            getOneMoreByOrderID();
        }
        // Runs on both paths; storeParticularsBean stays null until it returns, which the pricing
        // error branch checks for.
        getStoresDetail();
    }

    @Override
    protected void initDatas() {
        // 在配送方式页面生成订单业务逻辑
        if ("0".equals(getIntent().getStringExtra("type"))) {
            // Only the type "0" path has this cart extra; a reorder builds list from the server
            // instead.
            StoreShoppingCart storeShoppingCart = (StoreShoppingCart) getIntent().getSerializableExtra("goodsList");
            goodsKey.addAll(storeShoppingCart.getStoreShoppingGoodsInfo().keySet());
            // Values are taken in key order, so dishList and the request follow goodsKey.
            Stream.of(goodsKey).forEach(key -> dishList.add(storeShoppingCart.getStoreShoppingGoodsInfo().get(key)));
            // Each map holds goodsID and buyNum; a cart with two dishes gives two maps in list.
            Stream.of(dishList).forEach(dish -> {
                Map map = new HashMap();
                map.put("goodsID", dish.goodsBean.getGoodsID());
                map.put("buyNum", dish.goodsNum);
                list.add(map);
            });
            // Prices the cart with whatever dispatchFlag initWidget chose.
            calculateShoppingCartResult(dispatchFlag);
        }
    }

    @Override
    protected void initListener() {
        // CustomScrollView滚动监听器
        csvOrderInfo.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY) {
                int colorFinal;
                // Offset 0 or less gives transparent, fadeDistance or more gives white, and e.g. y
                // = 40 gives fraction 0.5, a colour halfway between the two.
                if (y <= 0) {
                    colorFinal = Color.TRANSPARENT;
                } else if (y > 0 && y >= fadeDistance) {
                    colorFinal = AppUtils.getColor(R.color.colorWhite);
                } else {
                    colorFinal = (int) evaluator.evaluate(y / fadeDistance, Color.TRANSPARENT, AppUtils.getColor(R.color.colorWhite));
                }
                mToolbar.setBackgroundColor(colorFinal);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 0, 1 and 3 each expect the same number as result code; any other pair is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 收货地址选择dialog返回
            case 0:
                // Answer from the address dialog opened by getAddressList; it shows the consignee
                // row and recomputes dispatchFlag by the same "3", then "1", else "2" rule,
                // without re-pricing here.
                if (resultCode == 0 && data != null) {
                    gone(addAddressLl);
                    visible(consigneeLl, next);
                    addressID = data.getIntExtra("addressID", -1);
                    goodsMaster.setText(data.getStringExtra("goodsMaster"));
                    masterNumber.setText(data.getStringExtra("masterNumber"));
                    if (supportMode.contains("3")) {
                        dispatchFlag = "3";
                    } else {
                        dispatchFlag = supportMode.contains("1") ? MERCHANT_DISTRIBUTION : GOLEER_DISTRIBUTION;
                    }
                }
                break;
            case 1:
                // Answer from the address screen opened by the consignee row, handled the same way
                // as request code 0.
                if (resultCode == 1 && data != null) {
                    gone(addAddressLl);
                    visible(consigneeLl, next);
                    addressID = data.getIntExtra("addressID", -1);
                    goodsMaster.setText(data.getStringExtra("goodsMaster"));
                    masterNumber.setText(data.getStringExtra("masterNumber"));
                    if (supportMode.contains("3")) {
                        dispatchFlag = "3";
                    } else {
                        dispatchFlag = supportMode.contains("1") ? MERCHANT_DISTRIBUTION : GOLEER_DISTRIBUTION;
                    }
                }
                break;
            case 3:
                // Only stores the coupon; the new price comes from the onResume re-pricing on the
                // type "0" path.
                if (resultCode == 3 && data != null) {
                    redPacketID = data.getIntExtra("couponID", -1);
                    couponNum = data.getStringExtra("couponNum");
                }
                break;
        }

    }

    /**
     * Delivered on the main thread, so the views can be set directly; it changes the address but
     * leaves dispatchFlag as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressBean.DataBean event) {
        gone(addAddressLl);
        visible(consigneeLl, next);
        addressID = event.getAddressID();
        goodsMaster.setText(event.getTowns() + " , " + event.getAddress());
        masterNumber.setText(event.getContacts() + " , " + event.getTelephone());
    }

    // 初始化适配器
    void initAdapter() {
        // The horizontal mode list; the adapter's selectedPosition starts at 0, so the first entry
        // is highlighted until a tap.
        final modeOfDistributionAdapter modeAdapter = new modeOfDistributionAdapter(R.layout.item_mode_of_distribution, supportMode);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRv.setAdapter(modeAdapter);
        // item点击事件
        modeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // notifyDataSetChanged rebinds every item so only the tapped one stays selected.
            modeAdapter.setSelectedPosition(position);
            modeAdapter.notifyDataSetChanged();
            view.setSelected(true);
            // The tapped entry's mode string becomes dispatchFlag, e.g. "2", and the cart is
            // priced again for it.
            dispatchFlag = adapter.getData().get(position).toString();
            calculateShoppingCartResult(dispatchFlag);
        });
        // The goods list is bound to goodsList, which the pricing response replaces through
        // setNewData.
        confirmAnOrderAdapter = new ConfirmAnOrderGoodsAdapter(goodsList);
        confirmGoodsRv.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(mContext, R.color.color_7e7e7e)));
        confirmGoodsRv.setHasFixedSize(true);
        // Vertical scrolling is turned off so the outer scroll view scrolls the whole page.
        confirmGoodsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        confirmGoodsRv.setAdapter(confirmAnOrderAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 配送方式
        if (TextUtils.equals("0", getIntent().getStringExtra("type"))) {
            // Re-prices on every resume of the type "0" path, which applies an address or coupon
            // returned from another screen.
            calculateShoppingCartResult(dispatchFlag);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing here keeps the loading dialog from staying up when the cashier screen or another
        // screen covers this one.
        LoginDialog.closeDialog(mloadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取用户详细收货地址
     */
    final void getAddressList() {
        // Sends the user ID and token saved in PrefsUtils.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/my/getAddressList.do", new OkHttpUtil.ResultCallback<AddressListBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AddressListBean response) {
                if ("0".equals(response.getCode())) {
                    // A non-empty list opens the address dialog with request code 0; an empty one
                    // only shows a toast, so addressID stays -1.
                    if (response.getData().size() != 0) {
                        addressList = response.getData();
                        Intent intent = new Intent(ConfirmAnOrderActivity.this, SelectAddressDialogActivity.class);
                        intent.putExtra("data", (Serializable) addressList);
                        // The list goes into the intent as Serializable so the dialog can show it.
                        startActivityForResult(intent, 0);
                    } else {
                        ToastUtils.showSingleToast("请添加收货地址");
                    }
                }
            }
        }, map);
    }

    /**
     * 计算购物车
     */
    void calculateShoppingCartResult(String dispatchFlag) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("storesID", getIntent().getIntExtra("storesID", -1));
        // Sent even when -1, which happens for pickup and before an address is picked.
        map.put("addressID", addressID);
        map.put("goodsList", list);
        map.put("dispatchFlag", dispatchFlag);
        // -1 asks for pricing without a coupon.
        map.put("redPacketID", redPacketID);
        map.put("webFlag", getIntent().getStringExtra("webFlag"));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/order/calculateShoppingCartResult.do", new OkHttpUtil.ResultCallback<CalculateShoppingCartResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CalculateShoppingCartResultBean response) {
                // Code "0" means success; the goods, delivery fee, goods amount, count, coupon
                // row, discount row and total are all redrawn from the response.
                if ("0".equals(response.getCode())) {
                    confirmAnOrderAdapter.setNewData(response.getData().getGoodsList());
                    deliveryCostTv.setText(StaticVariables.RMB_SYMBOL + response.getData().getDispatchPay());
                    mey.setText(StaticVariables.RMB_SYMBOL + response.getData().getGoodsAmount());
                    goodsNumTv.setText("共" + response.getData().getGoodsList().size() + "件商品合计：");
                    // With no coupon chosen the row shows the number of usable coupons; once one
                    // is chosen it shows the chosen amount; with neither it shows the text that
                    // onClick tests before opening the coupon screen.
                    if (response.getData().getRedPacketNum() != 0 && redPacketID == -1) { // 没选择红包
                        couponNumTv.setText(StaticVariables.MULTIPLY + response.getData().getRedPacketNum());
                    } else if (redPacketID != -1) { // 选择红包了
                        couponNumTv.setText(StaticVariables.SUBTRACT + " " + StaticVariables.RMB_SYMBOL + couponNum);
                    } else { // 无优惠券
                        couponNumTv.setText("无可用红包");
                    }
                    // A missing minus-info block shows the no-discount text instead of an amount.
                    if (response.getData().getMinusInfo() != null) {
                        minusAmountTv.setText(StaticVariables.SUBTRACT + " " + StaticVariables.RMB_SYMBOL + response.getData().getMinusInfo().getMinusAmount());
                    } else {
                        minusAmountTv.setText("无消费满减金");
                    }
                    totalPricesTv.setText("总价：" + StaticVariables.RMB_SYMBOL + response.getData().getAmount());
                    // Kept so generateOrder can hand the last priced total to the cashier screen.
                    totalPrices = response.getData().getAmount();
                } else {
                    // The message depends on whether the cart total is below the store's minimum
                    // order (sendPay). This needs storeParticularsBean from getStoresDetail, which
                    // is a separate request, and the cart, which a reorder does not have; without
                    // either, the server's message is shown.
                    StoreShoppingCart storeShoppingCart = (StoreShoppingCart) getIntent().getSerializableExtra("goodsList");
                    // The cart extra is null on a reorder, and storeParticularsBean is null until
                    // getStoresDetail has answered; either case shows the server's message.
                    if (storeShoppingCart == null || storeParticularsBean == null) {
                        ToastUtils.showSingleToast(response.getMsg());
                    } else if (storeShoppingCart.getShoppingTotalPrice() < Double.parseDouble(storeParticularsBean.getData().getSendPay())) {
                        DialogShowUtil.dialogShowSingle(mContext, "起送费未满" + getIntent().getStringExtra("sendPay"), "请选择到店自提或凑单", "确认");
                    } else {
                        DialogShowUtil.dialogShowSingle(mContext, "超出配送范围", "请选择其他购物方式或凑单", "确认");
                    }
                }

            }
        }, map);
    }

    /**
     * 生成订单
     */
    void generateOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("storesID", getIntent().getIntExtra("storesID", -1));
        map.put("addressID", addressID);
        map.put("goodsList", list);
        map.put("dispatchFlag", dispatchFlag);
        map.put("redPacketID", redPacketID);
        // Empty notes are sent as "-" rather than an empty string.
        map.put("userMessage", !TextUtils.isEmpty(tvOrderNotes.getText().toString()) ? tvOrderNotes.getText().toString() : "-");
        map.put("webFlag", getIntent().getStringExtra("webFlag"));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/order/generateOrder.do", new OkHttpUtil.ResultCallback<GenerateOrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GenerateOrderBean response) {
                // The loading dialog is closed before the result is checked, so it goes away on
                // success and on failure alike.
                LoginDialog.closeDialog(mloadingDialog);
                if ("0".equals(response.getCode())) {
                    // Only the cart path clears the saved cart for StaticVariables.WEB_FLAG and
                    // asks the store's goods screen to refresh.
                    if (getIntent().getStringExtra("type").equals("0")) {
                        CalculateShoppingCartUtil.clear(StaticVariables.WEB_FLAG); //生成订单成功清除购物车
                        Event.onRefreshStoreGoodsSelectEvent event = new Event.onRefreshStoreGoodsSelectEvent();
                        event.start = true;
                        RxBus.INSTANCE.post(event);
                    }
                    // Posted on both paths so listeners can refresh their order lists.
                    Event.selectAddressOnRefreshOrderListEvent event = new Event.selectAddressOnRefreshOrderListEvent();
                    event.start = true;
                    RxBus.INSTANCE.post(event);
                    // The cashier screen gets the new order ID and the total from the last
                    // pricing; this screen then finishes so Back skips it.
                    Intent intent = new Intent(ConfirmAnOrderActivity.this, CashierDeskActivity.class);
                    intent.putExtra("orderID", response.getData().getOrderID());
                    intent.putExtra("totalPrices", totalPrices);
                    intent.putExtra("webFlag", getIntent().getStringExtra("webFlag"));
                    intent.putExtra("storesID", getIntent().getIntExtra("storesID", -1));
                    startActivity(intent);
                    finish();
                } else {
                    // On failure with a cart, a total below the "sendPay" extra gets the
                    // minimum-order dialog; any other case shows the server's message.
                    if (getIntent().getSerializableExtra("goodsList") != null) {
                        StoreShoppingCart storeShoppingCart = (StoreShoppingCart) getIntent().getSerializableExtra("goodsList");
                        if (storeShoppingCart.getShoppingTotalPrice() < Double.parseDouble(getIntent().getStringExtra("sendPay"))) {
                            DialogShowUtil.dialogShowSingle(mContext, "起送费未满" + getIntent().getStringExtra("sendPay"), "请选择其他购物方式或凑单", "确认");
                        } else {
                            ToastUtils.showSingleToast(response.getMsg());
                        }
                    } else {
                        ToastUtils.showSingleToast(response.getMsg());
                    }
                }
            }
        }, map);
    }

    /**
     * 再来一单
     */
    void getOneMoreByOrderID() {
        Map<String, Object> map = new HashMap<>();
        // The previous order's ID comes from the intent, -1 when missing.
        map.put("orderID", getIntent().getIntExtra("orderID", -1));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("addressID", addressID);
        map.put("webFlag", getIntent().getStringExtra("webFlag"));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/order/getOneMoreByOrderID.do", new OkHttpUtil.ResultCallback<GetOneMoreByOrderID>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GetOneMoreByOrderID response) {
                if ("0".equals(response.getCode())) {
                    // The store's current modes come from the order data, split on "#" as in
                    // initWidget.
                    supportMode = Arrays.asList(response.getData().getSupportPayMode().split("#"));
                    // Each returned item is copied into a priced goods bean so the list can show
                    // the old order before pricing returns.
                    Stream.of(response.getData().getGoodsList()).forEach(data -> goodsList.add(new CalculateShoppingCartResultBean.DataBean.GoodsListBean(data.getGoodsID(), data.getGoodsName(), data.getGoodsStandard(),
                            data.getGoodsUnit(), data.getSmallPic(), data.getTypeID(), data.getDiscountID(), data.getOldPrice(), data.getPrice(), data.getNum())));
                    initAdapter();
                    // Same three mode branches as initWidget, except dispatchFlag takes the
                    // previous order's mode when still offered.
                    if (supportMode.size() <= 1 && supportMode.contains("0")) { //只能自提
                        tvToTheShop.setSelected(true);
                        gone(R.id.tv_mode_of_dis, R.id.ll_distribution, R.id.consignee_rl);
                        visible(R.id.ll_since_the_question);
                        orderWay = true;
                        // The previous mode is kept only if supportMode still lists it; otherwise
                        // dispatchFlag becomes "-1".
                        dispatchFlag = supportMode.contains(response.getData().getDispatchFlag()) ? response.getData().getDispatchFlag() : "-1";
                    } else if (!supportMode.contains("0")) { //不能自提
                        tvModeOfDis.setSelected(true);
                        visible(R.id.tv_mode_of_dis, R.id.ll_distribution, R.id.consignee_rl);
                        gone(R.id.ll_since_the_question, R.id.tv_to_the_shop);
                        if (StaticVariables.ADDRESS_ID != -1) {
                            addressID = StaticVariables.ADDRESS_ID;
                            goodsMaster.setText(StaticVariables.TOWNS + " , " + StaticVariables.ADDRESS);
                            masterNumber.setText(StaticVariables.CONTACTS + " , " + StaticVariables.TELEPHONE);
                        } else {
                            getAddressList();
                            gone(consigneeLl, next);
                            visible(addAddressLl);
                        }
                        orderWay = false;
                        dispatchFlag = supportMode.contains(response.getData().getDispatchFlag()) ? response.getData().getDispatchFlag() : "-1";
                    } else { //都支持
                        tvToTheShop.setSelected(true);
                        tvModeOfDis.setSelected(false);
                        gone(R.id.ll_distribution, R.id.consignee_rl);
                        visible(R.id.ll_since_the_question);
                        orderWay = true;
                        dispatchFlag = supportMode.contains(response.getData().getDispatchFlag()) ? response.getData().getDispatchFlag() : "-1";
                    }
                    // "-1" means the previous mode is gone, so the user is told to pick another
                    // mode.
                    if ("-1".equals(dispatchFlag)) {
                        DialogShowUtil.dialogShowSingle(mContext, "店家更换了配送方式", "请选择其他配送方式", "确认");
                    }
                    // Fills list with the server's calculate entries, the same shape that the
                    // pricing and order requests send.
                    list.addAll(response.getData().getCalculateGoodsList());
                    calculateShoppingCartResult(dispatchFlag);
                    // These views are set from the reorder data now and redrawn again when the
                    // pricing response arrives with code "0".
                    deliveryCostTv.setText(StaticVariables.RMB_SYMBOL + response.getData().getDispatchPay());
                    mey.setText(StaticVariables.RMB_SYMBOL + response.getData().getGoodsAmount());
                    goodsNumTv.setText("共" + response.getData().getGoodsList().size() + "件商品合计：");
                    // Shows the coupon count, or a no-coupon message whose text differs from the
                    // one onClick compares against.
                    if (response.getData().getRedPacketNum() != 0) {
                        couponNumTv.setText(StaticVariables.MULTIPLY + response.getData().getRedPacketNum());
                    } else {
                        couponNumTv.setText("您还没有用红包呦~");
                    }
                    if (response.getData().getMinusInfo() != null) {
                        minusAmountTv.setText(StaticVariables.SUBTRACT + StaticVariables.RMB_SYMBOL + response.getData().getMinusInfo().getMinusAmount());
                    } else {
                        minusAmountTv.setText("该店没有消费满减金呦~");
                    }
                    totalPricesTv.setText("总价：" + StaticVariables.RMB_SYMBOL + response.getData().getAmount());
                    totalPrices = response.getData().getAmount();
                }
            }
        }, map);
    }

    /**
     * 获取商家门店详细
     */
    private void getStoresDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("storesID", getIntent().getIntExtra("storesID", -1));
        map.put("longitude", StaticVariables.LONGITUDE);
        map.put("latitude", StaticVariables.LATITUDE);
        map.put("webFlag", getIntent().getStringExtra("webFlag"));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/stores/getStoresDetail.do", new OkHttpUtil.ResultCallback<StoreParticularsBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StoreParticularsBean response) {
                // Keeps the whole response so the pricing error branch can read the store's
                // sendPay.
                if ("0".equals(response.getCode())) {
                    storeParticularsBean = response;
                    Glide.with(ConfirmAnOrderActivity.this).load(response.getData().getLogo()).into(confirmGoodsImg);
                    confirmGoodsName.setText(response.getData().getStoresName());
                    // An empty phone field leaves phone as ""; a value like "a/b" shows "a" and a
                    // single number is shown whole.
                    if (!TextUtils.isEmpty(response.getData().getPhone())) {
                        phones = response.getData().getPhone().split("/");
                        if (phones != null && phones.length == 1) {
                            phone = response.getData().getPhone();
                        } else {
                            phone = phones[0];
                        }
                    }
                    // Shows the store name with phone, which is "" when the store has none.
                    tvStorePhoneNum.setText(response.getData().getStoresName() + " , " + phone);
                    tvStoreAddress.setText(response.getData().getAddress());
                    tvOfficeTime.setText(response.getData().getOfficeTime());
                    tvStoreDistance.setText("距离" + response.getData().getDistance() + "KM");
                    storeName = response.getData().getStoresName();
                    // Stored for the map dialog opened from rl_view_map.
                    doubleLng = response.getData().getDoubleLng();
                    doubleLat = response.getData().getDoubleLat();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * Lists the store's delivery modes as chips; mode "0" is hidden, as pickup has its own button.
     */
    public static class modeOfDistributionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Index of the highlighted chip; 0 until setSelectedPosition is called.
         */
        int selectedPosition;

        public modeOfDistributionAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // A "0" item is kept in the data but its view is hidden.
            if (TextUtils.equals("0", item)) {
                helper.getView(R.id.item_mode).setVisibility(View.GONE);
            }
            if (TextUtils.equals(item, "3")) {
                helper.setText(R.id.tv_mode_of_dis, "快递配送");
            } else if (TextUtils.equals(GOLEER_DISTRIBUTION, item)) {
                helper.setText(R.id.tv_mode_of_dis, "购乐专送");
            } else if (TextUtils.equals(MERCHANT_DISTRIBUTION, item)) {
                helper.setText(R.id.tv_mode_of_dis, "商家配送");
                helper.getView(R.id.item_mode).setSelected(true);
            }
            // Applied last, so selectedPosition alone sets the highlight, even for the
            // MERCHANT_DISTRIBUTION item marked selected above.
            if (selectedPosition == helper.getAdapterPosition()) {
                helper.getView(R.id.item_mode).setSelected(true);
            } else {
                helper.getView(R.id.item_mode).setSelected(false);
            }
        }

        /**
         * Callers must call notifyDataSetChanged afterwards for the new highlight to be drawn.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }
    }
}
