/*
 * Fetches one id's track points as JSON text on an IO thread, then parses and draws them on the
 * main thread on a Baidu map. The id travels in the fragment arguments under WALKID, set by
 * withId. A subclass reuses the whole flow by giving its own factory and overriding trackPath. The
 * map view's lifecycle follows the fragment's, and the pending request is cancelled when the view
 * goes away.
 */
package com.zenroro.xchd.activity;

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
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.zenroro.R;
import com.zenroro.interfaces.ApiService;
import com.zenroro.zhxc.model.PatrolTrack;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The track of one walk on the map (track.do?action=getlist, the points the patrol saved, in the
 * same {result:[{lat,lng}]} form as a patrol's track): its points joined by a line, a mark at the
 * first and at the last point, and the number of points.
 */
public class TrackFragment extends Fragment {
    private static final String WALKID = "walkid";

    MapView mMapView;
    TextView tvTrackInfo;
    /**
     * Kept only so onDestroyView can cancel the request. It stays null when the id is blank.
     */
    Subscription subscription;

    public static TrackFragment create(String walkid) {
        return withId(new TrackFragment(), walkid);
    }

    /**
     * The generic return lets a subclass factory get back its own type while sharing the argument
     * key.
     */
    protected static <T extends TrackFragment> T withId(T fragment, String id) {
        Bundle args = new Bundle();
        args.putString(WALKID, id);
        fragment.setArguments(args);
        return fragment;
    }

    /** The request for the points of the walk (a patrol's in TrackZHXCFragment). */
    protected String trackPath(String walkid) {
        return "track.do?action=getlist&map=baidu&objid=" + walkid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_zhxc, container, false);
        mMapView = view.findViewById(R.id.bmapView);
        tvTrackInfo = view.findViewById(R.id.tv_track_info);
        mMapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Runs after tvTrackInfo is assigned, because loadTrack writes to it at once. The fragment
        // must be built through create or withId so that the arguments exist.
        loadTrack(getArguments().getString(WALKID));
        return view;
    }

    private void loadTrack(String walkid) {
        // A null, empty or whitespace-only id skips the request entirely.
        if (StringUtil.isBlank(walkid)) {
            tvTrackInfo.setText("暂无轨迹");
            return;
        }
        tvTrackInfo.setText("轨迹加载中...");
        subscription = ApiService.createWithRxString()
                .get(trackPath(walkid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request leaves the map without overlays and only changes the
                        // status text.
                        tvTrackInfo.setText("轨迹加载失败");
                    }

                    @Override
                    public void onNext(String data) {
                        KLog.d(data);
                        // Gson returns null for empty text, and showTrack treats that the same as
                        // an empty result.
                        showTrack(new Gson().fromJson(data, PatrolTrack.class));
                    }
                });
    }

    private void showTrack(PatrolTrack track) {
        List<LatLng> points = new ArrayList<>();
        // The null checks let a reply without a result list fall through to the no-track text
        // instead of failing.
        if (track != null && track.getResult() != null) {
            for (PatrolTrack.ResultBean point : track.getResult()) {
                points.add(new LatLng(point.getLat(), point.getLng()));
            }
        }
        if (points.isEmpty()) {
            tvTrackInfo.setText("暂无轨迹");
            return;
        }
        BaiduMap map = mMapView.getMap();
        // A line needs at least two points. A one-point track still gets both markers, placed on
        // the same spot.
        if (points.size() > 1) {
            map.addOverlay(new PolylineOptions().points(points).color(0xFF1E88E5).width(8));
        }
        // For example, with points A, B and C: the line runs A-B-C, the start mark sits on A, the
        // end mark on C, the map centres on C at zoom 15, and the text counts 3.
        LatLng last = points.get(points.size() - 1);
        map.addOverlay(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_track_start)));
        map.addOverlay(new MarkerOptions().position(last)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_focuse_mark)));
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(last, 15));
        tvTrackInfo.setText("共" + points.size() + "个轨迹点");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs the fragment's resume and pause calls to manage its rendering.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The subscription is null when the id was blank and no request was made.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The map is destroyed before super, while its view still exists.
        mMapView.onDestroy();
        super.onDestroyView();
    }
}
