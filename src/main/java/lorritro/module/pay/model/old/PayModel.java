/*
 * Holds one lazily made instance whose two methods each build the Api from the shared
 * RetrofitClient and enqueue a POST with no body, so the DtPayInfo reply, or a failure, reaches
 * the given ObjectCallback asynchronously.
 */
package lorritro.module.pay.model.old;

import com.garratra.hearing.base.MyApplication;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.module.pay.entity.DtPayInfo;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * Asks the server whether the signed-in user has paid for a service.
 */
public class PayModel {
    interface Api {
        @POST("pay/tinnitusPayInfo")
        Call<MultiResponse<DtPayInfo>> getTinnitusPayInfo();

        @POST("pay/hearingPayInfo")
        Call<MultiResponse<DtPayInfo>> getHearingPayInfo();
    }

    private static PayModel instance;

    /**
     * Synchronized, so two threads calling at the same moment still get the one instance.
     */
    public static synchronized PayModel getInstance() {
        if (instance == null) instance = new PayModel();
        return instance;
    }

    public void getTinnitusPayInfo(ObjectCallback<DtPayInfo> callback) {
        // The Api proxy is made again on every call; enqueue returns at once.
        RetrofitClient.getInstance(MyApplication.getContext()).create2(Api.class).getTinnitusPayInfo().enqueue(callback);
    }

    public void getHearingPayInfo(ObjectCallback<DtPayInfo> callback) {
        RetrofitClient.getInstance(MyApplication.getContext()).create2(Api.class).getHearingPayInfo().enqueue(callback);
    }
}
