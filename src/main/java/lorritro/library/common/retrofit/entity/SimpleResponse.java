/*
 * Maps a small JSON reply onto a status code, a description and one slot each of int, float,
 * string and boolean type. Each slot accepts several alternative key names, so one class can serve
 * differently shaped replies.
 */
package lorritro.library.common.retrofit.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 简单业务逻辑响应
 */


public class SimpleResponse {

    /**
     * If the JSON omits these keys, the -1 and "unKnow" defaults remain; the typed slots fall back
     * to 0, 0f, null and false.
     */
    public int                rspCode = -1;
    public String             rspDesc = "unKnow";
    /** The questionnaire's emotional and severity scores (its functional score is floatValue). */
    public String             Escore, Cscore;
    /**
     * For example, a reply with "count": 3 and no other int key gives getIntValue() the value 3.
     */
    @SerializedName(value = "winPrize", alternate = {"continuous", "count"}) private int intValue;
    @SerializedName(value = "Price", alternate = "Fscore") private float floatValue;
    @SerializedName(value = "user2Paper", alternate = "id") private String strValue;
    @SerializedName(value = "luckyDraw", alternate = "canBase") private boolean booleanValue;

    public float getFloatValue() {
        return floatValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspDesc() {
        return rspDesc;
    }

    public String getStrValue() {
        return strValue;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspDesc(String rspDesc) {
        this.rspDesc = rspDesc;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}
