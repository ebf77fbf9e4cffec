package com.zenroro;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Executors;

import butterknife.internal.DebouncingOnClickListener;
import org.greenrobot.eventbus.EventBus;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * App for tests: Robolectric makes a new Application for every test in one process, while App sets itself
 * up only while its static instance is unset (once per process on a device). Clearing it first lets each
 * test's App run the real onCreate. ButterKnife's click debounce is process-wide too: a test that ends
 * before its main looper re-enabled clicks would leave every later test's clicks dead, so it starts enabled.
 * Rx io work runs on one thread in the order it is asked for, so a list's answer to an earlier request can't
 * land after the answer to a later one: a test taps as fast as it can, where a user waits for the list.
 * EventBus outlives a test as well: each test starts with none of the last test's subscribers (screens it never
 * closed) and events.
 */
public class TestApp extends App {
    private static final Scheduler IO = Schedulers.from(Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "test-io");
        thread.setDaemon(true);
        return thread;
    }));

    @Override
    public void onCreate() {
        try {
            set(App.class, "context", null);
            set(DebouncingOnClickListener.class, "enabled", true);
            resetEventBus();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RxJavaHooks.setOnIOScheduler(scheduler -> IO);
        super.onCreate();
    }

    /**
     * Forgets the subscribers and sticky events of the last test. EventBus hands events of other threads to the main
     * thread by one message, and sends none while one is due: a message due as the last test ended went with that
     * test's main looper, so its events are dropped and the poster may send again.
     */
    private static void resetEventBus() throws ReflectiveOperationException {
        EventBus bus = EventBus.getDefault();
        bus.removeAllStickyEvents();
        synchronized (bus) {
            ((Map<?, ?>) get(bus, "subscriptionsByEventType")).clear();
            ((Map<?, ?>) get(bus, "typesBySubscriber")).clear();
        }
        Handler poster = (Handler) get(bus, "mainThreadPoster");
        Method poll = get(poster, "queue").getClass().getDeclaredMethod("poll");
        poll.setAccessible(true);
        synchronized (poster) {
            if (!poster.hasMessages(0)) {
                while (poll.invoke(get(poster, "queue")) != null) {
                    // an event of a test that is over
                }
                Field active = poster.getClass().getDeclaredField("handlerActive");
                active.setAccessible(true);
                active.setBoolean(poster, false);
            }
        }
    }

    private static Object get(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
