package com.garratra.hearing.util;

import android.os.Handler;
import android.os.Looper;

import com.garratra.hearing.AppConfig;
import com.garratra.hearing.model.network.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.client.protocol.ClientContext;
import cz.msebera.android.httpclient.impl.client.AbstractHttpClient;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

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
 * session cookie. Replies are handed to the callbacks on the main thread. The session is the same
 * as the one of the older requests (HttpHelper's client): cookies set by either are sent by both.
 */
public class ApiClient {

    private static final CookieStore cookieStore = new MemoryCookieStore();
    private static Retrofit retrofit;

    public static CookieStore getCookieStore() {
        return cookieStore;
    }

    /** The cookie store of HttpHelper's client: the one set on it, else the client's own. */
    private static cz.msebera.android.httpclient.client.CookieStore olderRequestsCookies() {
        Object store = HttpHelper.getClient().getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
        return store != null ? (cz.msebera.android.httpclient.client.CookieStore) store
                : ((AbstractHttpClient) HttpHelper.getClient().getHttpClient()).getCookieStore();
    }

    /** The one jar of this client, HttpHelper's client and the lorritro RetrofitClient. */
    public static final CookieJar cookieJar = new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            cookieStore.add(url, cookies);
            for (Cookie cookie : cookies) {
                BasicClientCookie shared = new BasicClientCookie(cookie.name(), cookie.value());
                shared.setDomain(url.host());
                shared.setPath("/");
                olderRequestsCookies().addCookie(shared);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<Cookie>(cookieStore.get(url));
            for (cz.msebera.android.httpclient.cookie.Cookie shared : olderRequestsCookies().getCookies()) {
                boolean known = false;
                for (Cookie cookie : cookies) known |= cookie.name().equals(shared.getName());
                if (!known && url.host().equals(shared.getDomain())) {
                    cookies.add(new Cookie.Builder().name(shared.getName())
                            .value(shared.getValue()).domain(url.host()).build());
                }
            }
            return cookies;
        }
    };

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(cookieJar)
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
