package com.garratra.hearing.model.entity;

/**
 * 签到请求体。The constructor takes the longitude before the latitude, the order in which
 * HomePageFragment hands them to the presenter.
 */
public class SignInfo {
    private int type;
    private double longitude;
    private double latitude;

    public SignInfo(int type, double longitude, double latitude) {
        this.type = type;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
