/*
 * Builds SelectProblemAct after Screens.logIn and taps problem labels by their text. The result is
 * set as soon as the taps end, with no confirm step: RESULT_OK, with the ids comma-joined under
 * "problem" and the names under "problemname".
 */
package com.valronex;

import android.app.Activity;
import android.content.Intent;

import com.alviren.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 相关问题, the problem picker as a form would start it for a result: the problems checked are handed back. */
@RunWith(RobolectricTestRunner.class)
public class SelectProblemActTest {

    @Test
    public void theProblemsCheckedAreItsResultAndAGroupHeaderPicksNothing() throws Exception {
        Screens.logIn("zhanghe");
        SelectProblemAct act = Robolectric.buildActivity(SelectProblemAct.class).setup().get();
        Screens.tap(act, "违法排污");
        Screens.tap(act, "非法采砂");
        Screens.tap(act, "漂浮垃圾");
        // A second tap on 漂浮垃圾 unchecks it, leaving two checked problems.
        Screens.tap(act, "漂浮垃圾");
        Screens.tap(act, "河道管理");

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent picked = shadowOf(act).getResultIntent();
        // Ids and names are compared as sets, so their order is not asserted, and neither is which
        // id belongs to which name.
        assertEquals(new HashSet<>(Arrays.asList("op3", "op5")), new HashSet<>(Arrays.asList(picked.getStringExtra("problem").split(","))));
        assertEquals(new HashSet<>(Arrays.asList("违法排污", "非法采砂")),
                new HashSet<>(Arrays.asList(picked.getStringExtra("problemname").split(","))));
    }
}
