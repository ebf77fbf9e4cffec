package com.zenroro.xchd;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenroro.StandIn;
import com.zenroro.activity.home.LoginAct;
import com.zenroro.base.https.NetworkManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Help for the xchd, hdzl and hzxy tests: a logged-in user, the stand-in's HTTP, GPS fixes, dialogs, list rows. */
public final class Session {
    private Session() {
    }

    /** Starts the stand-in, logs in through LoginAct as a user does; grants location, plays sounds. */
    public static void logIn(String account) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        StandIn.logIn(account);
    }

    /** GET (no form) or POST (form pairs) to the stand-in in the app's session. */
    public static String http(String path, String... form) throws Exception {
        Request.Builder request = new Request.Builder().url("http://server.example:18089/" + path);
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            request.post(body.build());
        }
        try (Response response = NetworkManager.getInstance().getClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** The user's open walk on the river, a new one if none is open. */
    public static String walk(String riverid) throws Exception {
        return http("walk.do?action=start&riverid=" + riverid).replaceAll(".*\"objid\":\"([^\"]*)\".*", "$1");
    }

    public static void point(String walk, String type) throws Exception {
        http("track.do?action=save&map=baidu", "objid", walk, "type", type, "lng", "107.02", "lat", "33.07");
    }

    /** Ends the user's open walk on the river (one an earlier run may have left), so that the next one is new. */
    public static void endOpenWalk(String riverid) throws Exception {
        point(walk(riverid), "end");
    }

    /** One GPS fix 5 s after the last, handed on by the location client once the main looper runs. */
    public static void fix(double lat, double lng) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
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

    public static MaterialDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    public static void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the latest list dialog, as a tap on its row. */
    public static void pick(int index) {
        RecyclerView items = dialog().getRecyclerView();
        layOut(items);
        items.findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out tall enough to bind every row (and so a load-more row), then reads one text of each row. */
    public static List<String> rows(RecyclerView list, int textId) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Every text shown under the view, one string. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 40000);
    }

    /** The text view (of textId) of the row that shows the text. */
    public static TextView row(RecyclerView list, int textId, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list, textId));
    }

    public static void tapRow(RecyclerView list, int textId, String text) {
        list.findContainingItemView(row(list, textId, text)).performClick();
    }
}
