/*
 * Builds the user module's Retrofit service and issues its calls. api() makes a new service from
 * the shared RetrofitClient on each call. The presenters and MemberVM use that service directly. A
 * UserModel instance instead makes its own service when it is built and remembers the last call it
 * enqueued, so cancel() can stop it. Requests are asynchronous: each enqueue returns at once, and
 * the callback receives the result later.
 */
package lorritro.module.user.model;

import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.model.entity.NotificationModel;
import com.garratra.hearing.model.entity.UserInfo;

import java.util.List;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.ListResponseCallback;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user module's requests. The model's own (account deletion, messages) keep their call so
 * cancel() can stop it; Api is shared with the module's presenters.
 */
public class UserModel {
    /**
     * Created once per UserModel, when the instance is constructed.
     */
    private final Api api = api();
    /**
     * Holds only the most recent request. Starting deleteAccount and then getNotifications keeps
     * only the second, so cancel() no longer reaches the first.
     */
    private Call<?> call;

    /**
     * Static, so callers need no UserModel instance; each call asks RetrofitClient for the service
     * again.
     */
    public static Api api() {
        return RetrofitClient.getInstance(MyApplication.getContext()).create2(Api.class);
    }

    public void deleteAccount(ResponseCallback callback) {
        Call<SimpleResponse> c = api.deleteAccount();
        // Stored before enqueue, so a cancel() made right after this method returns still reaches
        // this request.
        call = c;
        c.enqueue(callback);
    }

    public void getNotifications(ListResponseCallback<NotificationModel> callback) {
        Call<MultiResponse<List<NotificationModel>>> c = api.notifications();
        call = c;
        c.enqueue(callback);
    }

    public void cancel() {
        // Before any request has been started, call is null and cancel does nothing.
        if (call != null) {
            call.cancel();
        }
    }

    public interface Api {
        @POST("deleteAccount")
        Call<SimpleResponse> deleteAccount();

        @POST("inform2Client/list")
        Call<MultiResponse<List<NotificationModel>>> notifications();

        @FormUrlEncoded
        @POST("login")
        Call<MultiResponse<UserInfo>> login(@Field("phone") String phone, @Field("password") String password);

        /**
         * The SMS code goes in the "n_rand" field, the same field name that verifyCode and
         * resetPassword use.
         */
        @FormUrlEncoded
        @POST("authcodeLogin")
        Call<MultiResponse<UserInfo>> loginBySms(@Field("phone") String phone, @Field("n_rand") String code);

        @FormUrlEncoded
        @POST("thirdpartyRegister")
        Call<MultiResponse<UserInfo>> thirdLogin(@Field("thirdpartyType") String type, @Field("thirdpartyUid") String uid,
                                                 @Field("thirdpartyToken") String token, @Field("username") String name);

        @FormUrlEncoded
        @POST("messages/acceptauthcode")
        Call<SimpleResponse> verifyCode(@Field("phone") String phone, @Field("n_rand") String code);

        @FormUrlEncoded
        @POST("register")
        Call<MultiResponse<UserInfo>> register(@Field("username") String name, @Field("password") String password,
                                               @Field("gender") int gender, @Field("birthday") String birthday,
                                               @Field("phone") String phone);

        @FormUrlEncoded
        @POST("messages/resetPassword")
        Call<SimpleResponse> resetPassword(@Field("phone") String phone, @Field("password") String password,
                                           @Field("n_rand") String code);

        /**
         * MemberVM.save passes null for id, birthday, audiphone and auricle; Retrofit leaves out
         * any form field whose value is null.
         */
        @FormUrlEncoded
        @POST("person/saveOrUpdate")
        Call<SimpleResponse> saveMember(@Field("id") String id, @Field("name") String name, @Field("phone") String phone,
                                        @Field("sex") int sex, @Field("birthday") String birthday,
                                        @Field("relationship") String relationship, @Field("audiphone") String audiphone,
                                        @Field("auricle") String auricle);
    }
}
