// Stand-in for the AMap 3D map's LocationSource (the served map jar needs device libraries); the
// app only keeps the listener, so it has no calls here.
package com.amap.api.maps;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
    }
}
