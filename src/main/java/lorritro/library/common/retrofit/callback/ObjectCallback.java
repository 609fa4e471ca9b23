package lorritro.library.common.retrofit.callback;

import lorritro.library.common.retrofit.entity.MultiResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request answered with a MultiResponse: rspCode 0 hands its data to onSuccess; any other code,
 * an HTTP error or a failed request goes to onError, then onFailure, then onFailed (the screens
 * use all three names for the one "not successful" hook, so each of them sees every failure);
 * onFinish comes last in every case.
 */
public class ObjectCallback<T> implements Callback<MultiResponse<T>> {

    @Override
    public void onResponse(Call<MultiResponse<T>> call, Response<MultiResponse<T>> response) {
        MultiResponse<T> body = response.body();
        if (!response.isSuccessful()) {
            onError(response.code(), response.message(), call);
        } else if (body == null) {
            onError(-1, "empty response", call);
        } else if (body.getRspCode() == 0) {
            onSuccess(body.getData());
        } else {
            onError(body.getRspCode(), body.getRspDesc(), call);
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<MultiResponse<T>> call, Throwable t) {
        onError(-1, String.valueOf(t.getMessage()), call);
        onFinish();
    }

    public void onSuccess(T data) {
    }

    public void onError(int code, String msg, Call<MultiResponse<T>> call) {
        onFailure(code, msg, call);
    }

    public void onFailure(int code, String msg, Call<MultiResponse<T>> call) {
        onFailed(code, msg, call);
    }

    public void onFailed(int code, String msg, Call<MultiResponse<T>> call) {
    }

    public void onFinish() {
    }
}
