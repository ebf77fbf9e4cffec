/*
 * Fills NewpwkAct's name, number and three radio groups, sets a GPS fix and submits. It then reads
 * the posted row back from ext/Outfall by its unique name. choose finds a group by its row index
 * in base_ll and clicks one radio child. submit clicks the button and returns the latest toast.
 * The second case walks through the screen's required checks, filling one gap per step until only
 * the missing fix remains.
 */
package com.zenroro.activity.home;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.model.RiverCount;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 添加排污口: an outfall of a river, with its kind, way and mode, posted to ext/Outfall. */
@RunWith(RobolectricTestRunner.class)
public class NewpwkActTest {

    @Before
    public void permissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Ticks option i of the screen's radio group g (0 type, 1 outway, 2 outmode). */
    private static void choose(NewpwkAct screen, int g, int i) {
        // Row g of base_ll holds radio group g, so reordering the layout's rows shifts these
        // indices.
        View row = ((LinearLayout) screen.findViewById(R.id.base_ll)).getChildAt(g);
        RadioGroup group = (RadioGroup) row.findViewById(R.id.base_radio_group);
        ((ViewGroup) group).getChildAt(i).performClick();
    }

    private static String submit(NewpwkAct screen) {
        Session.click(screen.findViewById(R.id.base_submit_btn));
        // If a click raises no toast, this returns the text of the previous one.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anOutfallIsPostedAndTheServerListsIt() throws Exception {
        MainAct main = Session.main("zhanghe");
        Intent add = Session.add(main, 1);
        assertEquals(NewpwkAct.class.getName(), add.getComponent().getClassName());
        NewpwkAct screen = Robolectric.buildActivity(NewpwkAct.class, add).setup().get();
        String outfall = "排污口" + System.nanoTime();
        ((EditText) screen.findViewById(R.id.base_field_outname)).setText(outfall);
        ((EditText) screen.findViewById(R.id.base_field_outno)).setText("PW-01");
        // The option indices are stored as text: type 1 becomes 生活污水, outway 0 becomes 明渠 and
        // outmode 1 becomes 间歇, as the row checks below confirm.
        choose(screen, 0, 1);
        choose(screen, 1, 0);
        choose(screen, 2, 1);
        Session.gps(33.08, 107.03);

        Session.click(screen.findViewById(R.id.base_submit_btn));
        // The screen finishes once the post succeeds, and only then is the server queried.
        StandIn.waitFor(screen::isFinishing);
        // The unique name picks out this run's row, and result[0] is read from it.
        JSONObject row = Session.get("http://river-office.example:18089/ext/Outfall?action=getlist&outname=" + outfall)
                .getJSONArray("result").getJSONObject(0);
        // riverid r1 is the river that add action 1 passed in.
        assertEquals("r1", row.getString("riverid"));
        assertEquals("PW-01", row.getString("outno"));
        assertEquals("生活污水", row.getString("type"));
        assertEquals("明渠", row.getString("outway"));
        assertEquals("间歇", row.getString("outmode"));
        assertEquals("33.08", row.getString("lat"));
    }

    @Test
    public void theNameTypeModeWayAndPlaceAreRequiredInTurn() throws Exception {
        // The bean needs only an id and a name for this screen.
        RiverCount.ResultBean river = new Gson().fromJson("{\"id\":\"r2\",\"rivername\":\"褒河\"}", RiverCount.ResultBean.class);
        NewpwkAct screen = Robolectric.buildActivity(NewpwkAct.class,
                new Intent(RuntimeEnvironment.getApplication(), NewpwkAct.class).putExtra("processid", river)).setup().get();
        // The name is checked first, before any radio group.
        assertEquals("请填写排污口名称", submit(screen));
        ((EditText) screen.findViewById(R.id.base_field_outname)).setText("排污口");
        assertEquals("请选择排污口类型", submit(screen));
        choose(screen, 0, 0);
        // Each step fills exactly the group the screen reported next: after the 入河方式 refusal the
        // test ticks group 2, and after the 排放方式 refusal it ticks group 1.
        assertEquals("请选择入河方式", submit(screen));
        choose(screen, 2, 0);
        assertEquals("请选择排放方式", submit(screen));
        choose(screen, 1, 0);
        // With every field filled, the missing GPS fix is the last refusal, and the screen stays
        // open.
        assertEquals("定位中请稍后", submit(screen));
        assertFalse(screen.isFinishing());
    }
}
