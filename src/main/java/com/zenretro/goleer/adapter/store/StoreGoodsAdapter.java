/*
 * Binds each goods row of a store's menu and keeps it in step with the shared shopping cart. Each
 * bind fills the row's texts and image, then finds the store's cart under web flag plus store ID
 * and, inside it, the goods entry under web flag plus goods ID to show the chosen quantity. The
 * add and minus buttons change the cart through CalculateShoppingCartUtil, redraw the count and
 * post the store's cart on EventBus. Each row also listens on RxBus for count refreshes and for
 * cart contents to hand back to stock; those subscriptions live per holder until the next bind or
 * dispose(). The hosting context must be a StoreActivity, since clicks cast it to Activity and to
 * StoreActivity.
 */
package com.zenretro.goleer.adapter.store;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.app.goods.DishBean;
import com.zenretro.goleer.bean.app.shopingcart.ShopCartBean;
import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID;
import com.zenretro.goleer.bean.stores.StoreShoppingCart;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.event.eventbus.MessageEvent;
import com.zenretro.goleer.module.app.goods.GoodsParticularsesActivity;
import com.zenretro.goleer.module.app.goods.WeGoodsParticularsActivity;
import com.zenretro.goleer.module.store.StoreActivity;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.CalculateShoppingCartUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are GoodsBean items drawn with item_store_goods; the cart and web flag fields are set at
 * construction and shared by every row.
 */
public class StoreGoodsAdapter extends BaseQuickAdapter<GetGoodsTypeByStoresID.DataBean.GoodsBean, BaseViewHolder> {

    /**
     * Scratch flag used only inside one bind and reset to false before that bind ends, so no row
     * sees another row's value.
     */
    private boolean freshGoods;

    /**
     * Glide options that show the same placeholder while loading, on a load error and for a null
     * URL.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.ico_placeholder)
            .error(R.mipmap.ico_placeholder)
            .fallback(R.mipmap.ico_placeholder);

    /**
     * The app-wide cart singleton, fetched once; its store map is keyed by web flag plus store ID.
     */
    private ShopCartBean shopCart;

    public StoreGoodsAdapter(@Nullable List<GetGoodsTypeByStoresID.DataBean.GoodsBean> data) {
        super(R.layout.item_store_goods, data);
        shopCart = ShopCartBean.getInstance();

    }

    /**
     * Copied once when the adapter is built, so cart keys made here keep that flag even if
     * StaticVariables.WEB_FLAG changes later; the refresh handler below reads the live value
     * instead.
     */
    private String webFlag = StaticVariables.WEB_FLAG;

    /**
     * Replaced by a new view on each successful add; only the latest is kept.
     */
    private ImageView buyImg;

    /**
     * The bus subscriptions of each row, made at its latest bind: a new bind of the row ends those
     * of the last one, and dispose() ends them all when the list goes.
     */
    private final Map<BaseViewHolder, CompositeDisposable> subscriptions = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder holder, GetGoodsTypeByStoresID.DataBean.GoodsBean item) {
        // put hands back the composite from the row's previous bind, so the old listeners, which
        // captured the previous item and holder state, stop before the new ones start.
        CompositeDisposable last = subscriptions.put(holder, new CompositeDisposable());
        if (last != null) {
            last.dispose();
        }
        subscriptions.get(holder).add(RxBus.INSTANCE.toFlowable(Event.onRefreshStoreGoodsSelectEvent.class).subscribe(v -> {
            // When start is true the count is read from the current cart; when false the row's
            // count and minus button are hidden.
            if (v.start) {
                ShopCartBean shopCart = ShopCartBean.getInstance();//购物车
                StoreShoppingCart storeShopCart = shopCart.getStoreShopCart().get(StaticVariables.WEB_FLAG + StaticVariables.STORE_ID);
                if (storeShopCart != null && storeShopCart.getStoreShoppingGoodsInfo().containsKey(StaticVariables.WEB_FLAG + item.getGoodsID())) {
                    DishBean dishBean = storeShopCart.getStoreShoppingGoodsInfo().get(StaticVariables.WEB_FLAG + item.getGoodsID());
                    showSelectedCount(dishBean.goodsNum, holder);
                } else {
                    showSelectedCount(0, holder);
                }
            } else {
                showSelectedCount(0, holder);
            }

        }));

        subscriptions.get(holder).add(RxBus.INSTANCE.toFlowable(Event.StoreShoppingCartEvent.class).subscribe(v -> {
            if (v.storeShoppingCart != null) {
                List<DishBean> alls = new ArrayList<>();
                Stream.of(v.storeShoppingCart.getStoreShoppingGoodsInfo().keySet()).forEach(p -> {
                    alls.add(v.storeShoppingCart.getStoreShoppingGoodsInfo().get(p));
                });
                Stream.of(alls).forEach(p -> {
                    // Adds back to this row's stock the quantity of each cart entry with the same
                    // goods ID, for example stock 3 with 2 in the cart becomes 5. The stock label
                    // shows the new number only when the row is bound again.
                    if (p.goodsBean.getGoodsID() == item.getGoodsID()) {
                        item.setStockNum(item.getStockNum() + p.goodsNum);
                    }
                });
            }
        }));
        holder.setText(R.id.goodsCategoryName, item.getGoodsName());
        holder.setText(R.id.tvGoodsDescription, item.getDiscountMemo());
        holder.setText(R.id.tvGoodsPrice, "¥" + item.getPrice());
        holder.setText(R.id.tvGoodsIntegral, "库存 " + item.getStockNum());
        Glide.with(mContext).load(item.getSmallPic()).apply(ToolUtils.getGlide()).into((ImageView) holder.getView(R.id.ivGoodsImage));

        // Reset first because holders are recycled and may still show a previous item's count.
        showSelectedCount(0, holder);
        if (shopCart.getStoreShopCart().containsKey(webFlag + StaticVariables.STORE_ID)) {
            StoreShoppingCart storeShopCart = shopCart.getStoreShopCart().get(webFlag + StaticVariables.STORE_ID);
            if (storeShopCart.getStoreShoppingGoodsInfo().containsKey(webFlag + item.getGoodsID())) {
                DishBean dishBean = storeShopCart.getStoreShoppingGoodsInfo().get(webFlag + item.getGoodsID());
                if (item.getGoodsID() == dishBean.goodsBean.getGoodsID()) {
                    showSelectedCount(dishBean.goodsNum, holder);
                    // freshGoods is true when the row holds fresh server goods, not the cart's own
                    // object. The in-cart quantity is then taken off its stock once and the cart
                    // takes the row's object, so later binds do not subtract it again.
                    freshGoods = item != dishBean.goodsBean;
                    if (freshGoods) {
                        item.setStockNum(item.getStockNum() - dishBean.goodsNum);
                        dishBean.goodsBean = item;
                        holder.setText(R.id.tvGoodsIntegral, "库存 " + item.getStockNum());
                        freshGoods = false;
                    }
                } else {
                    showSelectedCount(0, holder);
                }
            }
        }
        // 添加
        holder.getView(R.id.ivGoodsAdd).setOnClickListener(view -> {
            // addShoppingSingle returns false when nothing more can be added, which the toast
            // reports as sold out; on true the cart entry for this goods exists, so the lookups
            // below find it.
            if (CalculateShoppingCartUtil.addShoppingSingle(webFlag, StaticVariables.STORE_ID + "", item)) {
                StoreShoppingCart storeShopCart = shopCart.getStoreShopCart().get(webFlag + StaticVariables.STORE_ID);
                DishBean dishBean = storeShopCart.getStoreShoppingGoodsInfo().get(webFlag + item.getGoodsID());
                // A count of 1 means this click added the first unit, so the minus button and
                // count appear with the show animation; from 2 up they are already visible.
                if (dishBean.goodsNum <= 1) {
                    holder.getView(R.id.ivGoodsMinus).setAnimation(getShowAnimation());
                    holder.getView(R.id.tvGoodsSelectNum).setAnimation(getShowAnimation());
                    holder.getView(R.id.ivGoodsMinus).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tvGoodsSelectNum).setVisibility(View.VISIBLE);
                }
                // Flies an icon from this add button's window position; see startAnim.
                startAnim(holder.getView(R.id.ivGoodsAdd));
                showSelectedCount(dishBean.goodsNum, holder);
                changeShopCart();
            } else {
                ToastUtils.showSingleToast("商品已经卖光了呦~");
            }
        });
        // 减少
        holder.getView(R.id.ivGoodsMinus).setOnClickListener(view -> {
            // When the goods key is no longer in the store cart after the removal, the else branch
            // hides the controls instead of showing 0.
            if (CalculateShoppingCartUtil.subShoppingSingle(webFlag, StaticVariables.STORE_ID + "", item)) {

                StoreShoppingCart storeShopCart = shopCart.getStoreShopCart().get(webFlag + StaticVariables.STORE_ID);
                if (storeShopCart.getStoreShoppingGoodsInfo().containsKey(webFlag + item.getGoodsID())) {
                    DishBean dishBean = storeShopCart.getStoreShoppingGoodsInfo().get(webFlag + item.getGoodsID());
                    showSelectedCount(dishBean.goodsNum, holder);
                } else {
                    holder.getView(R.id.ivGoodsMinus).setAnimation(getHiddenAnimation());
                    holder.getView(R.id.tvGoodsSelectNum).setAnimation(getHiddenAnimation());
                    holder.getView(R.id.ivGoodsMinus).setVisibility(View.GONE);
                    holder.getView(R.id.tvGoodsSelectNum).setVisibility(View.GONE);
                }
                changeShopCart();
            }
        });
        holder.getView(R.id.right_dish_item).setOnClickListener(v -> {
            // The web flag comes from the hosting Activity's intent, falling back to
            // StaticVariables.WEB_FLAG when empty; "0" opens GoodsParticularsesActivity, which
            // also gets the logo URL, and any other value opens WeGoodsParticularsActivity.
            if (TextUtils.equals("0", TextUtils.isEmpty(((Activity) mContext).getIntent().getStringExtra("webFlag")) ? StaticVariables.WEB_FLAG : ((Activity) mContext).getIntent().getStringExtra("webFlag"))) {
                Intent intent = new Intent(mContext, GoodsParticularsesActivity.class)
                        .putExtra("goodsLogoUrl", item.getSmallPic())
                        .putExtra("goodsID", item.getGoodsID())
                        .putExtra("storeID", StaticVariables.STORE_ID + "") //商家ID
                        .putExtra("webFlag", TextUtils.isEmpty(((Activity) mContext).getIntent().getStringExtra("webFlag")) ? StaticVariables.WEB_FLAG : ((Activity) mContext).getIntent().getStringExtra("webFlag"))
                        .putExtra("goodsDish", item);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, WeGoodsParticularsActivity.class)
                        .putExtra("goodsID", item.getGoodsID())
                        .putExtra("storeID", StaticVariables.STORE_ID + "") //商家ID
                        .putExtra("webFlag", TextUtils.isEmpty(((Activity) mContext).getIntent().getStringExtra("webFlag")) ? StaticVariables.WEB_FLAG : ((Activity) mContext).getIntent().getStringExtra("webFlag"))
                        .putExtra("goodsDish", item);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Only records where the animation starts; StoreActivity.setAnim places and moves the icon, so
     * mContext must be a StoreActivity or the cast throws ClassCastException.
     */
    private void startAnim(View view) {
        buyImg = new ImageView(mContext);
        buyImg.setBackgroundResource(R.mipmap.icon_goods_add_item);// buyImg是动画的图片
        int[] startLocation = new int[2];// 动画图片的X,Y坐标
        view.getLocationInWindow(startLocation); // 获取添加按钮在窗口中的X、Y坐标（动画开始的坐标）
        ((StoreActivity) mContext).setAnim(buyImg, startLocation);

    }

    /**
     * Zero or negative counts hide both the count text and the minus button; positive counts show
     * both with the number.
     */
    private void showSelectedCount(int count, BaseViewHolder vh) {
        if (count <= 0) {
            vh.getView(R.id.tvGoodsSelectNum).setVisibility(View.GONE);
            vh.getView(R.id.ivGoodsMinus).setVisibility(View.GONE);
        } else {
            vh.getView(R.id.tvGoodsSelectNum).setVisibility(View.VISIBLE);
            vh.setText(R.id.tvGoodsSelectNum, count + "");
            vh.getView(R.id.ivGoodsMinus).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示的动画
     * 旋转
     * 平移 2f - 0f
     * 渐现 透明度 0f - 1f
     */
    private Animation getShowAnimation() {
        // true makes the three parts share the set's interpolator, and setDuration below gives
        // each part 500 ms.
        AnimationSet set = new AnimationSet(true);
        // Two full turns about the view's centre.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f,
                720f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        set.addAnimation(rotateAnimation);
        // Starts two of the view's own widths to the right and slides back to its place.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                2f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
        );
        set.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        set.addAnimation(alphaAnimation);
        set.setDuration(500);
        return set;
    }

    /**
     * Mirror of getShowAnimation: two turns, a slide out to four widths to the right and a fade
     * from opaque to clear over 500 ms.
     */
    private Animation getHiddenAnimation() {
        AnimationSet set = new AnimationSet(true);

        RotateAnimation rotateAnimation = new RotateAnimation(
                0f,
                720f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        set.addAnimation(rotateAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                4f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
        );
        set.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        set.addAnimation(alphaAnimation);

        set.setDuration(500);
        return set;
    }

    /**
     * Ends the bus subscriptions of every row; the list's screen calls it when its view goes.
     */
    public void dispose() {
        Stream.of(subscriptions.values()).forEach(CompositeDisposable::dispose);
        // Clearing drops the holder keys, so a later bind starts a fresh composite with no stale
        // entry to dispose.
        subscriptions.clear();
    }

    /**
     * Posts this store's cart object, as it now stands, to EventBus subscribers after each add or
     * remove.
     */
    private void changeShopCart() {
        EventBus.getDefault()
                .post(new MessageEvent(shopCart.getStoreShopCart().get(webFlag + StaticVariables.STORE_ID)));
    }
}
