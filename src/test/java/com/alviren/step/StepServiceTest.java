/*
 * Starts BaiduService on a fresh patrol, feeds three readings to the step counter sensor, then
 * binds StepService and sends it a message of what 0 with a replyTo messenger. The reply handler
 * runs on the main looper and records the reply's what and its "steps" value, and the test waits
 * until a reply lands. A second test only binds and unbinds, so a client that never asks anything
 * can still tear the service down.
 */
package com.alviren.step;

import android.content.Intent;
import android.hardware.Sensor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.baidu.location.service.BaiduService;
import com.zenroro.StandIn;
import com.zenroro.zhxc.Zhxc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** StepService bound and asked (what 0, replyTo): it answers what 1 with the day's steps under "steps". */
@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    @Test
    public void itAnswersTheStepsCountedToday() throws Exception {
        Zhxc.logIn("wangxc");
        Sensor counter = Zhxc.stepCounter();
        // The nanoTime suffix gives each run a patrol id of its own.
        Intent patrol = new Intent(RuntimeEnvironment.getApplication(), BaiduService.class).putExtra("objid", "p" + System.nanoTime());
        Robolectric.buildService(BaiduService.class, patrol).create().startCommand(0, 1);
        // Step counter readings are cumulative; the expected answer 20 is the last reading 520
        // minus the first 500.
        Zhxc.steps(counter, 500);
        Zhxc.steps(counter, 507);
        Zhxc.steps(counter, 520);

        Intent bind = new Intent(RuntimeEnvironment.getApplication(), StepService.class);
        // The binder from onBind is wrapped in a Messenger so the test can send it a Message.
        Messenger service = new Messenger(Robolectric.buildService(StepService.class, bind).create().bind().get().onBind(bind));
        // -1 marks "no reply yet"; the array lets the anonymous handler store what and steps where
        // the test can read them.
        final int[] answer = {-1, -1};
        Message ask = Message.obtain(null, 0);
        ask.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message reply) {
                answer[0] = reply.what;
                answer[1] = reply.getData().getInt("steps");
            }
        });
        service.send(ask);
        // The reply is delivered through the main looper, so the test waits rather than checking
        // right after send.
        StandIn.waitFor(() -> answer[0] != -1);
        assertEquals(1, answer[0]);
        assertEquals(20, answer[1]);
    }

    @Test
    public void aClientThatOnlyBoundItCanLetItGo() {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), StepService.class);
        // No message is sent; the test passes as long as bind, unbind and destroy throw nothing.
        Robolectric.buildService(StepService.class, bind).create().bind().unbind().destroy();
    }
}
