package com.garratra.hearing.model.network;

import com.garratra.hearing.R;
import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.model.entity.MultiResponse;
import com.garratra.hearing.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for ex data type response(String, Map...)
 * When onData was called, it could represent success.
 * See {@link SimpleCallback} for more detail about response.
 * In most cases, you don't need the message data,
 * so you can just override the onData(T data) method while
 * do not pay attention to message data.
 * If you do need the message data to do something, override
 * onDataWithMessage(T data, String strData) is enough, the default
 * implementation of this method is call onData(T data) : just
 * ignore the message data.
 *
 */
public class MultiCallback<T> implements Callback<MultiResponse<T>> {

    @Override
    public void onResponse(Call<MultiResponse<T>> call, Response<MultiResponse<T>> response) {
        MultiResponse<T> rsp = response.body();

        if (rsp == null) {
            onError(response.code(), response.message());
        } else if (rsp.rspCode == 0) {
            onDataWithMessage(rsp.data, rsp.strData);
        } else {
            onError(rsp.rspCode, rsp.rspDesc);
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<MultiResponse<T>> call, Throwable t) {
        onNetworkError(call, t);
        onFinish();
    }

    public void onData(T data) {
    }

    public void onDataWithMessage(T data, String strData) {
        onData(data);
    }

    public void onError(int code, String msg) {
        CommonUtils.showToast(MyApplication.getContext(), msg);
    }


    public void onNetworkError(Call<MultiResponse<T>> call, Throwable t) {
        CommonUtils.showToast(
                MyApplication.getContext(),
                MyApplication.getContext().getString(R.string.network_unavailable));
    }

    public void onFinish() {
    }
}
