// Stand-in for the Baidu map SDK's Marker (no registry serves the SDK): a point kept by the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private final String title;
    final BitmapDescriptor icon;
    final int zIndex;
    final boolean draggable;

    Marker(LatLng position, String title, BitmapDescriptor icon, int zIndex, boolean draggable) {
        this.position = position;
        this.title = title;
        this.icon = icon;
        this.zIndex = zIndex;
        this.draggable = draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("position can not be null");
        this.position = position;
    }

    public String getTitle() {
        return title;
    }
}
