/*
 * Drives the home screen list by binding each MulHome item according to its view type. The four
 * types are a head with a banner carousel and a category grid, a nearby-store strip or a merchant
 * sign-up entry, a recommended-goods card, and a store card. Each branch builds a nested
 * RecyclerView or Glide loads from the item's fields, and wires click listeners that start detail,
 * list or browser activities with intent extras. The item's shopSize flag chooses between the full
 * layout and the hidden or fallback layout in the first three types. The category subset lives in
 * an adapter field that click listeners read later, so each head bind rebuilds it.
 */
package com.zenretro.goleer.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.home.BannerInfoBean;
import com.zenretro.goleer.bean.home.GetGoodsTypeInfo;
import com.zenretro.goleer.bean.home.MulHome;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.app.BrowerActivity;
import com.zenretro.goleer.module.app.MerchantEnterActivity;
import com.zenretro.goleer.module.home.IndexGoodsListActivity;
import com.zenretro.goleer.module.home.MoreClassificationActivity;
import com.zenretro.goleer.module.search.SearchGoodsActivity;
import com.zenretro.goleer.module.store.StoreActivity;
import com.zenretro.goleer.module.store.WebStoreParticularsActivity;
import com.zenretro.goleer.utils.ToolUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeAdapter extends BaseMultiItemQuickAdapter<MulHome, BaseViewHolder> {

    String hotWord;
    /**
     * 首页分类
     */
    public List<GetGoodsTypeInfo.DataBean> mGoodsTypeInfoListTop = new ArrayList<>();
    /**
     * Registers one layout per view type. Each MulHome item is expected to report one of these
     * four types so that convert can match a branch; any other value falls to the empty default
     * case and binds nothing.
     */
    public HomeAdapter(List<MulHome> data) {
        super(data);
        addItemType(0,R.layout.layout_home_head);
        addItemType(1,R.layout.layout_home_store);
        addItemType(2,R.layout.item_like_goods);
        addItemType(3,R.layout.layout_store_list);

    }

    /**
     * The base adapter calls this for each row it binds. It switches on the row's view type and
     * reads only the item fields that type needs: banner and category lists, homeBean,
     * likeGoodsBean or storesListBean.
     */
    @Override
    protected void convert(BaseViewHolder helper, MulHome item) {
        switch (helper.getItemViewType()){
            case 0://轮播图
                Banner homeBanner = helper.getView(R.id.banner);
                final List<BannerInfoBean.DataBean> banner_item = item.mBannerItemBean;
                // The URLs are mapped in the same order as banner_item, so the position passed to
                // the banner click listener indexes straight back into banner_item to get the
                // link, title and image.
                List<String> urls = Stream.of(banner_item).map(bannerBean -> bannerBean.getBannerImg()).collect(Collectors.toList());
                homeBanner.setIndicatorGravity(7).setImages(urls).setImageLoader(new GlideImageLoader()).start();
                homeBanner.setOnBannerListener(position -> {
                            BannerInfoBean.DataBean bannerBean = banner_item.get(position);
                            BrowerActivity.startActivity(mContext,bannerBean.getBannerUrl(),bannerBean.getBannerTitle(),bannerBean.getBannerImg());
                        }
                );
                // When shopSize is false, the category row and its divider are hidden but the
                // banner is still filled.
                if (item.shopSize) {
                    helper.getView(R.id.layout_home_head_ll).setVisibility(View.VISIBLE);
                    helper.getView(R.id.layout_home_head_v).setVisibility(View.VISIBLE);
                    // Clearing first matters because convert can run again for the same head row;
                    // without it the shared list would grow by eight entries on every rebind.
                    mGoodsTypeInfoListTop.clear();
                    // Takes the first seven categories plus the last one, so the grid shows eight
                    // cells. For example, with twelve categories, indices 0 to 6 and 11 are used.
                    // mGoodsTypeInfoList must hold at least seven entries here.
                    for (int i = 0; i < 7; i++) {
                        mGoodsTypeInfoListTop.add(item.mGoodsTypeInfoList.get(i));
                    }
                    mGoodsTypeInfoListTop.add(item.mGoodsTypeInfoList.get(item.mGoodsTypeInfoList.size()-1));
                    // A horizontal grid with a span count of 4 lays items into four rows, so the
                    // eight cells form two columns of four.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                    gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    final HomeClassifyAdapter homeClassifyAdapter = new HomeClassifyAdapter(mGoodsTypeInfoListTop);
                    // Every cell gets the same span size, item.spanSize, whatever its position.
                    homeClassifyAdapter.setSpanSizeLookup((gridLayoutManager1, p) -> item.spanSize);
                    RecyclerView rv = helper.getView(R.id.home_classify_rv);
                    rv.setLayoutManager(gridLayoutManager);
                    rv.setAdapter(homeClassifyAdapter);
                    // The listener reads mGoodsTypeInfoListTop at click time, so it sees the list
                    // as the latest head bind left it. A typeID of -1 marks the entry that opens
                    // the full category screen. Any other entry opens the goods list for that
                    // type, passing its name as the title and its ID.
                    homeClassifyAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                        if (mGoodsTypeInfoListTop.get(position).getTypeID() == -1) {
                            Intent intents = new Intent(mContext, MoreClassificationActivity.class);
                            mContext.startActivity(intents);
                        } else {
                            Intent intent = new Intent(mContext, IndexGoodsListActivity.class);
                            intent.putExtra("title", mGoodsTypeInfoListTop.get(position).getTypeName());
                            intent.putExtra("typeID", mGoodsTypeInfoListTop.get(position).getTypeID());
                            mContext.startActivity(intent);
                        }
                    });
                }else {
                    //数据为空时隐藏布局
                    helper.getView(R.id.layout_home_head_ll).setVisibility(View.GONE);
                    helper.getView(R.id.layout_home_head_v).setVisibility(View.GONE);
                }
                break;
            case 1://附近的商家
                // When shopSize is true, the nearby-store header, the divider and the horizontal
                // store list show and the merchant-entry image hides. Otherwise the reverse
                // happens, the guess-you-like title gets different text, and tapping the entry
                // image opens the merchant sign-up screen.
                if (item.shopSize){
                    //有附近的商家
                    helper.getView(R.id.enter_image).setVisibility(View.GONE);//商家入驻
                    helper.getView(R.id.around_the_merchants).setVisibility(View.VISIBLE);//附近商家
                    helper.setText(R.id.around_the_merchants,ToolUtils.setStringColor("聚合购物·身边的店","#fd0c0a",0,5));//附近商家
                    helper.setText(R.id.guess_you_like,ToolUtils.setStringColor("聚合购物·我更懂你","#fd0c0a",0,5));//猜你喜欢
                    helper.getView(R.id.vv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.layout_home_store_rl).setVisibility(View.VISIBLE);
                    helper.getView(R.id.layout_home_store_Rv).setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    // The store list comes from item.homeBean. A new adapter and layout manager
                    // are created on every bind of this row.
                    HomeStoreAdapter homeStoreAdapter = new HomeStoreAdapter(R.layout.item_home_stores,item.homeBean.getmStoresList());
                    final RecyclerView recyclerView = helper.getView(R.id.layout_home_store_Rv);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(homeStoreAdapter);
                    homeStoreAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                        // A webFlag of "2" opens the web-store detail screen, with distance,
                        // score, sales and the three delivery links as extras. Any other flag,
                        // including null, opens the store screen with only the store ID and the
                        // flag.
                        if (TextUtils.equals(item.homeBean.getmStoresList().get(position).getWebFlag(),"2")){
                            Intent intent = new Intent(mContext,WebStoreParticularsActivity.class);
                            intent.putExtra("storesID",item.homeBean.getmStoresList().get(position).getStoresID());
                            intent.putExtra("webFlag",item.homeBean.getmStoresList().get(position).getWebFlag());
                            intent.putExtra("distance",item.homeBean.getmStoresList().get(position).getDistance());
                            intent.putExtra("star",item.homeBean.getmStoresList().get(position).getVenderScore());
                            intent.putExtra("webShopSale",item.homeBean.getmStoresList().get(position).getSaleNum());
                            intent.putExtra("elemeUrl",item.homeBean.getmStoresList().get(position).getElemeUrl());
                            intent.putExtra("meituanUrl",item.homeBean.getmStoresList().get(position).getMeituanUrl());
                            intent.putExtra("baiduUrl",item.homeBean.getmStoresList().get(position).getBaiduUrl());
                            mContext.startActivity(intent);

                        }else {
                            mContext.startActivity(new Intent(mContext, StoreActivity.class).putExtra("storesID", item.homeBean.getmStoresList().get(position).getStoresID()).putExtra("webFlag",item.homeBean.getmStoresList().get(position).getWebFlag()));
                        }
                    });
                }else {
                    //显示商家入驻
                    helper.getView(R.id.around_the_merchants).setVisibility(View.GONE);//附近商家
                    helper.setText(R.id.guess_you_like,ToolUtils.setStringColor("聚合购物·身边有啥","#fd0c0a",0,5));//猜你喜欢
                    helper.getView(R.id.layout_home_store_rl).setVisibility(View.GONE);
                    helper.getView(R.id.vv).setVisibility(View.GONE);
                    helper.getView(R.id.enter_image).setVisibility(View.VISIBLE);//商家入驻
                    helper.getView(R.id.layout_home_store_Rv).setVisibility(View.GONE);

                    // The listener is set again each time the fallback layout is bound.
                    helper.getView(R.id.enter_image).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, MerchantEnterActivity.class)));//商家入驻

                }
                break;
            case 2://猜你喜欢的商品
                // When shopSize is false, the whole goods card is hidden and nothing else is
                // bound.
                if (item.shopSize) {
                    //猜你喜欢商圈内
                    helper.getView(R.id.item_like_goods_rl).setVisibility(View.VISIBLE);
                    TextView originalPrice = helper.getView(R.id.item_like_goods_original_price_tv);
                    helper.setText(R.id.item_like_goods_name_tv, item.likeGoodsBean.getGoodsName());//商品名称
                    // This plain text is replaced below with a currency-prefixed value when the
                    // two prices differ, and the view is hidden when they match.
                    helper.setText(R.id.item_like_goods_original_price_tv, item.likeGoodsBean.getDiscountPrice());//原价
                    helper.setText(R.id.item_like_goods_present_price_tv, StaticVariables.RMB_SYMBOL + item.likeGoodsBean.getPrice());//折扣价格
                    Glide.with(mContext)
                            .load(item.likeGoodsBean.getSmallPic())
                            .apply(ToolUtils.getGlide())
                            .into((ImageView) helper.getView(R.id.item_like_goods_Img));//商品图片
                    // Compares the price strings: equal strings mean no discount, so only the
                    // current price shows. getPrice must not return null here.
                    if (item.likeGoodsBean.getPrice().equals(item.likeGoodsBean.getDiscountPrice())) {
                        originalPrice.setVisibility(View.GONE);
                    } else {
                        //中划线
                        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        originalPrice.setVisibility(View.VISIBLE);
                        originalPrice.setText(StaticVariables.RMB_SYMBOL + item.likeGoodsBean.getDiscountPrice());
                    }
                    // Tapping the card opens SearchGoodsActivity with the goods ID and a type
                    // extra of "0".
                    helper.getView(R.id.item_like_goods_rl).setOnClickListener(v -> {
                        //跳转详情页
                        Intent intent = new Intent(mContext, SearchGoodsActivity.class);
                        intent.putExtra("goodsID", item.likeGoodsBean.getGoodsID());
                        intent.putExtra("type", "0");
                        mContext.startActivity(intent);
                    });
                }else {
                    helper.getView(R.id.item_like_goods_rl).setVisibility(View.GONE);
                }
                break;
            case 3://商家列表
                // Sizes the card from the window with a 0.50 ratio before its content is bound.
                ToolUtils.setHeightToWindowProportion(mContext,helper.getView(R.id.layout_store_list),0.50);
                Glide.with(mContext)
                        .load(item.storesListBean.getLogo())
                        .apply(ToolUtils.getGlideShop())
                        .into((ImageView) helper.getView(R.id.layout_store_list_logo));
                helper.setText(R.id.store_list_layout,item.storesListBean.getStoresName());//商家名称
                helper.setText(R.id.wechat_shop_distance,item.storesListBean.getDistance()+"km");//距离
                // Each badge shows only when its store field supports it. The offline badge needs
                // a webFlag of "1"; the three delivery badges and the review badge each need a
                // non-empty URL, and TextUtils.isEmpty treats null as empty.
                helper.getView(R.id.shop_wechat_logo).setVisibility(TextUtils.equals(item.storesListBean.getWebFlag(),"1")?View.VISIBLE:View.GONE);//商家线下订单
                helper.getView(R.id.shop_elem_flag_logo).setVisibility(TextUtils.isEmpty(item.storesListBean.getElemeUrl())?View.GONE:View.VISIBLE);//饿了么外卖
                helper.getView(R.id.shop_meituan_take_out_flag_logo).setVisibility(TextUtils.isEmpty(item.storesListBean.getMeituanUrl())?View.GONE:View.VISIBLE);//美团外卖
                helper.getView(R.id.shop_mbaidu_take_out_flag_logo).setVisibility(TextUtils.isEmpty(item.storesListBean.getBaiduUrl())?View.GONE:View.VISIBLE);//百度外卖
                helper.getView(R.id.dianping_com_logo).setVisibility(TextUtils.isEmpty(item.storesListBean.getDianpingUrl())?View.GONE:View.VISIBLE);//大众点评
                helper.getView(R.id.layout_store_list).setOnClickListener(v -> {
                    // The routing matches the nearby-store strip: "2" opens the web-store detail
                    // screen and anything else opens the store screen. This path also passes
                    // defaultPayMode.
                    if (TextUtils.equals(item.storesListBean.getWebFlag(),"2")){
                        //微店
                        Intent intent = new Intent(mContext,WebStoreParticularsActivity.class);
                        intent.putExtra("storesID",item.storesListBean.getStoresID());
                        intent.putExtra("webFlag",item.storesListBean.getWebFlag());
                        intent.putExtra("defaultPayMode",item.storesListBean.getDefaultPayMode());
                        intent.putExtra("distance",item.storesListBean.getDistance());
                        intent.putExtra("star",item.storesListBean.getVenderScore());
                        intent.putExtra("webShopSale",item.storesListBean.getSaleNum());
                        intent.putExtra("elemeUrl",item.storesListBean.getElemeUrl());
                        intent.putExtra("meituanUrl",item.storesListBean.getMeituanUrl());
                        intent.putExtra("baiduUrl",item.storesListBean.getBaiduUrl());
                        mContext.startActivity(intent);
                    }else {
                        //实体店
                        mContext.startActivity(new Intent(mContext, StoreActivity.class).putExtra("storesID", item.storesListBean.getStoresID()).putExtra("webFlag",item.storesListBean.getWebFlag()));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Image loader handed to the banner. It loads each URL object with Glide straight into the
     * page's ImageView, without the request options used by the other loads in this adapter.
     */
    private static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);

        }

    }
}
