package com.zenroro;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * App for tests: Robolectric makes a new Application for every test in one process, while App sets itself
 * up only while its static instance is unset (once per process on a device). Clearing it first lets each
 * test's App run the real onCreate. ButterKnife's click debounce is process-wide too: a test that ends
 * before its main looper re-enabled clicks would leave every later test's clicks dead, so it starts enabled.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            set(App.class, "context", null);
            set(DebouncingOnClickListener.class, "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
