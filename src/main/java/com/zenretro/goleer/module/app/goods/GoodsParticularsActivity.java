/*
 * Shows one product's details from the launching Intent. initWidget reads every field from the
 * extras into string fields, writes each into its bound TextView, and loads the large picture URL
 * into the image view through Glide. The views are injected through the @BindView annotations, so
 * they must be bound before initWidget runs; the base activity decides that order and supplies the
 * layout from getLayoutId. The Bundle is kept in a field because the click handler later reads the
 * product id from it when it opens the search screen.
 */
package com.zenretro.goleer.module.app.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.module.search.SearchGoodsActivity;
import com.zenretro.goleer.utils.ToolUtils;

/**
 * The view fields are protected rather than private so the binding class in the same package can
 * assign and clear them directly.
 */
public class GoodsParticularsActivity extends BaseActivity {
    @BindView(R.id.goods_name)
    protected TextView goodsName;
    @BindView(R.id.goods_kind)
    protected TextView goodsKind;
    @BindView(R.id.goods_brand)
    protected TextView goodsBrand;
    @BindView(R.id.goods_prices)
    protected TextView goodsPrices;
    @BindView(R.id.goods_net_content)
    protected TextView goodsNetContent;
    @BindView(R.id.goods_unit)
    protected TextView goodsUnit;
    @BindView(R.id.goods_specification)
    protected TextView goodsSpecification;
    @BindView(R.id.goods_place_origin)
    protected TextView goodsPlaceOrigin;
    @BindView(R.id.goods_manufacturer)
    protected TextView goodsManufacturer;
    @BindView(R.id.goods_burdening)
    protected TextView goodsBurdening;
    @BindView(R.id.goods_production_permit)
    protected TextView goodsProductionPermit;
    @BindView(R.id.goods_expiration_date)
    protected TextView goodsExpirationDate;
    @BindView(R.id.goods_particulars_image)
    protected ImageView goodsParticularsImage;
    @BindView(R.id.goods_price)
    protected TextView goodsPriceses;
    /**
     * Copies of the Intent extras; each is null when its key was absent, and setText(null) then
     * shows empty text.
     */
    private String scanGoodsN,goodsK,goodsB,goodsP,goodsN,goodsU,goodsS,goodsPlaceO,goodsM,goodsBurden,goodsProductionP,goodsE,bigPicUrl;
    /**
     * Kept after initWidget so onViewClicked can still read goodsId when find_goods is tapped.
     */
    Bundle bundle;
    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Clears the toolbar's own title so the heading appears only once, in mTitle.
        mToolbar.setTitle("");
        mTitle.setText("商品详情");
    }

    @Override
    protected void initWidget() {
        // Precondition: the launching Intent must carry extras, and the keys read below are the
        // contract with whichever screen starts this one.
        bundle = getIntent().getExtras();
        scanGoodsN=bundle.getString("scanGoodsN");
        goodsK=bundle.getString("goodsKind");
        goodsB=bundle.getString("goodsBrand");
        goodsP=bundle.getString("goodsPrices");
        goodsN=bundle.getString("goodsNetContent");
        goodsU=bundle.getString("goodsUnit");
        goodsS=bundle.getString("goodsSpecification");
        goodsPlaceO=bundle.getString("goodsPlaceOrigin");
        goodsM=bundle.getString("goodsManufacturer");
        goodsBurden=bundle.getString("goodsBurdening");
        goodsProductionP=bundle.getString("goodsProductionPermit");
        goodsE=bundle.getString("goodsExpirationDate");
        bigPicUrl=bundle.getString("bigPic");
        goodsName.setText(scanGoodsN);
        goodsKind.setText(goodsK);
        goodsBrand.setText(goodsB);
        goodsPrices.setText(goodsP);
        goodsNetContent.setText(goodsN);
        goodsUnit.setText(goodsU);
        goodsSpecification.setText(goodsS);
        goodsPlaceOrigin.setText(goodsPlaceO);
        goodsManufacturer.setText(goodsM);
        goodsBurdening.setText(goodsBurden);
        goodsProductionPermit.setText(goodsProductionP);
        goodsExpirationDate.setText(goodsE);
        // goodsP is used twice, raw in goodsPrices and wrapped here with a price label and the
        // yuan unit, e.g. "12.5" becomes 商品价格:12.5元; a null value prints as the text "null"
        // through string concatenation.
        goodsPriceses.setText("商品价格:"+goodsP+"元");
        // Loads bigPicUrl asynchronously into the image view, using the request options from
        // ToolUtils.getGlide().
        Glide.with(mContext)
                .load(bigPicUrl)
                .apply(ToolUtils.getGlide())
                .into(goodsParticularsImage);
        //设置控件高
        ToolUtils.setHeightToWindow(this,goodsParticularsImage);

    }

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_goods_particulars);
    }

    /**
     * The binding class routes clicks from both annotated ids here through debounced listeners,
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.goods_price,R.id.find_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_goods:
                Intent in=new Intent(this,SearchGoodsActivity.class);
                // Bundle.getInt returns 0 when goodsId is missing or was stored as another type,
                // so the search screen then receives 0.
                in.putExtra("goodsID",bundle.getInt("goodsId"));
                // type is passed as the string "0", not an int, so the receiver must read it as a
                // string extra to see it.
                in.putExtra("type","0");
                startActivity(in);
                break;
        }
    }
}
