package com.alviren;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valronex.ActivityUtils;
import com.zenroro.R;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.hdzl.activity.ViewZiLiaoAct;
import com.zenroro.hdzl.model.Hdzl;
import com.zenroro.StandIn;
import com.zenroro.activity.home.LoginAct;
import com.zenroro.base.https.NetworkManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helper of the com.alviren tests: logs in as a user would, calls the stand-in in the app's session, reads and taps screens. */
public final class Screens {
    private Screens() {
    }

    /** Logs in through LoginAct; returns the intent of the main screen it starts. */
    public static Intent logIn(String account) throws Exception {
        return StandIn.logIn(account);
    }

    /** A server call with the logged-in user's session: GET without fields, else a multipart POST. */
    public static JSONObject call(String path, String... fields) throws Exception {
        Request.Builder request = new Request.Builder().url("http://server.example:18089/" + path);
        if (fields.length > 0) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i].endsWith("file_0")) {
                    body.addFormDataPart(fields[i], "p.png", RequestBody.create(MediaType.parse("image/png"), new File(fields[i + 1])));
                } else {
                    body.addFormDataPart(fields[i], fields[i + 1]);
                }
            }
            request.post(body.build());
        }
        try (Response response = NetworkManager.getInstance().getClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A river (or patrol) problem with one photo, assigned to the user: his to-do bears the text as its title. Returns the to-do. */
    public static JSONObject toDo(boolean patrol, String toUserId, String text) throws Exception {
        String path = patrol ? "patrolproblem.do?action=" : "ext/Problem?map=baidu&action=";
        call(path + "create", "riverid", "r1", "orgid", "o_ht", "touserid", toUserId, "description", text, "handlemode", "2",
                "promode", "ef83c1b65e6ee0b3015e75d487970099", "lng", "107.02", "lat", "33.07", "photofile_0", png().getPath());
        String id = call(path + "getlist&description=" + text).getJSONArray("result").getJSONObject(0).getString("id");
        return call("ext/HandleAction?action=getlist&objid=" + id).getJSONArray("result").getJSONObject(0);
    }

    /** The intent as the started activity gets it: through a Parcel. */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(Screens.class.getClassLoader());
        return copy;
    }

    /** Waits for the activity to start the expected one, and returns the intent as that one gets it. */
    public static Intent next(Activity activity, Class<? extends Activity> expected) throws Exception {
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                && expected.getName().equals(shadowOf(activity).peekNextStartedActivity().getComponent().getClassName()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return delivered(next);
    }

    /** 河道资料 of 汉江 as the river list opens it, swiped to the page given; returns that page. */
    public static Fragment riverPage(int index) throws Exception {
        Hdzl rivers = new Gson().fromJson(call("ext/River?action=getlist&id=r1").toString(), Hdzl.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewZiLiaoAct.class).putExtra("processid", rivers.getResult().get(0));
        return page(Robolectric.buildActivity(ViewZiLiaoAct.class, intent).setup().get(), index);
    }

    /** Adds the list to a screen as a host does (ActivityUtils.addFragmentToActivity); returns it, its view made. */
    public static <F extends Fragment> F host(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityUtils.addFragmentToActivity(host.getSupportFragmentManager(), fragment, android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Hosts the list as host does and, once it is shown, recreates its screen as the system does; returns the list the manager restored. */
    public static Fragment recreated(Fragment fragment, StandIn.Condition shown) throws Exception {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ActivityUtils.addFragmentToActivity(screen.get().getSupportFragmentManager(), fragment, android.R.id.content);
        StandIn.waitFor(shown);
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps and, a second later, what the main looper holds; returns the exceptions that would have crashed the app. */
    public static List<Throwable> crashes(Steps steps) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            steps.run();
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        return crashes;
    }

    /** Swipes the activity's pager to the page given; returns that page. */
    public static Fragment page(Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
        pager.setCurrentItem(index);
        return ((TabFragmentAdapter) pager.getAdapter()).getItem(index);
    }

    /** A small real PNG file. */
    public static File png() throws Exception {
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static List<TextView> shown(View view, List<TextView> found) {
        if (view.isShown() && view instanceof TextView) {
            found.add((TextView) view);
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Texts of the text views shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : shown(view, new ArrayList<TextView>())) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The shown text view whose text is the given one. */
    public static TextView find(View root, String text) {
        for (TextView view : shown(root, new ArrayList<TextView>())) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** Waits until the text shows under the activity's window, then taps it (the nearest view that takes clicks). */
    public static void tap(Activity activity, String text) throws Exception {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) throws Exception {
        StandIn.waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            assertNotNull(text, view.getParent());
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static void waitText(Activity activity, String text) throws Exception {
        StandIn.waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }
}
