/*
 * Lists the dishes already in a store's shopping cart inside a popup and lets the user change each
 * quantity. The constructor fills the list from the cart's goods map. Each row's add and remove
 * buttons update the cart through CalculateShoppingCartUtil using webFlag and storeID, refresh the
 * row, and then report the change through the optional ShopCartImp callback.
 */
package com.zenretro.goleer.adapter.store;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.app.goods.DishBean;
import com.zenretro.goleer.bean.stores.StoreShoppingCart;
import com.zenretro.goleer.utils.CalculateShoppingCartUtil;
import com.zenretro.goleer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已点
 */

public class PopupDishAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {

    private ShopCartImp shopCartImp;
    private List<String> kayList=new ArrayList<>();

    private String webFlag;
    private String storeID;
    private static String TAG = "PopupDishAdapter";
    StoreShoppingCart storeShoppingCart;

    public PopupDishAdapter(StoreShoppingCart storeShoppingCart, String webFlag,String storeID) {
        super(R.layout.item_pop_dish);
        this.webFlag = webFlag;
        this.storeID=storeID;
        this.storeShoppingCart= storeShoppingCart;
        // Keys are copied first, so rows follow the key set's iteration order, and each key's
        // DishBean becomes one row.
        kayList.addAll(storeShoppingCart.getStoreShoppingGoodsInfo().keySet());
        Stream.of(kayList)
                .forEach(key->{
                    mData.add(storeShoppingCart.getStoreShoppingGoodsInfo().get(key));
                });
    }

    @Override
    protected void convert(BaseViewHolder helper, DishBean dish) {
        if(dish!=null) {
            helper.setText(R.id.right_dish_name, dish.goodsBean.getGoodsName());
            helper.setText(R.id.right_dish_price, dish.goodsBean.getPrice() + "");
            helper.setText(R.id.right_dish_account, dish.goodsNum + "");
            helper.getView(R.id.right_dish_add).setOnClickListener(view -> {
                // A false result means the item cannot be added, which is shown as a sold-out
                // toast; the row is refreshed and the listener told only on success.
                if (CalculateShoppingCartUtil.addShoppingSingle(webFlag,storeID, dish.goodsBean)) {
                    notifyItemChanged(helper.getAdapterPosition());
                    if (shopCartImp!=null)
                        shopCartImp.add(view, helper.getAdapterPosition());
                }else {
                    ToastUtils.showSingleToast("该商品已售完");
                }
            });
            helper.getView(R.id.right_dish_remove).setOnClickListener(view -> {
                // The position is read at click time rather than bind time because an earlier
                // removal may have shifted this row.
                int position = helper.getAdapterPosition();
                // A quantity of 0 or 1 means this decrement empties the line, so the row is
                // dropped from the list before the cart decrement is attempted.
                if(mData.get(position).goodsNum<2){
                    remove(position);
                }
                if (CalculateShoppingCartUtil.subShoppingSingle(webFlag,storeID, dish.goodsBean)) {

                    notifyItemChanged(position);
                    if (shopCartImp!=null)
                        shopCartImp.remove(view, position);
                }
            });
        }
    }

    public ShopCartImp getShopCartImp() {
        return shopCartImp;
    }

    public void setShopCartImp(ShopCartImp shopCartImp) {
        this.shopCartImp = shopCartImp;
    }
}
