/*
 * Makes one shared ApiClient whose Retrofit service streams a file from a path and hands the call
 * to a DownloadCallback, which writes the file and reports progress.
 */
package lorritro.library.common.retrofit.api;

import com.garratra.hearing.base.MyApplication;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.DownloadCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Downloads through RetrofitClient; a relative path is taken from the API host. */
public class ApiClient {
    /**
     * The instance field is volatile, so the double-checked lock in getInstance publishes a fully
     * built client.
     */
    private static volatile ApiClient instance;

    interface Service {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String path);
    }

    private final Service service;

    private ApiClient() {
        RetrofitClient.getInstance(MyApplication.getContext());
        service = RetrofitClient.create2(Service.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) instance = new ApiClient();
            }
        }
        return instance;
    }

    public void download(String path, DownloadCallback callback) {
        Call<ResponseBody> call = service.download(path);
        // onStart gets the call before it is queued, so the caller can keep it to cancel later.
        callback.onStart(call);
        call.enqueue(callback);
    }
}
