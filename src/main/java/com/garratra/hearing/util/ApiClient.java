package com.garratra.hearing.util;

import android.os.Handler;
import android.os.Looper;

import com.garratra.hearing.AppConfig;

import java.util.List;

import lorritro.library.common.retrofit.cookie.CookieStore;
import lorritro.library.common.retrofit.cookie.MemoryCookieStore;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services of the backend under "/tlyht/", sharing one client that keeps the
 * session cookie. Replies are handed to the callbacks on the main thread.
 */
public class ApiClient {

    private static final CookieStore cookieStore = new MemoryCookieStore();
    private static Retrofit retrofit;

    public static CookieStore getCookieStore() {
        return cookieStore;
    }

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            cookieStore.add(url, cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            return cookieStore.get(url);
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.SERVER_URL + "/tlyht/")
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
