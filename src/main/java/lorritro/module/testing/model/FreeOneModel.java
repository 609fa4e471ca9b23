package lorritro.module.testing.model;

import com.garratra.hearing.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.module.testing.entity.TestPushInfo;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The free test's requests, on the garratra paths of the same jobs: the user's earlier tests
 * (acquireListenTest) and the upload of a test (diagnoseJon, whose reply carries the new record's
 * id). cancel() drops the requests still running.
 */
public class FreeOneModel {
    interface Api {
        @FormUrlEncoded
        @POST("acquireListenTest")
        Call<SimpleResponse> request(@Field("personID") String userId, @Field("id") String id);

        @POST("diagnoseJon")
        Call<SimpleResponse> upload(@Body TestPushInfo info);
    }

    private final List<Call<SimpleResponse>> calls = new ArrayList<>();

    public FreeOneModel() {
        RetrofitClient.getInstance(MyApplication.getContext());
    }

    private void enqueue(Call<SimpleResponse> call, ResponseCallback callback) {
        calls.add(call);
        call.enqueue(callback);
    }

    public void request(String userId, String id, ResponseCallback callback) {
        enqueue(RetrofitClient.create2(Api.class).request(userId, id), callback);
    }

    public void upload(TestPushInfo info, ResponseCallback callback) {
        enqueue(RetrofitClient.create2(Api.class).upload(info), callback);
    }

    public void cancel() {
        for (Call<SimpleResponse> call : calls) {
            call.cancel();
        }
        calls.clear();
    }
}
