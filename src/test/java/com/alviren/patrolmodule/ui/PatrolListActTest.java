/*
 * Opens PatrolListAct with no extras, switches to its second page (全部), taps the 水利工程 module and
 * checks the ZhxcAct intent. Because that module has a single object, the tap goes straight to its
 * patrol. The module id and object name arrive as string extras, and the object itself as a
 * parcelable under "objid" carrying its own id and the same module id.
 */
package com.alviren.patrolmodule.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alviren.Screens;
import com.alviren.xcobject.model.XcObject;
import com.zenroro.zhxc.activity.ZhxcAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 综合巡查 (PatrolListAct, no extras): a module tapped in 全部 opens the patrol of its one object's org. */
@RunWith(RobolectricTestRunner.class)
public class PatrolListActTest {

    @Test
    public void aTappedModuleWithOneObjectOpensItsPatrol() throws Exception {
        Screens.logIn("zhanghe");
        PatrolListAct act = Robolectric.buildActivity(PatrolListAct.class).setup().get();
        Fragment all = Screens.page(act, 1);
        Screens.tap(all.getView(), "水利工程");
        Intent patrol = Screens.next(act, ZhxcAct.class);
        assertEquals("m2", patrol.getStringExtra("moduleid"));
        assertEquals("石门水库(汉台区)", patrol.getStringExtra("objname"));
        XcObject.ResultBean object = patrol.getParcelableExtra("objid");
        assertEquals("o_ht", object.getId());
        assertEquals("m2", object.getModuleid());
    }
}
