/*
 * Holds a response envelope that Gson fills from JSON. It carries a status code, a description and
 * a payload of type T. The payload is read from whichever one of many key names the server used,
 * and a raw string comes from the "before" key.
 */
package lorritro.library.common.retrofit.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 灵活数据类型响应实体
 */


public class MultiResponse<T> {

    /**
     * When the JSON lacks these keys, the -1 and "unKnow" defaults stay in place.
     */
    public int                rspCode = -1;
    public String             rspDesc = "unKnow";
    @SerializedName(value = "userInfo", alternate = {"accounts", "contents", "Persons", "zts", "listenTests", "myTopics", "replys", "papers", "questions", "deviceVolumeIOS", "noiseDeviceVolumes", "inform2Client", "exchangeFlow", "account", "user", "user2Papers", "param", "hearingShops", "scheme", "Data"}) public T                  data;
    @SerializedName(value = "before") public String strData;

    public T getData() {
        return data;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getRspDesc() {
        return rspDesc;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspDesc(String rspDesc) {
        this.rspDesc = rspDesc;
    }
}
