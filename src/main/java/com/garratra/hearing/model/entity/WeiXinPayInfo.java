package com.garratra.hearing.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数。The whole reply body: the status fields sit beside the pay parameters, with no
 * MultiResponse wrapper.
 */
public class WeiXinPayInfo {
    public int rspCode = -1;
    public String rspDesc = "unKnow";
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, so the field takes another name.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Kept as text; a numeric timestamp in the reply is read as its decimal digits.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
