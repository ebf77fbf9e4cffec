package com.alviren.patrolmodule.ui;

import android.content.Intent;

import com.alviren.Screens;
import com.alviren.xcobject.model.XcObject;
import com.zenroro.StandIn;
import com.zenroro.zhxc.activity.ZhxcAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** 督导巡查 as the home grid opens it: a module of the list starts a patrol of its org's object. */
@RunWith(RobolectricTestRunner.class)
public class PatrolListActTest {

    private static void assertPatrol(Intent patrol, String module, String org, String name) {
        XcObject.ResultBean object = patrol.getParcelableExtra("objid");
        assertEquals(org, object.getId());
        assertEquals(name, object.getObjectname());
        assertEquals(module, patrol.getStringExtra("moduleid"));
    }

    @Test
    public void aModuleWithOneObjectStartsItsPatrol() throws Exception {
        Screens.logIn("zhanghe");
        PatrolListAct list = Robolectric.buildActivity(PatrolListAct.class).setup().get();
        Screens.tap(list, "水利工程");
        assertPatrol(Screens.next(list, ZhxcAct.class), "m2", "o_ht", "石门水库(汉台区)");
    }

    @Test
    public void aModuleWithSeveralObjectsAsksWhichOne() throws Exception {
        Screens.logIn("zhanghe");
        PatrolListAct list = Robolectric.buildActivity(PatrolListAct.class).setup().get();
        Screens.tap(list, "入河排污口");
        String object = "铺镇2号排污口(汉台区)";
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), object) != null);
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), object);
        assertPatrol(Screens.next(list, ZhxcAct.class), "m1", "o_ht", object);
    }
}
