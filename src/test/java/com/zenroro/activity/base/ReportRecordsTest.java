/*
 * Builds PageListAct from the extras that PageService.pageIntent fills from a report id, a
 * show-data array and a title. It taps a row, then builds ViewAct from the intent that was started
 * and waits for the record's text. The second case starts ViewAct directly on an unknown
 * processid, and the only outcome it checks is the toast.
 */
package com.zenroro.activity.base;

import android.content.Context;
import android.content.Intent;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.ViewAct;
import com.zenroro.base.Session;
import com.zenroro.interfaces.PageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A row of a report list (村情概况 as 村情介绍 opens it) opens its own record in ViewAct; an id the server holds no record of shows ViewAct's failure. */
@RunWith(RobolectricTestRunner.class)
public class ReportRecordsTest {

    @Test
    public void aRowOpensItsOwnRecord() throws Exception {
        Session.logIn("licz");
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PageListAct.class);
        // pageIntent fills the intent before buildActivity, so the extras are in place when the
        // list is created.
        PageService.pageIntent(app, intent, new int[]{R.string.cunqingPid, R.array.cunqingShowData, R.string.cunqingTitle});
        PageListAct list = Robolectric.buildActivity(PageListAct.class, intent).setup().get();
        Screens.tap(list, "濂水村村情概况");
        Intent open = Screens.next(list, ViewAct.class);
        // The row's record is identified by the processid extra that the list puts on the ViewAct
        // intent.
        assertEquals("dj7", open.getStringExtra("processid"));
        ViewAct record = Robolectric.buildActivity(ViewAct.class, open).setup().get();
        // The record's content arrives later, so the test waits for one line before it checks the
        // other, which must then already be shown.
        StandIn.waitFor(() -> Screens.texts(record.findViewById(R.id.base)).contains("濂水村沿濂水河分布，共六个村民小组。"));
        assertTrue(Screens.texts(record.findViewById(R.id.base)).contains("李村长"));
    }

    @Test
    public void anIdWithoutARecordShowsTheFailure() throws Exception {
        Session.logIn("licz");
        // Only processid is set, and the activity itself is not kept, because the failure toast is
        // the whole result.
        Robolectric.buildActivity(ViewAct.class, new Intent().putExtra("processid", "no-such-record")).setup();
        StandIn.waitFor(() -> "加载失败，请稍后".equals(ShadowToast.getTextOfLatestToast()));
    }
}
