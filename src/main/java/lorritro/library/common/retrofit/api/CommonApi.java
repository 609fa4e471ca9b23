/*
 * Holds one shared CommonApi that builds its Retrofit service from RetrofitClient. Its logout call
 * is queued asynchronously, and the caller's ResponseCallback gets the reply.
 */
package lorritro.library.common.retrofit.api;

import com.garratra.hearing.base.MyApplication;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import retrofit2.Call;
import retrofit2.http.POST;

/** Requests shared by the lorritro modules, on the API host (the backend's user service). */
public class CommonApi {
    private static volatile CommonApi instance;

    interface Service {
        /**
         * The relative path "logout" is resolved against the base URL of the client behind
         * RetrofitClient.create2.
         */
        @POST("logout")
        Call<SimpleResponse> logout();
    }

    private final Service service;

    private CommonApi() {
        // The RetrofitClient instance is set up with the app context before create2 is called.
        RetrofitClient.getInstance(MyApplication.getContext());
        service = RetrofitClient.create2(Service.class);
    }

    public static CommonApi getInstance() {
        if (instance == null) {
            synchronized (CommonApi.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two services.
                if (instance == null) instance = new CommonApi();
            }
        }
        return instance;
    }

    /** Ends the session on the server. */
    public void logout(ResponseCallback callback) {
        // enqueue returns at once, and the outcome arrives later at the callback.
        service.logout().enqueue(callback);
    }
}
