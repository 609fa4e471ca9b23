package com.garratra.hearing.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.garratra.hearing.AppConfig;
import com.garratra.hearing.Backend;
import com.garratra.hearing.model.entity.ResponseModel;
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
        Backend.await(finished::get);

        assertEquals(0, reply.get().getState());
        assertEquals(2, reply.get().getMaps().size());
        assertTrue(reply.get().getAllcount() >= 2);
        assertFalse(started.get());
    }
}
