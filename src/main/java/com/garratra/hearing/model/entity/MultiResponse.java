/*
 * Generic reply wrapper holding a code, a description, a payload of type T that may arrive under
 * any of many JSON keys, and a separate text field.
 */
package com.garratra.hearing.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 网络接口响应
 */
public class MultiResponse<T> {
    //code 0:操作成功;1:未登录;用户不存在;未认证;2:连接异常;用户不存在 3:参数类型错误;请提交参数;4:验证码错误;5:注册失败;6:未注册;登陆失败;7:操作失败 15:无需注册授权码
    public int rspCode = -1;
    /**
     * rspCode -1 and rspDesc "unKnow" remain when the reply lacks those keys, so -1 tells a
     * missing code apart from the 0 success code.
     */
    public String rspDesc = "unKnow";
    /**
     * Gson maps whichever listed key the reply contains into data, so one wrapper type serves many
     * endpoints. The type T decides how that value is parsed.
     */
    @SerializedName(value = "userInfo", alternate = {"accounts","contents","Persons","zts","listenTests","myTopics","replys","papers","questions","deviceVolumeIOS","noiseDeviceVolumes","inform2Client","exchangeFlow","account","user","user2Papers","param"})
    public T data;
    /**
     * Filled from the "before" key, kept apart from data.
     */
    @SerializedName("before")
    public String strData;

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspDesc() {
        return rspDesc;
    }

    public void setRspDesc(String rspDesc) {
        this.rspDesc = rspDesc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
