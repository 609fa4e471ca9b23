package com.garratra.hearing.model.network.cookie;

import android.content.Context;

import com.garratra.hearing.util.ApiClient;

import java.util.List;

import okhttp3.Cookie;

/**
 * The cookies the app's Retrofit client (ApiClient) has received, read by the web pages that take
 * over the session.
 */
public class PersistentCookieStore {
    public PersistentCookieStore(Context context) {
    }

    public List<Cookie> getCookies() {
        return ApiClient.getCookieStore().getCookies();
    }
}
