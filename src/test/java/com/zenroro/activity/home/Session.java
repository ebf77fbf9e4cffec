package com.zenroro.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.base.https.NetworkManager;
import com.zenroro.photo.PickerActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helper of the activity tests: logs in as a user would, reads the stand-in with the app's session, follows screens. */
public final class Session {
    private Session() {
    }

    /** Logs in through LoginAct and opens the main screen it starts. */
    public static MainAct main(String account) throws Exception {
        return Robolectric.buildActivity(MainAct.class, StandIn.logIn(account)).setup().get();
    }

    /**
     * Clicks a view and runs the main looper: ButterKnife's @OnClick ignores every click until a runnable
     * that the last click posted has run, in this test and the following ones.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's next started intent, which must open the given screen. */
    public static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The 我的 tab's river list, once the server's rows are in it. */
    public static RecyclerView rivers(MainAct main) throws Exception {
        main.tl2.getChildAt(main.tl2.getChildCount() - 1).performClick();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** Taps 添加 on the first river of 我的 and picks item which (0 公示牌, 1 排污口) of its dialog. */
    public static Intent add(MainAct main, final int which) throws Exception {
        rivers(main).getChildAt(0).findViewById(R.id.tv_xhjl).performClick();
        final MaterialDialog dialog = dialog();
        StandIn.waitFor(() -> dialog.getRecyclerView().getChildCount() > which);
        dialog.getRecyclerView().getChildAt(which).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    public static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** A GET with the logged-in user's session. */
    public static JSONObject get(String url) throws Exception {
        Request request = new Request.Builder().url(url).build();
        try (Response response = NetworkManager.getInstance().getClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A GPS fix at the place, 5 s after the last one. */
    public static void gps(double lat, double lng) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(Duration.ofMillis(SystemClock.elapsedRealtime()).toNanos());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the caller's PickerActivity request as a user would: taps the newest photo and 完成. Returns the photo's path. */
    public static String pick(Activity caller) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, asked.intent).setup().get();
        final RecyclerView grid = (RecyclerView) picker.findViewById(R.id.photo_grid);
        StandIn.waitFor(() -> grid.getChildCount() > 1);
        grid.getChildAt(1).performClick();
        shadowOf(picker).clickMenuItem(1);
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(caller).receiveResult(asked.intent, shadowOf(picker).getResultCode(), result);
        return result.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
    }

    /** A small real PNG in the shared Pictures folder, where PickerActivity finds it. */
    public static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
