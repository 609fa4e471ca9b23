/*
 * Retrofit callback for list responses that sorts each reply into one of three hooks for
 * subclasses. A null body goes to onNetworkError with an exception naming the HTTP status code. A
 * non-empty data list goes to onDataLoaded, and a null or empty list goes to onEmpty. Transport
 * failures also reach onNetworkError, whose default shows the network-unavailable toast, and
 * onFinish runs last on every path.
 */
package com.garratra.hearing.model.network;

import com.garratra.hearing.R;
import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.model.entity.ListResponse;
import com.garratra.hearing.util.CommonUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for list type response.
 * Similar to the {@link MultiCallback}
 *
 */
public class ListCallback<T> implements Callback<ListResponse<T>> {
    @Override
    public void onResponse(Call<ListResponse<T>> call, Response<ListResponse<T>> response) {
        ListResponse rsp = response.body();
        if (rsp == null) {
            onNetworkError(call, new Exception("HTTP " + response.code()));
        } else if (rsp.data != null && rsp.data.size() > 0) {
            onDataLoaded(rsp.data);
        } else {
            onEmpty();
        }
        onFinish();

    }

    @Override
    public void onFailure(Call<ListResponse<T>> call, Throwable t) {
        onNetworkError(call, t);
        onFinish();
    }

    public void onDataLoaded(List<T> data) {
    }

    public void onEmpty() {
    }

    public void onNetworkError(Call<ListResponse<T>> call, Throwable t) {
        CommonUtils.showToast(
                MyApplication.getContext(),
                MyApplication.getContext().getString(R.string.network_unavailable));
    }

    public void onFinish() {
    }
}
