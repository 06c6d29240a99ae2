// Stand-in for the AMap 3D map's MyLocationStyle (the served map jar needs device libraries): the
// stand-in map draws no position (the app reports none), so the style is not kept.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        return this;
    }
}
