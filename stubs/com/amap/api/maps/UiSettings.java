// Stand-in for the AMap 3D map's UiSettings (the served map jar needs device libraries); the
// stand-in map draws no controls, so these settings change nothing.
package com.amap.api.maps;

public final class UiSettings {
    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
