/*
 * Exercises HttpHelper directly. One test posts a paged list request to the Backend and checks
 * both the parsed ResponseModel and which callbacks fired. One starts a throwaway JDK HttpServer
 * on a free port to capture the Content-Type that postJson sends. One registers and logs in
 * through UserRepository, then checks that a plain postRequest with no parameters is answered with
 * state 0, so the login's session carries over to requests made through HttpHelper.
 */
package com.garratra.hearing.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.garratra.hearing.AppConfig;
import com.garratra.hearing.Backend;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.entity.UserInfo;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Test
    public void listReplyIsParsedIntoRowsAndTheCallerHearsTheFinish() throws Exception {
        Backend.start();
        AtomicReference<ResponseModel> reply = new AtomicReference<>();
        AtomicBoolean started = new AtomicBoolean();
        AtomicBoolean finished = new AtomicBoolean();
        // Page 1 with 2 rows: the reply must hold exactly 2 maps, while the total count may be
        // larger.
        RequestParams params = new RequestParams();
        params.put("page", "1");
        params.put("rows", "2");

        HttpHelper.postRequest(RuntimeEnvironment.getApplication(), params,
                AppConfig.SERVER_URL + "/tlyht/user/getHearingProduct", new DefaultResponseCallback() {
                    @Override
                    public void onStart() {
                        started.set(true);
                    }

                    @Override
                    public void onSuccessModel(ResponseModel model, String description, int state) {
                        reply.set(model);
                    }

                    @Override
                    public void onFinish() {
                        finished.set(true);
                    }
                }, false);
        // The wait is on the finish flag rather than the reply, so the assertions run only after
        // the callback sequence has ended.
        Backend.await(finished::get);

        assertEquals(0, reply.get().getState());
        assertEquals(2, reply.get().getMaps().size());
        assertTrue(reply.get().getAllcount() >= 2);
        // onStart is expected not to be called on this path, even though onFinish is.
        assertFalse(started.get());
    }

    @Test
    public void aJsonPostGoesOutLabelledAsJson() throws Exception {
        AtomicReference<String> type = new AtomicReference<>();
        // Port 0 lets the system pick a free port. The handler records only the request header and
        // answers 200 with length -1, meaning no body.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            type.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpHelper.postJson(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort() + "/tlyht/user/x",
                    "{\"id\":\"1\"}", new DefaultResponseCallback());
            // startsWith is used because a charset parameter may follow the media type.
            assertTrue(Backend.await(type).startsWith("application/json"));
        } finally {
            // Done in finally, so the server is stopped at once even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aLoginOnTheNewerPathIsTheSessionOfTheOlderRequests() throws Exception {
        Backend.start();
        AtomicReference<UserInfo> user = new AtomicReference<>();
        MultiCallback<UserInfo> done = new MultiCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data) {
                user.set(data);
            }
        };
        UserRepository.getInstance().register("13800000051", "secret", 1, "1960-05-01", "13800000051", done);
        Backend.await(user);
        // Cleared so the next await waits for the login's callback instead of returning the
        // register result at once.
        user.set(null);
        UserRepository.getInstance().login("13800000051", "secret", done);
        Backend.await(user);

        AtomicReference<Integer> state = new AtomicReference<>();
        HttpHelper.postRequest(RuntimeEnvironment.getApplication(), new RequestParams(),
                AppConfig.SERVER_URL + "/tlyht/user/queryAllAccount", new DefaultResponseCallback() {
                    @Override
                    public void onSuccessModel(ResponseModel model, String description, int code) {
                        state.set(code);
                    }
                }, false);

        // queryAllAccount carries no parameters, so only the session left by the login can make
        // the Backend answer with state 0.
        assertEquals(Integer.valueOf(0), Backend.await(state));
    }
}
