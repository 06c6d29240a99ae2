/*
 * Copies latitude and longitude from the map's point type into the search service's point type.
 */
package com.zenretro.goleer.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class AMapUtil {

    /** The map's LatLng as the search service's LatLonPoint. */
    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
