/*
 * Starts BaiduService for a patrol id, then feeds it step counter readings and location fixes
 * through the Zhxc helpers. It reads the stored steps from the greendao StepDao and the sent fixes
 * from the application's recorded broadcasts. The tests cover step totals per patrol, the extras
 * on each fix broadcast, silence after destroy, phones without a counter, and how often fixes are
 * sent.
 */
package com.baidu.location.service;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;

import com.alviren.greendao.gen.StepDao;
import com.baidu.location.BDLocation;
import com.zenroro.App;
import com.zenroro.zhxc.Zhxc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The patrol's background service: step counter readings kept per patrol, fixes broadcast to the patrol screen. */
@RunWith(RobolectricTestRunner.class)
public class BaiduServiceTest {

    private static ServiceController<BaiduService> start(String patrol) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduService.class).putExtra("objid", patrol);
        // create and then startCommand (flags 0, startId 1) deliver the intent, so the service
        // receives the patrol id under "objid".
        return Robolectric.buildService(BaiduService.class, intent).create().startCommand(0, 1);
    }

    /** The location broadcasts sent so far. */
    private static List<Intent> fixes() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> fixes = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Only broadcasts with this action are fixes; any other recorded broadcast is skipped.
            if ("MainActivity_location_in_background".equals(sent.getAction())) {
                fixes.add(sent);
            }
        }
        return fixes;
    }

    private static long stepsOf(String patrol) {
        // unique() expects exactly one "fence" step row for the patrol.
        return App.getInstance().getStepDao().queryBuilder().where(StepDao.Properties.Objid.eq(patrol),
                StepDao.Properties.Type.eq("fence")).unique().getCount();
    }

    @Test
    public void counterReadingsAddTheirStepsToThePatrolAndRideOnEachFixUntilTheServiceStops() throws Exception {
        Zhxc.logIn("wangxc");
        Sensor counter = Zhxc.stepCounter();
        // The nanoTime suffix gives each run a new patrol id, so step rows left by earlier runs
        // cannot add to this total.
        String patrol = "p" + System.nanoTime();
        ServiceController<BaiduService> service = start(patrol);
        Zhxc.steps(counter, 500);
        Zhxc.steps(counter, 507);
        Zhxc.steps(counter, 520);
        // Readings 500, 507 and 520 count 7 and then 13, which is 20 steps in total, so the first
        // reading only sets the base.
        assertEquals(20, stepsOf(patrol));

        Zhxc.fix(33.06, 107.01);
        Intent fix = fixes().get(0);
        assertEquals(0, fix.getIntExtra("error", -1));
        // The broadcast is addressed to the app's own package.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), fix.getPackage());
        // The patrol's step total rides on each fix as a float extra.
        assertEquals(20f, fix.getFloatExtra("step", -1), 0);
        assertEquals(33.06, fix.getDoubleExtra("Latitude", 0), 1e-9);
        assertEquals(107.01, ((BDLocation) fix.getParcelableExtra("loc")).getLongitude(), 1e-9);

        service.destroy();
        Zhxc.fix(33.07, 107.02);
        // After destroy the next fix sends no broadcast, so the count stays at one.
        assertEquals(1, fixes().size());
    }

    @Test
    public void aPhoneWithoutAStepCounterIsToldSoAndItsFixesCarryNoSteps() throws Exception {
        Zhxc.logIn("wangxc");
        start("p" + System.nanoTime());
        // Without a step counter sensor the service shows this toast when it starts.
        assertEquals("该手机不支持硬件计步！", ShadowToast.getTextOfLatestToast());
        Zhxc.fix(33.06, 107.01);
        // The fix still goes out, with its step extra at 0.
        assertEquals(0f, fixes().get(0).getFloatExtra("step", -1), 0);
    }

    @Test
    public void patrolFixesComeNoOftenerThanEveryFiveSeconds() throws Exception {
        Zhxc.logIn("wangxc");
        start("p" + System.nanoTime());
        for (int i = 0; i < 11; i++) {
            Zhxc.fix(1, 33.06 + i * 0.001, 107.01);
        }
        // Eleven fixes sent in quick succession, each a little further north, produce only three
        // broadcasts.
        assertEquals(3, fixes().size());
    }
}
