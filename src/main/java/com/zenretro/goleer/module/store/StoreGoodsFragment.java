/*
 * Shows a store's goods in two lists: a left menu of goods types and a right list of the goods of
 * the chosen type. initVariables builds both adapters and picks the starting type from the
 * activity intent's "typeID" extra, then StaticVariables.TYPE_ID. With WEB_FLAG "1" it hides the
 * menu and loads goods for that type directly; otherwise it fetches the menu first. Each fetch
 * posts a parameter map and fills an adapter from its callback. Tapping a menu row, or a start
 * event from RxBus, loads goods again, and the store id, web flag and goods id are read from
 * shared StaticVariables.
 */
package com.zenretro.goleer.module.store;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.store.StoreGoodsAdapter;
import com.zenretro.goleer.adapter.store.StoreMenuAdapter;
import com.zenretro.goleer.base.BaseFragment;
import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID;
import com.zenretro.goleer.bean.stores.GetVenderGoodsTypeInfo;
import com.zenretro.goleer.bean.stores.StoreParticularsBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.widget.WrapContentLinearLayoutManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreGoodsFragment extends BaseFragment {

    @BindView(R.id.left_menu)
    RecyclerView leftMenu;
    @BindView(R.id.right_menu)
    RecyclerView rightMenu;
    /**
     * Menu rows behind shopMenuAdapter; replaced by the server's list on each successful type
     * fetch and indexed by click position to find the type to load.
     */
    List<GetVenderGoodsTypeInfo.DataBean> GetVenderGoodsTypeInfoList = new ArrayList<>();
    /**
     * Goods list given to shopGoodsAdapter at creation; cleared on each successful goods response
     * and reused as the empty data when none come back.
     */
    List<GetGoodsTypeByStoresID.DataBean.GoodsBean> list = new ArrayList<>();
    StoreGoodsAdapter shopGoodsAdapter;
    StoreMenuAdapter shopMenuAdapter;
    StoreParticularsBean.DataBean storeParticularsBean;
    /**
     * Starting type id; stays 0 when neither the intent extra nor StaticVariables.TYPE_ID differs
     * from -1.
     */
    int typeID;

    public static StoreGoodsFragment newInstance(){
        return new StoreGoodsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_goods;
    }

    @Override
    public void initVariables() {
        // The adapters must exist before the click listener below is set and before any callback
        // calls setNewData.
        initAdapter();
        // Keeps the latest store details posted on RxBus; bindToLifecycle ends the subscription
        // with the fragment.
        RxBus.INSTANCE
                .toFlowable(Event.StoreParticularsEvent.class)
                .compose(this.<Event.StoreParticularsEvent>bindToLifecycle())
                .subscribe(storeParticularsEvent -> {
                    storeParticularsBean = storeParticularsEvent.StoreParticulars;
                });
        if (getActivity().getIntent().getIntExtra("typeID",-1) != -1){
            typeID = getActivity().getIntent().getIntExtra("typeID",-1);
        }else if (StaticVariables.TYPE_ID != -1){
            typeID = StaticVariables.TYPE_ID;
        }
        // In web mode only goods of typeID are fetched. Otherwise the menu is always fetched, and
        // goods are fetched at once only when the intent carries a typeID; without one, the menu
        // callback loads the first type.
        if (TextUtils.equals("1",StaticVariables.WEB_FLAG)){
            gone(R.id.left_menu);
            getGoodsTypeByStoresID(typeID);
        }else {
            if (getActivity().getIntent().getIntExtra("typeID", -1) != -1) {
                getVenderGoodsTypeInfo();
                getGoodsTypeByStoresID(typeID);
            } else {
                getVenderGoodsTypeInfo();
            }
        }
        // Highlights the tapped row and loads its type, e.g. tapping position 2 requests goods
        // with the typeID of the third menu entry.
        shopMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            shopMenuAdapter.setSelectedPosition(position);
            shopMenuAdapter.notifyDataSetChanged();
            rightMenu.findViewHolderForLayoutPosition(position);
            getGoodsTypeByStoresID(GetVenderGoodsTypeInfoList.get(position).getTypeID());
        });
    }

    @Override
    public void initWidget() {
        // A start event repeats the initial loading, but only outside web mode, and takes the
        // typeID straight from the intent rather than from the typeID field.
        RxBus.INSTANCE
                .toFlowable(Event.storeInformationEvent.class)
                .compose(this.<Event.storeInformationEvent>bindToLifecycle())
                .subscribe(storeinformationevent -> {
                    if (storeinformationevent.start){
                        if (!TextUtils.equals("1",StaticVariables.WEB_FLAG)) {
                            if (getActivity().getIntent().getIntExtra("typeID", -1) != -1) {
                                getVenderGoodsTypeInfo();
                                getGoodsTypeByStoresID(getActivity().getIntent().getIntExtra("typeID", -1));
                            } else {
                                getVenderGoodsTypeInfo();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shopGoodsAdapter.dispose();
    }

    /**
     * Links each RecyclerView to its adapter over the fragment's own lists; leftMenu and rightMenu
     * must already be bound from the layout.
     */
    protected void initAdapter() {
        shopMenuAdapter = new StoreMenuAdapter(GetVenderGoodsTypeInfoList);
        shopGoodsAdapter = new StoreGoodsAdapter(list);
        leftMenu.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        rightMenu.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        leftMenu.setAdapter(shopMenuAdapter);
        rightMenu.setAdapter(shopGoodsAdapter);
    }

    /**
     * Requests the goods types of StaticVariables.STORE_ID; typeIDStr follows the same order as
     * typeID: intent extra, then StaticVariables.TYPE_ID, else the string "-1".
     */
    void getVenderGoodsTypeInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put("storesID", StaticVariables.STORE_ID);
        if (getActivity().getIntent().getIntExtra("typeID",-1) != -1){
            map.put("typeIDStr", String.valueOf(getActivity().getIntent().getIntExtra("typeID",-1)));
        }else if (StaticVariables.TYPE_ID != -1){
            map.put("typeIDStr", String.valueOf(StaticVariables.TYPE_ID));
        }else {
            map.put("typeIDStr", String.valueOf(-1));
        }
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/stores/getVenderGoodsTypeInfo.do", new OkHttpUtil.ResultCallback<GetVenderGoodsTypeInfo>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GetVenderGoodsTypeInfo response) {
                // A screen left before the answer has no activity to read the intent from.
                if (getActivity() == null) {
                    return;
                }
                // Only code "0" is handled; other codes and network errors leave the menu as it
                // was.
                if ("0".equals(response.getCode())) {
                    if (response.getData() != null && response.getData().size() > 0){
                        // Replacing the field keeps click positions in step with the rows that
                        // setNewData shows.
                        GetVenderGoodsTypeInfoList = response.getData();
                        shopMenuAdapter.setNewData(GetVenderGoodsTypeInfoList);
                        // Without an intent typeID nothing else loads goods, so the first type is
                        // shown, e.g. a menu with types 5 and 8 loads type 5.
                        if (getActivity().getIntent().getIntExtra("typeID",-1) == -1){
                            getGoodsTypeByStoresID(GetVenderGoodsTypeInfoList.get(0).getTypeID());
                        }
                    }else {
                        // An empty type list only shows a toast and keeps the previous menu.
                        ToastUtils.showSingleToast("别看了，啥也没有~");
                    }
                }
            }
        }, map);
    }

    /**
     * Requests up to 100 goods of one type from page 0; topGoodsID takes the intent's "goodsID"
     * extra, then StaticVariables.GOODS_ID, else -1, and webFlag passes the current mode on.
     */
    void getGoodsTypeByStoresID(int typeID){
        Map<String, Object> map = new HashMap<>();
        map.put("storesID", StaticVariables.STORE_ID);
        map.put("pageSize", 100);
        map.put("currentPage", 0);
        map.put("typeID",typeID);
        if (getActivity().getIntent().getIntExtra("goodsID",-1) != -1){
            map.put("topGoodsID", getActivity().getIntent().getIntExtra("goodsID",-1));
        }else if (StaticVariables.GOODS_ID != -1){
            map.put("topGoodsID", StaticVariables.GOODS_ID);
        }
        else {
            map.put("topGoodsID", -1);
        }
        map.put("webFlag", StaticVariables.WEB_FLAG);
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/stores/getGoodsTypeByStoresID.do", new OkHttpUtil.ResultCallback<GetGoodsTypeByStoresID>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GetGoodsTypeByStoresID response) {
                // Only the first element of the data is used; its goods replace whatever the right
                // list showed.
                if ("0".equals(response.getCode())) {
                    list.clear();
                    if (response.getData() != null && response.getData().size() != 0){
                        shopGoodsAdapter.setNewData(response.getData().get(0).getGoods());
                    } else {
                        // The emptied list replaces the goods of the type shown before.
                        shopGoodsAdapter.setNewData(list);
                    }
                }
            }
        }, map);
    }

}
