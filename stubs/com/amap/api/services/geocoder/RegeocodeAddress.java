// Stand-in for AMap search's RegeocodeAddress (AMap search needs its online service): the
// address of the place nearest the point, and the places within the radius (none when none is).
package com.amap.api.services.geocoder;

import com.amap.api.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegeocodeAddress {
    private final Place nearest;
    private final List<PoiItem> pois = new ArrayList<>();

    RegeocodeAddress(RegeocodeQuery query) {
        double lat = query.point.getLatitude();
        double lng = query.point.getLongitude();
        List<Place> places = Place.byDistance(lat, lng);
        nearest = places.get(0);
        for (Place place : places) {
            if (place.distance(lat, lng) <= query.radius) {
                pois.add(place.toPoiItem());
            }
        }
    }

    public String getFormatAddress() {
        return Place.PROVINCE + Place.CITY + Place.DISTRICT + Place.TOWNSHIP + nearest.road + nearest.number;
    }

    public String getProvince() {
        return Place.PROVINCE;
    }

    public String getCity() {
        return Place.CITY;
    }

    public String getDistrict() {
        return Place.DISTRICT;
    }

    public String getTownship() {
        return Place.TOWNSHIP;
    }

    public List<RegeocodeRoad> getRoads() {
        return Collections.singletonList(new RegeocodeRoad(nearest.road));
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(nearest.number);
    }

    /** The place list names no buildings. */
    public String getBuilding() {
        return "";
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
