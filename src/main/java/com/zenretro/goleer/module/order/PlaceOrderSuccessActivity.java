/*
 * Screen shown after an order is placed. It keeps the order id, store id and webFlag from the
 * launching intent and uses them to open OrderParticularsActivity. Home, the Back key and the
 * check-order button all set StaticVariables.FLAG to 2 and open the order details, and only the
 * first two also finish this screen. getLikeGoods asks for up to 20 recommended goods for the
 * user's location. Only a non-empty success reply builds the two-column grid, whose items open
 * SearchGoodsActivity.
 */
package com.zenretro.goleer.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.LikesGoodsAdapter;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.order.LikesGoodsBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.search.SearchGoodsActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description  : 下单成功页.</p>
 */
public class PlaceOrderSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_order_success;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("下单成功");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks the home press as handled, and other items go to the base class.
        boolean flag = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                StaticVariables.FLAG = 2;
                Intent intent = new Intent(this, OrderParticularsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("orderID", orderId);
                bundle.putInt("storesID", storesID);
                bundle.putString("webFlag", webFlag);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @BindView(R.id.recycler_place)
    protected RecyclerView recyclerPlace;

    /**
     * getLikeGoods replaces this with the reply list. The item click handler indexes into it, so
     * it must hold the rows the adapter shows.
     */
    List<LikesGoodsBean.DataBean> mGoodsList = new ArrayList<>();
    Bundle bundle;
    private LikesGoodsAdapter likesGoodsAdapter;
    private int orderId;
    private int storesID;
    private String webFlag;

    @Override
    protected void initWidget() {
        setTitle("下单成功");

        // The launching intent must carry extras, because getExtras returns null without them. A
        // missing int key reads as 0 and a missing string as null.
        bundle = this.getIntent().getExtras();
        orderId = bundle.getInt("orderID");
        webFlag = bundle.getString("webFlag");
        storesID = bundle.getInt("storesID");

        // The grid is built only when recommendations arrive, so recyclerPlace has no adapter
        // until then.
        getLikeGoods();
    }

    /**
     * 商品更多推荐 recyclerView 适配
     */
    void initGridRecyclerView() {
        likesGoodsAdapter = new LikesGoodsAdapter(mGoodsList);
        recyclerPlace.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerPlace.setAdapter(likesGoodsAdapter);

        // position indexes into mGoodsList, and type "0" goes to the search screen with each
        // goodsID.
        likesGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("goodsID", mGoodsList.get(position).getGoodsID());
            intent.putExtra("type", "0");
            startActivity(intent);
        });
    }

    @OnClick({R.id.back_main, R.id.check_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_main:
                // Opens the main screen with types 6 and index 0, and leaves this activity in
                // place.
                startActivity(new Intent(this, MainActivity.class).putExtra("types", 6).putExtra("index", 0));
                break;
            case R.id.check_order_btn:
                // Same target and extras as home and Back, but without finish, so leaving the
                // details returns to this screen.
                StaticVariables.FLAG = 2;
                Intent intent1 = new Intent(this, OrderParticularsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("orderID", orderId);
                bundle.putString("webFlag", webFlag);
                bundle.putInt("storesID", storesID);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
        }
    }

    void getLikeGoods() {
        Map<String, Object> map = new HashMap<>();
        // The user id and location come from StaticVariables, not from PrefsUtils as in the order
        // lists, and only page 0 with 20 items is requested.
        map.put("userID", StaticVariables.USER_ID);
        map.put("pageSize", 20);
        map.put("currentPage", 0);
        map.put("longitude", StaticVariables.LONGITUDE);
        map.put("latitude", StaticVariables.LATITUDE);

        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/homePage/getLikeGoods.do",
                new OkHttpUtil.ResultCallback<LikesGoodsBean>() {
                    // Failures are ignored: no grid is built and no message is shown.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(LikesGoodsBean response) {
                        if ("0".equals(response.getCode())) {
                            // An empty list leaves the grid without an adapter.
                            if (response.getData().size() != 0) {
                                mGoodsList = response.getData();
                                initGridRecyclerView();

                                // The adapter got this same list in its constructor, and
                                // setNewData passes it again.
                                likesGoodsAdapter.setNewData(response.getData());
                            }
                        }
                    }
                }, map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the order details and, like the home button, finishes this activity. Other
        // keys, such as volume, keep their usual handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Set to 2 on every path from this screen that opens the order details.
            StaticVariables.FLAG = 2;
            Intent intent1 = new Intent(this, OrderParticularsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("orderID", orderId);
            bundle.putInt("storesID", storesID);
            bundle.putString("webFlag", webFlag);
            intent1.putExtras(bundle);
            startActivity(intent1);
            finish();
            // Returning true consumes the key, so the default Back handling is skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
