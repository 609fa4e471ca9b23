// Stand-in for the Baidu location SDK's LocationClient (no registry serves the SDK): start() delivers, on the main
// thread, one fix made from Android's LocationManager last known location (the newest of its providers); when there
// is none, or the app may not read it, nothing is delivered.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null)
            for (String provider : manager.getProviders(false)) {
                try {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                } catch (SecurityException | IllegalArgumentException ignored) {
                }
            }
        if (best == null) return;
        final BDLocation fix = new BDLocation(best.getLatitude(), best.getLongitude(), best.getAccuracy());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        });
    }

    public void stop() {
        started = false;
    }
}
