/*
 * Contract for a cookie store keyed by request URL, with add, lookup, a listing of every cookie,
 * and removal of one cookie or all of them.
 */
package lorritro.library.common.retrofit.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 自定义cookie存储接口
 */
public interface CookieStore {
    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
