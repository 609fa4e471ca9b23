package lorritro.library.common.retrofit.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept by host, as MemoryCookieStore keeps them, and also written to preferences so the
 * session outlives the process. A new cookie replaces a stored one of the same name.
 */
public class PersistentCookieStore implements CookieStore {
    private final MemoryCookieStore memory = new MemoryCookieStore();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("lorritro_cookies", Context.MODE_PRIVATE);
        for (String host : prefs.getAll().keySet()) {
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            List<Cookie> cookies = new ArrayList<>();
            for (String text : prefs.getStringSet(host, new HashSet<>())) {
                Cookie cookie = Cookie.parse(url, text);
                if (cookie != null) cookies.add(cookie);
            }
            memory.add(url, cookies);
        }
    }

    private void save(HttpUrl uri) {
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : memory.get(uri)) {
            if (cookie.persistent()) texts.add(cookie.toString());
        }
        prefs.edit().putStringSet(uri.host(), texts).apply();
    }

    @Override
    public void add(HttpUrl uri, List<Cookie> cookies) {
        memory.add(uri, cookies);
        save(uri);
    }

    @Override
    public List<Cookie> get(HttpUrl uri) {
        return memory.get(uri);
    }

    @Override
    public List<Cookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        boolean removed = memory.remove(uri, cookie);
        save(uri);
        return removed;
    }

    @Override
    public boolean removeAll() {
        prefs.edit().clear().apply();
        return memory.removeAll();
    }
}
