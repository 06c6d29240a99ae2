/*
 * Shows one image whose URL arrives in the "imageUrl" intent extra, and opens that URL in a
 * full-size viewer when the image is tapped. initWidget reads the extra into imageUrls and starts
 * the load, and the click listener set in initListener reads the same field when a tap happens.
 */
package com.zenretro.goleer.module.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.utils.ToolUtils;

public class BusinessQualificationActivity extends BaseActivity{

    @BindView(R.id.multi_photo_grid)
    protected ImageView multiPhotoGrid;

    private String imageUrls;
    Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_qualification;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("营业资格");
    }

    @Override
    protected void initWidget() {
        // Callers must start this activity with extras holding "imageUrl"; StoreDetailsFragment
        // does this with the store's licence picture URL.
        bundle = getIntent().getExtras();
        imageUrls = bundle.getString("imageUrl");

        // Glide.with(this) ties the request to this activity's lifecycle, so the load stops when
        // the activity is destroyed.
        Glide.with(this)
                .load(imageUrls)
                .into(multiPhotoGrid);

    }

    @Override
    protected void initListener() {
        // The lambda reads imageUrls at tap time, not when the listener is set.
        multiPhotoGrid.setOnClickListener(v -> ToolUtils.showBigImage(BusinessQualificationActivity.this,imageUrls));
    }
}
