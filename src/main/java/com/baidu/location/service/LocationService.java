package com.baidu.location.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client, made once by App. Screens and BaiduService set its option,
 * register their listeners, then start it (a single screen) or xcstart it (a patrol); stop ends
 * the fixes for every listener.
 */
public class LocationService {
    /** Fixes for a screen that wants the current place. */
    private static final int SCAN_SPAN = 3000;
    /** Patrol fixes come every 5 s, so 24 fixes are the 2 minutes ZhxcAct and XunheAct count. */
    private static final int PATROL_SCAN_SPAN = 5000;

    private final LocationClient client;
    private LocationClientOption option;

    public LocationService(Context context) {
        client = new LocationClient(context);
        option = getDefaultLocationClientOption();
        client.setLocOption(option);
    }

    /**
     * A fresh option each call, so a caller may change its copy before setLocationOption.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption defaults = new LocationClientOption();
        defaults.setScanSpan(SCAN_SPAN);
        defaults.setIsNeedAddress(true);
        return defaults;
    }

    public synchronized boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        this.option = option;
        client.setLocOption(option);
        return true;
    }

    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public synchronized void start() {
        client.setLocOption(option);
        client.start();
    }

    /**
     * Starts the patrol fixes: the set option with the patrol interval.
     */
    public synchronized void xcstart() {
        LocationClientOption patrol = new LocationClientOption();
        patrol.setIsNeedAddress(option.isNeedAddress());
        patrol.setScanSpan(PATROL_SCAN_SPAN);
        client.setLocOption(patrol);
        client.start();
    }

    public synchronized void stop() {
        client.stop();
    }
}
