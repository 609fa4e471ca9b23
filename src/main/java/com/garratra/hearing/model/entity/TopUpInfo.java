/*
 * Request body created with the user id and filled through the setters before it is sent. recharge
 * marks a top-up rather than a spend.
 */
package com.garratra.hearing.model.entity;

/**
 * 充值/消费请求体 for user/addDealRecord.
 */
public class TopUpInfo {
    private String userID;//用户ID
    /**
     * The amount stays text and goes out as given.
     */
    private String dealAmount;
    private String content;
    //是否为充值
    private boolean recharge;

    public TopUpInfo(String userID) {
        this.userID = userID;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRecharge(boolean recharge) {
        this.recharge = recharge;
    }
}
