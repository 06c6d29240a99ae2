// Stand-in for AMap search's GeocodeSearch (AMap search needs its online service): reverse
// geocoding from the stand-in place list, answered later on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(query));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // The code is always 1000, AMap's success code. The real service can answer with
                // an error code instead.
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
