/*
 * Binds each store review: reviewer name, date, text, avatar, a star score and, when present, a
 * horizontal strip of attached pictures. Each bind builds a fresh EvaluateListAdapter for that
 * review's pictures, and tapping any picture opens the full set through ToolUtils.showBigImage.
 */
package com.zenretro.goleer.adapter.store;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.stores.StoresEvaluateBean;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

public class StoreEvaluateAdapter extends BaseQuickAdapter<StoresEvaluateBean.DataBean, BaseViewHolder> {
    public StoreEvaluateAdapter(@Nullable List<StoresEvaluateBean.DataBean> data) {
        super(R.layout.item_shop_evaluate, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, StoresEvaluateBean.DataBean items) {
        helper.setText(R.id.user_name_shop, items.getUserName());
        helper.setText(R.id.evaluate_date, items.getEvaluateDate());
        helper.setText(R.id.evaluate_content, items.getEvaluateContent());
        StarBar evaluateScore = helper.getView(R.id.evaluate_score);
        RecyclerView mRecyclerView = helper.getView(R.id.item_shop_evaluate_rv);
        Glide.with(mContext).load(items.getUserImage()).apply(ToolUtils.getGlide()).into((ImageView) helper.getView(R.id.item_store_image));
        evaluateScore.setStarMark((float) items.getEvaluateScore());
        // consume touches so the score stays read-only
        evaluateScore.setOnTouchListener((view, event) -> true);
        // Visibility is set in both branches because row views are reused, so a review without
        // pictures must hide a strip left visible by an earlier one; null and empty lists both
        // hide it.
        if (items.getPicture() != null && items.getPicture().size() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            EvaluateListAdapter evaluateListAdapter = new EvaluateListAdapter(items.getPicture());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            // Horizontal orientation lays the pictures out in one scrolling row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(evaluateListAdapter);
            mRecyclerView.setHasFixedSize(true);
            // The tapped position is ignored: every picture URL of this review is collected, in
            // order, and shown together.
            evaluateListAdapter.setOnItemClickListener(((adapter, view, position) -> {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < items.getPicture().size(); i++) {
                    list.add(items.getPicture().get(i).getPicurl());
                }
                // mContext must be an Activity here, or the cast throws ClassCastException.
                ToolUtils.showBigImage((Activity) mContext, list);
            }));
        }else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }



}
