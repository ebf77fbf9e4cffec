/*
 * Starts ViewZiLiaoAct with a river row fetched by name, then checks its four pager pages: river
 * info with outfalls, water quality, notice board photos and plans. It also follows a tapped
 * outfall into PWKAct and checks the permission-and-confirm flow of the chief's phone number. Each
 * test opens the activity anew. A page's fragment view is looked up only after the pager has moved
 * to it and the main looper has run.
 */
package com.zenroro.hdzl.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.Gson;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.hdzl.model.Hdzl;
import com.zenroro.hdzl.model.Outfall;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A river's detail as the river list opens it: ViewZiLiaoAct with the row's Hdzl.ResultBean as "processid". */
@RunWith(RobolectricTestRunner.class)
public class ViewZiLiaoActTest {

    /**
     * Logs in and filters the river list by name, so both tests start from the same first row.
     */
    private static ViewZiLiaoAct open() throws Exception {
        Session.logIn("zhanghe");
        Hdzl rivers = new Gson().fromJson(Session.http("ext/River?action=getlist&rivername=汉江"), Hdzl.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewZiLiaoAct.class)
                .putExtra("processid", rivers.getResult().get(0));
        return Robolectric.buildActivity(ViewZiLiaoAct.class, intent).setup().get();
    }

    /** Swipes to the page, laid out. */
    private static View page(ViewZiLiaoAct act, int index) {
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp);
        pager.setCurrentItem(index);
        // Idling the main looper runs the work the swipe posted before instantiateItem is asked
        // for the page's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
        // Session.layOut lays the view out at 1080 by 40000 pixels, which is tall enough for the
        // list rows under it to bind and their texts to be read.
        Session.layOut(view);
        return view;
    }

    /** What the page shows once it holds the text. */
    private static String page(ViewZiLiaoAct act, int index, String awaited) throws Exception {
        // The page view is looked up again on each try and once more for the result, so a view
        // that is replaced while loading is not read stale.
        StandIn.waitFor(() -> Session.texts(page(act, index)).contains(awaited));
        return Session.texts(page(act, index));
    }

    @Test
    public void itsPagesShowTheRiverItsOutfallsWaterQualityBoardsAndPlans() throws Exception {
        ViewZiLiaoAct act = open();
        String info = page(act, 0, "龙江1号排污口");
        assertTrue(info, info.contains("汉江|") && info.contains("汉江汉台段|") && info.contains("张河长|")
                && info.contains("13800000001|") && info.contains("25.6|"));

        RecyclerView outfalls = (RecyclerView) act.findViewById(R.id.list_river_chushuikou);
        // The tap must start an activity whose "processid" is a lat/lng query string and whose
        // "objid" is the outfall bean. That same intent then starts PWKAct, whose info text must
        // begin with the outfall's name and number.
        Session.tapRow(outfalls, R.id.tv_pwk_outname, "龙江1号排污口");
        Intent outfall = shadowOf(act).getNextStartedActivity();
        assertEquals("lat=33.0720&lng=107.0250", outfall.getStringExtra("processid"));
        assertEquals("LJ-01", ((Outfall.ResultBean) outfall.getParcelableExtra("objid")).getOutno());
        PWKAct pwk = Robolectric.buildActivity(PWKAct.class, outfall).setup().get();
        assertTrue(((TextView) pwk.findViewById(R.id.tv_track_info)).getText().toString()
                .startsWith("排污口名称：龙江1号排污口\n排污口编号：LJ-01"));

        String quality = page(act, 1, "汉江龙江断面");
        assertTrue(quality, quality.contains("7.8|") && quality.contains("0.21|"));
        ArrayList<View> boards = new ArrayList<>();
        // The boards page shows photos rather than text, so it is matched on views whose content
        // description holds the photo label. findViewsWithText adds to the same list, which only
        // has to become non-empty.
        StandIn.waitFor(() -> {
            page(act, 2).findViewsWithText(boards, "公示牌照片", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !boards.isEmpty();
        });
        page(act, 3, "汉江一河一策.pdf");
    }

    @Test
    public void theChiefIsCalledOnlyWithThePermissionAndAfterConfirming() throws Exception {
        ViewZiLiaoAct act = open();
        View number = act.findViewById(R.id.tv_shouji);

        number.performClick();
        // Without the permission, the first tap only requests CALL_PHONE. Answering that request
        // with a denial must show the failure toast.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
        act.onRequestPermissionsResult(shadowOf(act).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取权限失败，正常功能受到影响", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, the tap shows a confirm dialog. Only its positive button
        // starts ACTION_CALL, with the chief's number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        number.performClick();
        assertEquals("确定要拨打此号码吗？", Session.dialog().getContentView().getText().toString());
        Session.press(DialogAction.POSITIVE);
        Intent call = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }
}
