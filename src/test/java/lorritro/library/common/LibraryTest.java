/*
 * Checks the common library from the application side: the headers RetrofitClient's client sends
 * before and after the terms are agreed, a logout through CommonApi for a freshly registered and
 * signed-in user, a download handed to DownloadCallback, and ApiHostProvider's paid-access checks.
 * sentHeaders points the client at a local HTTP server for one request and captures what arrives
 * there. unpaid resets the static paid and consent state after every test, so the order the tests
 * run in does not matter.
 */
package lorritro.library.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garratra.hearing.Backend;
import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import lorritro.library.common.model.AppConfig;
import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.api.CommonApi;
import lorritro.library.common.retrofit.callback.DownloadCallback;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.library.common.util.ApiHostProvider;
import okhttp3.Request;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    interface UserService {
        @FormUrlEncoded
        @POST("register")
        Call<SimpleResponse> register(@Field("phone") String phone, @Field("password") String password);

        @FormUrlEncoded
        @POST("login")
        Call<SimpleResponse> login(@Field("phone") String phone, @Field("password") String password);

        @GET("info")
        Call<SimpleResponse> info();
    }

    @After
    public void unpaid() {
        // The paid markers are set through static calls, so they outlive a test unless cleared
        // here.
        ApiHostProvider.setPaidUserId(null);
        ApiHostProvider.setPaidMachine(null);
        AppConfig.setTermsAgreed(false); // PreferenceStore keeps its store across the tests of a run
    }

    /** The headers that RetrofitClient's client puts on a request, caught by a local server. */
    private static Headers sentHeaders() throws Exception {
        // The server thread stores the headers before it answers, so they are in place by the time
        // execute returns, and the AtomicReference makes them visible to the test thread.
        AtomicReference<Headers> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which getAddress reads back; the single context
        // at / catches the request whatever its path.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of -1 sends the 204 with no body.
        capture.createContext("/", ex -> { seen.set(ex.getRequestHeaders()); ex.sendResponseHeaders(204, -1); ex.close(); });
        capture.start();
        try {
            RetrofitClient.setBaseUrl("http://127.0.0.1:" + capture.getAddress().getPort() + "/");
            // The request is built on getApiHost plus ping. If it does not reach this server, seen
            // stays null and the caller's header lookups fail. The response is closed at once to
            // release its connection.
            RetrofitClient.getCallFactory().newCall(new Request.Builder().url(ApiHostProvider.getApiHost() + "ping").build()).execute().close();
        } finally {
            // Restoring the base URL in finally keeps a failed call from leaving the shared client
            // pointed at a stopped port.
            RetrofitClient.setBaseUrl(ApiHostProvider.getBaseUrl());
            capture.stop(0);
        }
        return seen.get();
    }

    @Test
    public void theOneApplicationRunsBothStartUpsAndTheSdksOnlyWithConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        PreferenceStore.setId("u1"); // garratra's start opened the preferences and Realm
        assertNotNull(Realm.getDefaultInstance());
        // The client is set up with this app before sentHeaders asks for its call factory.
        RetrofitClient.getInstance(app);

        Headers before = sentHeaders();
        assertEquals(app.getPackageName(), before.getFirst("packageName"));
        assertEquals(ApiHostProvider.apiVersion, before.getFirst("apiVersion"));
        assertEquals(app.getString(R.string.app_version), before.getFirst("appVersion"));
        assertNull("no analytics channel before the terms are agreed", before.getFirst("channel"));

        AppConfig.setTermsAgreed(true);
        // With consent recorded, onCreate runs a second time, and the next request is expected to
        // carry the channel header.
        app.onCreate();
        assertEquals("develop", sentHeaders().getFirst("channel"));
    }

    @Test
    public void logoutThroughCommonApiEndsTheSessionOnTheServer() throws Exception {
        Backend.start();
        RetrofitClient.getInstance(RuntimeEnvironment.getApplication());
        UserService users = RetrofitClient.create2(UserService.class);
        // Builds an 11-digit number starting with 139. The added part runs from 10,000,000 to
        // 99,999,998, so it always has eight digits; for example, a random 0.5 gives 13954999999.
        String phone = "139" + (10_000_000 + (int) (Math.random() * 89_999_999));
        assertEquals(0, users.register(phone, "secret1").execute().body().getRspCode());
        assertEquals(0, users.login(phone, "secret1").execute().body().getRspCode());
        assertEquals(0, users.info().execute().body().getRspCode());

        // -99 means no answer yet; the wait below ends once onSuccess overwrites it with the
        // server's code.
        AtomicInteger outcome = new AtomicInteger(-99);
        CommonApi.getInstance().logout(new ResponseCallback() {
            @Override
            public void onSuccess(SimpleResponse response) {
                outcome.set(response.getRspCode());
            }
        });
        Backend.await(() -> outcome.get() != -99);
        assertEquals(0, outcome.get());
        // info answers 0 before the logout and 1 after it, and that change is what shows the
        // session ended.
        assertEquals("the session is gone", 1, users.info().execute().body().getRspCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDownloadIsWrittenOffTheMainThreadAndArrivesWhole() throws Exception {
        java.io.PipedOutputStream sent = new java.io.PipedOutputStream();
        // The body has no media type and an unknown length and is read from the pipe, so any read
        // blocks until the writer thread sends data or closes the pipe.
        okhttp3.ResponseBody body = okhttp3.ResponseBody.create(null, -1L, okio.Okio.buffer(okio.Okio.source(new java.io.PipedInputStream(sent))));
        // Every method the proxy receives is answered with the same Request for an .mp3 URL, which
        // serves as the call's request().
        Call<okhttp3.ResponseBody> call = (Call<okhttp3.ResponseBody>) java.lang.reflect.Proxy.newProxyInstance(Call.class.getClassLoader(),
                new Class<?>[]{Call.class}, (proxy, method, args) -> new Request.Builder().url("http://127.0.0.1/s/tone.mp3").build());
        AtomicReference<java.io.File> file = new AtomicReference<>();
        // Writes the body only after 500 ms and then closes the pipe, which ends the body at four
        // bytes.
        new Thread(() -> {
            try {
                Thread.sleep(500);
                sent.write("tone".getBytes());
                sent.close();
            } catch (Exception ignored) {
            }
        }).start();
        long start = System.currentTimeMillis();
        new DownloadCallback() {
            @Override
            public void onSuccess(Call<okhttp3.ResponseBody> c, java.io.File data) {
                file.set(data);
            }
        }.onResponse(call, retrofit2.Response.success(body));
        // onResponse must return before the writer has sent anything, so the body has to be read
        // and saved on another thread.
        assertTrue("the main thread waited for the body", System.currentTimeMillis() - start < 500);
        // Backend.await on the reference returns the file once onSuccess has set it, and its bytes
        // must be exactly those written to the pipe.
        assertEquals("tone", new String(java.nio.file.Files.readAllBytes(Backend.await(file).toPath())));
    }

    @Test
    public void theAccessChecksRefuseUnlessThisUserOrDeviceHasPaid() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.setId("u1");
        assertFalse(ApiHostProvider.isAccessAllowed(app));
        assertFalse(ApiHostProvider.isFallbackAccessAllowed(app));
        assertFalse(ApiHostProvider.accessAlwaysAllowed);

        // A payment for u2 does not open access for the current user u1; only the matching id
        // does. The fallback check matches the paid machine against this device's getMachine
        // instead.
        ApiHostProvider.setPaidUserId("u2");
        assertFalse("another user's payment", ApiHostProvider.isAccessAllowed(app));
        ApiHostProvider.setPaidUserId("u1");
        assertTrue(ApiHostProvider.isAccessAllowed(app));
        ApiHostProvider.setPaidMachine(ApiHostProvider.getMachine());
        assertTrue(ApiHostProvider.isFallbackAccessAllowed(app));
    }
}
