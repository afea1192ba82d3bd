/*
 * Stand-in for the Baidu location SDK's LocationClient (a device service, not rebuilt): it reports
 * the system's last known location, when there is one, to the registered listeners.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                    last = fix;
                }
            }
        } catch (SecurityException noPermission) {
            return;
        }
        if (last != null) {
            BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude());
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        }
    }

    public void stop() {
    }
}
