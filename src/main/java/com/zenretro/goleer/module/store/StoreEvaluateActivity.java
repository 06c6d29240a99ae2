/*
 * Shows a store's ratings and comment list. initWidget reads the scores, store id, logo and name
 * from the launching intent's extras and shows two of the scores as text. Each onResume fills
 * read-only star bars and text with the other two scores and posts a request for the store's
 * comments. The reply callback refills the shared mList, hands it to the adapter, and toggles an
 * empty-state layout. isCommentInfoFree asks the server whether the current user may comment now
 * and, on result "OK", opens EvaluationReleaseActivity with this store's name, logo and id.
 */
package com.zenretro.goleer.module.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.store.StoreEvaluateAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.stores.IsCommentInfoFreeBean;
import com.zenretro.goleer.bean.stores.StoresEvaluateBean;
import com.zenretro.goleer.module.order.evaluate.EvaluationReleaseActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.StarBar;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreEvaluateActivity extends BaseActivity {

    @BindView(R.id.shop_evaluate_rv)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.shop_evaluate_quality_star)
    protected StarBar shopEvaluateQualityStar;
    @BindView(R.id.shop_evaluate_serve_star)
    protected StarBar shopEvaluateServeStar;
    @BindView(R.id.venderScore_tv)
    protected TextView venderScoreTv;
    @BindView(R.id.dispatchScore_tv)
    protected TextView dispatchScoreTv;
    @BindView(R.id.shop_evaluate_quality_tv)
    protected TextView shopEvaluateQualityTv;
    @BindView(R.id.shop_evaluate_serve_tv)
    protected TextView shopEvaluateServeTv;
    @BindView(R.id.shop_evaluate_null)
    protected LinearLayout shopEvaluateNull;

    /**
     * Holds the launching intent's extras; it is read only in initWidget.
     */
    Bundle bundle;
    /**
     * Bundle.getDouble returns 0.0 for a missing key, so an absent score shows as "0.0".
     */
    private double venderScore;
    private double serviceScore;
    private double qualityScore;
    private double dispatchScore;
    /**
     * Missing from the extras, this is 0 by Bundle.getInt's default, and that 0 is what the
     * comment and permission requests send.
     */
    private int storesID;

    /**
     * These are passed on to EvaluationReleaseActivity as "name" and "image".
     */
    private String logoUrl, storeName;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The toolbar's own title is blanked so that only the text set on mTitle appears.
        mToolbar.setTitle("");
        mTitle.setText("评价");
    }

    @Override
    protected void initListener() {
        // The star bars only display scores, so touches are consumed
        shopEvaluateQualityStar.setOnTouchListener((v, event) -> true);
        shopEvaluateServeStar.setOnTouchListener((v, event) -> true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_evaluate;
    }

    @Override
    protected void initWidget() {
        // The empty-state view stays hidden until a successful reply has no rows.
        shopEvaluateNull.setVisibility(View.GONE);
        bundle = getIntent().getExtras();
        venderScore = bundle.getDouble("venderScore");
        serviceScore = bundle.getDouble("serviceScore");
        qualityScore = bundle.getDouble("qualityScore");
        dispatchScore = bundle.getDouble("dispatchScore");
        storesID = bundle.getInt("storesID");
        logoUrl = bundle.getString("logo");
        storeName = bundle.getString("storeName");
        // String.valueOf on a double always keeps a fraction, so a score of 4 shows as "4.0".
        venderScoreTv.setText(String.valueOf(venderScore));
        dispatchScoreTv.setText(String.valueOf(dispatchScore));
    }

    /**
     * This single list instance is both the adapter's data and the target that the reply callback
     * clears and refills.
     */
    List<StoresEvaluateBean.DataBean> mList = new ArrayList<>();
    /**
     * Nothing shown changes this, so every request asks for page 0.
     */
    private int currentPage = 0;
    private StoreEvaluateAdapter shopEvaluateAdapter=null;
    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from another screen reloads the comments.
        getStoresComments();
        // setStarMark takes a float, so the double score is narrowed; 4.5 stays 4.5.
        shopEvaluateQualityStar.setStarMark((float) qualityScore);
        shopEvaluateServeStar.setStarMark((float) serviceScore);
        shopEvaluateQualityTv.setText(String.valueOf(qualityScore));
        shopEvaluateServeTv.setText(String.valueOf(serviceScore));

        // A new adapter around the same mList replaces the previous one on every resume.
        shopEvaluateAdapter = new StoreEvaluateAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(shopEvaluateAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.draw_recyclerview_view));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Posts the store id, paging values and webFlag, then on success replaces mList's content with
     * the returned rows.
     */
    private void getStoresComments() {
        Map<String, Object> mapStart = new HashMap<>();
        mapStart.put("storesID", storesID);
        mapStart.put("pageSize", 100000);
        mapStart.put("currentPage", currentPage);
        // getStringExtra returns null when the intent has no "webFlag", and that null is put into
        // the map.
        mapStart.put("webFlag", getIntent().getStringExtra("webFlag"));

        OkHttpUtil.getInstance().doPost("https://www.store-app.example/gl/user/stores/getStoresComments.do",
                new OkHttpUtil.ResultCallback<StoresEvaluateBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(StoresEvaluateBean response) {
                        // Code "0" means success; TextUtils.equals accepts a null code and treats
                        // it as a mismatch.
                        if (TextUtils.equals("0", response.getCode())) {
                            if (response.getData()==null||response.getData().size()==0){
                                shopEvaluateNull.setVisibility(View.VISIBLE);
                            }else {
                                shopEvaluateNull.setVisibility(View.GONE);
                            }
                            // Clearing first makes a reload replace the rows rather than append a
                            // second copy.
                            mList.clear();
                            if (response.getData() != null) {
                                mList.addAll(response.getData());
                            }
                            // Rows replace mList's content, and the adapter is handed that same
                            // list object.
                            shopEvaluateAdapter.setNewData(mList);
                        } else {
                            // On any other code the server's message is shown in a toast.
                            ToastUtils.showSingleToast(response.getMsg());
                        }
                    }
                }, mapStart);
    }

    /**
     * Sends the user id and token saved in preferences along with storesID, and reacts only to a
     * successful reply.
     */
    private void isCommentInfoFree() {
        Map<String, Object> mapStart;
        mapStart = new HashMap<>();
        mapStart.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        mapStart.put("storesID", storesID);
        mapStart.put("token", PrefsUtils.getInstance().getString("TOKEN"));

        OkHttpUtil.getInstance().doPost("https://www.store-app.example/gl/user/my/isCommentInfoFree.do",
                new OkHttpUtil.ResultCallback<IsCommentInfoFreeBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(IsCommentInfoFreeBean response) {
                        if (TextUtils.equals("0", response.getCode())) {
                            // Only the result "OK" opens the comment screen; any other result
                            // shows a toast saying the user has already commented today.
                            if (TextUtils.equals("OK", response.getData().getResult())) {
                                Intent intent = new Intent(mContext, EvaluationReleaseActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("name", storeName);
                                bundle.putString("image", logoUrl);
                                bundle.putInt("storesID", storesID);
                                bundle.putInt("flag", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtils.showSingleToast("今天您已评价过咯~");
                            }
                        } else {
                            // On a non-zero code the toast shows the code itself, not a message.
                            ToastUtils.showSingleToast(response.getCode());
                        }
                    }
                }, mapStart);
    }
}
