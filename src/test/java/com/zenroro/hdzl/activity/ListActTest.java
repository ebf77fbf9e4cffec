/*
 * Opens ListAct without extras after logging in and waits for its river list, then drives it
 * through the search view, the spinner beside it and an org dialog opened from the search bar.
 * Helpers read river titles from the rv_list inside fragment_container, org names from the
 * dialog's rv_list and dialog text views only when they are visible. The tests check which rivers
 * remain after each filter, the intents a row and its shu_img button start, the label the dialog
 * writes into the search bar, and that a breadcrumb tapped early still loads its level.
 */
package com.zenroro.hdzl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.hdzl.model.Hdzl;
import com.zenroro.xchd.Session;
import com.zenroro.xchd.activity.MyRiverViewAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 河道资料 as HomeFragment5's grid opens it (ListAct, no extras): rivers, their search and the org dialog. */
@RunWith(RobolectricTestRunner.class)
public class ListActTest {

    /**
     * Each test starts logged in with rows already in the list, so later waits compare against
     * loaded data.
     */
    private static ListAct open() throws Exception {
        Session.logIn("zhanghe");
        ListAct act = Robolectric.buildActivity(ListAct.class).setup().get();
        StandIn.waitFor(() -> !rivers(act).isEmpty());
        return act;
    }

    private static RecyclerView list(ListAct act) {
        // The list is found inside fragment_container, so this needs that fragment's view to
        // exist.
        return (RecyclerView) act.findViewById(R.id.fragment_container).findViewById(R.id.rv_list);
    }

    private static List<String> rivers(ListAct act) {
        return Session.rows(list(act), R.id.tv_title2);
    }

    private static void awaitRivers(ListAct act, String... names) throws Exception {
        // Needs an exact, ordered match; an extra or reordered river keeps the condition false.
        StandIn.waitFor(() -> rivers(act).equals(asList(names)));
    }

    /** The org dialog under the search bar, opened by a tap on it, once it lists the top orgs. */
    private static Dialog orgDialog(ListAct act) throws Exception {
        act.findViewById(R.id.rl_top_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StandIn.waitFor(() -> orgs(dialog).contains("南郑区"));
        return dialog;
    }

    private static List<String> orgs(Dialog dialog) {
        return Session.rows((RecyclerView) dialog.findViewById(R.id.rv_list), R.id.text);
    }

    private static String text(Dialog dialog, int id) {
        TextView view = (TextView) dialog.findViewById(id);
        // A view that is not VISIBLE reads as "", whatever text it still holds, so an empty result
        // means hidden or blank.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void riversSearchByNameOrChiefAndOpenTheirDetailAndStatistics() throws Exception {
        ListAct act = open();
        Session.endOpenWalk("r1"); // so the river has a walk of this user to list
        assertTrue(rivers(act).containsAll(asList("汉江", "褒河", "濂水河")));
        SearchView search = (SearchView) act.findViewById(R.id.sh);
        // Passing true submits the query, as if search were pressed.
        search.setQuery("濂水", true);
        awaitRivers(act, "濂水河");
        ((Spinner) act.findViewById(R.id.xuanzhe)).setSelection(1);
        // With spinner position 1, the next query, a person's name, is expected to match rivers by
        // chief; idling lets the selection's listener run before that query.
        shadowOf(Looper.getMainLooper()).idle();
        search.setQuery("张河长", true);
        awaitRivers(act, "汉江", "褒河");

        Session.tapRow(list(act), R.id.tv_title2, "褒河");
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(ViewZiLiaoAct.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries a parcelable Hdzl.ResultBean under the processid key, not a
        // string.
        assertEquals("r2", ((Hdzl.ResultBean) detail.getParcelableExtra("processid")).getId());
        // The list still shows the two chief-filtered rivers, and child 0 is expected to be r1, so
        // its shu_img opens MyRiverViewAct with rid r1.
        list(act).getChildAt(0).findViewById(R.id.shu_img).performClick();
        Intent statistics = shadowOf(act).getNextStartedActivity();
        assertEquals(MyRiverViewAct.class.getName(), statistics.getComponent().getClassName());
        assertEquals("r1", statistics.getStringExtra("rid"));
        MyRiverViewAct walks = Robolectric.buildActivity(MyRiverViewAct.class, statistics).setup().get();
        RecyclerView rows = (RecyclerView) walks.findViewById(R.id.vp).findViewById(R.id.rv_list);
        StandIn.waitFor(() -> Session.rows(rows, R.id.tv_author).contains("张河长 - 汉江"));
        // Every walk row, not only the first, has to name the same river after the " - ".
        assertTrue(Session.rows(rows, R.id.tv_author).stream().allMatch(row -> row.endsWith(" - 汉江")));
    }

    @Test
    public void theOrgDialogFiltersByThePickedOrgAndByTheChiefTyped() throws Exception {
        ListAct act = open();
        Dialog dialog = orgDialog(act);
        Session.tapRow((RecyclerView) dialog.findViewById(R.id.rv_list), R.id.text, "南郑区");
        // Tapping an org is expected to replace the dialog's rows with its child orgs; the wait
        // holds until they arrive.
        StandIn.waitFor(() -> orgs(dialog).contains("南郑区村级河长"));
        Session.tapRow((RecyclerView) dialog.findViewById(R.id.rv_list), R.id.text, "南郑区村级河长");
        // tv_nopage showing text is the condition for the picked level being loaded.
        StandIn.waitFor(() -> text(dialog, R.id.tv_nopage).length() > 0);
        dialog.findViewById(R.id.tv_take_photo).performClick();
        // The label is "搜索" and two spaces, then the path from the top org joined by slashes.
        assertEquals("搜索  汉中/南郑区/南郑区村级河长", ((TextView) act.findViewById(R.id.tv_search)).getText().toString());
        awaitRivers(act, "濂水河");

        act.findViewById(R.id.rl_top_search).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_base_select).performClick();
        Session.pick(1);
        ((EditText) again.findViewById(R.id.et_base_sel)).setText("张河长");
        // The label expected next pairs the top org with the typed name, joined by " - ", instead
        // of a slash path.
        again.findViewById(R.id.base_dialog_data_1).performClick();
        again.findViewById(R.id.tv_take_photo).performClick();
        assertEquals("搜索  汉中 - 张河长", ((TextView) act.findViewById(R.id.tv_search)).getText().toString());
        awaitRivers(act, "汉江", "褒河");
    }

    @Test
    public void aBreadcrumbTappedBeforeItsOrgsArriveLoadsThatLevel() throws Exception {
        ListAct act = open();
        Dialog dialog = orgDialog(act);
        Session.tapRow((RecyclerView) dialog.findViewById(R.id.rv_list), R.id.text, "南郑区");
        // Real one-second sleeps on the test thread set the timing between the org tap and the
        // breadcrumb tap.
        Thread.sleep(1000);
        dialog.findViewById(R.id.base_dialog_data_2).performClick();
        Thread.sleep(1000);
        StandIn.waitFor(() -> orgs(dialog).contains("南郑区镇级河长"));
        // The second breadcrumb keeps the tapped org's name after its level has loaded.
        assertEquals("南郑区", text(dialog, R.id.base_dialog_data_2));
        Session.tapRow((RecyclerView) dialog.findViewById(R.id.rv_list), R.id.text, "南郑区镇级河长");
        assertEquals("南郑区镇级河长", text(dialog, R.id.base_dialog_data_3));
        // With three levels open, a fourth breadcrumb has to read as "", hidden or blank.
        assertEquals("", text(dialog, R.id.base_dialog_data_4));
    }
}
