/*
 * Logs in, opens the module list, taps the 水利工程 entry and checks the intent that starts
 * ListZHXCAct. The module travels as one serializable map under the "moduleid" extra, holding its
 * id, its name and its list of sub-modules, of which 入河排污口 must be one.
 */
package com.alviren.patrolmodule.ui;

import android.content.Intent;

import com.alviren.Screens;
import com.zenroro.zhxc.activity.ListZHXCAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 督导巡查 as the home grid opens it: the user's modules, a tapped one opening its patrol records. */
@RunWith(RobolectricTestRunner.class)
public class ListActTest {

    @Test
    public void aTappedModuleOpensItsPatrolRecords() throws Exception {
        Screens.logIn("zhanghe");
        ListAct list = Robolectric.buildActivity(ListAct.class).setup().get();
        Screens.tap(list, "水利工程");
        Intent records = Screens.next(list, ListZHXCAct.class);
        // The extra is read as a raw map, so the test checks keys and values only, not a
        // particular map class.
        Map<?, ?> module = (Map<?, ?>) records.getSerializableExtra("moduleid");
        assertEquals("m2", module.get("moduleid"));
        assertEquals("水利工程", module.get("modulename"));
        assertTrue(String.valueOf(module.get("modulelist")).contains("入河排污口"));
    }
}
