// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi.SDKInitializer): the map stand-in
// needs no key check or engine, so initializing only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }
}
