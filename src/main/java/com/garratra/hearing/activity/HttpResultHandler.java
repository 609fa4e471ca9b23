package com.garratra.hearing.activity;

import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.model.network.DefaultResponseCallback;

/**
 * A reply handler that hears successful replies (state 0), with the reply's text and
 * description; another state shows the server's description.
 */
public abstract class HttpResultHandler extends DefaultResponseCallback {
    private String json;

    public abstract void onSuccessCode0(String json, String code);

    @Override
    public void onSuccessString(String rspString) {
        json = rspString;
    }

    @Override
    public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
        if (type == 0) {
            onSuccessCode0(json, rspCode);
        } else {
            CommonUtils.showToast(MyApplication.getContext(), rspCode);
        }
    }
}
