/*
 * Base for activities that show an AMap MapView. onCreate first runs all the BaseActivity hooks,
 * then creates the map view and takes its AMap. Each lifecycle callback is then passed on to the
 * MapView, which the AMap SDK requires for the map to run and free its resources.
 */
package com.zenretro.goleer.base;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.address.CoordinateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity with a map (R.id.map_view): creates it after the hooks have run and forwards the
 * lifecycle to it.
 */
public abstract class BaseMapActivity extends BaseActivity {
    protected MapView mapView;
    protected AMap aMap;
    /**
     * The stores whose coordinates are shown as markers.
     */
    protected List<CoordinateBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every BaseActivity hook runs inside this call, so mapView and aMap are still null in
        // those hooks.
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map_view);
        // MapView.onCreate is given the saved state and must be called before getMap.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
    }

    /**
     * One marker per store, titled with its name and distance.
     */
    protected void addNearbyShopsMarkerToMap(List<CoordinateBean> list) {
        for (CoordinateBean c : list) {
            // LatLng takes latitude first, then longitude, which is the reverse of the
            // addMarkerToMap parameters.
            aMap.addMarker(new MarkerOptions().position(new LatLng(c.getLatitude(), c.getLongitude()))
                    .title(c.getName()).snippet(c.getDistance()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the activity's own teardown.
        mapView.onDestroy();
    }
}
