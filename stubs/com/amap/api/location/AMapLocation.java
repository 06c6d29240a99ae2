// Stand-in for AMap location's AMapLocation (AMap location needs its online service): a fix
// with the city and address of the nearest stand-in place.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.Place;

public class AMapLocation extends Location {
    private final Place nearest;

    AMapLocation(double latitude, double longitude, boolean needAddress) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        nearest = needAddress ? Place.byDistance(latitude, longitude).get(0) : null;
    }

    /** 0: located. */
    public int getErrorCode() {
        // Always 0 in this stub, so no failure path runs, whereas the AMap SDK gives non-zero
        // codes when locating fails.
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getCityCode() {
        return nearest == null ? "" : Place.CITY_CODE;
    }

    public String getCity() {
        return nearest == null ? "" : Place.CITY;
    }

    public String getPoiName() {
        return nearest == null ? "" : nearest.name;
    }

    public String getAoiName() {
        return nearest == null ? "" : nearest.name;
    }

    public String getAddress() {
        return nearest == null ? "" : nearest.address();
    }
}
