/*
 * Keeps shopping carts in one static ShopCartBean, and init must supply it before any other call.
 * Each store's cart is keyed by webFlag plus storeID and holds items keyed by webFlag plus
 * goodsID. Each cart also keeps a running unit count and price total. Adding one unit takes one
 * from the goods' stock and raises the item count, cart count and price. Removing one reverses
 * each step and drops the item when its count reaches zero. Prices are summed through BigDecimal.
 */
package com.zenretro.goleer.utils;

import android.util.Log;

import com.zenretro.goleer.bean.app.goods.DishBean;
import com.zenretro.goleer.bean.app.shopingcart.ShopCartBean;
import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID;
import com.zenretro.goleer.bean.stores.StoreShoppingCart;
import com.zenretro.goleer.constant.StaticVariables;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CalculateShoppingCartUtil {

    private static final String TAG = CalculateShoppingCartUtil.class.getSimpleName();

    /**
     * Shared by every method and null until init runs, so a call made before init throws
     * NullPointerException.
     */
    private static ShopCartBean mShopCartBean;

    public static void init(ShopCartBean mShopCartBean) {
        CalculateShoppingCartUtil.mShopCartBean = mShopCartBean;
    }

    /**
     * 添加购物商品
     *
     * @param webFlag  品牌
     * @param storeID  门店唯一 ID
     * @param goodsBean 商品实体对象
     * @return 库存不足时返回 false
     */
    public static boolean addShoppingSingle(String webFlag, String storeID, GetGoodsTypeByStoresID.DataBean.GoodsBean goodsBean) {
        Log.e("GoodsName", goodsBean.getGoodsName());
        Log.e("GoodsID", goodsBean.getGoodsID() + "");
        Log.e("webFlag", webFlag);
        Log.e("storeID", storeID);
        Log.e("GoodsStockNum", goodsBean.getStockNum() + "");
        //当前商品库存
        int stockNum = goodsBean.getStockNum();
        // A stock of zero or less refuses the add and leaves both the stock and the cart
        // unchanged.
        if (stockNum <= 0) {
            return false;
        } else {
            // Stock is lowered on the passed goods bean itself, so the caller's object shows what
            // remains, for example 3 becomes 2.
            --stockNum;
            //设置库存
            goodsBean.setStockNum(stockNum);
            //购物车是否存在同一家店铺的商品信息
            if (mShopCartBean.getStoreShopCart().containsKey(webFlag + storeID)) {
                //购物车是否存在同一件商品
                StoreShoppingCart storeShoppingCart = mShopCartBean.getStoreShopCart().get(webFlag + storeID);
                // The item key has no storeID in it, but the same goods in another store sit in
                // that store's own cart map, so they don't clash.
                if (storeShoppingCart.getStoreShoppingGoodsInfo().containsKey(webFlag + goodsBean.getGoodsID())) {
                    //存在此件商品
                    DishBean dishBean = storeShoppingCart.getStoreShoppingGoodsInfo().get(webFlag + goodsBean.getGoodsID());
                    // Only the count is kept per item. The unit price is read from goodsBean on
                    // every add, so a price of "12.5" moves a total of 25.0 to 37.5.
                    dishBean.goodsNum += 1;
                    storeShoppingCart.getStoreShoppingGoodsInfo().put(webFlag + goodsBean.getGoodsID(), dishBean);
                    // 购物车总价
                    storeShoppingCart.setShoppingTotalPrice(add(Double.parseDouble(goodsBean.getPrice()), storeShoppingCart.getShoppingTotalPrice()));
                    // 购物车总数
                    storeShoppingCart.setShoppingAccount(addNum(storeShoppingCart.getShoppingAccount()));
                    Log.e("旧商品加入已存在的商铺购物车", "ShoppingAccount" + dishBean.goodsNum);
                } else {
                    //没有此件商品
                    int count = 0;
                    //设置购物车总数
                    storeShoppingCart.setShoppingAccount(addNum(storeShoppingCart.getShoppingAccount()));
                    //购物车总价
                    storeShoppingCart.setShoppingTotalPrice(add(Double.parseDouble(goodsBean.getPrice()), storeShoppingCart.getShoppingTotalPrice()));
                    // ++count makes the new item start with exactly one unit.
                    storeShoppingCart.getStoreShoppingGoodsInfo().put(webFlag + goodsBean.getGoodsID(), new DishBean(goodsBean, ++count));
                    Log.e("新商品加入已存在的商铺购物车", "ShoppingAccount" + count);
                }
            } else {
                //没有此商铺商品信息
                int count = 0;
                Map<String, DishBean> dishMap = new HashMap<>();
                dishMap.put(webFlag + goodsBean.getGoodsID(), new DishBean(goodsBean, ++count));
                // A new store cart starts with a count of 1 and a total of one unit's price.
                // storeID must parse as an int, or Integer.parseInt throws NumberFormatException.
                mShopCartBean.getStoreShopCart().put(webFlag + storeID, new StoreShoppingCart(Integer.parseInt(storeID), count, Double.parseDouble(goodsBean.getPrice()), dishMap));
                Log.e("新商品加入新的商铺购物车", "ShoppingAccount" + count);
            }
            // True means one unit moved from stock into the cart.
            return true;
        }
    }

    /**
     * 减少购物车中的商品
     *
     * @param webFlag  品牌
     * @param storeID  门店唯一 ID
     * @param goodsBean 商品
     * @return 是否减少成功
     */
    public static boolean subShoppingSingle(String webFlag, String storeID, GetGoodsTypeByStoresID.DataBean.GoodsBean goodsBean) {
        Log.e("GoodsName", goodsBean.getGoodsName());
        Log.e("GoodsID", goodsBean.getGoodsID() + "");
        Log.e("webFlag", webFlag);
        Log.e("storeID", storeID);
        // get returns null when this store has no cart yet, which leads to the false return below.
        StoreShoppingCart storeShoppingCart = mShopCartBean.getStoreShopCart().get(webFlag + storeID);
        if (storeShoppingCart != null) {
            Log.e("subShoppingSingle", "!null");
            //购物车是否存在同一件商品
            if (storeShoppingCart.getStoreShoppingGoodsInfo().containsKey(webFlag + goodsBean.getGoodsID())) {
                //存在此件商品
                DishBean dishBean = storeShoppingCart.getStoreShoppingGoodsInfo().get(webFlag + goodsBean.getGoodsID());
                // Only a positive count is lowered, so the stock and totals are never given back
                // more than was added.
                if (dishBean.goodsNum > 0) {
                    //获取库存 +1 变为 ItemView 库存
                    int stockNum = goodsBean.getStockNum();
                    // Mirrors the decrement in addShoppingSingle, so each removed unit returns one
                    // to stock.
                    ++stockNum;
                    //设置库存
                    goodsBean.setStockNum(stockNum);
                    dishBean.goodsNum -= 1;
                    storeShoppingCart.getStoreShoppingGoodsInfo().put(webFlag + goodsBean.getGoodsID(), dishBean);
                    // An item is removed at zero so that emptied items don't linger in the map.
                    // The store cart itself is kept even when it is empty.
                    if (dishBean.goodsNum == 0) {
                        storeShoppingCart.getStoreShoppingGoodsInfo().remove(webFlag + goodsBean.getGoodsID());
                    }
                    //购物车总价
                    storeShoppingCart.setShoppingTotalPrice(sub(storeShoppingCart.getShoppingTotalPrice(), Double.parseDouble(goodsBean.getPrice())));
                    //购物车总数
                    storeShoppingCart.setShoppingAccount(subNum(storeShoppingCart.getShoppingAccount()));
                    Log.e("subShoppingSingle", subNum(storeShoppingCart.getShoppingAccount()) + "");
                    return true;
                }
            }
        }
        // False when there is no store cart, no such item or no units left, and nothing is changed
        // in those cases.
        return false;
    }

    /**
     * 清除本地购物车
     *
     * @param webFlag
     */
    public static void clear(String webFlag) {
        // Only the cart under webFlag plus StaticVariables.STORE_ID is reset, and it must already
        // exist for the calls below to run.
        StoreShoppingCart storeShoppingCart = mShopCartBean.getStoreShopCart().get(webFlag + StaticVariables.STORE_ID);
        //总价
        storeShoppingCart.setShoppingTotalPrice(0.00);
        //总数量
        storeShoppingCart.setShoppingAccount(0);
        //删除商铺下所有商品
        storeShoppingCart.getStoreShoppingGoodsInfo().clear();
    }


    /**
     * 解决浮点型运算问题
     *
     * @param d1 被加数
     * @param d2 加数
     *           return 两个参数的和
     */
    public static double add(double d1, double d2) {
        //进行加法运算
        BigDecimal bd1 = BigDecimal.valueOf(d1);
        // BigDecimal.valueOf takes the double as it prints (0.1, not its binary value), so 0.1
        // plus 0.2 gives 0.3.
        BigDecimal bd2 = BigDecimal.valueOf(d2);
        //返回值是double类型
        return bd1.add(bd2).doubleValue();
    }

    /**
     * 解决浮点型运算问题
     *
     * @param d1 被减数
     * @param d2 减数
     *           return 两个参数的差
     */
    public static double sub(double d1, double d2) {
        //进行减法运算
        BigDecimal bd1 = BigDecimal.valueOf(d1);
        // Same conversion as add, so 0.3 minus 0.1 gives 0.2.
        BigDecimal bd2 = BigDecimal.valueOf(d2);
        // Same BigDecimal path as add, so a total of 37.5 minus 12.5 gives 25.0.
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * int 类型商品数量的加 1
     *
     * @param i
     * @return 加一后的结果
     */
    public static int addNum(int i) {
        return i + 1;
    }

    /**
     * int 类型商品数量的 -1
     *
     * @param i
     * @return 减一后的 int 类型结果返回
     */
    public static int subNum(int i) {
        // There is no lower bound here. subShoppingSingle calls it only after confirming that an
        // item had a positive count.
        return i - 1;
    }

}
