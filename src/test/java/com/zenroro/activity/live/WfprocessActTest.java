package com.zenroro.activity.live;

import android.content.Intent;
import android.widget.TextView;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.Session;
import com.zenroro.xchd.interfaces.ChuliService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/** 流程办理 (WfprocessAct, "processid" as the workflow lists start it): its buttons and the 上报 answer ChuliService reads. */
@RunWith(RobolectricTestRunner.class)
public class WfprocessActTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(String event) {
        events.add(event);
    }

    @Test
    public void submitAndReportReadWhatTheyDoAndAReportTheServerRefusesFails() throws Exception {
        Session.logIn("zhanghe");
        String form = Session.http("formdata.do?map=baidu", "formid", "ut_xchd", "ut_xchd_wtms", "流程" + System.nanoTime());
        String processid = form.replaceAll("(?s).*name=\"processid\" value=\"([^\"]+)\".*", "$1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WfprocessAct.class).putExtra("processid", processid);
        final WfprocessAct act = Robolectric.buildActivity(WfprocessAct.class, intent).setup().get();
        StandIn.waitFor(() -> act.findViewById(R.id.base_submit_btn2) != null);
        assertEquals("提交", ((TextView) act.findViewById(R.id.base_submit_btn2)).getText().toString());
        assertEquals("上报", ((TextView) act.findViewById(R.id.base_submit_btn)).getText().toString());
        assertEquals(1, Collections.frequency(Arrays.asList(Session.texts(act.findViewById(R.id.base)).split("\\|")), "提交"));

        EventBus.getDefault().register(this);
        try {
            ChuliService.chuli(act, "report", "no-such-flow");
            StandIn.waitFor(() -> !events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(Collections.singletonList("操作失败"), events);
    }
}
