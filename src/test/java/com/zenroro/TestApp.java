package com.zenroro;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import butterknife.internal.DebouncingOnClickListener;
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RxJavaHooks.setOnIOScheduler(scheduler -> IO);
        super.onCreate();
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
