package com.garratra.hearing.model.entity;

/**
 * 支付宝支付参数 (the "param" object of the top-up and shop-order replies). The amount is kept as
 * text because the replies send it either as a number or as a string.
 */
public class AlipayPayInfo {
    private String dealAmount;
    private String countNum;// 流水号

    public String getDealAmount() {
        return dealAmount;
    }

    public String getCountNum() {
        return countNum;
    }
}
