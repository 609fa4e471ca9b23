package com.garratra.hearing.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 列表类型的网络接口响应
 */
public class ListResponse<T> {
    public int rspCode = -1;
    /**
     * As in MultiResponse, -1 and "unKnow" survive when the reply omits the fields.
     */
    public String rspDesc = "unKnow";
    /**
     * Paged replies send the list under "data" and repeat it under a type-specific key; whichever
     * of these keys is parsed last fills the list.
     */
    @SerializedName(value = "data", alternate = {"contents", "zts", "Persons", "listenTests", "user2Papers", "deviceVolumeIOS", "noiseDeviceVolumes", "exchangeFlow", "accounts"})
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}
