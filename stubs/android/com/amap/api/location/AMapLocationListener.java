// Stand-in for AMap location's AMapLocationListener (com.amap.api:location, served by no registry).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
