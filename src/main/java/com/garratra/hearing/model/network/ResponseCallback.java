/*
 * Callback contract for HttpHelper requests: start and finish, raw-string success, two model
 * results with code and type, and a string failure.
 */
package com.garratra.hearing.model.network;

import com.garratra.hearing.model.entity.ResponseModel;

/**
 * 定义响应的回调函数的类
 */

public interface ResponseCallback {

    void onStart();

    void onSuccessString(String rspString);

    void onSuccessModel(ResponseModel rspModel, String rspCode, int type);

    void onResponseModel(ResponseModel rspModel, String rspCode, int type);

    void onFailureString(String error, int type);

    void onFinish();

}
