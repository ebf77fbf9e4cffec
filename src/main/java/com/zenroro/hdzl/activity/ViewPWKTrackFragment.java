/*
 * Shows one outfall's details as text above a Baidu map with a marker at its position. Both inputs
 * travel in the fragment arguments set by newInstance: the Parcelable outfall supplies the text,
 * and the processid string, parsed by getPoint, supplies the marker. The MapView is kept in step
 * with the fragment's lifecycle through the resume, pause and destroy-view callbacks.
 */
package com.zenroro.hdzl.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zenroro.R;
import com.zenroro.base.utils.PicUtil;
import com.zenroro.hdzl.model.Outfall;

/**
 * One outfall: its details above a map marked at its place. processid is its place as
 * "lat=..&lng=..".
 */
public class ViewPWKTrackFragment extends Fragment {
    private static final String PROCESSID = "processid";
    private static final String OUTFALL = "outfall";

    MapView mMapView;

    /**
     * Use this factory: onCreateView reads getArguments() without a null check, so a fragment
     * created otherwise fails there.
     */
    public static ViewPWKTrackFragment newInstance(String processid, Outfall.ResultBean bean) {
        ViewPWKTrackFragment fragment = new ViewPWKTrackFragment();
        Bundle args = new Bundle();
        args.putString(PROCESSID, processid);
        args.putParcelable(OUTFALL, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_zhxc, container, false);
        mMapView = view.findViewById(R.id.bmapView);
        TextView info = view.findViewById(R.id.tv_track_info);
        Outfall.ResultBean bean = getArguments().getParcelable(OUTFALL);
        // Without an outfall, the info text keeps its layout default.
        if (bean != null) {
            info.setText("排污口名称：" + PicUtil.StringText(bean.getOutname())
                    + "\n排污口编号：" + PicUtil.StringText(bean.getOutno())
                    + "\n排污口类型：" + PicUtil.StringText(bean.getType())
                    + "\n污染物：" + PicUtil.StringText(bean.getPollution())
                    + "\n排放方式：" + PicUtil.StringText(bean.getOutway())
                    + "\n入河方式：" + PicUtil.StringText(bean.getOutmode())
                    + "\n位置描述：" + PicUtil.StringText(bean.getLocation()));
        }
        BaiduMap map = mMapView.getMap();
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        LatLng point = getPoint(getArguments().getString(PROCESSID));
        // An unparsable place leaves the map at its default position with no marker.
        if (point != null) {
            map.addOverlay(new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_focuse_mark)));
            // Zoom level 16 centres closely on the marker.
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16));
        }
        return view;
    }

    /**
     * The point of "lat=..&lng=..", or null when either is missing or no number.
     */
    private LatLng getPoint(String processid) {
        if (processid == null) {
            return null;
        }
        Double lat = null;
        Double lng = null;
        // For example, "lat=30.5&lng=120.1" gives the point (30.5, 120.1). A part without "=" is
        // skipped, unknown keys are ignored, and a repeated key keeps its last value.
        for (String pair : processid.split("&")) {
            // The limit of 2 keeps any further "=" inside the value.
            String[] kv = pair.split("=", 2);
            try {
                if (kv.length == 2 && kv[0].equals("lat")) {
                    lat = Double.valueOf(kv[1]);
                } else if (kv.length == 2 && kv[0].equals("lng")) {
                    lng = Double.valueOf(kv[1]);
                }
            } catch (NumberFormatException e) {
                // One bad number voids the whole point rather than dropping just that coordinate.
                return null;
            }
        }
        return lat == null || lng == null ? null : new LatLng(lat, lng);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs the lifecycle forwarded to resume and pause its rendering.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is released before super.onDestroyView, so its resources go with the view even
        // if the fragment lives on.
        mMapView.onDestroy();
        super.onDestroyView();
    }
}
