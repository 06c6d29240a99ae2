/*
 * Shows the user's profile page: name, phone, wallet balance, coupon count and points, plus a set
 * of entries that open account screens. Throughout the class, a user counts as signed in only when
 * the stored TOKEN preference is non-null. On each resume the page first shows the values cached
 * in StaticVariables. It then asks the server for fresh values by token and writes the reply back
 * into those shared statics, where other screens can read them. The login and settings screens are
 * started for a result, and onActivityResult fills or clears the page from the codes they return.
 */
package com.zenretro.goleer.module.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseFragment;
import com.zenretro.goleer.bean.app.login.LoginTokenBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.address.GoodsAddressActivity;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.app.MerchantEnterActivity;
import com.zenretro.goleer.module.app.SettingsActivity;
import com.zenretro.goleer.module.my.CollectActivity;
import com.zenretro.goleer.module.my.ServiceCenterActivity;
import com.zenretro.goleer.module.my.SharePresentActivity;
import com.zenretro.goleer.module.my.wallet.DiscountCouponActivity;
import com.zenretro.goleer.module.my.wallet.HappyBeanActivity;
import com.zenretro.goleer.module.my.wallet.WalletActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MyFragment extends BaseFragment {
    private static final String TAG = "MyFragment";
    /**
     * Request code for the login screen; onActivityResult treats result code 1 under it as a
     * successful login.
     */
    private static final int LONGIN_CODE = 1;
    /**
     * Request code for the settings screen; under it, result 2 resets the page to signed out and
     * result 3 only renames the user.
     */
    private static final int SETTINGS_CODE = 2;
    @BindView(R.id.my_phone_tv)
    protected TextView phoneTv;
    @BindView(R.id.happy_bean_tv)
    protected TextView happyBeanTv;
    @BindView(R.id.my_wallet_tv)
    protected TextView walletTv;
    @BindView(R.id.discount_coupon_tv)
    protected TextView discountCouponTv;
    @BindView(R.id.my_phone_ll)
    protected LinearLayout phoneLl;
    @BindView(R.id.my_user_name_tv)
    protected TextView userName;
    @BindView(R.id.my_user_img)
    protected ImageView imageView;
    /**
     * Avatar address from the last successful token login; the avatar click passes it to the
     * full-size image viewer, so it is null until such a reply arrives.
     */
    private String imageUrl;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initVariables() {
        // Lays the content out under the status bar and asks for dark status-bar icons, so the
        // page's own header shows behind the bar.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached statics are painted at once, before the network reply, so the page is not blank
        // while loginByToken runs; each text is only overwritten when its cached string is
        // non-empty, otherwise the layout default stays.
        if (PrefsUtils.getInstance().getString("TOKEN")!= null) {
            loginByToken();
            visible(phoneLl, happyBeanTv, walletTv, discountCouponTv);
            userName.setText(StaticVariables.USER_NAME);
            // Masking is applied only when the phone is longer than six characters, e.g. an
            // 11-digit number; an empty or shorter value leaves the text view unchanged.
            if (!TextUtils.isEmpty(StaticVariables.PHONE) && StaticVariables.PHONE.length() > 6) {
            phoneTv.setText(ToolUtils.addPhoneAsterisk(StaticVariables.PHONE));
            }
            if (!TextUtils.isEmpty(StaticVariables.MONEY))
            walletTv.setText(StaticVariables.MONEY);
            if (!TextUtils.isEmpty(StaticVariables.COUPON))
            discountCouponTv.setText(StaticVariables.COUPON + "张");
            if (!TextUtils.isEmpty(StaticVariables.POINTS))
            happyBeanTv.setText(StaticVariables.POINTS + "颗");
        } else {
            // When signed out only a toast is shown; the detail rows keep whatever visibility they
            // already had.
            ToastUtils.showSingleToast("您还未登录呦~");
        }
    }

    /**
     * 使用Token登录
     */
    void loginByToken() {
        // Sends the stored user ID and token; a successful reply replaces both the visible fields
        // and the shared statics, including the token held in memory.
        Map<String, Object> params = new HashMap<>();
        params.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        params.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/other/loginByToken.do", new OkHttpUtil.ResultCallback<LoginTokenBean>() {
            // Failures change nothing, so the page keeps the cached values painted in onResume.
            @Override
            public void onError(Request request, Exception e) {
                // 返回失败
            }

            @Override
            public void onResponse(LoginTokenBean response) {
                // 结果请求正确
                if ("0".equals(response.getCode())) {
                    // Reached only when the reply code is "0"; any other code leaves the page and
                    // the statics as they were. The phone gets the same longer-than-six check as
                    // in onResume.
                    if (!TextUtils.isEmpty(response.getData().getPhone()) && response.getData().getPhone().length() > 6) {
                    phoneTv.setText(ToolUtils.addPhoneAsterisk(response.getData().getPhone()));
                    }
                    // Numbers become text by string concatenation, with the same unit suffixes
                    // that onResume appends.
                    walletTv.setText("" + response.getData().getMoney());
                    discountCouponTv.setText(response.getData().getCoupon() + "张");
                    happyBeanTv.setText(response.getData().getPoints() + "颗");
                    userName.setText(response.getData().getUserName());
                    // Kept so that a later avatar tap shows this same image at full size.
                    imageUrl = response.getData().getPersonImage();
                    // The reply may come after the screen closed, when there is no activity to
                    // load the image for.
                    if (isAdded()) {
                        Glide.with(getActivity())
                                .load(response.getData().getPersonImage())
                                .into(imageView);
                    }
                    // Caching the reply lets the next onResume, and other screens reading these
                    // statics, show the values without a new request; numbers are stored as
                    // strings so that onResume's isEmpty checks apply to them.
                    StaticVariables.USER_NAME = response.getData().getUserName();
                    StaticVariables.SEX = response.getData().getSex();
                    StaticVariables.PERSON_IMG = response.getData().getPersonImage();
                    StaticVariables.PHONE = response.getData().getPhone();
                    StaticVariables.GRADE = response.getData().getGrade() +"";
                    StaticVariables.MONEY = response.getData().getMoney() + "";
                    StaticVariables.POINTS = response.getData().getPoints()+"";
                    StaticVariables.COUPON = response.getData().getCoupon() + "";
                    // The new token is kept only in StaticVariables; the TOKEN preference that
                    // this page checks is not rewritten here.
                    StaticVariables.TOKEN = response.getData().getToken();
                    StaticVariables.USER_ID =response.getData().getUserID();
                    StaticVariables.PASSWORDFLAGE = response.getData().getPasswordFlag();
                    StaticVariables.PAYPASSWORDFLAGE = response.getData().getPayPasswordFlag();
                }
            }
        }, params);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are compared as plain numbers: 1 from login, and 2 or 3 from settings.
        switch (requestCode) {
            case LONGIN_CODE:
                if (resultCode == 1) {
                    // Fills the page from the extras the login screen returns; unlike onResume,
                    // the phone is shown as returned, without masking.
                    visible(phoneLl, happyBeanTv, walletTv, discountCouponTv);
                    phoneTv.setText(data.getStringExtra("PHONE"));
                    walletTv.setText("" + data.getStringExtra("MONEY"));
                    discountCouponTv.setText(data.getStringExtra("COUPON") + "张");
                    happyBeanTv.setText(data.getStringExtra("POINTS") + "颗");
                    userName.setText(data.getStringExtra("USER_NAME"));
                    Glide.with(getActivity())
                            .load(data.getStringExtra("PERSON_IMG"))
                            .into(imageView);
                }
                break;
            case SETTINGS_CODE:
                if (resultCode == 2) {
                    // Result 2 gives the page its signed-out look: the detail rows are hidden, the
                    // name is replaced by the sign-in prompt, and the default avatar is shown.
                    gone(phoneLl, happyBeanTv, walletTv, discountCouponTv);
                    userName.setText("登录/注册");
                    imageView.setImageResource(R.drawable.ico_user_img);
                    ToastUtils.showSingleToast("退出登录");
                } else if (resultCode == 3) {
                    // Result 3 carries only a new user name, in the "userName" extra.
                    userName.setText(data.getStringExtra("userName"));
                }
                break;
        }
    }

    /**
     * One handler serves every entry on the page, and the clicked view's ID picks the branch.
     */
    @OnClick({R.id.my_user_img, R.id.my_user_name_tv,
            R.id.wallet_rl, R.id.discount_coupon_rv, R.id.happy_bean_rl,
            R.id.ico_address_rl, R.id.ico_collection_rl, R.id.ico_league_rl,
            R.id.ico_evaluation_rl, R.id.ico_service_center_rl, R.id.share_rl, R.id.ico_setting_rl})
    public void onViewClicked(View view) {
        // Most branches follow one pattern: with a TOKEN they open the target screen; otherwise
        // they show the signed-out toast and start login under LONGIN_CODE, so onActivityResult
        // can fill the page.
        switch (view.getId()) {
            case R.id.my_user_img://头像：已登录查看大图，未登录去登录
                if (PrefsUtils.getInstance().getString("TOKEN") != null) {
                    // When signed in, the avatar tap shows imageUrl at full size instead of
                    // opening login.
                    ToolUtils.showBigImage(getActivity(), imageUrl);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, LONGIN_CODE);
                }
                break;
            case R.id.my_user_name_tv://登录/注册
                // The name only reacts when signed out; a tap while signed in does nothing.
                if (PrefsUtils.getInstance().getString("TOKEN") == null) {
                    ToastUtils.showSingleToast("您还未登录呦~");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, LONGIN_CODE);
                }
                break;
            case R.id.wallet_rl://钱包
                if (PrefsUtils.getInstance().getString("TOKEN")!= null) {
                    Intent intent = new Intent(getActivity(), WalletActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showSingleToast("您还未登录呦~");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, LONGIN_CODE);
                }
                break;
            case R.id.discount_coupon_rv://优惠券
                if (PrefsUtils.getInstance().getString("TOKEN")!= null) {
                    Intent intent = new Intent(getActivity(), DiscountCouponActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showSingleToast("您还未登录呦~");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, LONGIN_CODE);
                }
                break;
            case R.id.happy_bean_rl://欢乐豆
                if (PrefsUtils.getInstance().getString("TOKEN") != null) {
                    Intent intent = new Intent(getActivity(), HappyBeanActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showSingleToast("您还未登录呦~");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, LONGIN_CODE);
                }

                break;
            case R.id.ico_address_rl://收货地址
                if (PrefsUtils.getInstance().getString("TOKEN") != null) {
                    Intent intent = new Intent(getActivity(), GoodsAddressActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showSingleToast("您还未登录呦~");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, LONGIN_CODE);
                }
                break;
            case R.id.ico_collection_rl://我的收藏
                if (PrefsUtils.getInstance().getString("TOKEN") != null) {
                    Intent intent = new Intent(getActivity(), CollectActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showSingleToast("您还未登录呦~");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, LONGIN_CODE);
                }
                break;
            case R.id.ico_league_rl://商家入驻
                // The merchant entry, app rating and service center branches open without any
                // login check.
                startActivity(new Intent(mContext, MerchantEnterActivity.class));
                break;
            case R.id.ico_evaluation_rl://应用评价
                applyEvaluate();
                break;
            case R.id.ico_service_center_rl://服务中心
                startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
                break;
            case R.id.share_rl://分享有礼
                if (PrefsUtils.getInstance().getString("TOKEN") != null) {
                    // The invite link appends the phone cached in StaticVariables, so its value
                    // depends on what the last token login stored there.
                    SharePresentActivity.startActivity(mContext,
                            "http://www.shopping.example/m/share_money/share_money.html",
                            "分享有礼",
                            "https://shop.example/image/logo.png",
                            "http://www.shopping.example/m/share_invite/share_invite.html?oldPhone=" +StaticVariables.PHONE);
                } else {
                    ToastUtils.showSingleToast("您还未登录呦~");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, LONGIN_CODE);
                }
                break;
            case R.id.ico_setting_rl://设置
                if (PrefsUtils.getInstance().getString("TOKEN") != null) {
                    Intent intent = new Intent(getActivity(), SettingsActivity.class);
                    // Settings is started for a result, so signing out or renaming there updates
                    // this page through SETTINGS_CODE.
                    startActivityForResult(intent, SETTINGS_CODE);
                } else {
                    ToastUtils.showSingleToast("您还未登录呦~");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, LONGIN_CODE);
                }
                break;
        }
    }

    /**
     * 应用评价
     */
    private void applyEvaluate() {
        // Opens the app's store listing through a market: link; the try block covers devices where
        // no installed app handles such links.
        Uri uri = Uri.parse("market://details?id=" + "com.zenretro.goleer");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // With no store app present, a toast is shown instead of letting the exception end the
            // screen.
            ToastUtils.showSingleToast("您的手机还没有安装Android应用市场呦~");
        }
    }

}
