package com.garratra.hearing.model.entity;

/**
 * 支付宝订单参数 (the "param" object of the order reply).
 */
public class AliPayParam {
    private String sign;

    public String getSign() {
        return sign;
    }
}
