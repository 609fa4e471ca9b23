package com.garratra.hearing.model.entity;

/**
 * The order handed over by the shop page's JS bridge.
 */
public class OrderId {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
