/*
 * Shows one order's details and the actions allowed for its status. initWidget reads the order,
 * store and webFlag extras, disables the action views, and calls getOrderDetail. Its callback
 * fills the views and stores the status code, payment mode, amounts and store phone numbers in
 * fields, then enables the views and calls judgeState to label the two action buttons.
 * onViewClicked chooses each action from orderStatusID: cancel, pay, reorder, evaluate, appeal,
 * call or complete. Each action posts a request whose success usually posts a refresh event on
 * RxBus and then finishes or opens MainActivity. For status "0" a Handler countdown runs from the
 * server's remaining time, and onDestroy removes it.
 */
package com.zenretro.goleer.module.order;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.OrderParticularsGoodsAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.order.CalculateShoppingCartResultBean;
import com.zenretro.goleer.bean.order.OrderParticularsBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.app.QrcodeActivity;
import com.zenretro.goleer.module.my.wallet.ParticularsActivity;
import com.zenretro.goleer.module.order.evaluate.EvaluationReleaseActivity;
import com.zenretro.goleer.module.store.StoreActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.CircleImageView;
import com.zenretro.goleer.widget.NoSlideListView;
import com.zenretro.goleer.widget.dialog.ActionSheetDialog;
import com.zenretro.goleer.widget.dialog.LoginDialog;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderParticularsActivity extends BaseActivity {

    /**
     * Extras of the launching intent, read once in initWidget; the orderID, storesID and webFlag
     * taken from it go into every request body and every follow-on intent.
     */
    Bundle bundle;//传值

    /**
     * Order identifier sent with every request; read with getInt, so a missing "orderID" extra
     * yields 0.
     */
    private int orderID;
    @BindView(R.id.order_status)
    protected TextView orderStatus;//订单状态
    /**
     * Shop name from the detail reply, set alongside the logo loaded into orderMerchantIcon.
     */
    @BindView(R.id.order_shop_name)
    protected TextView orderShopName;
    @BindView(R.id.order_numbers)
    protected TextView orderNumbers;//订单号
    @BindView(R.id.copy_btn)
    protected Button copyBtn;//复制按钮
    @BindView(R.id.order_time)
    protected TextView orderTime;//订单时间
    @BindView(R.id.pattern_payments)
    protected TextView patternPayments;//支付方式
    @BindView(R.id.goleer_red_packetes)
    protected TextView goleerRedPacketes;//Goleer红包
    @BindView(R.id.voucher_coupons)
    protected TextView voucherCoupons;//商家优惠券
    @BindView(R.id.shipping_fee)
    protected TextView shippingFee;//配送费
    @BindView(R.id.order_total_prices)
    protected TextView orderTotalPrices;//订单价格
    @BindView(R.id.preferential_price)
    protected TextView preferentialPrice;//优惠文字
    @BindView(R.id.actual_delivery)
    protected TextView actualDelivery;//实际送达价格
    @BindView(R.id.delivery_service)
    protected TextView deliveryService;//配送服务
    @BindView(R.id.distribution_names)
    protected TextView distributionNames;//配送人姓名
    @BindView(R.id.distribution_phones)
    protected TextView distributionPhones;//配送人电话
    @BindView(R.id.distribution_address)
    protected TextView distributionAddress;//送达地址
    @BindView(R.id.accomplish_order)
    protected RelativeLayout accomplishOrder; //完成订单
    @BindView(R.id.order_btn_o)
    protected TextView orderBtnO;//第一个按钮
    @BindView(R.id.order_btn_t)
    protected TextView orderBtnT;//第二个按钮
    @BindView(R.id.order_statues)
    protected TextView orderStatues;//订单状态
    @BindView(R.id.order_particulars_time)
    protected TextView orderParticularsTime;//支付倒计时
    @BindView(R.id.contact_merchant_rl)
    protected RelativeLayout contactMerchantRl;//联系商家
    @BindView(R.id.order_merchant_icon)
    protected CircleImageView orderMerchantIcon;//商家icon
    /**
     * Goods of this order, shown through orderParticularsGoodsAdapter once the detail reply has
     * supplied the list.
     */
    @BindView(R.id.order_list_lv)
    protected NoSlideListView orderListLv;
    @BindView(R.id.remark)
    protected TextView remark;//备注
    @BindView(R.id.money_off)
    protected TextView moneyOff;//满减
    /**
     * Hint text chosen by dispatch mode: a pick-up reminder for "扫描提货", an immediate-delivery note
     * for any other mode.
     */
    @BindView(R.id.expected_time)
    protected TextView expectedTime;

    /**
     * Real amount of the order, forwarded to the evaluation screen under the "price" key.
     */
    private String price;
    /**
     * Store contact numbers split on "/"; stays null until a reply brings a non-empty number, and
     * contact_merchant_rl uses its length to pick chooser, single call or toast.
     */
    private String[] phones;
    /**
     * Labels that judgeState puts on the two action buttons; onViewClicked decides by
     * orderStatusID and never reads these texts, so editing a label does not change what the
     * button does.
     */
    private String cancellationOrder = "取消订单";
    private String paymentOrder = "支付订单";
    private String againOrder = "再来一单";
    private String evaluateOrder = "评价订单";
    private String examineRefund = "查看退款";
    private String complain = "订单申诉";
    private String cancelComplain = "撤销申诉";
    private String customerService = "联系客服";
    private String imageUrl;
    /**
     * Store number dialed from contact_merchant_rl; assigned only when the store number holds a
     * single entry.
     */
    private String phone;

    /**
     * Store identifier from the extras, forwarded to the reorder, payment, evaluation and store
     * screens.
     */
    private int storesID;
    private String name;//商家名称
    private String image;//商家头像
    private String logo;//店铺logo
    /**
     * Real amount as text, passed to CashierDeskActivity as "totalPrices" when the pay button is
     * tapped.
     */
    private String num;
    private String storeName;//商店名称
    /**
     * Number of goods returned by getOneMoreByOrderID; it stays 0 until that reply arrives, and 0
     * makes the reorder button show the out-of-stock toast instead of opening
     * ConfirmAnOrderActivity.
     */
    private int goodsListSize;
    /**
     * Payment mode text from the detail reply; the value "未支付" switches status "9" from refund
     * details to the customer-service call, both in judgeState and in onViewClicked.
     */
    private String payMode;//支付方式


    private OrderParticularsGoodsAdapter orderParticularsGoodsAdapter = null;
    /**
     * Server status code as a string, null until the detail reply arrives; both action buttons
     * check for null or empty before comparing it.
     */
    private String orderStatusID;
    /**
     * Request code shared by every CALL_PHONE permission request on this screen.
     */
    private static final int REQUESTCODE = 8;
    /**
     * Passed through unchanged in every request map and intent; null when the launching intent
     * carries no "webFlag".
     */
    private String webFlag = null;
    /**
     * Loading dialog shown while a cancel request runs; created in the confirm handler and closed
     * by cancelOrder's reply or by onPause.
     */
    private Dialog mloadingDialog;

    private long countdownTime;//倒计时
    /**
     * Remaining payment time in milliseconds, set by getTimeDuring and reduced by one second on
     * each runnable tick.
     */
    private long chaoshitime;
    private String timefromServer;
    private String orderStatuss;
    private boolean running = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_particulars;
    }

    @Override
    protected void initToolbar() {
        // Puts a QR icon on the right title; tapping it opens QrcodeActivity with the order code
        // shown at that moment.
        super.initToolbar();
        Drawable drawable = getResources().getDrawable(R.mipmap.ico_small_qrcode);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRightTitle.setCompoundDrawables(null, null, drawable, null);
        mToolbar.setTitle("");
        mTitle.setText("订单详情");
        mRightTitle.setOnClickListener(view -> {
            Intent intent = new Intent(OrderParticularsActivity.this, QrcodeActivity.class);
            Bundle bundle = new Bundle();
            // Reads the order code from the view, so it is only filled after the detail reply;
            // mRightTitle stays disabled until then.
            bundle.putString("orderNumbers", String.valueOf(orderNumbers.getText()));
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home button behaves like the back key in onKeyDown: FLAG 2 is reset to 1 and
        // MainActivity is opened, any other FLAG just finishes.
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (StaticVariables.FLAG == 2) {
                    StaticVariables.FLAG = 1;
                    startActivity(new Intent(OrderParticularsActivity.this, MainActivity.class));
                } else {
                    finish();
                }
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void initWidget() {
        // All action views start disabled so no tap can act on a null status, an empty order code
        // or missing phone numbers; only a successful detail reply enables them again.
        orderBtnO.setEnabled(false);
        orderBtnT.setEnabled(false);
        contactMerchantRl.setEnabled(false);
        copyBtn.setEnabled(false);
        mRightTitle.setEnabled(false);
        // getExtras is dereferenced directly, so this screen must be started with extras.
        bundle = getIntent().getExtras();
        orderID = bundle.getInt("orderID");
        storesID = bundle.getInt("storesID");//storesID
        name = bundle.getString("name");//商家名称
        image = bundle.getString("image");//商家头像
        webFlag =  bundle.getString("webFlag");
        // The adapter is created empty here and receives the goods list in the detail callback
        // before being attached to the list view.
        orderParticularsGoodsAdapter = new OrderParticularsGoodsAdapter(OrderParticularsActivity.this);
        getOrderDetail();
    }

    /**
     * Posts orderID, the stored token and webFlag, and on a "0" code fills the whole screen from
     * the reply; any other code only shows the server message and leaves the action views
     * disabled.
     */
    private void getOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderID", orderID);
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("webFlag",webFlag);
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/order/getOrderDetail.do",
                new OkHttpUtil.ResultCallback<OrderParticularsBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(OrderParticularsBean response) {
                // Every field below depends on a successful reply; the status, payment mode and
                // store data are kept in fields because the click handlers read them later.
                if ("0".equals(response.getCode())) {
                    logo = response.getData().getLogo();
                    storeName = response.getData().getStoresName();
                    orderStatusID = response.getData().getOrderStatusID();
                    payMode = response.getData().getPayMode();
                    if (!TextUtils.isEmpty(response.getData().getUserMessage())) {
                        remark.setText(response.getData().getUserMessage());
                    }else {
                        remark.setText("未设置");
                    }

                    // These are the statuses for which judgeState labels the first button "再来一单";
                    // the reorder goods are fetched ahead so that a tap can check goodsListSize at
                    // once.
                    if (orderStatusID.equals("2") || orderStatusID.equals("3") ||
                            orderStatusID.equals("5") || orderStatusID.equals("8")
                            || orderStatusID.equals("9") || orderStatusID.equals("7")){
                        getOneMoreByOrderID();
                    }

                    // The store number may hold several numbers separated by "/". Example:
                    // "111/222" gives two entries, and contact_merchant_rl then opens a chooser. A
                    // single entry is also kept in phone. When the number is empty, phones stays
                    // null and a tap shows the no-contact toast.
                    if (!TextUtils.isEmpty(response.getData().getStoresLinkTel())) {
                        phones = response.getData().getStoresLinkTel().split("/");
                        if (phones != null && phones.length == 1) {
                            phone = response.getData().getStoresLinkTel();
                        }
                    }
                    //按钮开启
                    orderBtnO.setEnabled(true);
                    // Enabled only here, after orderStatusID, phones and the order code have been
                    // set above.
                    orderBtnT.setEnabled(true);
                    contactMerchantRl.setEnabled(true);
                    copyBtn.setEnabled(true);
                    mRightTitle.setEnabled(true);

                    orderStatuss = response.getData().getOrderStatus();

                    // The list must be given to the adapter before setAdapter so the first layout
                    // already shows the goods.
                    orderParticularsGoodsAdapter.setRefreshList(response.getData().getGoods());
                    orderListLv.setAdapter(orderParticularsGoodsAdapter);
                    orderShopName.setText(response.getData().getStoresName());
                    orderStatus.setText(response.getData().getOrderStatus());
                    orderNumbers.setText(response.getData().getOrderCode());
                    orderTime.setText(response.getData().getOrderTime());
                    Glide.with(OrderParticularsActivity.this)
                            .load(response.getData().getLogo())
                            .apply(ToolUtils.getGlide())
                            .into(orderMerchantIcon);
                    patternPayments.setText(response.getData().getPayMode());
                    // Empty discount amounts fall back to "¥0.00"; for example a red packet of
                    // "5.00" shows "¥5.00" and an empty one shows "¥0.00". The shipping fee and
                    // total below have no such fallback.
                    goleerRedPacketes.setText(TextUtils.isEmpty(response.getData().getGoleerRedPacket()) ?
                            "¥0.00" : "¥" + response.getData().getGoleerRedPacket());

                    voucherCoupons.setText(TextUtils.isEmpty(response.getData().getStoresRedPacket()) ?
                            "¥0.00" : "¥" + response.getData().getStoresRedPacket());
                    moneyOff.setText(TextUtils.isEmpty(response.getData().getMinusAmount()) ?
                            "¥0.00" : "¥" + response.getData().getMinusAmount());
                    shippingFee.setText("¥" + response.getData().getDispatchAmount());
                    orderTotalPrices.setText("总计 ¥" + response.getData().getTotalAmount());
                    preferentialPrice.setText(TextUtils.isEmpty(response.getData().getDiscountAmount()) ?
                            "优惠 ¥ 0.00" : "优惠 ¥ " + response.getData().getDiscountAmount());
                    actualDelivery.setText("¥ " + response.getData().getRealAmount());
                    // The real amount is kept twice: price for the evaluation screen and num for
                    // the cashier screen.
                    price = response.getData().getRealAmount();
                    //配送模式
                    if (!TextUtils.isEmpty(response.getData().getDispatchMode())) {
                        deliveryService.setText(response.getData().getDispatchMode());
                    } else {
                        deliveryService.setText("未设置");
                    }
                    // Pick-up orders show the store's name, phone and address in the delivery
                    // block; any other dispatch mode shows the delivery contact's data.
                    if (TextUtils.equals(response.getData().getDispatchMode(), "扫描提货")) {
                        distributionNames.setText(response.getData().getStoresName());
                        distributionPhones.setText(response.getData().getStoresLinkTel());
                        distributionAddress.setText(response.getData().getStoresAddress());
                        expectedTime.setText("请尽快到店提货~");
                    } else {
                        expectedTime.setText("立即配送~");
                        distributionNames.setText(response.getData().getDispatchLinkMan());
                        distributionPhones.setText(response.getData().getDispatchLinkTel());
                        distributionAddress.setText(response.getData().getDispatchAddr());
                    }
                    num = String.valueOf(response.getData().getRealAmount());
                    // Called after orderStatusID and payMode are set, because judgeState reads
                    // both.
                    judgeState();

                    //判断此订单是否为待付款状态,如果是就启动倒计时
                    if (TextUtils.equals(response.getData().getOrderStatusID(), "0")) {
                        getTimeDuring(response.getData().getRemainTime());
                    }
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * Routes taps by view; both action buttons then branch on orderStatusID. orderBtnO: "0" or "1"
     * cancel, "2", "3", "5", "7", "8" or "9" reorder, "4" calls customer service. orderBtnT: "0"
     * pay, "8" evaluate, "9" refund or call, "2", "3" or "5" appeal, "4" revoke the appeal, "1" or
     * "7" call.
     */
    @OnClick({R.id.order_btn_o, R.id.order_btn_t, R.id.store_name_p, R.id.contact_merchant_rl,
            R.id.copy_btn, R.id.accomplish_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_btn_o:
                // Guard for a tap before the status is known; no other branch handles null.
                if (orderStatusID == null || orderStatusID.length() == 0) {
                    ToastUtils.showSingleToast("网卡orderStatusID没收到数据");
                } else if (orderStatusID.equals("0") || orderStatusID.equals("1")) {
                    android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog
                            .Builder(OrderParticularsActivity.this);
                    normalDialog.setCancelable(true);
                    normalDialog.setMessage("确定取消当前订单?");
                    normalDialog.setPositiveButton("确定",
                            (dialog, which) -> {
                                // The loading dialog is created before cancelOrder so that the
                                // reply, successful or not, can close it.
                                mloadingDialog = LoginDialog.createLoadingDialog(OrderParticularsActivity.this,
                                        "正在取消订单...", true);
                                cancelOrder();
                            });
                    normalDialog.setNegativeButton("关闭",
                            (dialog, which) -> {
                            });
                    normalDialog.show();
                } else if (orderStatusID.equals("2") || orderStatusID.equals("3") || orderStatusID.equals("5")
                        || orderStatusID.equals("8") || orderStatusID.equals("9") || orderStatusID.equals("7")) {
                    // A zero count also covers the case where the reorder prefetch has not replied
                    // yet or returned a non-"0" code.
                    if (goodsListSize == 0) {
                        ToastUtils.showSingleToast("库存不足呐~~");
                    } else {
                        Intent intent = new Intent(OrderParticularsActivity.this, ConfirmAnOrderActivity.class);
                        intent.putExtra("logo", logo);
                        intent.putExtra("storesName", storeName);
                        intent.putExtra("orderID", orderID);
                        intent.putExtra("storesID", storesID);//storesID
                        intent.putExtra("webFlag", webFlag);
                        // The "type" extra "1" tells ConfirmAnOrderActivity how it was opened; the
                        // reorder is keyed by orderID and storesID.
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                } else if (orderStatusID.equals("4")) {
                    // Without the permission only the request is made and no dialog is shown; the
                    // user has to tap again after granting it.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUESTCODE);
                    } else {
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(OrderParticularsActivity.this);
                        normalDialog.setCancelable(true);
                        // The confirm message is colored by ToolUtils.setStringColor; only the
                        // positive button places the call to the customer-service number.
                        normalDialog.setMessage(ToolUtils.setStringColor("即将联系4000000000", "#4BA0DC", 4, 0));
                        normalDialog.setPositiveButton("确定",
                                (dialog, which) -> {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + "4000000000"));
                                    startActivity(intent);
                                });
                        normalDialog.setNegativeButton("关闭",
                                (dialog, which) -> {
                                });
                        normalDialog.show();
                    }
                }
                break;
            case R.id.order_btn_t:
                if (orderStatusID == null || orderStatusID.length() == 0) {
                    ToastUtils.showSingleToast("网卡orderStatusID没收到数据");
                } else if (orderStatusID.equals("0")) {
                    Intent intent = new Intent(OrderParticularsActivity.this, CashierDeskActivity.class);
                    intent.putExtra("orderID", orderID);
                    intent.putExtra("totalPrices", num);
                    intent.putExtra("webFlag", webFlag);
                    intent.putExtra("storesID", storesID);
                    startActivity(intent);
                    finish();
                } else if (orderStatusID.equals("8")) {
                    Intent intent = new Intent(OrderParticularsActivity.this, EvaluationReleaseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderID", String.valueOf(orderID));
                    bundle.putString("webFlag", webFlag);
                    bundle.putString("name", storeName);
                    bundle.putString("image", logo);
                    bundle.putInt("storesID", storesID);//storesID
                    bundle.putInt("flag", 1);
                    bundle.putString("price", price);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (orderStatusID.equals("9")) {
                    if (TextUtils.equals("未支付", payMode)) {
                        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog
                                .Builder(OrderParticularsActivity.this);
                        normalDialog.setCancelable(true);
                        normalDialog.setMessage(ToolUtils.setStringColor("即将联系4000000000", "#4BA0DC", 4, 0));
                        normalDialog.setPositiveButton("确定",
                                (dialog, which) -> {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + "4000000000"));
                                    startActivity(intent);
                                });
                        normalDialog.setNegativeButton("关闭",
                                (dialog, which) -> {
                                });
                        normalDialog.show();
                    } else {
                        Intent intent2 = new Intent(mContext, ParticularsActivity.class);
                        intent2.putExtra("orderID", orderID);
                        intent2.putExtra("types", 100);
                        intent2.putExtra("webFlag", webFlag);
                        mContext.startActivity(intent2);
                    }
                } else if (orderStatusID.equals("2") || orderStatusID.equals("3") || orderStatusID.equals("5")) {
                    android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog
                            .Builder(OrderParticularsActivity.this);
                    normalDialog.setCancelable(true);
                    normalDialog.setTitle("是否申诉当前订单?");
                    normalDialog.setMessage("本笔交易将会被冻结直至纠纷处理完成");
                    normalDialog.setPositiveButton("确定",
                            (dialog, which) -> {
                                setOrderMatterStatus("4");
                            });
                    normalDialog.setNegativeButton("关闭",
                            (dialog, which) -> {
                            });
                    normalDialog.show();
                } else if (orderStatusID.equals("4")) {
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(OrderParticularsActivity.this);
                    normalDialog.setCancelable(true);
                    normalDialog.setTitle("即将撤销对当前订单的申诉");
                    normalDialog.setMessage("本笔交易将会完成, 款项将转入商家账户");
                    normalDialog.setPositiveButton("确定",
                            (dialog, which) -> {
                                setOrderMatterStatus("8");
                            });
                    normalDialog.setNegativeButton("关闭",
                            (dialog, which) -> {
                            });
                    normalDialog.show();
                } else if (orderStatusID.equals("1") || orderStatusID.equals("7")) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUESTCODE);
                    } else {
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(OrderParticularsActivity.this);
                        normalDialog.setCancelable(true);
                        normalDialog.setMessage(ToolUtils.setStringColor("即将联系4000000000", "#4BA0DC", 4, 0));
                        normalDialog.setPositiveButton("确定",
                                (dialog, which) -> {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + "4000000000"));
                                    startActivity(intent);
                                });
                        normalDialog.setNegativeButton("关闭",
                                (dialog, which) -> {
                                });
                        normalDialog.show();
                    }
                }
                break;
            // Opens the store page with the same storesID and webFlag this screen was started
            // with.
            case R.id.store_name_p:
                startActivity(new Intent(OrderParticularsActivity.this, StoreActivity.class)
                        .putExtra("storesID", storesID)
                        .putExtra("webFlag", webFlag));//storesID
                break;
            // More than one number opens a chooser; exactly one goes through the permission check
            // and a confirm dialog using phone; null phones means the reply had no store number.
            case R.id.contact_merchant_rl:
                if (phones != null && phones.length > 1) {
                    actionSheetDialog(phones);
                } else {
                    if (phones != null) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUESTCODE);
                        } else {
                            android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog
                                    .Builder(OrderParticularsActivity.this);
                            normalDialog.setCancelable(true);
                            normalDialog.setMessage(ToolUtils.setStringColor("即将联系" + phone, "#4BA0DC", 4, 0));
                            normalDialog.setPositiveButton("确定",
                                    (dialog, which) -> {
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:" + phone));
                                        startActivity(intent);
                                    });
                            normalDialog.setNegativeButton("关闭",
                                    (dialog, which) -> {
                                    });
                            normalDialog.show();
                        }
                    } else {
                        ToastUtils.showSingleToast("该商家暂无联系方式~~");
                    }
                }
                break;
            case R.id.copy_btn://复制订单号
                // Copies the displayed order code through the text ClipboardManager, so the copied
                // value is whatever the detail reply put in orderNumbers.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(orderNumbers.getText());
                ToastUtils.showSingleToast("复制成功");
                break;
            // judgeState hides accomplishOrder for every status except "2", "3" and "5", so
            // completion is offered only while the order is in delivery.
            case R.id.accomplish_order_tv:
                setOrderFinishStatus();
                break;
        }
    }

    //取消订单
    private void cancelOrder() {
        // Posts the cancel request; the loading dialog is closed in both reply branches before
        // anything else is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("orderID", orderID);
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("webFlag",webFlag);
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/order/cancelOrder.do",
                new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseResponse response) {
                if ("0".equals(response.getCode())) {
                    LoginDialog.closeDialog(mloadingDialog);
                    ToastUtils.showSingleToast("订单取消成功");
                    // After opening from a path that set FLAG 2, success returns to MainActivity;
                    // otherwise the order list is told to refresh and this screen finishes.
                    if (StaticVariables.FLAG == 2) {
                        StaticVariables.FLAG = 1;
                        OrderParticularsActivity.this.startActivity(new Intent(OrderParticularsActivity.this, MainActivity.class));
                    } else {
                        Event.selectAddressOnRefreshOrderListEvent event =
                                new Event.selectAddressOnRefreshOrderListEvent();
                        event.start = true;
                        RxBus.INSTANCE.post(event);
                        finish();
                    }
                } else {
                    LoginDialog.closeDialog(mloadingDialog);
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * 监听返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the default back handling never runs; FLAG 2
        // is reset to 1 before MainActivity opens.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (StaticVariables.FLAG == 2) {
                StaticVariables.FLAG = 1;
                startActivity(new Intent(OrderParticularsActivity.this, MainActivity.class));
            } else {
                finish();
            }
            return true;
        }
        // Other keys, such as volume, keep their usual handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据订单状态，显示不同的按钮文字，隐藏或者显示不需要的header控件
     */
    private void judgeState() {
        // Sets the header text, hides views not used by the status and labels both buttons. Codes
        // without a case, such as "6", leave the labels as they are. Example: "9" with payMode
        // "未支付" labels the second button "联系客服", any other mode "查看退款".
        switch (orderStatusID) {
            case "0":
                orderStatues.setText("等待付款");
                gone(new View[]{accomplishOrder});
                orderBtnO.setText(cancellationOrder);
                orderBtnT.setText(paymentOrder);
                break;
            case "1":
                orderStatues.setText("等待接单中");
                // From "1" on, the countdown view is hidden; only "0" keeps it, matching the
                // countdown started in the detail callback.
                gone(new View[]{accomplishOrder, orderParticularsTime});
                orderBtnO.setText(cancellationOrder);
                orderBtnT.setText(customerService);
                break;
            case "2":
                orderStatues.setText("等待送达中");
                gone(new View[]{orderParticularsTime});
                orderBtnO.setText(againOrder);
                orderBtnT.setText(complain);
                break;
            case "3":
                orderStatues.setText("等待送达中");
                gone(new View[]{orderParticularsTime});
                orderBtnO.setText(againOrder);
                orderBtnT.setText(complain);
                break;
            case "4":
                orderStatues.setText("纠纷处理中");
                gone(new View[]{accomplishOrder, orderParticularsTime});
                orderBtnO.setText(customerService);
                orderBtnT.setText(cancelComplain);
                break;
            case "5":
                orderStatues.setText("等待送达中");
                orderBtnO.setText(againOrder);
                orderBtnT.setText(complain);
                gone(new View[]{orderParticularsTime});
                break;
            case "7":
                // Statuses "7", "8" and "9" also hide the status header, so only the order status
                // text from the reply describes them.
                gone(new View[]{accomplishOrder, orderParticularsTime, orderStatues});
                orderBtnO.setText(againOrder);
                orderBtnT.setText(customerService);
                break;
            case "8":
                gone(new View[]{accomplishOrder, orderParticularsTime, orderStatues});
                orderBtnO.setText(againOrder);
                orderBtnT.setText(evaluateOrder);
                break;
            case "9":
                gone(new View[]{accomplishOrder, orderParticularsTime, orderStatues});
                orderBtnO.setText(againOrder);
                if (TextUtils.equals("未支付",payMode)) {
                    orderBtnT.setText(customerService);
                } else {
                    orderBtnT.setText(examineRefund);
                }
                break;
        }
    }


    /**
     * 启动支付倒计时，time 为剩余秒数
     */
    private void getTimeDuring(String time) {
        // Converts the remaining seconds to milliseconds and schedules the first tick one second
        // later; for example "900" gives 900000 ms.
        Long.parseLong(time);
        chaoshitime = Long.parseLong(time);//获取时间
        chaoshitime = chaoshitime * 1000;
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Created when the activity is constructed on the main thread, so the runnable runs there and
     * may update views directly.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Each tick subtracts one second before showing the rest as minutes and seconds; from
            // 900000 the first tick shows "14:59".
            chaoshitime = chaoshitime - 1000;
            SimpleDateFormat minforamt = new SimpleDateFormat("mm:ss");
            String hms = minforamt.format(chaoshitime);
            orderParticularsTime.setText(hms);

            // At zero or below, the order list is told to refresh, an expiry toast is shown and
            // the screen finishes; otherwise the next tick is scheduled. A remaining time of "1"
            // therefore ends on the first tick.
            if (chaoshitime <= 0) {
                Event.selectAddressOnRefreshOrderListEvent event =
                        new Event.selectAddressOnRefreshOrderListEvent();
                event.start = true;
                RxBus.INSTANCE.post(event);
                ToastUtils.showSingleToast("订单已失效");
                finish();
            } else {
                handler.postDelayed(this, 1000);
            }

        }
    };


    /**
     * Posts a request that marks this order invalid; on a "0" code it shows the expiry toast and
     * finishes, on any other code it shows the server message.
     */
    private void setOrderInvalidStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderID", orderID);
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("webFlag",webFlag);
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/order/setOrderInvalidStatus.do",
                new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseResponse response) {
                if (TextUtils.equals("0", response.getCode())) {
                    ToastUtils.showSingleToast("该订单已失效~");
                    finish();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);

    }


    /**
     * 申诉或撤销申诉
     */
    private void setOrderMatterStatus(final String status) {
        // status is the target code: "4" starts an appeal and then also sends a fixed "Info" text,
        // "8" revokes it. Success shows the matching toast, refreshes the order list and opens
        // MainActivity.
        Map<String, Object> map = new HashMap<>();
        map.put("orderID", orderID);
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("status", status);
        if (TextUtils.equals("4", status)) {
            map.put("Info", "该订单用户发起纠纷");
        }
        map.put("webFlag", webFlag);
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/order/setOrderMatterStatus.do",
                new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseResponse response) {
                if (TextUtils.equals("0", response.getCode())) {
                    if (TextUtils.equals("4", status)) {
                        ToastUtils.showSingleToast("您已成功发起申诉~");
                    } else {
                        ToastUtils.showSingleToast("您撤销申诉~");
                    }
                    Event.selectAddressOnRefreshOrderListEvent event =
                            new Event.selectAddressOnRefreshOrderListEvent();
                    event.start = true;
                    RxBus.INSTANCE.post(event);
                    startActivity(new Intent(OrderParticularsActivity.this, MainActivity.class));
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * 再来一单
     */
    void getOneMoreByOrderID() {
        // Asks the server for the goods of a repeat order, with addressID -1, and stores only
        // their count in goodsListSize; a non-"0" code leaves the count unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("orderID", orderID);
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("addressID", -1);
        map.put("webFlag",webFlag);
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/order/getOneMoreByOrderID.do",
                new OkHttpUtil.ResultCallback<CalculateShoppingCartResultBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(CalculateShoppingCartResultBean response) {
                        if (TextUtils.equals("0", response.getCode())) {
                            goodsListSize = response.getData().getGoodsList().size();
                        }
                    }
                }, map);
    }

    @Override
    protected void onPause() {
        // Closes a loading dialog left open when the screen loses focus, for example while the
        // cancel request is still running.
        super.onPause();
        LoginDialog.closeDialog(mloadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The payment countdown ends with the screen.
        handler.removeCallbacks(runnable);
    }
    //确认收货，自提
    private void setOrderFinishStatus() {
        // Confirms receipt or pick-up; reply codes "0" and "2" are both treated as done, refresh
        // the order list and open MainActivity, while any other code shows the server message.
        Map<String, Object> map = new HashMap<>();
        map.put("orderID", orderID);
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("webFlag", webFlag);
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/order/setOrderFinishStatus.do",
                new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseResponse response) {
                if (TextUtils.equals("0", response.getCode()) || TextUtils.equals("2", response.getCode())) {
                    Event.selectAddressOnRefreshOrderListEvent event =
                            new Event.selectAddressOnRefreshOrderListEvent();
                    event.start = true;
                    RxBus.INSTANCE.post(event);
                    ToastUtils.showSingleToast("该订单已完成");
                    startActivity(new Intent(OrderParticularsActivity.this, MainActivity.class));
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * Lists the store numbers in an action sheet; a tap dials stringItems[position] when
     * CALL_PHONE is granted, otherwise it only requests the permission. The sheet is dismissed in
     * both cases.
     */
    private void actionSheetDialog(final String[] stringItems) {
        ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.title("请选择要拨打的联系电话").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUESTCODE);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + stringItems[position]));
                startActivity(intent);
            }
            dialog.dismiss();
        });
    }
}
