/*
 * Callback interface through which a BDLocation fix is delivered to a listener.
 */
package com.garratra.hearing.model.entity;

import com.baidu.location.BDLocation;

/**
 * 定位回调
 */
public interface Location {
    void getLocation(BDLocation location);
}
