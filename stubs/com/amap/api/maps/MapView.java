// Stand-in for the AMap 3D map's MapView (the served map jar needs device libraries): a plain
// view that draws the markers on a Web Mercator projection of the camera, pans on a drag and
// reports taps on the map (not on a marker).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xffeeeae2);
    }

    public AMap getMap() {
        return map;
    }

    /** The stand-in keeps no tiles or state, so it has nothing to restore, pause or save. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * This stub only switches off my-location. The library's `onDestroy` also tears down the map
     * and frees its resources.
     */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    private double worldSize() {
        return 256 * density * Math.pow(2, map.camera.zoom);
    }

    private PointF world(LatLng latLng) {
        double size = worldSize();
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return new PointF((float) ((latLng.longitude + 180) / 360 * size),
                (float) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size));
    }

    private PointF toScreen(LatLng latLng) {
        PointF point = world(latLng);
        PointF centre = world(map.camera.target);
        return new PointF(point.x - centre.x + getWidth() / 2f, point.y - centre.y + getHeight() / 2f);
    }

    private LatLng fromScreen(float x, float y) {
        double size = worldSize();
        PointF centre = world(map.camera.target);
        double wx = centre.x + x - getWidth() / 2f;
        double wy = centre.y + y - getHeight() / 2f;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * wy / size)));
        return new LatLng(lat, wx / size * 360 - 180);
    }

    private PointF markerPoint(Marker marker) {
        Point pixel = marker.getPixel();
        return pixel != null ? new PointF(pixel.x, pixel.y) : toScreen(marker.getPosition());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.markers) {
            drawMarker(canvas, marker);
        }
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        PointF at = markerPoint(marker);
        Drawable drawable = marker.getIcon() == null ? null : marker.getIcon().getDrawable(getContext());
        if (drawable == null) {
            paint.setColor(0xffe53935);
            canvas.drawCircle(at.x, at.y, 6 * density, paint);
            return;
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : (int) (24 * density);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : (int) (24 * density);
        int left = (int) (at.x - w * marker.getAnchorU());
        int top = (int) (at.y - h * marker.getAnchorV());
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Only a one-finger drag and a tap are handled. The pinch and double-tap zoom gestures of
        // the library map do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging) {
                    LatLng target = fromScreen(getWidth() / 2f - (x - lastX), getHeight() / 2f - (y - lastY));
                    map.moveTo(new CameraPosition(target, map.camera.zoom));
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.finishMove();
                } else if (markerAt(x, y) == null) {
                    map.click(fromScreen(x, y));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private Marker markerAt(float x, float y) {
        List<Marker> markers = new ArrayList<>(map.markers);
        for (int i = markers.size() - 1; i >= 0; i--) {
            PointF at = markerPoint(markers.get(i));
            if (Math.hypot(at.x - x, at.y - y) < 24 * density) {
                return markers.get(i);
            }
        }
        return null;
    }
}
