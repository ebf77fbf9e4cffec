package com.alviren.todo.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alviren.Screens;
import com.alviren.todo.model.Todo;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.activity.home.MainAct;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 待办 tab of the main screen: my to-do list, its filter menu and where its count shows. */
@RunWith(RobolectricTestRunner.class)
public class ListMyFragmentTest {

    /**
     * The intent from logIn starts MainAct, after which the pager is moved to the to-do tab.
     */
    private static ActivityController<MainAct> toDoTab(Intent login) throws Exception {
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class, login).setup();
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.vp);
        // The to-do tab is the second page from the end: with five pages, for example, this
        // selects index 3.
        pager.setCurrentItem(pager.getAdapter().getCount() - 2);
        return main;
    }

    /**
     * Texts inside tab view number tab of tl2; a tab with a badge shows two texts, its label and
     * the count.
     */
    private static List<String> badge(MainAct main, int tab) {
        return Screens.texts(main.tl2.getChildAt(tab));
    }

    @Test
    public void myToDosAreListedAndOneOpensItsDetail() throws Exception {
        Intent login = Screens.logIn("zhanghe");
        // In this class false makes a river to-do and true a patrol one, as the filter test relies
        // on.
        JSONObject toDo = Screens.toDo(false, "u1", "我的待办" + System.nanoTime());
        ActivityController<MainAct> controller = toDoTab(login);
        MainAct main = controller.get();

        Screens.tap(main, toDo.getString("title"));
        // The bean travels under "processid"; its id and objid must match the to-do created on the
        // server.
        Todo.ResultBean bean = Screens.next(main, TodoAct.class).getParcelableExtra("processid");
        assertEquals(toDo.getString("id"), bean.getId());
        assertEquals(toDo.getString("objid"), bean.getObjid());
        controller.destroy();
    }

    @Test
    public void theFilterMenuShowsOnlyRiverOrOnlyPatrolToDos() throws Exception {
        Intent login = Screens.logIn("zhanghe");
        String river = Screens.toDo(false, "u1", "河道待办" + System.nanoTime()).getString("title");
        String patrol = Screens.toDo(true, "u1", "督导待办" + System.nanoTime()).getString("title");
        ActivityController<MainAct> controller = toDoTab(login);
        MainAct main = controller.get();
        Screens.waitText(main, river);
        Screens.waitText(main, patrol);
        // The filter choices are applied inside try so the finally below always runs.
        try {
            shadowOf(main).clickMenuItem(R.id.act_zhxc);
            Screens.waitText(main, patrol);
            assertFalse(Screens.texts(main.getWindow().getDecorView()).contains(river));
            shadowOf(main).clickMenuItem(R.id.act_xh);
            Screens.waitText(main, river);
            assertFalse(Screens.texts(main.getWindow().getDecorView()).contains(patrol));
        } finally {
            // Runs even when an assertion fails, so the menu is left on act_all; the wait after it
            // checks the patrol to-do is listed again.
            shadowOf(main).clickMenuItem(R.id.act_all);
        }
        Screens.waitText(main, patrol);
        controller.destroy();
    }

    @Test
    public void aSpecialOrgUserSeesTheBadgeOnHisSecondTab() throws Exception {
        Screens.logIn("zhanghe");
        Screens.toDo(false, "u2", "村级待办" + System.nanoTime());
        // The to-do was created for u2 under the first login; MainAct is then started with the
        // login intent of the second account.
        ActivityController<MainAct> controller = toDoTab(Screens.logIn("licz"));
        MainAct main = controller.get();
        // dbnumber is a static count on MainAct, expected to be 1 after the single u2 to-do.
        assertEquals(1, MainAct.dbnumber);
        // The badge adds a second text to tab 1, so waiting for two texts waits for the count to
        // show.
        StandIn.waitFor(() -> badge(main, 1).size() == 2);
        assertEquals("待办", badge(main, 1).get(0));
        // Tab 2 keeps only its label, so the badge appears on tab 1 alone.
        assertEquals(1, Screens.texts(main.tl2.getChildAt(2)).size());
        controller.destroy();
    }
}
