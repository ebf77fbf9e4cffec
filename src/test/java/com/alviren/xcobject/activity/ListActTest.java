/*
 * Opens ListAct with the module extras, waits for the first object, then drives it through the
 * search field or the org grid. A search by name narrows the rows, and a tapped row starts ZhxcAct
 * carrying the object as a Parcelable. Both tests read only texts under the fragment container.
 */
package com.alviren.xcobject.activity;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.alviren.Screens;
import com.alviren.xcobject.model.XcObject;
import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.zhxc.activity.ZhxcAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** 巡查对象资料, as ListZHXCAct opens it for a module of many objects: search or narrow by org, then patrol one. */
@RunWith(RobolectricTestRunner.class)
public class ListActTest {

    /** Opened as ListZHXCAct opens it: orgid "true" when the objects have orgs, else none. */
    private static ListAct open(String orgid) throws Exception {
        Screens.logIn("zhanghe");
        // orgid decides whether the org grid appears: "true" shows it, and null leaves it out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListAct.class).putExtra("moduleid", "m1")
                .putExtra("namefield", "objname").putExtra("orgid", orgid)
                .putExtra("apiurl", "http://server.example:18089/ext/PatrolObject?action=getlist&moduleid=m1");
        ListAct list = Robolectric.buildActivity(ListAct.class, intent).setup().get();
        // Waiting for the first object means every test starts from a filled list rather than an
        // empty one still loading.
        Screens.waitText(list, "龙江1号排污口");
        return list;
    }

    private static boolean shows(ListAct list, String text) {
        // Only texts under fragment_container count, so the query typed into the search field
        // cannot match by itself.
        return Screens.texts(list.findViewById(R.id.fragment_container)).contains(text);
    }

    @Test
    public void anObjectFoundByNameStartsItsPatrol() throws Exception {
        ListAct list = open(null);
        ((SearchView) list.findViewById(R.id.sh)).setQuery("铺镇", true);
        // Waiting for both conditions shows the other object was filtered out, not just that a
        // match exists.
        StandIn.waitFor(() -> shows(list, "铺镇2号排污口") && !shows(list, "龙江1号排污口"));
        Screens.tap(list.findViewById(R.id.fragment_container), "铺镇2号排污口");
        // The object reaches ZhxcAct under the key "objid", with its id, name and module.
        XcObject.ResultBean object = Screens.next(list, ZhxcAct.class).getParcelableExtra("objid");
        assertEquals("ob2", object.getId());
        assertEquals("铺镇2号排污口", object.getObjectname());
        assertEquals("m1", object.getModuleid());
    }

    @Test
    public void theOrgGridNarrowsTheObjectsToAnOrg() throws Exception {
        ListAct list = open("true");
        // the org grid heads the list, whose rows name their orgs too
        StandIn.waitFor(() -> list.findViewById(R.id.recycler_view) != null);
        View grid = list.findViewById(R.id.recycler_view);
        // Tapping the district and then the street drills down the org tree to 龙江街道.
        Screens.tap(grid, "汉台区");
        Screens.tap(grid, "龙江街道");
        StandIn.waitFor(() -> shows(list, "龙江1号排污口") && !shows(list, "铺镇2号排污口"));
    }
}
