// Stand-in for AMap location's AMapLocationListener (AMap location needs its online service).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
