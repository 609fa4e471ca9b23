// Stand-in for the Baidu location SDK's BDLocation (no registry serves the SDK): one fix taken from Android's
// LocationManager; coordinates stay as Android gives them (WGS84, not converted to Baidu's bd09ll).
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** No address lookup is made. */
    public String getAddrStr() {
        return null;
    }
}
