/*
 * Shows one store's cart in a dialog. PopupDishAdapter lists the goods of the given
 * StoreShoppingCart and calls add or remove through ShopCartImp after each change. Each callback
 * redraws the count-and-price line and posts a refresh event on RxBus so the store page can
 * update. A remove that leaves the count at zero or below closes the dialog, and every dismiss,
 * whatever its cause, is reported to the listener set with setShopCartDialogImp.
 */
package com.zenretro.goleer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.store.PopupDishAdapter;
import com.zenretro.goleer.adapter.store.ShopCartImp;
import com.zenretro.goleer.bean.stores.StoreShoppingCart;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.rx.RxBus;

/**
 * The cart popup of one store: a row per goods with + and -, and the item count and total. Every
 * change tells the store page (bar and goods rows); the popup closes when the cart empties.
 */
public class ShopCartDialog extends Dialog implements ShopCartImp {

    /**
     * Called after the dialog has closed, whether the cart emptied or the dialog was closed some
     * other way.
     */
    public interface ShopCartDialogImp {
        void dialogDismiss();
    }

    /**
     * The same object is given to the adapter, so the counts read here include the adapter's
     * edits.
     */
    private final StoreShoppingCart storeShoppingCart;
    private final String webFlag;
    private ShopCartDialogImp shopCartDialogImp;
    private TextView totalTv;

    public ShopCartDialog(Context context, int themeResId, StoreShoppingCart storeShoppingCart, String webFlag) {
        super(context, themeResId);
        this.storeShoppingCart = storeShoppingCart;
        this.webFlag = webFlag;
    }

    public void setShopCartDialogImp(ShopCartDialogImp shopCartDialogImp) {
        this.shopCartDialogImp = shopCartDialogImp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_cart);
        totalTv = findViewById(R.id.shop_cart_total_tv);
        RecyclerView recyclerView = findViewById(R.id.shop_cart_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The store id comes from the static StaticVariables.STORE_ID as it stands when the dialog
        // is created, turned into a string by concatenation.
        PopupDishAdapter adapter = new PopupDishAdapter(storeShoppingCart, webFlag, StaticVariables.STORE_ID + "");
        adapter.setShopCartImp(this);
        recyclerView.setAdapter(adapter);
        // Fills the total once before any change, so the line is correct when the dialog first
        // shows.
        showTotal();
    }

    @Override
    public void add(View view, int position) {
        changed();
    }

    @Override
    public void remove(View view, int position) {
        changed();
        // Checked after changed(), so the page is refreshed for the last removed item before the
        // dialog closes.
        if (storeShoppingCart.getShoppingAccount() <= 0) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is null when none was set; the dialog still closes.
        if (shopCartDialogImp != null) {
            shopCartDialogImp.dialogDismiss();
        }
    }

    private void changed() {
        showTotal();
        Event.onRefreshStoreGoodsSelectEvent event = new Event.onRefreshStoreGoodsSelectEvent();
        event.start = true;
        RxBus.INSTANCE.post(event);
    }

    private void showTotal() {
        // For example, 3 items costing 25.5 in total show the count 3 and the price 25.50, because
        // %.2f always prints two decimals.
        totalTv.setText("共" + storeShoppingCart.getShoppingAccount() + "件  ¥"
                + String.format("%.2f", storeShoppingCart.getShoppingTotalPrice()));
    }
}
