package com.zenroro.xchd.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alviren.Screens;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.live.NewForm;
import com.zenroro.xchd.Session;
import com.zenroro.xchd.model.Xchd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 巡河记录 (the woxuncha report) as ListFragment.create() lists it, shown in a screen as nothing in the app shows it; a row's detail, 上报 and 自行处理, which the rows then read. */
@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {

    /** What the row of the title reads as its state. */
    private static String state(RecyclerView rows, String title) {
        return ((TextView) rows.findContainingItemView(Session.row(rows, R.id.tv_title, title)).findViewById(R.id.tv_area)).getText().toString();
    }

    @Test
    public void myPatrolFormsAreListedAndARowsReportReachesItsRecord() throws Exception {
        Session.logIn("wangxc");
        String mine = "河道" + System.nanoTime();
        NewForm.record("ut_xchd", "ut_xchd_hdmc", mine, "ut_xchd_xcry", "王巡查");
        ListFragment list = Screens.host(ListFragment.create());
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv_list);
        StandIn.waitFor(() -> Session.rows(rows, R.id.tv_title).containsAll(Arrays.asList("汉江", mine)));
        int row = Session.rows(rows, R.id.tv_title).indexOf("汉江");
        assertEquals("王巡查", Session.rows(rows, R.id.tv_author).get(row));
        assertEquals("2024-05-02", Session.rows(rows, R.id.tv_create_time).get(row));

        rows.getChildAt(row).performClick();
        Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(ViewXCHDActBak.class.getName(), detail.getComponent().getClassName());
        assertEquals("pr_xc1", ((Xchd.ResultBean) Screens.delivered(detail).getParcelableExtra("processid")).getProcessid());

        int before = NewForm.comments("pr_xc1").length();
        ShadowToast.reset();
        rows.getChildAt(row).findViewById(R.id.shangbao).performClick();
        StandIn.waitFor(() -> NewForm.comments("pr_xc1").length() == before + 1 && "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray comments = NewForm.comments("pr_xc1");
        JSONObject report = comments.getJSONObject(comments.length() - 1);
        assertEquals("上报", report.getString("YIJIAN"));
        assertEquals("王巡查", report.getString("RYNAME"));
        StandIn.waitFor(() -> "上报".equals(state(rows, "汉江")));

        rows.findContainingItemView(Session.row(rows, R.id.tv_title, mine)).findViewById(R.id.zhixing).performClick();
        StandIn.waitFor(() -> "自行处理".equals(state(rows, mine)));
    }
}
