// Stand-in for AMap location's AMapLocationClient (com.amap.api:location, served by no registry): fixes come from
// Android's LocationManager (every enabled provider); without the location permission or a provider the listener
// gets one AMapLocation with error code 12 or 4.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.isOnceLocation()) stopLocation();
            // Coordinates stay as Android gives them, in WGS84, whereas AMap's client reports
            // GCJ-02 inside China.
            if (listener != null) listener.onLocationChanged(new AMapLocation(location));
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

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        int error = 4;
        try {
            // Each enabled provider gets its own request, so fixes can arrive from several
            // providers in turn rather than as AMap's single stream.
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
                error = 0;
            }
        } catch (SecurityException e) {
            error = 12;
        }
        if (error != 0 && listener != null) listener.onLocationChanged(new AMapLocation(error));
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
