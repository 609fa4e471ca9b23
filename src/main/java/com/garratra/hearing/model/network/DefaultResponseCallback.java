/*
 * Empty implementation of every ResponseCallback method, so ServerApi's anonymous subclasses
 * override only the events they need and their super calls have no effect. Events that are not
 * overridden are silently dropped.
 */
package com.garratra.hearing.model.network;

import com.garratra.hearing.model.entity.ResponseModel;

/**
 * 默认的CallBack，提供基本实现
 */
public class DefaultResponseCallback implements ResponseCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccessString(String rspString) {

    }

    @Override
    public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {

    }

    @Override
    public void onResponseModel(ResponseModel rspModel, String rspCode, int type) {

    }

    @Override
    public void onFailureString(String error, int type) {

    }

    @Override
    public void onFinish() {

    }

}
