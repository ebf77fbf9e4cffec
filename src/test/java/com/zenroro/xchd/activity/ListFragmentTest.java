package com.zenroro.xchd.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.NewForm;
import com.zenroro.xchd.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 巡河记录 (the woxuncha report) as ListFragment.create() lists it, shown in a screen as nothing in the app shows it; a row's detail and 上报. */
@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {

    @Test
    public void myPatrolFormsAreListedAndARowsReportReachesItsRecord() throws Exception {
        Session.logIn("wangxc");
        ListFragment list = Screens.host(ListFragment.create());
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_list);
        StandIn.waitFor(() -> Session.rows(rows, R.id.tv_title).contains("汉江"));
        int row = Session.rows(rows, R.id.tv_title).indexOf("汉江");
        assertEquals("王巡查", Session.rows(rows, R.id.tv_author).get(row));
        assertEquals("2024-05-02", Session.rows(rows, R.id.tv_create_time).get(row));

        rows.getChildAt(row).performClick();
        Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(ViewXCHDActBak.class.getName(), detail.getComponent().getClassName());
        String shown = Session.texts(Robolectric.buildActivity(ViewXCHDActBak.class, Screens.delivered(detail)).setup().get()
                .findViewById(R.id.base));
        assertTrue(shown, shown.contains("汉江|") && shown.contains("龙江桥下游有成片漂浮垃圾|"));

        int before = NewForm.comments("pr_xc1").length();
        ShadowToast.reset();
        rows.getChildAt(row).findViewById(R.id.shangbao).performClick();
        StandIn.waitFor(() -> NewForm.comments("pr_xc1").length() == before + 1 && "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray comments = NewForm.comments("pr_xc1");
        JSONObject report = comments.getJSONObject(comments.length() - 1);
        assertEquals("上报", report.getString("YIJIAN"));
        assertEquals("王巡查", report.getString("RYNAME"));
    }
}
