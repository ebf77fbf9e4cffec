/*
 * Tests ViewZHXCAct as a row of the module's patrol list opens it. Each test seeds a finished
 * patrol of ob1 with Zhxc.trip, taps its row in ListZHXCAct's first tab and builds the detail from
 * the intent that tap started. tab selects a pager page and returns its view once created;
 * ViewZHWTActTest reuses it for its own tabs. The problems tab either lists the trip's problem or
 * shows a fixed message when trip had none.
 */
package com.zenroro.zhxc.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenroro.R;
import com.zenroro.StandIn;
import com.zenroro.adapter.TabFragmentAdapter;
import com.zenroro.xchd.Session;
import com.zenroro.zhxc.Zhxc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A patrol record's detail (ViewZHXCAct as a row of the patrol list opens it): info, track and problems. */
@RunWith(RobolectricTestRunner.class)
public class ViewZHXCActTest {

    /** The detail of the patrol row tapped in the module's "my patrols" list. */
    private static ViewZHXCAct open(String name) throws Exception {
        ListZHXCAct list = ListZHXCActTest.open("m1");
        // Tab 0 lists the user's own patrols; rows are matched by "user - name".
        Zhxc.tapRow(ListZHXCActTest.page(list, 0), R.id.tv_author, "张河长 - " + name);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewZHXCAct.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(ViewZHXCAct.class, detail).setup().get();
    }

    /** The tab's page, once shown. */
    static View tab(android.app.Activity act, int index) {
        ViewPager pager = (ViewPager) act.findViewById(R.id.vp);
        // Selecting the page and running the looper lets its fragment create its view before
        // getView() reads it.
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TabFragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void aPatrolShowsItsInfoItsTrackAndTheProblemsFoundOnIt() throws Exception {
        Zhxc.logIn("zhanghe");
        String name = "龙江排污口" + System.nanoTime();
        // Option po2 shows as 标识牌缺失 in the problems tab.
        Zhxc.trip("m1", "ob1", name, "po2");
        ViewZHXCAct act = open(name);

        String info = Session.texts(tab(act, 0));
        assertTrue(info, info.contains("|张河长|") && info.contains("|入河排污口|") && info.contains("|" + name + "|"));
        View track = tab(act, 1);
        // Two track points: trip posts a start and an end.
        StandIn.waitFor(() -> "共2个轨迹点".equals(Zhxc.text(track, R.id.tv_track_info)));
        View problems = tab(act, 2);
        StandIn.waitFor(() -> Session.texts(problems).contains("|标识牌缺失|"));
    }

    @Test
    public void aPatrolWithoutProblemsSaysSo() throws Exception {
        Zhxc.logIn("zhanghe");
        String name = "龙江排污口" + System.nanoTime();
        Zhxc.trip("m1", "ob1", name, null);
        // Without a problem the page holds only the fixed message, so the whole text is compared.
        assertEquals("本次巡查未发现问题|", Session.texts(tab(open(name), 2)));
    }
}
