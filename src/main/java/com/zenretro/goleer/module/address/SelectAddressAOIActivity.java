/*
 * Lets the user pick a place and returns it to the caller as a LocationBean. On creation it runs a
 * POI search around the coordinates and city passed in the intent. After that, every edit in the
 * search box asks for input tips instead. Both result paths turn the hits into LocationBean rows,
 * replace datas and refresh the adapter. Tapping a row sets the result and finishes.
 */
package com.zenretro.goleer.module.address;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.address.LocationBean;
import com.zenretro.goleer.utils.KeyBoardUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 面搜索
 */
public class SelectAddressAOIActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.rv_aoi)
    protected RecyclerView mRv;
    @BindView(R.id.search_et)
    EditText poiSearchInMaps;

    PoiSearchedAdapter mAdapter;
    /**
     * Replaced by a new list on every successful search rather than cleared, then handed to the
     * adapter with setNewData.
     */
    protected List<LocationBean> datas = new ArrayList<>();

    /**
     * Rebuilt for each search in searchLocationPoi, together with poiSearch.
     */
    PoiSearch.Query query;
    /**
     * Passed as the POI type for the nearby search; empty here.
     */
    String deepType = "";
    PoiSearch poiSearch;


    @OnClick(R.id.back_img)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address_aoi;
    }

    @Override
    protected void initWidget() {
        initAdapter();
        searchLocationPoi();
    }

    public void initAdapter() {
        mAdapter = new PoiSearchedAdapter(R.layout.item_poi_searched, datas);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(mAdapter);
    }

    /**
     * Closes the keyboard first. With an empty box, as on creation, it searches with no keyword
     * inside a circle of radius 10000. The circle is centred on the intent extras latitude and
     * Longitude, which are 0 when absent. The search is limited to the intent's city and asks for
     * up to 999 results on page 0. With text, it runs an unbounded query with empty keyword, type
     * and city, 20 per page.
     */
    private void searchLocationPoi() {
        KeyBoardUtils.closeKeybord(poiSearchInMaps, mContext);
        if (TextUtils.isEmpty(poiSearchInMaps.getText().toString().trim())) {
            query = new PoiSearch.Query("", deepType, getIntent().getStringExtra("city"));
            query.setPageSize(999);
            query.setPageNum(0);
            LatLonPoint lp = new LatLonPoint(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("Longitude", 0));
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 10000, true));
            poiSearch.searchPOIAsyn();
        } else {
            query = new PoiSearch.Query("", "", "");
            query.setPageSize(20);
            query.setPageNum(0);
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
        // Registered here, so each call of this method adds another watcher; onTextChanged starts
        // one tips request per edit.
        poiSearchInMaps.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("beforeTextChanged", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("onTextChanged", charSequence.toString());
                //根据关键字搜索
                textChangeSearch(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("afterTextChanged", "afterTextChanged");
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errcode) {
        Logger.e(String.valueOf(poiResult == null ? null : poiResult.getPois()) + errcode);
        // Only errcode 1000 counts as success; other codes keep the current rows. Each PoiItem
        // becomes one row holding its title, snippet and coordinates.
        if (errcode == 1000) {
            datas = new ArrayList<>();
            ArrayList<PoiItem> pois = poiResult.getPois();
            for (int i = 0; i < pois.size(); i++) {
                LocationBean locationBean = new LocationBean();
                locationBean.title = pois.get(i).getTitle();
                locationBean.snippet = pois.get(i).getSnippet();
                locationBean.latitude = pois.get(i).getLatLonPoint().getLatitude();
                locationBean.longitude = pois.get(i).getLatLonPoint().getLongitude();
                datas.add(locationBean);
            }
            mAdapter.setNewData(datas);
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private void textChangeSearch(CharSequence charSequence) {
        String content = charSequence.toString().trim();
        Logger.e(content);
        // The trimmed text is sent with an empty city string, so typing only spaces sends an empty
        // keyword.
        InputtipsQuery inputquery = new InputtipsQuery(content, "");
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener((list, errcode) -> {
            Logger.e(String.valueOf(list) + errcode);
            // A null list or any errcode other than 1000 keeps the current rows. Each accepted tip
            // becomes a row with its name as title and its district as snippet.
            if (errcode == 1000 && list != null) {
                datas = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocationBean locationBean = new LocationBean();
                    Tip tip = list.get(i);
                    // Category and bus-line tips carry no point, so they cannot be shown on the map.
                    if (tip.getPoint() == null) {
                        continue;
                    }
                    Log.e("snippet", tip.getDistrict());
                    Log.e("title", tip.getName());
                    locationBean.latitude = tip.getPoint().getLatitude();
                    locationBean.longitude = tip.getPoint().getLongitude();
                    locationBean.snippet = tip.getDistrict();
                    locationBean.title = tip.getName();
                    datas.add(locationBean);
                }
                mAdapter.setNewData(datas);
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    class PoiSearchedAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {
        public PoiSearchedAdapter(@LayoutRes int layoutResId, @Nullable List<LocationBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocationBean item) {
            helper.setText(R.id.tv_poi_title, item.title);
            helper.setText(R.id.tv_poi_snippet, item.snippet);
            // Tapping a row puts the chosen item into the launching intent under the key
            // LocationBean and returns it with result code 0.
            helper.getView(R.id.item_poi_info).setOnClickListener(v -> {
                setResult(0, getIntent().putExtra("LocationBean", item));
                finish();
            });
        }
    }
}
