/*
 * Lists the user's coupons for one store and hands the tapped coupon back to the caller.
 * initWidget reads storesID from the launching intent. loadData posts that ID with the saved user
 * ID and token, then attaches the adapter. The response callback fills the adapter and switches
 * the empty-state image. Tapping a row puts the coupon's ID and discount on the launching intent
 * and finishes with result code 3. The header image opens the share screen, and the rules text
 * opens the rules page.
 */
package com.zenretro.goleer.module.my.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.my.wallet.DiscountCounponAdapters;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.my.wallet.DiscountCouponBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.my.SharePresentActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/*
优惠券(我的钱包)
 */
public class DiscountCouponActivity extends BaseActivity {

    @BindView(R.id.discount_coupon_lv)
    protected ListView discountCouponLv;

    @BindView(R.id.discount_coupon_null_rl)
    protected ImageView discountCouponNullRl;

    @BindView(R.id.title_image)
    protected ImageView titleImage;

    private DiscountCounponAdapters discountCounponAdapters;

    /**
     * Read from the launching intent in initWidget; it is -1 when the caller passed no storesID,
     * and it is sent unchanged in the coupon request.
     */
    private int storesID; // 门店ID


    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("优惠券");
    }


    @Override
    protected void initWidget() {
        // Stays hidden until a successful response reports an empty list, so no empty image
        // appears while loading.
        discountCouponNullRl.setVisibility(View.GONE);// 暂无优惠券
        storesID = getIntent().getIntExtra("storesID", -1);
        // 0.3 is the proportion passed to ToolUtils when sizing the header image against the
        // window.
        ToolUtils.setHeightToWindowProportion(this, titleImage, 0.3);
    }

    @Override
    protected void initListener() {
        discountCouponLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reuses the launching intent, so the result also carries every extra the caller
                // sent, storesID included, alongside the two added below.
                Intent intent = getIntent();
                intent.putExtra("couponID", discountCounponAdapters.getData().get(position).getRedPacketID());
                // Concatenating with an empty string sends the discount as a String; for example,
                // a discount of 5 arrives as "5", so the caller must read it with getStringExtra.
                intent.putExtra("couponNum", "" + discountCounponAdapters.getData().get(position).getDiscount());
                // 0x0003 is result code 3, which is how the caller recognises this result.
                setResult(0x0003, intent);
                finish();
            }
        });

        titleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument ends with StaticVariables.PHONE appended as the oldPhone query
                // value, so the invite page receives the current phone value.
                SharePresentActivity.startActivity(
                        mContext,
                        "http://www.coupon-share.example/m/share_money/share_money.html",
                        "分享有礼",
                        "https://coupon-shop.example/image/logo.png",
                        "http://www.coupon-share.example/m/share_invite/share_invite.html?oldPhone=" + StaticVariables.PHONE
                );
            }
        });
    }


    @Override
    protected void loadData() {
        /*
          优惠券
         */
        getDiscountCoupon();
        // The adapter starts empty; only the success callback in getDiscountCoupon fills it,
        // through setRefreshList.
        discountCounponAdapters = new DiscountCounponAdapters(this);
        discountCouponLv.setAdapter(discountCounponAdapters);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_coupon;
    }


    /**
     * Bound to the rules text only, so the default branch is never reached through this binding.
     */
    @OnClick(R.id.service_regulations_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_regulations_tv:// 优惠券使用规则
                startActivity(new Intent(DiscountCouponActivity.this, DiscountCouponServiceRegulations.class));
                break;
            default:
                break;
        }
    }


    /*
   优惠券
    */
    public void getDiscountCoupon() {
        Map<String, Object> map = new HashMap();
        // User ID and token come from saved preferences; storesID is the value read in initWidget.
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("storesID", storesID);
        // Only code "0" replaces the list and sets the empty image; other codes and onError (with
        // a toast) leave both as they were.
        OkHttpUtil.getInstance().doPost("https://www.coupon-shop.example/gl/user/order/getCouponByUserID.do", new OkHttpUtil.ResultCallback<DiscountCouponBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(DiscountCouponBean response) {
                if ("0".equals(response.getCode())) {
                    discountCounponAdapters.setRefreshList(response.getData());
                    // The empty image is shown only for a successful response with zero coupons,
                    // and it is hidden again whenever rows arrive.
                    if (response.getData().isEmpty()) {
                        discountCouponNullRl.setVisibility(View.VISIBLE);
                    } else {
                        discountCouponNullRl.setVisibility(View.GONE);
                    }
                }
            }


        }, map);
    }
}
