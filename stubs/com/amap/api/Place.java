// Data for the AMap stand-ins (AMap location and search need its online service): a few places
// around the default fix, and the fix itself, set by the system property goleer.location ("lat,lng").
package com.amap.api;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike AMap's online search and positioning, every answer built on this class comes from the six
 * fixed places below, all in one district. The device position is read from the goleer.location
 * property rather than measured.
 */
public final class Place {
    public static final String PROVINCE = "辽宁省";
    public static final String CITY = "沈阳市";
    public static final String CITY_CODE = "024";
    public static final String DISTRICT = "浑南区";
    public static final String TOWNSHIP = "浑南街道";

    private static final List<Place> ALL = Arrays.asList(
            new Place("浑南中央广场", "浑南中路", "10号", 41.745210, 123.457080),
            new Place("浑南区医院", "浑南东路", "22号", 41.748920, 123.462510),
            new Place("白塔河公园", "白塔河路", "8号", 41.741730, 123.452040),
            new Place("全运路地铁站", "全运路", "1号", 41.746810, 123.450790),
            new Place("浑南体育中心", "营盘西街", "5号", 41.739520, 123.463330),
            new Place("创新路科技大厦", "创新路", "155号", 41.751080, 123.454920));

    public final String name;
    public final String road;
    public final String number;
    public final double latitude;
    public final double longitude;

    private Place(String name, String road, String number, double latitude, double longitude) {
        this.name = name;
        this.road = road;
        this.number = number;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The device's position: goleer.location, or the app's default coordinates. */
    public static double[] fix() {
        String[] latLng = System.getProperty("goleer.location", "41.745058,123.457264").split(",");
        return new double[]{Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim())};
    }

    public static List<Place> all() {
        return ALL;
    }

    public static List<Place> byDistance(double latitude, double longitude) {
        List<Place> places = new ArrayList<>(ALL);
        Collections.sort(places, Comparator.comparingDouble(p -> p.distance(latitude, longitude)));
        return places;
    }

    /** Metres to the point, on a sphere. */
    public double distance(double lat, double lng) {
        double dLat = Math.toRadians(lat - latitude);
        double dLng = Math.toRadians(lng - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    public boolean matches(String keyword, String city) {
        boolean inCity = city == null || city.isEmpty() || CITY.startsWith(city) || CITY_CODE.equals(city);
        return inCity && (keyword == null || name.contains(keyword) || (road + number).contains(keyword));
    }

    public String address() {
        return PROVINCE + CITY + DISTRICT + road + number;
    }

    public PoiItem toPoiItem() {
        return new PoiItem(new LatLonPoint(latitude, longitude), name, road + number);
    }
}
