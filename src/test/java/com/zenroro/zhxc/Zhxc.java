package com.zenroro.zhxc;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alviren.xcobject.model.XcObject;
import com.baidu.location.service.BaiduService;
import com.zenroro.StandIn;
import com.zenroro.activity.home.LoginAct;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.xchd.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Test help of the zhxc tests: a logged-in user, the stand-in's HTTP, the patrol's service, GPS fixes and steps, dialogs, rows. */
public final class Zhxc {
    private Zhxc() {
    }

    /** Starts the stand-in, grants what the patrol screens ask for and logs in through LoginAct, as a user does. */
    public static void logIn(String account) throws Exception {
        // A fresh process: both LocationHelps keep the first user they meet in a static field for the process's life.
        for (Class<?> help : new Class<?>[]{com.zenroro.zhxc.activity.LocationHelp.class, com.zenroro.xchd.activity.LocationHelp.class}) {
            java.lang.reflect.Field user = help.getDeclaredField("userId");
            user.setAccessible(true);
            user.set(null, null);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        StandIn.logIn(account);
    }

    /** GET (no form) or POST (form pairs) to the stand-in in the app's session, read as JSON. */
    public static JSONObject http(String path, String... form) throws Exception {
        Request.Builder request = new Request.Builder().url("http://server.example:18089/" + path);
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            request.post(body.build());
        }
        try (Response response = NetworkManager.getInstance().getClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A patrol object as the object list hands it on. */
    public static XcObject.ResultBean object(String id, String name, String moduleid, String orgid) {
        XcObject.ResultBean object = new XcObject.ResultBean();
        object.setId(id);
        object.setObjectname(name);
        object.setModuleid(moduleid);
        object.setOrgid(orgid);
        return object;
    }

    /** The user's open patrol of the object in the module, a new one if none is open. */
    public static String patrol(String moduleid, String objid, String objname) throws Exception {
        return http("patrol.do?action=start&moduleid=" + moduleid + "&objid=" + objid + "&objname=" + objname).getString("patrolid");
    }

    public static void point(String patrolid, String type, double lat, double lng) throws Exception {
        http("patroltrack.do?action=save", "patrolid", patrolid, "type", type, "lat", "" + lat, "lng", "" + lng, "step", "0");
    }

    /** Ends the patrol an earlier run may have left open, so that the next start makes a new one. */
    public static void endOpenPatrol(String moduleid, String objid) throws Exception {
        point(patrol(moduleid, objid, ""), "end", 33.07, 107.02);
    }

    /** A finished patrol of the object under a name of its own (two track points), with a problem (described by the name) unless option is null. */
    public static String trip(String moduleid, String objid, String objname, String option) throws Exception {
        endOpenPatrol(moduleid, objid);
        String id = patrol(moduleid, objid, objname);
        point(id, "start", 33.07, 107.02);
        point(id, "end", 33.08, 107.03);
        if (option != null) {
            http("patrolproblem.do?action=create", "patrolid", id, "problems", option, "description", objname,
                    "handlemode", "1", "lat", "33.075", "lng", "107.025", "map", "baidu");
        }
        return id;
    }

    /** The patrol's track points on the server, in time order. */
    public static JSONArray points(String patrolid) throws Exception {
        return http("patroltrack.do?action=getlist&patrolid=" + patrolid).getJSONArray("result");
    }

    private static String types(String patrolid) throws Exception {
        StringBuilder types = new StringBuilder();
        JSONArray points = points(patrolid);
        for (int i = 0; i < points.length(); i++) {
            types.append('[').append(points.getJSONObject(i).getString("type")).append(']');
        }
        return types.toString();
    }

    /** Waits for the server to hold points of these types ("[start][]…"), then lets the screen take the last answer. */
    public static void awaitPoints(String patrolid, String types) throws Exception {
        StandIn.waitFor(() -> types(patrolid).equals(types));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A step counter on the phone, as BaiduService looks for one. */
    public static Sensor stepCounter() {
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors()).addSensor(counter);
        return counter;
    }

    /** The step counter's reading (steps since boot) handed to its listeners. */
    public static void steps(Sensor counter, float since) {
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{since}).build());
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The patrol id of the last BaiduService start that service() ran. */
    public static String patrolid;

    /** The BaiduService ZhxcAct starts, run as the system would: one instance takes every start, the last with the patrol id. */
    public static ServiceController<BaiduService> service() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<>();
        StandIn.waitFor(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                started.add(next);
            }
            return !started.isEmpty() && started.get(started.size() - 1).getStringExtra("objid") != null;
        });
        ServiceController<BaiduService> service = Robolectric.buildService(BaiduService.class, started.get(0)).create().startCommand(0, 1);
        for (int i = 1; i < started.size(); i++) {
            service.get().onStartCommand(started.get(i), 0, i + 1);
        }
        patrolid = started.get(started.size() - 1).getStringExtra("objid");
        return service;
    }

    /** One GPS fix 5 s after the last, handed on by the location client once the main looper runs. */
    public static void fix(double lat, double lng) {
        fix(5, lat, lng);
    }

    public static void fix(int secondsLater, double lat, double lng) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(secondsLater));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the screen's view; the looper runs first, as ButterKnife takes one click per frame. */
    public static void click(android.app.Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the row whose text (of textId) is given, and taps it. */
    public static void tapRow(RecyclerView list, int textId, String text) throws Exception {
        StandIn.waitFor(() -> Session.rows(list, textId).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(textId) != null && text.equals(text(row, textId))) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
