package lorritro.module.pay.model.old;

import android.os.Handler;
import android.os.Looper;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.module.pay.entity.DtPayInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

/**
 * Asks the server whether the signed-in user has paid for a service; replies reach the caller on
 * the main thread.
 */
public class PayModel {
    interface Api {
        @POST("user/pay/tinnitusPayInfo")
        Call<MultiResponse<DtPayInfo>> getTinnitusPayInfo();

        @POST("user/pay/hearingPayInfo")
        Call<MultiResponse<DtPayInfo>> getHearingPayInfo();
    }

    private static PayModel instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized PayModel getInstance() {
        if (instance == null) instance = new PayModel();
        return instance;
    }

    public void getTinnitusPayInfo(ObjectCallback<DtPayInfo> callback) {
        RetrofitClient.create2(Api.class).getTinnitusPayInfo().enqueue(onMain(callback));
    }

    public void getHearingPayInfo(ObjectCallback<DtPayInfo> callback) {
        RetrofitClient.create2(Api.class).getHearingPayInfo().enqueue(onMain(callback));
    }

    private Callback<MultiResponse<DtPayInfo>> onMain(Callback<MultiResponse<DtPayInfo>> callback) {
        return new Callback<MultiResponse<DtPayInfo>>() {
            @Override
            public void onResponse(Call<MultiResponse<DtPayInfo>> call, Response<MultiResponse<DtPayInfo>> response) {
                main.post(() -> callback.onResponse(call, response));
            }

            @Override
            public void onFailure(Call<MultiResponse<DtPayInfo>> call, Throwable t) {
                main.post(() -> callback.onFailure(call, t));
            }
        };
    }
}
