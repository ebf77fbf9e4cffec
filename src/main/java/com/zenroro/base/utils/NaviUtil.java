/*
 * Sends the user to an external map app for a point. Each public entry first tries a Baidu Maps
 * driving-directions intent. If starting it throws, it falls back to an AMap view intent. If that
 * also throws, it shows a dialog whose button opens the AMap website in a browser. `open` hands
 * the fallback the coordinates unchanged, while `pwkopen` converts them from BD-09 to GCJ-02
 * first.
 */
package com.zenroro.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.socks.library.KLog;

import java.io.File;

public class NaviUtil {
    /**
     * Puts the raw lat and lon arguments into the AMap URI; the dialog in the catch block is the
     * last fallback.
     */
    private static void openGaoDeMap(final Context context, double lon, double lat, String description) {
        JZLocationConverter.LatLng latLng = new JZLocationConverter.LatLng(lat,lon);
        JZLocationConverter.bd09ToGcj02(latLng);
        try{
            // `getIntent` parses the string as an intent URI. A parse error, or `startActivity`
            // finding no app for the androidamap scheme, both land in the catch below.
            Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=com.zxmoahzt&poiname="+description+"&lat="+lat+"&lon="+lon+"&dev=0");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            new MaterialDialog.Builder(context)
                    .content("请先安装高德地图")
                    .positiveText("下载")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Uri uri = Uri.parse("http://www.amap.com");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(it);
                        }
                    })
                    .show();
        }
    }
    /**
     * Declares `throws Exception` so callers can treat any launch failure as "try AMap instead".
     * The destination puts lat before lon, the reverse of the parameter order.
     */
    private static void openBaiduMap(Context context, double lon, double lat, String description) throws Exception {
        Intent i1 = new Intent();
        // `setData` returns the same object, so `i1` and `intent` are one intent. No package is
        // set, so the system picks the handler for the baidumap scheme.
        Intent intent = i1.setData(Uri.parse("baidumap://map/direction?destination=latlng:"+lat+","+lon+"|name:"+description+"&mode=driving"));
        context.startActivity(intent);
    }

    // Like openGaoDeMap, but converts the BD-09 coordinates to GCJ-02 first
    private static void openJZGaoDeMap(final Context context, double lon, double lat, String description) {
        JZLocationConverter.LatLng latLng = new JZLocationConverter.LatLng(lat,lon);
        JZLocationConverter.LatLng l = JZLocationConverter.bd09ToGcj02(latLng);
        try{
            // Uses the converted point `l`, not the incoming lat and lon.
            Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=com.zxmoahzt&poiname="+description+"&lat="+l.getLatitude()+"&lon="+l.getLongitude()+"&dev=0");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            new MaterialDialog.Builder(context)
                    .content("请先安装高德地图")
                    .positiveText("下载")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Uri uri = Uri.parse("http://www.amap.com");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(it);
                        }
                    })
                    .show();
        }
    }

    private static boolean isInstallPackage(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    public static void open(Context context, double lon, double lat, String description)
    {
        // Logs the longitude first, matching the parameter order.
        KLog.d(lon+":"+lat);
        try {
            openBaiduMap(context, lon, lat, description);
        } catch (Exception e) {
            openGaoDeMap(context,lon,lat,description);
        }
    }
    /**
     * Same flow as `open`, except that on fallback the coordinates are converted to GCJ-02 before
     * reaching AMap.
     */
    public static void pwkopen(Context context, double lon, double lat, String description)
    {
        KLog.d(lon+":"+lat);
        try {
            openBaiduMap(context, lon, lat, description);
        } catch (Exception e) {
            openJZGaoDeMap(context,lon,lat,description);
        }
    }
}
