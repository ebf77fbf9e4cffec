/*
 * Opens ViewXCHDAct with a walk created through Fixture, in the way a walk row would start it. It
 * checks the title, the three tab titles and the info values, and that the problem tab lists a
 * problem tied to this walk and none tied to another walk. A second test recreates the activity
 * and checks that the walk's values are still shown in the pager.
 */
package com.valronex;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.valronex.model.ProblemList;
import com.valronex.model.WalkList;
import com.zenroro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.valronex.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The walk detail that a walk row opens: its info, track and problem tabs. */
@RunWith(RobolectricTestRunner.class)
public class ViewXCHDActTest {

    @Test
    public void detailShowsTheWalkAndTheProblemsReportedOnIt() throws Exception {
        Fixture.logIn("wangxc");
        WalkList.ResultBean walk = Fixture.newWalk();
        final String tag = "本次巡河的问题 " + System.nanoTime();
        // The problem is created with the walk's id so that it belongs on this walk's problem tab.
        Fixture.newProblem(tag, walk.getId());
        // as ListWalkFragment.onItemClick builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewXCHDAct.class).putExtra("processid", walk);
        ViewXCHDAct act = Robolectric.buildActivity(ViewXCHDAct.class, intent).setup().get();
        assertEquals("巡河详情", act.getSupportActionBar().getTitle());
        assertEquals("基本信息 巡查轨迹 问题记录", Fixture.titles(act));

        View info = Fixture.page(act, 0).getView();
        for (String shown : new String[]{"王巡查", "濂水河", "南郑区村级河长", "1000.8", "00:10:00", "900"}) {
            // The value text is passed as the assertion message, so a failure names the missing
            // value.
            assertNotNull(shown, Fixture.withText(info, shown));
        }

        ((TabLayout) act.findViewById(R.id.tabs)).getTabAt(2).select();
        ListProblemFragment problems = (ListProblemFragment) Fixture.page(act, 2);
        View row = Fixture.waitForRow(Fixture.list(problems), (ProblemList.ResultBean p) -> tag.equals(p.getDescription()));
        assertEquals("漂浮垃圾", text(row, R.id.tv_title));
        for (ProblemList.ResultBean p : Fixture.<ProblemList.ResultBean>items(Fixture.list(problems))) {
            // Every listed problem has either no walk id or this walk's id.
            assertTrue(p.getWalkid() == null || p.getWalkid().equals(walk.getId()));
        }
    }

    @Test
    public void theWalkStaysShownWhenTheScreenIsRecreated() throws Exception {
        Fixture.logIn("wangxc");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewXCHDAct.class).putExtra("processid", Fixture.newWalk());
        ActivityController<ViewXCHDAct> controller = Robolectric.buildActivity(ViewXCHDAct.class, intent).setup();
        // recreate destroys the activity and builds it again with the same intent, then the walk's
        // values are looked for again in vp.
        controller.recreate();
        View pages = controller.get().findViewById(R.id.vp);
        for (String shown : new String[]{"王巡查", "濂水河", "00:10:00"}) {
            assertNotNull(shown, Fixture.withText(pages, shown));
        }
    }
}
