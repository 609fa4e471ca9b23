// Stand-in for AMap location's AMapLocation (com.amap.api:location, served by no registry): an Android Location
// with AMap's error code (0 = a fix, 12 = no location permission, 4 = no provider).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(int errorCode) {
        super("amap");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
