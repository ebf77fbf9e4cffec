package com.valronex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valronex.model.SelectFile;
import com.valronex.model.WalkList;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.home.LoginAct;
import com.zenroro.base.https.NetworkManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Test support of com.valronex: log in, make rows on the stand-in server, read and click shown list rows. */
public final class Fixture {
    static final String HOST = "http://server.example:18089/";
    static final String CUN = "4029c4874d4accfe014d4b0f2b8e00d8";
    /** River r3 (濂水河) as the river list hands it to XunheAct. */
    static final String RIVER = "{\"id\":\"r3\",\"rivername\":\"濂水河\",\"orgid\":\"" + CUN + "\"}";

    private Fixture() {
    }

    /** Logs in through LoginAct as a user does; the app's one client then holds the session. */
    public static void logIn(String account) throws Exception {
        StandIn.logIn(account);
    }

    static Map<String, String> form(String... kv) {
        Map<String, String> form = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            form.put(kv[i], kv[i + 1]);
        }
        return form;
    }

    /** A form POST with the app's session; returns the reply body. */
    static String post(String path, Map<String, String> form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(HOST + path).post(body.build()).build();
        try (Response response = NetworkManager.getInstance().getClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The logged-in user's problem whose description is the given one, as the server lists it. */
    static JsonObject myProblem(String description) throws Exception {
        JsonObject page = new Gson().fromJson(post("ext/Problem?action=mylist", form("description", description)), JsonObject.class);
        return page.getAsJsonArray("result").size() == 1 ? page.getAsJsonArray("result").get(0).getAsJsonObject() : null;
    }

    /** A finished walk of the logged-in user on river r3: two points 10 minutes and about 1000.8 m apart. */
    static WalkList.ResultBean newWalk() throws Exception {
        String id = new Gson().fromJson(post("walk.do?action=start", form("riverid", "r3")), JsonObject.class).get("objid").getAsString();
        post("track.do?action=sync&objid=" + id, form("jsondata",
                "[{\"lng\":\"107.0\",\"lat\":\"33.0\",\"type\":\"1\",\"step\":\"0\",\"createtime\":\"2026-01-01 08:00:00\"},"
                        + "{\"lng\":\"107.0\",\"lat\":\"33.009\",\"type\":\"2\",\"step\":\"900\",\"createtime\":\"2026-01-01 08:10:00\"}]"));
        WalkList mine = new Gson().fromJson(post("walk.do?action=mylist", form("limit", "1000")), WalkList.class);
        for (WalkList.ResultBean walk : mine.getResult()) {
            if (walk.getId().equals(id)) {
                return walk;
            }
        }
        throw new AssertionError("walk " + id + " not listed");
    }

    /** A photo file (a small JPEG) in the app's cache. */
    static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getAbsolutePath();
    }

    /** A problem of the logged-in user on river r3 (漂浮垃圾, 自行处理) with one photo, posted as the report screen posts it. */
    public static void newProblem(String description, String walkid) throws Exception {
        SelectFile photo = new SelectFile(RuntimeEnvironment.getApplication(), " ut_problem_photo", false);
        photo.addFiles(Collections.singletonList(photo("problem.jpg")));
        MultipartBody body = ApiService.getRequestBody(form("riverid", "r3", "walkid", walkid, "orgid", CUN,
                "problem", "op1", "description", description, "promode", "402890195b7a8302015b7ba6c50201cd"),
                Collections.singletonList(photo));
        Request request = new Request.Builder().url(HOST + "ext/Problem?action=create&map=baidu").post(body).build();
        NetworkManager.getInstance().getClient().newCall(request).execute().close();
    }

    static Fragment page(Activity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
        layout(pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    static String titles(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(' ');
        }
        return titles.toString().trim();
    }

    static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.rv_list);
    }

    /** The data rows of a paged list. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(RecyclerView list) {
        BaseQuickAdapter<T> adapter = (BaseQuickAdapter<T>) list.getAdapter();
        List<T> items = new ArrayList<>();
        try {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                items.add(adapter.getItem(i));
            }
        } catch (IndexOutOfBoundsException loadMoreRow) {
            // the last row is the load-more row
        }
        return items;
    }

    interface Match<T> {
        boolean test(T item);
    }

    static <T> int indexOf(RecyclerView list, Match<T> match) {
        List<T> items = items(list);
        for (int i = 0; i < items.size(); i++) {
            if (match.test(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until the list shows a matching row, and returns that row's view. */
    static <T> View waitForRow(final RecyclerView list, final Match<T> match) throws Exception {
        StandIn.waitFor(() -> indexOf(list, match) >= 0);
        return row(list, indexOf(list, match));
    }

    /** Lays out the list scrolled to position and returns that row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view (of the laid out tree of root) whose text is text, or null. */
    static View withText(View root, String text) {
        layout(root);
        return find(root, text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown row (of a dialog list or form) that holds the text, waiting for it to come. */
    static void tap(final View root, final String text) throws Exception {
        StandIn.waitFor(() -> withText(root, text) != null);
        View view = withText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the org filter from its bar and searches the keyword under the org picked. */
    static void search(View bar, View tree, String keyword) {
        bar.performClick();
        ((EditText) tree.findViewById(R.id.et_base_sel)).setText(keyword);
        tree.findViewById(R.id.tv_take_photo).performClick();
    }

    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
