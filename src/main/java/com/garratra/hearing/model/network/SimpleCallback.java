package com.garratra.hearing.model.network;

import com.garratra.hearing.R;
import com.garratra.hearing.base.MyApplication;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback for every normal request.
 * Now we define the normal response type with two properties: rspCode and rspDesc.
 * This class just define a default implementation of normal request callback.
 * When you need to do something while the response is valid, just override the
 * onSuccess function and do your business there, when you need de something while
 * error occurs, just override onError and onNetworkError. Also, there is a onFinish
 * callback for every situation.
 *
 */
public class SimpleCallback implements Callback<SimpleResponse> {
    @Override
    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
        SimpleResponse rsp = response.body();
        if (rsp == null) {
            onError(response.code(), response.message());
        } else if (rsp.rspCode == 0) {
            onSuccess(rsp);
        } else {
            onError(rsp.rspCode, rsp.rspDesc);
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<SimpleResponse> call, Throwable t) {
        onNetworkError(call, t);
        onFinish();
    }

    public void onSuccess(SimpleResponse response) {
    }

    public void onError(int code, String msg) {
        CommonUtils.showToast(MyApplication.getContext(), msg);
    }

    public void onNetworkError(Call<SimpleResponse> call, Throwable t) {
        CommonUtils.showToast(
                MyApplication.getContext(),
                MyApplication.getContext().getString(R.string.network_unavailable));
    }

    public void onFinish() {
    }
}
