// Stand-in for the Baidu map SDK's BaiduMapOptions (no registry serves the SDK): the map status to start with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    MapStatus mapStatus = new MapStatus.Builder().build();

    public BaiduMapOptions mapStatus(MapStatus status) {
        if (status != null) mapStatus = status;
        return this;
    }
}
