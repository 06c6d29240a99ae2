// Stand-in for AMap search's PoiSearch (AMap search needs its online service): keyword, city and
// bound search over the stand-in place list, one page answered later on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.Place;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** Keyword and city; the place list has no categories, so the type is not used. */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<Place> places = bound != null && bound.distanceSort
                ? Place.byDistance(bound.center.getLatitude(), bound.center.getLongitude()) : Place.all();
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Place place : places) {
            boolean inBound = bound == null
                    || place.distance(bound.center.getLatitude(), bound.center.getLongitude()) <= bound.radius;
            if (inBound && place.matches(query.keyword, query.city)) {
                found.add(place.toPoiItem());
            }
        }
        // Pages count from 1; 0 also means the first page.
        int from = Math.min(found.size(), Math.max(query.pageNum - 1, 0) * query.pageSize);
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // The code is always 1000, AMap's success code. The real search can report errors,
                // for example on network failure.
                listener.onPoiSearched(new PoiResult(page), 1000);
            }
        });
    }
}
