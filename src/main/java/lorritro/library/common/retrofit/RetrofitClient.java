/*
 * Sets up one shared Retrofit stack. The first getInstance call builds an OkHttp client with
 * header, cache and network interceptors and a shared cookie jar. It also builds a Gson with
 * custom float and double adapters and exclusion strategies, and a Retrofit aimed at
 * ApiHostProvider's host. The static setters write request metadata into one static
 * HeaderInterceptor, so they can be called before or after setup. create2, getCallFactory and
 * getGson read static fields that only init assigns. Until getInstance has run, the first two
 * throw NullPointerException and getGson returns null.
 */
package lorritro.library.common.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lorritro.library.common.model.AppConfig;
import lorritro.library.common.retrofit.interceptor.CacheInterceptor;
import lorritro.library.common.retrofit.interceptor.HeaderInterceptor;
import lorritro.library.common.retrofit.interceptor.RequestInterceptor;
import lorritro.library.common.util.ApiHostProvider;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 封装
 *
 */

public class RetrofitClient {
    /**
     * The client built in init holds this same object, so values set on it later reach new
     * requests without rebuilding anything.
     */
    private static final HeaderInterceptor interceptor = new HeaderInterceptor();
    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile RetrofitClient instance;

    /**
     * Assigned only in init and replaced again whenever init runs.
     */
    private static Retrofit retrofit;
    private static Gson gson;

    public static void setAppToken(String token) {
        RetrofitClient.interceptor.setAppToken(token);
    }

    public static void setLocation(double mLatitude, double mLongitude) {
        RetrofitClient.interceptor.setLatitude(mLatitude);
        RetrofitClient.interceptor.setLongitude(mLongitude);
    }

    public static void setAuthorization(String authorization) {
        RetrofitClient.interceptor.setAuthorization(authorization);
    }

    public static void setBaseUrl(String baseUrl) {
        RetrofitClient.interceptor.setBaseUrl(baseUrl);
    }

    public static void setLanguage(String baseUrl) {
        RetrofitClient.interceptor.setLanguage(baseUrl);
    }

    public static void setDeviceId(String baseUrl) {
        RetrofitClient.interceptor.setDeviceId(baseUrl);
    }

    public static void updateLocation(double latitude, double longitude) {
        setLocation(latitude, longitude);
    }

    public static void setChannel(String channel) {
        RetrofitClient.interceptor.setChannel(channel);
    }

    public static void setPackageName(String packageName) {
        RetrofitClient.interceptor.setPackageName(packageName);
    }

    public static void setApiVersion(String apiVersion) {
        RetrofitClient.interceptor.setApiVersion(apiVersion);
    }

    public static void setAppVersion(String appVersion) {
        RetrofitClient.interceptor.setAppVersion(appVersion);
    }

    public static <T> T create2(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Only the first call builds the instance; later calls ignore their argument and return that
     * same object.
     */
    public static RetrofitClient getInstance(Context context) {
        if (null == instance) {
            synchronized (RetrofitClient.class) {
                if (null == instance) {
                    instance = new RetrofitClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so each direct construction reruns init and replaces the static
     * retrofit and gson that every caller uses.
     */
    public RetrofitClient(Context context) {
        init(context);
    }

    public static Call.Factory getCallFactory() {
        return retrofit.callFactory();
    }

    public static Gson getGson() {
        return gson;
    }

    private void init(Context context) {
        // The session is the app's: the cookies of the garratra clients (ApiClient, HttpHelper).
        CookieJar cookieJar = com.garratra.hearing.util.ApiClient.cookieJar;

        String api = AppConfig.getBaseUrl();
        // A null or empty AppConfig URL leaves the interceptor with whatever base URL it already
        // had, for example one set through setBaseUrl.
        if(!TextUtils.isEmpty(api)) {
            interceptor.setBaseUrl(api);
        }
        // The application interceptors run once per call, header first and then cache.
        // RequestInterceptor runs at network level for each network request, including redirects.
        // A failed connection is not retried.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new RequestInterceptor())
                .cookieJar(cookieJar)
                .retryOnConnectionFailure(false)
                .build();
        // Static fields are skipped, and the boxed and primitive forms of float and double share
        // the same custom adapters.
        gson = new GsonBuilder()
                .excludeFieldsWithModifiers(java.lang.reflect.Modifier.STATIC)
                .registerTypeAdapter(Float.class, new gsonconfig.FloatTypeAdapter())
                .registerTypeAdapter(float.class, new gsonconfig.FloatTypeAdapter())
                .registerTypeAdapter(Double.class, new gsonconfig.DoubleTypeAdapter())
                .registerTypeAdapter(double.class, new gsonconfig.DoubleTypeAdapter())
                .addSerializationExclusionStrategy(new gsonconfig.SerializationExclusion())
                .addDeserializationExclusionStrategy(new gsonconfig.DeserializationExclusion())
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiHostProvider.getApiHost())
                .client(client)
                // Replies reach the callbacks on the main thread, as Retrofit does on Android.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

}
