/*
 * Starts SelectPersonAct with a "formid" and waits for the flow layout to fill with the people of
 * the logged-in user's org. It then picks two people and confirms through the submit menu item.
 * The result must list the picked ids and names in the order of the taps, not the order shown, and
 * carry the formid back unchanged.
 */
package com.zenroro.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.xchd.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The form's person picker (ViewUtil.addSelectPersonView starts it with "formid"): the user's org's people, and those picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectPersonActTest {

    @Test
    public void thePeopleOfTheUsersOrgShowAndConfirmReturnsThosePickedInOrder() throws Exception {
        StandIn.logIn("zhanghe");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPersonAct.class).putExtra("formid", "ut_xchd_xcry");
        SelectPersonAct act = Robolectric.buildActivity(SelectPersonAct.class, intent).setup().get();
        final ViewGroup people = (ViewGroup) act.findViewById(R.id.id_flowlayout);
        StandIn.waitFor(() -> people.getChildCount() > 0);
        // Session.texts ends each name with "|", so this pins all three people and their order.
        assertEquals("张河长|王巡查|赵河管|", Session.texts(people));
        // Child 1 is tapped before child 0, so both the ids and the names come back with the
        // second person shown first.
        people.getChildAt(1).performClick();
        people.getChildAt(0).performClick();
        shadowOf(act).clickMenuItem(R.id.action_submit);

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("u3,u1", result.getStringExtra(SelectPersonAct.KEY_SELECTED));
        assertEquals("王巡查,张河长", result.getStringExtra(SelectPersonAct.NAME_SELECTED));
        assertEquals("ut_xchd_xcry", result.getStringExtra("formid"));
    }
}
