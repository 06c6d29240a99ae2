/*
 * Each candidate app is a label, a package and a deep link. Only links whose package resolves on
 * the device are offered. The sheet's item positions map directly to the intents that were kept.
 */
package com.zenretro.goleer.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.zenretro.goleer.widget.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Walking directions to a place in a map app installed on the phone (AMap, Baidu, Tencent), chosen
 * from a sheet. Coordinates are AMap's (GCJ-02).
 */
public class MapRouteUtil {

    public static void showMapByWalkDialog(Activity activity, String name, LatLng latLng, String address) {
        String lat = String.valueOf(latLng.latitude);
        String lng = String.valueOf(latLng.longitude);
        // The name is URL-encoded once and used in all three links, so spaces and Chinese text
        // survive in the query.
        String place = Uri.encode(name);
        String[][] apps = {
                {"高德地图", "com.autonavi.minimap", "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + place + "&dev=0&t=2"},
                {"百度地图", "com.baidu.BaiduMap", "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + place + "&coord_type=gcj02&mode=walking"},
                {"腾讯地图", "com.tencent.map", "qqmap://map/routeplan?type=walk&to=" + place + "&tocoord=" + lat + "," + lng + "&referer=goleer"}};
        List<String> labels = new ArrayList<>();
        List<Intent> intents = new ArrayList<>();
        for (String[] app : apps) {
            // setPackage ties the link to that app, so resolveActivity finds it only when the app
            // is installed and handles the link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app[2])).setPackage(app[1]);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                // Labels and intents are added together, so item i in the sheet starts
                // intents.get(i).
                labels.add(app[0]);
                intents.add(intent);
            }
        }
        if (intents.isEmpty()) {
            // With no map app available, only a toast is shown and no sheet opens.
            ToastUtils.showSingleToast("请先安装地图应用");
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(activity, labels.toArray(new String[0]), null);
        // The sheet's title is the address, or the name when the address is null.
        dialog.title(address == null ? name : address).show();
        // Tapping an item starts the chosen app and then closes the sheet.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            activity.startActivity(intents.get(position));
            dialog.dismiss();
        });
    }
}
