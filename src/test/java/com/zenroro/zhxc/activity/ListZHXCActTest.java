/*
 * Tests ListZHXCAct under Robolectric against the server that Zhxc.http reaches. Most tests log
 * in, seed a finished patrol with Zhxc.trip, open the screen with the extras the module grid would
 * build, then poll the pager's lists with StandIn.waitFor until the seeded row shows. Each seeded
 * name carries a System.nanoTime suffix, so rows left by other runs cannot match. The menu items
 * action_add and action_add2 swap the toolbar and tab titles, which heads reads. open and page are
 * package-visible because ViewZHXCActTest and ViewZHWTActTest reuse them.
 */
package com.zenroro.zhxc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.PopupMenu;

import com.alviren.Screens;
import com.alviren.xcobject.activity.ListAct;
import com.alviren.xcobject.model.XcObject;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.xchd.Session;
import com.zenroro.zhxc.Zhxc;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A module's patrol records and problems (ListZHXCAct as the module grid opens it), its module switch and its patrol start. */
@RunWith(RobolectricTestRunner.class)
public class ListZHXCActTest {

    /** The screen as the module grid (patrolmodule ListMyFragment) opens it for a tapped module of the user's. */
    static ListZHXCAct open(String moduleid) throws Exception {
        // The logged-in user's module list, fetched once: one row fills the module's own fields
        // and the whole list goes into the extras too.
        JSONArray modules = Zhxc.http("patrolmodule.do?action=mylist&version=1").getJSONArray("result");
        HashMap<String, String> module = new HashMap<>();
        // Only the row whose id equals moduleid adds keys; if none matches, the map carries only
        // modulelist.
        for (int i = 0; i < modules.length(); i++) {
            JSONObject row = modules.getJSONObject(i);
            if (row.getString("id").equals(moduleid)) {
                module.put("moduleid", moduleid);
                for (String key : new String[]{"namefield", "modulename", "apiurl"}) {
                    module.put(key, row.getString(key));
                }
            }
        }
        // Rewraps the array as {"result":[...]}, the same shape as the server's reply.
        module.put("modulelist", "{\"result\":" + modules + "}");
        // The extra named moduleid is the whole map, not a string; setup() runs the screen through
        // create, start and resume.
        return Robolectric.buildActivity(ListZHXCAct.class, new Intent().putExtra("moduleid", module)).setup().get();
    }

    static RecyclerView page(ListZHXCAct act, int index) {
        // The looper runs first so the tab's fragment has created its view; before that getView()
        // would be null.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp);
        return (RecyclerView) ((TabFragmentAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rv_list);
    }

    /** The toolbar's title and the tabs' titles. */
    private static String heads(ListZHXCAct act) {
        // Session.texts ends each text with "|", so the open screen gives "巡查记录|我的|全部|": toolbar
        // title, then the two tab titles.
        return ((Toolbar) act.findViewById(R.id.toolbar)).getTitle() + "|" + Session.texts(act.findViewById(R.id.tabs));
    }

    @Test
    public void myAndAllPatrolsAndProblemsOfTheModuleAreListed() throws Exception {
        Zhxc.logIn("zhanghe");
        String name = "铺镇排污口" + System.nanoTime();
        // Ends any open patrol of ob2, then makes a finished one named name, with problem option
        // po1.
        Zhxc.trip("m1", "ob2", name, "po1");
        ListZHXCAct act = open("m1");
        assertEquals("入河排污口", Zhxc.text(act, R.id.txt_selected_count));
        assertEquals("巡查记录|我的|全部|", heads(act));
        // Tab 0 and tab 1 must both list the seeded patrol.
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView list = page(act, tab);
            StandIn.waitFor(() -> Session.rows(list, R.id.tv_author).contains("张河长 - " + name));
            // Rows are paired by position: the index of the author text picks the tv_area text of
            // the same row.
            assertEquals("时长不足", Session.rows(list, R.id.tv_area).get(Session.rows(list, R.id.tv_author).indexOf("张河长 - " + name)));
        }

        // action_add switches the pager to the module's problems, with new titles.
        shadowOf(act).clickMenuItem(R.id.action_add);
        assertEquals("巡查问题|我的问题|全部问题|", heads(act));
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView list = page(act, tab);
            // tv_title2 holds the name trip gave; tv_title at the same index shows the label of
            // option po1.
            StandIn.waitFor(() -> Session.rows(list, R.id.tv_title2).contains(name));
            assertEquals("排污口有异味", Session.rows(list, R.id.tv_title).get(Session.rows(list, R.id.tv_title2).indexOf(name)));
        }

        // action_add2 goes back to patrols, but the tab titles differ from those at open.
        shadowOf(act).clickMenuItem(R.id.action_add2);
        assertEquals("巡查记录|我的巡查|全部巡查|", heads(act));
        // page is looked up again on each poll, so it reads the fragment the adapter holds after
        // the switch.
        StandIn.waitFor(() -> Session.rows(page(act, 0), R.id.tv_author).contains("张河长 - " + name));
    }

    @Test
    public void switchingModuleFromTheProblemsShowsTheOtherModulesPatrols() throws Exception {
        Zhxc.logIn("zhanghe");
        String name = "石门水库" + System.nanoTime();
        // The seeded patrol is in m2, while the screen opens on m1, so it can only show after the
        // module switch.
        Zhxc.trip("m2", "ob3", name, null);
        ListZHXCAct act = open("m1");
        shadowOf(act).clickMenuItem(R.id.action_add);

        Zhxc.click(act, R.id.layout_shopping_info);
        // layout_shopping_info opens a popup listing the modules from the modulelist extra.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu modules = popup.getMenu();
        assertEquals("入河排污口", modules.getItem(0).getTitle().toString());
        assertEquals("水利工程", modules.getItem(1).getTitle().toString());
        // Robolectric's popup is not tapped on screen, so its listener is called directly with the
        // second module.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(modules.getItem(1));

        assertEquals("水利工程", Zhxc.text(act, R.id.txt_selected_count));
        assertEquals("巡查记录|我的巡查|全部巡查|", heads(act));
        StandIn.waitFor(() -> Session.rows(page(act, 0), R.id.tv_author).contains("张河长 - " + name));
    }

    @Test
    public void startingAPatrolPicksOneOfTheModulesObjectsOrTakesItsOnlyOne() throws Exception {
        Zhxc.logIn("zhanghe");
        ListZHXCAct act = open("m1");
        // m1 has several objects, so the start asks for one in a 选择 dialog whose items read
        // "name(org)".
        Zhxc.click(act, R.id.txt_xc_start);
        StandIn.waitFor(() -> "选择".equals(Session.dialog().getTitleView().getText().toString()));
        assertEquals("铺镇2号排污口(汉台区)", Session.dialog().getItems().get(1).toString());
        Session.pick(1);
        // The picked object travels to ZhxcAct as a parcelable under the key objid.
        Intent start = shadowOf(act).getNextStartedActivity();
        assertEquals(ZhxcAct.class.getName(), start.getComponent().getClassName());
        XcObject.ResultBean object = start.getParcelableExtra("objid");
        assertEquals("ob2", object.getId());
        assertEquals("铺镇2号排污口", object.getObjectname());
        assertEquals("o_ht", object.getOrgid());
        assertEquals("PZ-02", object.getObjectalias());
        assertEquals("m1", object.getModuleid());

        // m2 has a single object: no dialog, the object is named in a toast and ZhxcAct starts at
        // once.
        ListZHXCAct single = open("m2");
        // Clears earlier starts so the peek below sees only this screen's start.
        shadowOf(single).clearNextStartedActivities();
        Zhxc.click(single, R.id.txt_xc_start);
        // The start is polled for, as it does not come synchronously with the click.
        StandIn.waitFor(() -> shadowOf(single).peekNextStartedActivity() != null);
        assertEquals("石门水库(汉台区)", ShadowToast.getTextOfLatestToast());
        assertEquals("ob3", ((XcObject.ResultBean) shadowOf(single).getNextStartedActivity().getParcelableExtra("objid")).getId());
    }

    /** 清除 in the org filter of all patrols forgets the picked org (南郑区, which 铺镇2号排污口 is not under): a name search covers the root again. */
    @Test
    public void aSearchAfterClearCoversTheRootAgain() throws Exception {
        Zhxc.logIn("zhanghe");
        String name = "清除后" + System.nanoTime();
        Zhxc.trip("m1", "ob2", name, null);
        ListZHXCAct act = open("m1");
        // Tab 1 lists all patrols; its fragment also holds the search bar used below.
        RecyclerView all = page(act, 1);
        View bar = ((TabFragmentAdapter) ((ViewPager) act.findViewById(R.id.vp)).getAdapter()).getItem(1).getView()
                .findViewById(R.id.rl_top_search);
        StandIn.waitFor(() -> Session.rows(all, R.id.tv_author).contains("张河长 - " + name));
        // The bar opens a dialog with an org tree; tree is looked up once and reused, so the later
        // clicks rely on the bar showing that same dialog again.
        bar.performClick();
        View tree = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView orgs = (RecyclerView) tree.findViewById(R.id.rv_list);
        // Tapping 南郑区 expands it; its child row appearing shows the tree loaded the org.
        Zhxc.tapRow(orgs, R.id.text, "南郑区");
        StandIn.waitFor(() -> Session.rows(orgs, R.id.text).contains("南郑区村级河长"));
        tree.findViewById(R.id.tv_take_photo).performClick();
        // After confirming, the seeded patrol drops out of the list, as its object is outside the
        // picked org.
        StandIn.waitFor(() -> !Session.rows(all, R.id.tv_author).contains("张河长 - " + name));
        bar.performClick();
        // tv_clear resets the org filter before the name search.
        tree.findViewById(R.id.tv_clear).performClick();
        bar.performClick();
        ((EditText) tree.findViewById(R.id.et_base_sel)).setText(name);
        tree.findViewById(R.id.tv_take_photo).performClick();
        // The bar's text names the root org 汉中 with the search name, so the cleared filter no
        // longer holds 南郑区.
        assertEquals("搜索  汉中 - " + name, Zhxc.text(bar, R.id.tv_search));
        StandIn.waitFor(() -> Session.rows(all, R.id.tv_author).contains("张河长 - " + name));
    }

    @Test
    public void startingAPatrolInAModuleOfMoreThanTwentyObjectsOpensTheObjectList() throws Exception {
        // zhouzg's module m4 has more than twenty objects, so the start opens the object list
        // instead of a dialog.
        Zhxc.logIn("zhouzg");
        ListZHXCAct act = open("m4");
        shadowOf(act).clearNextStartedActivities();
        Zhxc.click(act, R.id.txt_xc_start);
        Intent objects = Screens.next(act, ListAct.class);
        // The object list gets the module id, the name field from the module row, and orgid as the
        // text "true".
        assertEquals("m4", objects.getStringExtra("moduleid"));
        assertEquals("objname", objects.getStringExtra("namefield"));
        assertEquals("true", objects.getStringExtra("orgid"));
        // Builds the object list from the same intent to check it loads the module's objects.
        Screens.waitText(Robolectric.buildActivity(ListAct.class, objects).setup().get(), "濂水河1号管护点");
    }
}
