// Stand-in for AMap search's Inputtips (AMap search needs its online service): suggestions from
// the stand-in place list, answered later on the main thread; an empty keyword is an invalid
// parameter (1901), as with the service.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.Place;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        boolean valid = query.keyword != null && !query.keyword.isEmpty();
        for (Place place : Place.all()) {
            if (valid && place.matches(query.keyword, query.city)) {
                tips.add(new Tip(place.name, Place.PROVINCE + Place.CITY + Place.DISTRICT, new LatLonPoint(place.latitude, place.longitude)));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, valid ? 1000 : 1901);
            }
        });
    }
}
