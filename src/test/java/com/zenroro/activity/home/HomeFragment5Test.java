/*
 * Opens the main screen for a logged-in user and selects the second tab of tl2, whose banner and
 * grid both tests inspect. The banner test waits until the ViewPager inside Banner holds the
 * server's covers, reads the caption from the banner's second child, and taps a page to reach
 * ListHzxyAct. The grid test clicks each entry in order, records its label and expects the
 * matching class to start. It then replays the first entry's flow: with the permissions granted
 * and GPS off, a dialog leads to location settings; with GPS on, a confirmation dialog gates
 * XunheAct.
 */
package com.zenroro.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alviren.surveillance.activity.JkListAct;
import com.alviren.tousu.activity.ListXftsAct;
import com.youth.banner.Banner;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.hdzl.activity.ListAct;
import com.zenroro.hzxy.activity.ListHzxyAct;
import com.zenroro.xchd.activity.ListXCHDAct;
import com.zenroro.xchd.activity.XunheAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 巡河 tab: the cover banner and the grid of entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment5Test {

    @Test
    public void theBannerShowsTheServerCoversAndATapOpensTheStudyList() throws Exception {
        MainAct main = Session.main("zhanghe");
        // Selecting this tab brings up the banner and grid that the lookups below expect.
        main.tl2.getChildAt(1).performClick();
        Banner banner = (Banner) main.findViewById(R.id.banner);
        // The casts take the Banner's child 0 as its ViewPager and child 1 as the caption bar, so
        // they depend on the library's own view order.
        final ViewPager pages = (ViewPager) banner.getChildAt(0);
        // four covers on the server: more than three, so no local placeholder is added
        StandIn.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4 && pages.getChildCount() > 0);
        TextView title = (TextView) ((ViewGroup) banner.getChildAt(1)).getChildAt(0);
        assertEquals("全面推行河长制", title.getText().toString());

        // A tap on the first page must start ListHzxyAct next.
        pages.getChildAt(0).performClick();
        Session.next(main, ListHzxyAct.class);
    }

    @Test
    public void eachEntryOpensItsScreenAndStartingAPatrolAsksPermissionGpsAndConfirmation() throws Exception {
        MainAct main = Session.main("zhanghe");
        main.tl2.getChildAt(1).performClick();
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // This array is index-aligned with the labels. Entry 0 is null because its click only
        // starts the permission flow that is checked further down. Two classes are named ListAct,
        // so the patrol-module one is written with its full name.
        Class<?>[] opens = {null, ListAct.class, ListXCHDAct.class, JkListAct.class, com.alviren.patrolmodule.ui.ListAct.class, ListXftsAct.class};
        String[] labels = new String[opens.length];
        for (int i = 0; i < opens.length; i++) {
            // Each adapter item is a Map, and its text key holds the label.
            labels[i] = ((Map<?, ?>) grid.getAdapter().getItem(i)).get("text").toString();
            // The position and the id passed are both i, and the view is the grid's child at that
            // index.
            grid.performItemClick(grid.getChildAt(i), i, i);
            if (opens[i] != null) {
                Session.next(main, opens[i]);
            }
        }
        assertArrayEquals(new String[]{"开始巡河", "河道资料", "巡河记录", "视频监控", "督导巡查", "投诉建议"}, labels);
        // rl_item_full is a separate view outside the grid, and it opens the same patrol-module
        // list as entry 4.
        main.findViewById(R.id.rl_item_full).performClick();
        Session.next(main, com.alviren.patrolmodule.ui.ListAct.class);

        // 开始巡河 (clicked above) asked for location and storage; granted, it checks GPS, which is off
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The queue is emptied so that the next started activity read below can only be the
        // settings intent.
        shadowOf(main).clearNextStartedActivities();
        LocationManager gps = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched off before the grant, so the check that runs after the grant takes the
        // disabled-GPS branch.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The permissions are granted on the application. The callback is then invoked by hand
        // with a result array of the same length, filled with PERMISSION_GRANTED.
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // The positive button of the disabled-GPS dialog must open the location source settings.
        Session.dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // with GPS on and the permissions held, it asks to confirm, then starts the patrol
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Clicking entry 0 again, with the permissions held and GPS on, goes straight to the
        // confirmation dialog.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        MaterialDialog confirm = Session.dialog();
        assertEquals("是否开始巡河? ", confirm.getContentView().getText().toString());
        // Nothing may start before the user confirms.
        assertNull(shadowOf(main).getNextStartedActivity());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Only the positive button starts XunheAct.
        Session.next(main, XunheAct.class);
    }
}
