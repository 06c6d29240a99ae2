/*
 * Shows a store's review list and score summary, and lets a signed-in user post a star rating at
 * once. Nothing loads until a StoreParticularsEvent arrives on RxBus. Its handler stores the store
 * bean, fills the score views and calls getStoresComments, whose response replaces mList and hands
 * it to the adapter built in initWidget. That bean also supplies the store ID and webFlag for the
 * review screen and for setCommentInfoFree, which posts the total star mark, while starState keeps
 * at most one such post in flight. The adapter must exist before a comment response arrives,
 * because the callback uses it without a null check.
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
import com.zenretro.goleer.base.BaseFragment;
import com.zenretro.goleer.bean.stores.StoreParticularsBean;
import com.zenretro.goleer.bean.stores.StoresEvaluateBean;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.order.evaluate.EvaluationReleaseActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.StarBar;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreEvaluateFragment extends BaseFragment {

    //店铺评论
    @BindView(R.id.shop_evaluate_rv)
    protected RecyclerView mRecyclerView;
    //商品质量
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
    @BindView(R.id.total_score_star)
    protected StarBar totalScoreStar;
    @BindView(R.id.tsukkomi_ll)
    protected LinearLayout tsukkomiLl;
    /**
     * Backing list of the adapter; each successful comments response clears and refills it, so
     * repeated events replace rows rather than append them.
     */
    List<StoresEvaluateBean.DataBean> mList = new ArrayList<>();
    /**
     * Starts as an empty bean and is replaced by each StoreParticularsEvent, so a click or rating
     * before the first event sends this empty bean's values.
     */
    StoreParticularsBean.DataBean storeParticularsBean = new StoreParticularsBean.DataBean();
    private static final int REQUEST_COUNT = 4;
    /**
     * No code in this class changes it, so every request asks for page 0 and relies on the large
     * pageSize to return all comments.
     */
    private int currentPage = 0;//设置当前加载的页面，由于从0开始，所以默认为第0页
    /**
     * Nothing in this class adds to these lists, so setCommentInfoFree passes empty file and name
     * lists and the rating goes out without attachments.
     */
    List<File> list = new ArrayList<>();
    List<String> listName = new ArrayList<>();

    public static StoreEvaluateFragment newInstance() {
        return new StoreEvaluateFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_evaluate;
    }

    @Override
    public void initVariables() {
        // Without a stored TOKEN the user is sent to login; with one, the review screen opens with
        // the current store's name, logo, webFlag and ID.
        tsukkomiLl.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(PrefsUtils.getInstance().getString("TOKEN"))) {
                Intent intent = new Intent(mContext, EvaluationReleaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", storeParticularsBean.getStoresName());
                bundle.putString("image", storeParticularsBean.getLogo());
                bundle.putString("webFlag", storeParticularsBean.getWebFlag());
                bundle.putInt("storesID", storeParticularsBean.getStoresID());
                bundle.putInt("flag", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        // Each mark change submits at once; with no token the user goes to login and starState
        // stays true, so a later change can still submit.
        totalScoreStar.setOnStarChangeListener(mark -> {
            // This guards against a second rating while one request is in flight. The flag is
            // cleared below and set back when setCommentInfoFree answers or fails.
            if (starState) {
                if (!TextUtils.isEmpty(PrefsUtils.getInstance().getString("TOKEN"))) {
                    starState = false;
                   setCommentInfoFree();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });
        // Returning false lets the quality star handle touches itself, while the service star
        // below returns true, consuming every touch so the user cannot change it by touching.
        shopEvaluateQualityStar.setOnTouchListener((view, motionEvent) -> {
            return false;
        });
        shopEvaluateServeStar.setOnTouchListener((view, motionEvent) -> {
            return true;
        });
        // compose(bindToLifecycle()) ends the subscription with the fragment's lifecycle; each
        // event refreshes the header and fetches the comments again.
        RxBus.INSTANCE.toFlowable(Event.StoreParticularsEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    storeParticularsBean = event.StoreParticulars;
                    // Hidden here; the comments response shows it again only if the list comes
                    // back empty.
                    shopEvaluateNull.setVisibility(View.GONE);
                    venderScoreTv.setText(String.valueOf(storeParticularsBean.getVenderScore()));
                    dispatchScoreTv.setText(String.valueOf(storeParticularsBean.getDispatchScore()));
                    // Adding "" turns the score into its string form, which Float.valueOf then
                    // parses, e.g. 4.5 becomes "4.5" and then 4.5f.
                    shopEvaluateQualityStar.setStarMark(Float.valueOf(storeParticularsBean.getQualityScore() + ""));
                    shopEvaluateServeStar.setStarMark(Float.valueOf(storeParticularsBean.getServiceScore() + ""));
                    shopEvaluateQualityTv.setText(String.valueOf(storeParticularsBean.getQualityScore()));
                    shopEvaluateServeTv.setText(String.valueOf(storeParticularsBean.getServiceScore()));
                    getStoresComments();
                });

    }

    /**
     * True while no rating post is in flight.
     */
    private boolean starState = true;

    @Override
    public void initWidget() {
        totalScoreStar.setIntegerMark(true);
        // The adapter holds mList, the same list that getStoresComments refills.
        shopEvaluateAdapter = new StoreEvaluateAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                /*设置recyclerview为垂直布局*/LinearLayoutManager.VERTICAL,
                /*设置是否反转*/false);
        //将LayoutManager关联到recyclerview
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(shopEvaluateAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.draw_recyclerview_view));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private StoreEvaluateAdapter shopEvaluateAdapter = null;

    /**
     * 获取店铺评论
     */
    private void getStoresComments() {
        Map<String, Object> map = new HashMap<>();
        map.put("storesID", storeParticularsBean.getStoresID());
        // currentPage 0 with a pageSize of 100000 asks for all comments in one page, so the list
        // does no further paging.
        map.put("pageSize", 100000);
        map.put("currentPage", currentPage);
        map.put("webFlag", storeParticularsBean.getWebFlag());
        OkHttpUtil.getInstance().doPost("https://www.store-backend.example/gl/user/stores/getStoresComments.do", new OkHttpUtil.ResultCallback<StoresEvaluateBean>() {
            // Failures are ignored: the list keeps its previous rows and the empty notice stays
            // hidden.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(StoresEvaluateBean response) {
                if ("0".equals(response.getCode())) {
                    // A null or empty data list shows the empty notice; null is also treated as
                    // zero rows below.
                    if (response.getData() == null || response.getData().size() == 0) {
                        shopEvaluateNull.setVisibility(View.VISIBLE);
                    } else {
                        shopEvaluateNull.setVisibility(View.GONE);
                    }
                    Log.e("zzzzzzzz", String.valueOf(response.getData() == null ? 0 : response.getData().size()));
                    // Clearing first keeps a repeated fetch from duplicating rows.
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
     * 写评论(不带图片/视频)
     */
    private void setCommentInfoFree() {
        Map map = new HashMap();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("storesID", storeParticularsBean.getStoresID());
        map.put("venderCommentInfo", "");
        // The same total mark, truncated to int, is sent as quality, dispatch and service score; a
        // mark of 3.0 becomes "3".
        map.put("qualityScore", String.valueOf((int) totalScoreStar.getStarMark()));
        map.put("dispatchCommentInfo", "哈哈");
        map.put("dispatchScore", String.valueOf((int) totalScoreStar.getStarMark()));
        map.put("serviceScore", String.valueOf((int) totalScoreStar.getStarMark()));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("webFlag", storeParticularsBean.getWebFlag());
        // Both callbacks reset starState first, so either a reply or a network failure lets the
        // next star change post again.
        OkHttpUtil.getInstance().UpLoadFile("https://www.store-backend.example/gl/user/my/setCommentInfoFree.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                starState = true;
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                starState = true;
                if ("0".equals(response.getCode())) {
                    ToastUtils.showMultiRowCenter(mContext, "评价成功~" + "\n" + response.getMsg());
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, list, listName, map);
    }
}
