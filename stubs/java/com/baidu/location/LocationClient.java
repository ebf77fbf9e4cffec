// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location.LocationClient). It uses no
// network of its own: fixes come from Android's LocationManager (GPS_PROVIDER and NETWORK_PROVIDER,
// which a Robolectric run can feed) and go to the registered listeners on the main thread as
// BDLocations: GPS fixes as TypeGpsLocation, network fixes as TypeNetWorkLocation (a network fix is
// dropped while GPS fixes keep coming), speed in km/h, time as "yyyy-MM-dd HH:mm:ss", and the address
// from android.location.Geocoder when the option asks for one.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final String TAG = "LocationClient";
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** elapsedRealtime of the last GPS fix handed on, -1 before the first. */
    private long lastGpsFix = -1;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            deliver(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A new option takes effect at once on a running client. */
    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
        if (started) {
            stop();
            start();
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started || manager == null) {
            return;
        }
        started = true;
        lastGpsFix = -1;
        long span = Math.max(option.getScanSpan(), 0);
        for (String provider : PROVIDERS) {
            try {
                manager.requestLocationUpdates(provider, span, 0f, fixListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission yet, or the device lacks this provider: the other one may still work.
                Log.w(TAG, provider + ": " + e.getMessage());
            }
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        manager.removeUpdates(fixListener);
    }

    private void deliver(Location fix) {
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        long now = SystemClock.elapsedRealtime();
        if (gps) {
            lastGpsFix = now;
        } else if (lastGpsFix >= 0 && now - lastGpsFix < 2L * Math.max(option.getScanSpan(), 1000)) {
            return;
        }
        BDLocation location = new BDLocation();
        location.setLocType(gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setSpeed(fix.hasSpeed() ? fix.getSpeed() * 3.6f : 0f);
        long time = fix.getTime() > 0 ? fix.getTime() : System.currentTimeMillis();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time)));
        if (option.isNeedAddress()) {
            location.setAddrStr(address(fix));
        }
        if (option.getScanSpan() < 1000) {
            stop();
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private String address(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address address = found.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append(address.getAddressLine(i));
            }
            return text.length() > 0 ? text.toString() : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
