/*
 * Registers one subscriber twice with EventUtil, posts a Ping and expects a single delivery, then
 * unregisters twice and expects no further delivery. Screen's EventBus @Subscribe method counts
 * deliveries in received.
 */
package com.zenroro.base.utils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventUtilTest {

    public static class Ping {
    }

    public static class Screen {
        int received;

        @Subscribe
        public void on(Ping ping) {
            received++;
        }
    }

    @Test
    public void aScreenRegisteredTwiceGetsEachEventOnceAndNoneAfterUnregistering() {
        Screen screen = new Screen();
        EventUtil.register(screen);
        EventUtil.register(screen);
        EventUtil.sendEvent(new Ping());
        assertEquals(1, screen.received);

        EventUtil.unregister(screen);
        EventUtil.unregister(screen);
        EventUtil.sendEvent(new Ping());
        assertEquals(1, screen.received);
    }
}
