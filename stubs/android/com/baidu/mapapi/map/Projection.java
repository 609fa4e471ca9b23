// Stand-in for the Baidu map SDK's Projection (no registry serves the SDK): a flat projection around the map centre,
// 256 * 2^zoom pixels for 360 degrees, so that the two directions undo each other.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.status.zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        double p = pixelsPerDegree();
        LatLng c = map.status.target;
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + (latLng.longitude - c.longitude) * p),
                (int) Math.round(map.view.getHeight() / 2.0 - (latLng.latitude - c.latitude) * p));
    }

    public LatLng fromScreenLocation(Point point) {
        double p = pixelsPerDegree();
        LatLng c = map.status.target;
        return new LatLng(c.latitude - (point.y - map.view.getHeight() / 2.0) / p,
                c.longitude + (point.x - map.view.getWidth() / 2.0) / p);
    }
}
