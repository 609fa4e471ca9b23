package lorritro.library.common.retrofit.callback;

import lorritro.library.common.retrofit.entity.SimpleResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request answered with a SimpleResponse: rspCode 0 goes to onSuccess; any other code, an HTTP
 * error or a failed request goes to onError and then onFailure (two names of one hook, each sees
 * every failure); onFinish comes last in every case.
 */
public class ResponseCallback implements Callback<SimpleResponse> {

    @Override
    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
        SimpleResponse body = response.body();
        if (!response.isSuccessful()) {
            onError(response.code(), response.message(), call);
        } else if (body == null) {
            onError(-1, "empty response", call);
        } else if (body.getRspCode() == 0) {
            onSuccess(body);
        } else {
            onError(body.getRspCode(), body.getRspDesc(), call);
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<SimpleResponse> call, Throwable t) {
        onError(-1, String.valueOf(t.getMessage()), call);
        onFinish();
    }

    public void onSuccess(SimpleResponse response) {
    }

    public void onError(int code, String msg, Call<SimpleResponse> call) {
        onFailure(code, msg, call);
    }

    public void onFailure(int code, String msg, Call<SimpleResponse> call) {
    }

    public void onFinish() {
    }
}
