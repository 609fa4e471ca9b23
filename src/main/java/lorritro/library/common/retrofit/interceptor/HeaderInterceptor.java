/*
 * Setters store the app's values at any time, and intercept reads them again for each request. It
 * points a copy of the request at the base URL's origin, writes each value that is not blank as a
 * header, and passes the rebuilt request down the chain. A value set later applies only to
 * requests intercepted after that.
 */
package lorritro.library.common.retrofit.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the app's headers (token, authorization, location, language, device, channel, package and
 * versions) on every request, each only once it is set, and sends the request to the base URL's
 * scheme, host and port (so the server can be switched without rebuilding the client).
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * These fields are volatile so a value written by a setter on one thread is seen by requests
     * intercepted on OkHttp's threads. A null or empty value means its header is left off.
     */
    private volatile String appToken, authorization, baseUrl, language, deviceId, channel, packageName,
            apiVersion, appVersion;
    private volatile double latitude, longitude;
    /**
     * Either coordinate setter sets this and nothing clears it, so once one coordinate is set both
     * headers go out, and a coordinate not yet set is sent as 0.0.
     */
    private volatile boolean located;

    public void setAppToken(String appToken) { this.appToken = appToken; }
    public void setAuthorization(String authorization) { this.authorization = authorization; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
    public void setLanguage(String language) { this.language = language; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setApiVersion(String apiVersion) { this.apiVersion = apiVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        located = true;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        located = true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // HttpUrl.parse gives null for a string it can't parse, and that, like a null baseUrl,
        // leaves the request's URL as it was.
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        if (base != null) {
            // Only the scheme, host and port come from the base; the request's own path and query
            // stay. port() gives the scheme's default port when the base names none.
            builder.url(request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
        }
        header(builder, "token", appToken);
        header(builder, "Authorization", authorization);
        header(builder, "Accept-Language", language);
        header(builder, "deviceId", deviceId);
        header(builder, "channel", channel);
        header(builder, "packageName", packageName);
        header(builder, "apiVersion", apiVersion);
        header(builder, "appVersion", appVersion);
        if (located) {
            builder.header("latitude", String.valueOf(latitude));
            builder.header("longitude", String.valueOf(longitude));
        }
        return chain.proceed(builder.build());
    }

    /**
     * builder.header replaces any header of that name already on the request, while a blank value
     * skips the call and leaves such a header as it was.
     */
    private static void header(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) builder.header(name, value);
    }
}
