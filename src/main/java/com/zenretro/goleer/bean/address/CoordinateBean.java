/*
 * Immutable map point: coordinates plus a label and distance.
 */
package com.zenretro.goleer.bean.address;

public class CoordinateBean {
    private double latitude;
    private double longitude;
    private String name;
    /**
     * Distance is text that BaseMapActivity shows as the marker snippet as it is.
     */
    private String distance;

    public CoordinateBean(double latitude, double longitude, String name, String distance) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getDistance() {
        return distance;
    }
}
