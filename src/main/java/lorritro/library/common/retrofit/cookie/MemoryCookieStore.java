/*
 * Keeps cookies in memory in a map grouped by host name, so nothing outlives the process. Adding a
 * cookie first drops stored cookies with the same name and then appends the new ones. Lookups
 * return the live stored list rather than a copy.
 */
package lorritro.library.common.retrofit.cookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 自定义cookie管理类
 */
public class MemoryCookieStore implements CookieStore {
    /**
     * The key is HttpUrl.host(), so every scheme, port and path on one host shares a single list.
     */
    private final HashMap<String, List<Cookie>> allCookies;

    public MemoryCookieStore() {
        allCookies = new HashMap<>();
    }

    @Override
    public void add(HttpUrl uri, List<Cookie> cookies) {
        // get creates and stores an empty list for a new host, so the cookies appended below end
        // up in the map.
        List<Cookie> targetCookies = get(uri);
        Iterator<Cookie> itemC = cookies.iterator();
        String cA;
        String cT;
        // Example: stored name() values "a","b", incoming "a" gives "b" then the new "a". Cookies
        // with null name() are never removed.
        while (itemC.hasNext()) {
            cA = itemC.next().name();
            if (cA != null) {
                // Drop stored cookies sharing the incoming cookie's name
                Iterator<Cookie> itemT = targetCookies.iterator();
                while (itemT.hasNext()) {
                    cT = itemT.next().name();
                    if (cT != null) {
                        if (cA.equals(cT)) {
                            itemT.remove();
                        }
                    }
                }
            }
        }
        // Incoming cookies are appended as given, so duplicate names within one incoming list are
        // all kept.
        targetCookies.addAll(cookies);
    }

    @Override
    public List<Cookie> get(HttpUrl uri) {
        // Even a plain lookup stores an empty list for an unseen host, so reading can grow the
        // map.
        List<Cookie> targetCookies = allCookies.get(uri.host());
        if (targetCookies == null) {
            targetCookies = new ArrayList<>();
            allCookies.put(uri.host(), targetCookies);
        }
        return targetCookies;
    }

    @Override
    public List<Cookie> getCookies() {
        List<Cookie> allTargetCookies = new ArrayList<>();
        for (String key : allCookies.keySet()) {
            List<Cookie> targetCookies = allCookies.get(key);
            allTargetCookies.addAll(targetCookies);
        }
        return allTargetCookies;
    }

    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        List<Cookie> listCookies = allCookies.get(uri.host());
        if (cookie != null && listCookies != null) {
            // The match uses Cookie.equals, which compares every attribute and not only the name.
            return listCookies.remove(cookie);
        }
        return false;
    }

    @Override
    public boolean removeAll() {
        // Reports true every time, even when the store was already empty.
        allCookies.clear();
        return true;
    }
}
