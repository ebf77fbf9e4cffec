package com.zenroro;

import java.lang.reflect.Field;

/**
 * App for tests: Robolectric makes a new Application for every test in one process, while App sets itself
 * up only while its static instance is unset (once per process on a device). Clearing it first lets each
 * test's App run the real onCreate.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            Field field = App.class.getDeclaredField("context");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
