/*
 * Callback interface that hands a Baidu BDLocation result to a single method.
 */
package com.garratra.hearing.model.service;

import com.baidu.location.BDLocation;

public interface BDLocationListener2 {
    void onLocation(BDLocation bdLocation);
}
