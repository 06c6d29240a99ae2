/*
 * Adds a setUpMap step to BaseMapActivity and asks subclasses how to place a marker.
 */
package com.zenretro.goleer.base;

import android.os.Bundle;

import com.amap.api.maps.UiSettings;

/**
 * Map activity whose subclass sets the map up once it exists.
 */
public abstract class BaseAMapActivity extends BaseMapActivity {
    protected UiSettings mUiSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It runs after super.onCreate, so aMap has already been taken from the map view when
        // setUpMap is called.
        setUpMap();
    }

    protected abstract void setUpMap();

    protected abstract void addMarkerToMap(double longitude, double latitude);
}
