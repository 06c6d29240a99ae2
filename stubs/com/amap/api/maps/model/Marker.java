// Stand-in for the AMap 3D map's Marker (the served map jar needs device libraries): a point on
// the map, or fixed to a screen pixel, drawn by the map view.
package com.amap.api.maps.model;

import android.graphics.Point;

import java.util.List;

public final class Marker {
    private final List<Marker> markers;
    private final Runnable redraw;
    private final MarkerOptions options;
    private Point pixel;

    public Marker(List<Marker> markers, Runnable redraw, MarkerOptions options) {
        this.markers = markers;
        this.redraw = redraw;
        this.options = options;
    }

    public void remove() {
        markers.remove(this);
        redraw.run();
    }

    public void setPosition(LatLng position) {
        options.position = position;
        pixel = null;
        redraw.run();
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
        redraw.run();
    }

    public LatLng getPosition() {
        return options.position;
    }

    /** The fixed screen pixel, or null when the marker follows its position. */
    public Point getPixel() {
        return pixel;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }
}
