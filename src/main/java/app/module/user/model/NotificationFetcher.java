/*
 * Sends the account screens' requests through one Retrofit interface. Each request passes through
 * keep() before it is enqueued, so the fetcher holds every call it started. release() cancels all
 * of them and empties the list. A screen should call it when it goes away so that no callback
 * reaches it afterwards.
 */
package app.module.user.model;

import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.model.entity.DealRecord;
import com.garratra.hearing.model.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import lorritro.api.user.entity.MyTaskItem;
import lorritro.api.user.entity.WithdrawInfo;
import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.DataCallback;
import lorritro.library.common.retrofit.callback.ListCallback;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.callback.SimpleCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account screens' requests (bills, phone binding, feedback, tasks, withdrawals); release()
 * cancels the ones still running.
 */
public class NotificationFetcher {
    /**
     * Built once per fetcher from the app-wide Retrofit client.
     */
    private final Api api = RetrofitClient.getInstance(MyApplication.getContext()).create2(Api.class);
    /**
     * Grows by one with each request and is emptied only by release(), so finished calls stay here
     * until then.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    /**
     * Records the call before returning it, so the caller's enqueue still runs on the same object
     * that release() will cancel.
     */
    private <T> Call<T> keep(Call<T> call) {
        calls.add(call);
        return call;
    }

    /** accountId null: the bills of every account. */
    public void fetchBills(String accountId, ListCallback<DealRecord> callback) {
        // A null id is sent as an empty accountID field. For example, fetchBills(null, cb) posts
        // accountID="".
        keep(api.bills(accountId == null ? "" : accountId)).enqueue(callback);
    }

    /** Binds the phone the code was sent to (the SMS dialog's request named it). */
    public void bindPhone(String code, ObjectCallback<UserInfo> callback) {
        keep(api.bindPhone(code)).enqueue(callback);
    }

    public void submitFeedback(String content, SimpleCallback callback) {
        keep(api.feedback(content)).enqueue(callback);
    }

    public void submitMemberFeedback(String familyId, String content, SimpleCallback callback) {
        keep(api.memberFeedback(familyId, content)).enqueue(callback);
    }

    public void loadTasks(DataCallback<List<MyTaskItem>> callback) {
        keep(api.tasks()).enqueue(callback);
    }

    public void withdraw(String openId, String amount, String realName, SimpleCallback callback) {
        keep(api.withdraw(openId, amount, realName)).enqueue(callback);
    }

    public void loadWithdrawRecords(ListCallback<WithdrawInfo> callback) {
        keep(api.withdrawRecords()).enqueue(callback);
    }

    /**
     * Cancels every recorded call, finished or not, then clears the list. The fetcher stays usable
     * afterwards, and new requests are recorded again from empty.
     */
    public void release() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    interface Api {
        @FormUrlEncoded
        @POST("queryDealRecord")
        Call<MultiResponse<List<DealRecord>>> bills(@Field("accountID") String accountId);

        @FormUrlEncoded
        @POST("messages/boundPhone")
        Call<MultiResponse<UserInfo>> bindPhone(@Field("n_rand") String code);

        @FormUrlEncoded
        @POST("saveUserFeedback")
        Call<SimpleResponse> feedback(@Field("content") String content);

        @FormUrlEncoded
        @POST("person/feedback")
        Call<SimpleResponse> memberFeedback(@Field("personId") String personId, @Field("content") String content);

        @POST("task/list")
        Call<MultiResponse<List<MyTaskItem>>> tasks();

        @FormUrlEncoded
        @POST("withdraw")
        Call<SimpleResponse> withdraw(@Field("openid") String openId, @Field("amount") String amount,
                                      @Field("realName") String realName);

        @POST("withdraw/records")
        Call<MultiResponse<List<WithdrawInfo>>> withdrawRecords();
    }
}
