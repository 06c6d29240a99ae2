/*
 * Shows one store's reviews and lets a signed-in user rate it. Setup fills the score texts and two
 * display-only star bars from intent extras, then posts a request for the store's comments and
 * shows them in a list, or an empty placeholder when there are none. Sign-in is judged by a
 * non-empty TOKEN preference: tapping the review row opens the review-release screen when signed
 * in, and changing the total star bar sends that one mark as all three scores. The starState flag,
 * reset by both callbacks of the rating request, keeps a second rating from going out while one is
 * pending.
 */
package com.zenretro.goleer.module.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.store.StoreEvaluateAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.stores.StoresEvaluateBean;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.order.evaluate.EvaluationReleaseActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.StarBar;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebShopEvaluateActivity extends BaseActivity {

    /**
     * Backing list for the review adapter; each successful comment response clears it and refills
     * it, and the same list is handed to the adapter.
     */
    List<StoresEvaluateBean.DataBean> mList = new ArrayList<>();
    @BindView(R.id.web_shop_evaluate_rv)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.web_shop_evaluate_null)
    protected LinearLayout webShopEvaluateNull;
    @BindView(R.id.web_venderScore_tv)
    protected TextView webVenderScoreTv;
    @BindView(R.id.web_dispatchScore_tv)
    protected TextView webDispatchScoreTv;
    @BindView(R.id.web_shop_evaluate_quality_star)
    protected StarBar webShopEvaluateQualityStar;
    @BindView(R.id.web_shop_evaluate_serve_star)
    protected StarBar webShopEvaluateServeStar;
    @BindView(R.id.web_shop_evaluate_quality_tv)
    protected TextView webShopEvaluateQualityTv;
    @BindView(R.id.web_shop_evaluate_serve_tv)
    protected TextView webShopEvaluateServeTv;
    @BindView(R.id.web_total_score_star)
    protected StarBar webTotalScoreStar;
    @BindView(R.id.web_tsukkomi_ll)
    protected LinearLayout webTsukkomiLl;
    /**
     * File parts and their names passed to UpLoadFile with the rating; this class adds no entries
     * to either list.
     */
    List<File> list = new ArrayList<>();
    List<String> listName = new ArrayList<>();
    /**
     * Stops a second rating from being sent while one is in flight. It is set false when a rating
     * is sent and back to true when the request answers or fails.
     */
    private boolean starState = true;
    /**
     * Stays 0, so with the large page size below the comment request asks for the first page only.
     */
    private int currentPage = 0;
    /**
     * Created in initWidget; the comment response handler calls setNewData on it.
     */
    private StoreEvaluateAdapter shopEvaluateAdapter = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_shop_evaluate;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("店铺评价");
    }

    @Override
    protected void initListener() {
        // Forwards the shop's name, image and webFlag, and copies the storeID extra into the key
        // storesID (-1 when the extra is missing). The flag value 0 is passed as given.
        webTsukkomiLl.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(PrefsUtils.getInstance().getString("TOKEN"))) {
                Intent intent = new Intent(mContext, EvaluationReleaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", getIntent().getStringExtra("shopName"));
                bundle.putString("image", getIntent().getStringExtra("imageUrl"));
                bundle.putString("webFlag", getIntent().getStringExtra("webFlag"));
                bundle.putInt("storesID", getIntent().getIntExtra("storeID", -1));
                bundle.putInt("flag", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
        // Only a change made while starState is true does anything. Further changes are ignored
        // until the request answers or fails, which resets the flag.
        webTotalScoreStar.setOnStarChangeListener(mark -> {
            if (starState) {
                // Without a token the change only opens the login screen and starState stays true,
                // so a later change after signing in still sends a rating.
                if (!TextUtils.isEmpty(PrefsUtils.getInstance().getString("TOKEN"))) {
                    starState = false;
                    setCommentInfoFree();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
        });
        // Returning true consumes every touch, so the quality and service bars only show the
        // scores passed in and cannot be changed by the user.
        webShopEvaluateQualityStar.setOnTouchListener((v, event) -> true);
        webShopEvaluateServeStar.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected void initWidget() {
        // Whole-star marks on the total bar match the int cast in setCommentInfoFree, so a mark of
        // 4 is sent as "4".
        webTotalScoreStar.setIntegerMark(true);
        webShopEvaluateNull.setVisibility(View.GONE);
        // Missing extras default to 0 and show as "0.0", because String.valueOf formats a double
        // with a decimal part.
        webVenderScoreTv.setText(String.valueOf(getIntent().getDoubleExtra("venderScore", 0)));
        webDispatchScoreTv.setText(String.valueOf(getIntent().getDoubleExtra("dispatchScore", 0)));
        webShopEvaluateQualityTv.setText(String.valueOf(getIntent().getDoubleExtra("qualityScore", 0)));
        webShopEvaluateServeTv.setText(String.valueOf(getIntent().getDoubleExtra("serviceScore", 0)));
        // The same quality and service extras drive the star bars, narrowed to float.
        webShopEvaluateQualityStar.setStarMark((float) getIntent().getDoubleExtra("qualityScore", 0));
        webShopEvaluateServeStar.setStarMark((float) getIntent().getDoubleExtra("serviceScore", 0));
        getStoresComments();
        shopEvaluateAdapter = new StoreEvaluateAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(shopEvaluateAdapter);
        // Draws the given drawable as a separator between rows.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.draw_recyclerview_view));
        mRecyclerView.addItemDecoration(divider);
    }

    /**
     * 获取店铺评价
     */
    private void getStoresComments() {
        Map<String, Object> map = new HashMap<>();
        // storesID is -1 when the activity was started without a storeID extra.
        map.put("storesID", getIntent().getIntExtra("storeID", -1));
        map.put("pageSize", 100000);
        map.put("currentPage", currentPage);
        map.put("webFlag", getIntent().getStringExtra("webFlag"));
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/stores/getStoresComments.do", new OkHttpUtil.ResultCallback<StoresEvaluateBean>() {
            // A network failure changes nothing on screen: the placeholder stays hidden as set in
            // initWidget and the list keeps what it had.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StoresEvaluateBean response) {
                // Only code "0" counts as success; any other code shows the server message and
                // leaves the list as it was.
                if ("0".equals(response.getCode())) {
                    // Null or empty data shows the placeholder; any data hides it again.
                    if (response.getData() == null || response.getData().size() == 0) {
                        webShopEvaluateNull.setVisibility(View.VISIBLE);
                    } else {
                        webShopEvaluateNull.setVisibility(View.GONE);
                    }
                    // Clearing first makes each response replace the shown reviews rather than
                    // append; null data leaves the list empty.
                    mList.clear();
                    if (response.getData() != null) {
                        mList.addAll(response.getData());
                    }
                    shopEvaluateAdapter.setNewData(mList);
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * 店铺评价
     */
    private void setCommentInfoFree() {

        // All three scores take the same total star mark truncated to int, so a mark of 3.0 sends
        // "3" as quality, dispatch and service score. The user id and token come from preferences.
        Map map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("storesID", getIntent().getIntExtra("storeID", -1));
        map.put("venderCommentInfo", "");
        map.put("qualityScore", String.valueOf((int) webTotalScoreStar.getStarMark()));
        map.put("dispatchCommentInfo", "哈哈");
        map.put("dispatchScore", String.valueOf((int) webTotalScoreStar.getStarMark()));
        map.put("serviceScore", String.valueOf((int) webTotalScoreStar.getStarMark()));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("webFlag", getIntent().getStringExtra("webFlag"));
        // Sent as an upload together with the file and name lists, with map as the form fields.
        OkHttpUtil.getInstance().UpLoadFile("https://shop.example/gl/user/my/setCommentInfoFree.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                // Re-enables rating so the user can try again after the failure.
                starState = true;
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                Log.e("setCommentInfoFre", "setCommentInfoFreesetComm");
                // Reset before the code is checked, so both a success and a server-reported
                // failure allow the next rating.
                starState = true;
                if ("0".equals(response.getCode())) {
                    ToastUtils.showMultiRowCenter(WebShopEvaluateActivity.this, "评价成功~\n" + response.getMsg());
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }

            }
        }, list, listName, map);

    }
}
