/*
 * Posts an empty request to the getBrand endpoint of the test backend, waits for the reply string,
 * parses it and checks each lookup of the cascade. Each entry comes back as a display name and an
 * id joined by two dashes.
 */
package com.garratra.hearing.ui.old;

import static org.junit.Assert.assertEquals;

import com.garratra.hearing.AppConfig;
import com.garratra.hearing.Backend;
import com.garratra.hearing.model.entity.ProductBrandModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.util.JsonResponseParser;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product filter's brand → series → model cascade, read from the getBrand reply. */
@RunWith(RobolectricTestRunner.class)
public class BrandCascadeTest {

    @Test
    public void brandsLeadToTheirSeriesAndSeriesToTheirModels() throws Exception {
        Backend.start();
        // The reply arrives through the callback, so it is kept in an AtomicReference that
        // Backend.await waits on and then returns.
        AtomicReference<String> reply = new AtomicReference<>();
        HttpHelper.postRequest(RuntimeEnvironment.getApplication(), new RequestParams(),
                AppConfig.SERVER_URL + "/tlyht/user/getBrand", new DefaultResponseCallback() {
                    @Override
                    public void onSuccessString(String response) {
                        reply.set(response);
                    }
                }, false);
        ProductBrandModel brands = JsonResponseParser.parseBrandResult(Backend.await(reply));

        assertEquals(List.of("声远--b1", "聆悦--b2"), ProductBrandModel.getBrands(brands));
        assertEquals(List.of("声远 A--b1s1", "声远 B--b1s2"), ProductBrandModel.getSeries(brands, "声远"));
        // With 全部 as the series, every model of every 声远 series is listed, those of b1s1 before
        // those of b1s2.
        assertEquals(List.of("A10--b1s1m1", "A20--b1s1m2", "B30--b1s2m1"),
                ProductBrandModel.getModels(brands, "声远", "全部"));
        // With 全部 as the brand, the series name alone picks the models, here both models of series
        // b2s1.
        assertEquals(List.of("M1--b2s1m1", "M2--b2s1m2"), ProductBrandModel.getModels(brands, "全部", "聆悦 Mini"));
    }
}
