/*
 * Starts the person picker with a field's formid and checks each step a user takes. The first step
 * is the unit list the tab's org yields. Tapping a unit loads its people into a flow layout.
 * Tapping one person and the submit menu item then returns that person. The result intent carries
 * the picked id and name and echoes back the formid that was passed in.
 */
package com.zenroro.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.model.GovernOrVillagesVo;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The person picker of the sub-org tabs (started with "formid"): a tab's units, a unit's people, and 确定 with those picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectPersonActTest {

    @Test
    public void aUnitOfTheTabOrgListsItsPeopleAndConfirmReturnsThosePicked() throws Exception {
        StandIn.logIn("zhanghe");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPersonAct.class).putExtra("formid", "ut_xchd_xcry");
        SelectPersonAct act = Robolectric.buildActivity(SelectPersonAct.class, intent).setup().get();
        final ListView units = (ListView) act.findViewById(R.id.unicom_list);
        // The adapter is set only when the asynchronous load of units returns, so a null adapter
        // means the load is not done yet.
        StandIn.waitFor(() -> units.getAdapter() != null);
        assertEquals(1, units.getAdapter().getCount());
        assertEquals("龙江街道", ((GovernOrVillagesVo) units.getAdapter().getItem(0)).getText());

        // performItemClick needs a row view; getView with a null convertView builds one from the
        // adapter for position 0.
        units.performItemClick(units.getAdapter().getView(0, null, units), 0, 0);
        final ViewGroup people = (ViewGroup) act.findViewById(R.id.id_flowlayout);
        StandIn.waitFor(() -> people.getChildCount() > 0);
        // Session.texts puts a "|" after each text, so two people give "A|B|".
        assertEquals("王巡查|赵河管|", Session.texts(people));
        // Child 1 is the second person shown; the result below must carry that person's id and
        // name, not the first person's.
        people.getChildAt(1).performClick();
        shadowOf(act).clickMenuItem(R.id.action_submit);

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("ry1", result.getStringExtra(SelectPersonAct.KEY_SELECTED));
        assertEquals("赵河管", result.getStringExtra(SelectPersonAct.NAME_SELECTED));
        // The formid given in the starting intent comes back unchanged in the result.
        assertEquals("ut_xchd_xcry", result.getStringExtra("formid"));
    }
}
