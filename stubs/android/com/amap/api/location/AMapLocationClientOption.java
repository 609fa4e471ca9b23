// Stand-in for AMap location's AMapLocationClientOption (com.amap.api:location, served by no registry): the
// options the stand-in client reads.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
