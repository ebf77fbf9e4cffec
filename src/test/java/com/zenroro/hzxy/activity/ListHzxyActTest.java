/*
 * Starts ListHzxyAct without extras, as the home banner does, and tests the list inside it. It
 * checks the three items and their type labels, a search that narrows them, a plain item opening
 * ViewHzxyAct whose cover opens PagerActivity, and that item's row turning black once read. It
 * also checks a linked item opening WebViewWxAct on the app host, and a linked item whose screen
 * is destroyed before the page arrives. The read test logs in with a different account.
 */
package com.zenroro.hzxy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;

import com.alviren.Screens;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.webview.WebViewWxAct;
import com.zenroro.photo.PagerActivity;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 河长学院 as HomeFragment5's banner opens it (ListHzxyAct, no extras), and an item's detail (its cover opening as a picture) or page. */
@RunWith(RobolectricTestRunner.class)
public class ListHzxyActTest {

    /**
     * The rows belong to the fragment placed in fragment_container, so the list is looked up
     * inside that container.
     */
    private static RecyclerView list(ListHzxyAct act) {
        return (RecyclerView) act.findViewById(R.id.fragment_container).findViewById(R.id.rv_list);
    }

    private static List<String> titles(ListHzxyAct act) {
        return Session.rows(list(act), R.id.tv_title);
    }

    @Test
    public void theItemsListAndARiverNameSearchNarrowsThem() throws Exception {
        Session.logIn("zhanghe");
        ListHzxyAct act = Robolectric.buildActivity(ListHzxyAct.class).setup().get();
        StandIn.waitFor(() -> titles(act).containsAll(asList("河长制工作条例解读", "汉台区开展清河行动", "巡河工作规范")));
        // The tv_title2 of each row holds the item's type label.
        assertTrue(Session.rows(list(act), R.id.tv_title2).containsAll(asList("政策法规", "工作动态", "学习资料")));
        ((SearchView) act.findViewById(R.id.sh)).setQuery("汉江", true);
        StandIn.waitFor(() -> titles(act).equals(Collections.singletonList("汉台区开展清河行动")));
    }

    @Test
    public void anItemOpensItsDetailAndIsThenListedAsRead() throws Exception {
        Session.logIn("wangxc");
        // The controller is kept so the list can be paused and stopped while the detail is in
        // front. It is restarted and resumed later, which is when the row is checked as read.
        ActivityController<ListHzxyAct> controller = Robolectric.buildActivity(ListHzxyAct.class).setup();
        ListHzxyAct act = controller.get();
        StandIn.waitFor(() -> titles(act).contains("河长制工作条例解读"));
        Session.tapRow(list(act), R.id.tv_title, "河长制工作条例解读");
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(ViewHzxyAct.class.getName(), open.getComponent().getClassName());

        controller.pause().stop();
        ViewHzxyAct view = Robolectric.buildActivity(ViewHzxyAct.class, open).setup().get();
        StandIn.waitFor(() -> Session.texts(view.findViewById(R.id.vp)).contains("全面推行河长制，落实属地责任，健全长效管护机制。"));
        assertTrue(Session.texts(view.findViewById(R.id.vp)).contains("政策法规"));
        // The cover list is found as the recycler_view next to the view labelled with the photo
        // text. It is laid out before its first child's photo is tapped.
        RecyclerView cover = (RecyclerView) ((View) Screens.find(view.findViewById(R.id.vp), "照片").getParent()).findViewById(R.id.recycler_view);
        Session.layOut(cover);
        cover.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        Screens.next(view, PagerActivity.class);

        controller.restart().resume();
        // After restart and resume, the tapped row's title must turn black.
        StandIn.waitFor(() -> Session.row(list(act), R.id.tv_title, "河长制工作条例解读").getCurrentTextColor() == Color.BLACK);
    }

    @Test
    public void anItemWithALinkOpensItsPageOnTheAppHost() throws Exception {
        Session.logIn("zhanghe");
        ListHzxyAct act = Robolectric.buildActivity(ListHzxyAct.class).setup().get();
        StandIn.waitFor(() -> titles(act).contains("巡河工作规范"));
        // Clearing the started activities lets Screens.next see only what the tap starts.
        shadowOf(act).clearNextStartedActivities();
        Session.tapRow(list(act), R.id.tv_title, "巡河工作规范");
        Intent open = Screens.next(act, WebViewWxAct.class);
        assertEquals("巡河工作规范", open.getStringExtra("objname"));
        String url = open.getStringExtra("objid");
        // The "objid" extra is the item's full URL on the app host. Removing that prefix and
        // fetching the same path from the server must return the page text.
        assertTrue(url, url.startsWith("http://app.example:18089/"));

        WebViewWxAct page = Robolectric.buildActivity(WebViewWxAct.class, open).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(Session.http(url.substring("http://app.example:18089/".length())).contains("巡河应记录轨迹，发现问题拍照上报。"));
    }

    @Test
    public void anItemWithALinkLeftBeforeItsPageArrivesOpensNothing() throws Exception {
        Session.logIn("zhanghe");
        ActivityController<ListHzxyAct> controller = Robolectric.buildActivity(ListHzxyAct.class).setup();
        ListHzxyAct act = controller.get();
        StandIn.waitFor(() -> titles(act).contains("巡河工作规范"));
        shadowOf(act).clearNextStartedActivities();
        // The activity is destroyed right after the tap, before the linked page can come back.
        // This must not crash, and no activity may start.
        assertEquals(Collections.emptyList(), Screens.crashes(() -> {
            Session.tapRow(list(act), R.id.tv_title, "巡河工作规范");
            controller.pause().stop().destroy();
        }));
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
