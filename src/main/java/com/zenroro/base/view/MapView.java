/*
 * Shows a location stored in formParams as a "longitude,latitude" string. create draws it on a
 * live Baidu map with a marker. createImage and createImage2 build the same static-map image URL
 * and load it into an ImageView with Glide, one reading the point from formParams and the other
 * taking it directly.
 */
package com.zenroro.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.model.base.Formfield;

import java.util.Map;

/**
 * 地图
 */

public class MapView {

    public static View create(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_map, null);
        com.baidu.mapapi.map.MapView mMapView = (com.baidu.mapapi.map.MapView) fujianlayout.findViewById(R.id.bmapView);
        BaiduMap mBaiduMap = mMapView.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The zoom is set before the marker is placed, and the later recentre does not change it,
        // so the map stays at level 15.
        MapStatusUpdate msu1 = MapStatusUpdateFactory.zoomTo(15.0f);

        mBaiduMap.setMapStatus(msu1);
        String spoint = formParams.get(formfield.getId());
        // For example, "116.40,39.91" splits into ["116.40","39.91"] and becomes LatLng(39.91,
        // 116.40), so part 1 is the latitude. A null value or one with no comma skips the marker
        // and leaves the map at its default centre. A non-numeric part makes Double.valueOf throw
        // NumberFormatException out of create.
        if (spoint != null && spoint.indexOf(",") > -1) {
            String[] parts = spoint.split(",");
            // split drops trailing empty strings, so "116.40," gives one part and no marker.
            if (parts.length > 1) {
                KLog.d("定位信息" + Double.valueOf(parts[1]) + ":" + Double.valueOf(parts[0]));
                LatLng point = new LatLng(Double.valueOf(parts[1]), Double.valueOf(parts[0]));
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_mark);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
                // Centres the camera on the marker just added.
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point);
                mBaiduMap.setMapStatus(msu);
            }
        }
        return fujianlayout;
    }

    public static View createImage(final Context context, final Formfield formfield, final Map<String, String> formParams) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_mapimage, null);
        ImageView view = fujianlayout.findViewById(R.id.bmapViewImage);
        String spoint = formParams.get(formfield.getId());
        // spoint is concatenated unchanged as both the centre and the marker. A missing entry
        // therefore becomes the text "null" inside the URL.
        String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&" +
                "mcode=YOUR_BAIDU_MAP_MCODE&width=400&height=200&center="+spoint
                +"&markers="+spoint
                +"&zoom=15&markerStyles=m,A,0xFF0000";
        // DiskCacheStrategy.ALL lets Glide reuse cached copies. The staticimage drawable shows
        // while the image loads and replaces it if loading fails.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.staticimage).error(R.drawable.staticimage).into(view);
        return fujianlayout;
    }
    /**
     * Same request as createImage, but the point string is passed in directly instead of read from
     * formParams.
     */
    public static View createImage2(final Context context, String spoint) {
        View fujianlayout = LayoutInflater.from(context).inflate(R.layout.base_mapimage, null);
        ImageView view = fujianlayout.findViewById(R.id.bmapViewImage);
        String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&" +
                "mcode=YOUR_BAIDU_MAP_MCODE&width=400&height=200&center="+spoint
                +"&markers="+spoint
                +"&zoom=15&markerStyles=m,A,0xFF0000";
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.staticimage).error(R.drawable.staticimage).into(view);
        return fujianlayout;
    }
}
