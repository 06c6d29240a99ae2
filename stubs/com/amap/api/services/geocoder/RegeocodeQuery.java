// Stand-in for AMap search's RegeocodeQuery (AMap search needs its online service): a point and
// the radius in metres to look for places in (AMap coordinates only).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
