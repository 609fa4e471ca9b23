/*
 * Fetches a machine's noise calibration from the server and stores it in the module's own Realm.
 * Stored entries are used when the server returns none. A single Realm instance is opened when the
 * model is built and stays open until close, so transactions and queries run through it. The last
 * request is kept so that cancelRequest can stop it.
 */
package lorritro.module.noise.model;

import com.garratra.hearing.model.entity.ListResponse;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import com.garratra.hearing.base.MyApplication;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.module.noise.entity.NoiseCalibration;
import lorritro.module.noise.entity.NoiseRealmModule;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The noise test's calibrations: kept per machine in the module's Realm, fetched from the server.
 */
public class NoiseModel {
    interface NoiseService {
        @FormUrlEncoded
        @POST("findNoiseDeviceVolume")
        Call<ListResponse<NoiseCalibration>> findNoiseDeviceVolume(@Field("machine") String machine);
    }

    /**
     * A named Realm that holds only the module's classes, kept apart from any other Realm the app
     * uses.
     */
    private final Realm realm = Realm.getInstance(new RealmConfiguration.Builder()
            .name("mod.noise")
            .modules(new NoiseRealmModule())
            .build());
    /**
     * Each requestCalibration replaces this field, so cancelRequest reaches only the latest call.
     */
    private Call<ListResponse<NoiseCalibration>> call;

    /**
     * copyToRealmOrUpdate overwrites stored entries that have the same primary key and adds new
     * ones.
     */
    public void saveCalibrations(List<NoiseCalibration> calibrations) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(calibrations);
        realm.commitTransaction();
    }

    /**
     * The server's calibration for the machine, kept under its name; when the server has none, the
     * one kept for the machine (from the assets or an earlier answer). Neither: onFailed with code 2.
     */
    public void requestCalibration(final String machine, final ObjectCallback<NoiseCalibration> callback) {
        RetrofitClient.getInstance(MyApplication.getContext());
        call = RetrofitClient.create2(NoiseService.class).findNoiseDeviceVolume(machine);
        call.enqueue(new Callback<ListResponse<NoiseCalibration>>() {
            @Override
            public void onResponse(Call<ListResponse<NoiseCalibration>> c, Response<ListResponse<NoiseCalibration>> response) {
                ListResponse<NoiseCalibration> body = response.body();
                // A missing body reports the HTTP status and message. A body with a non-zero
                // rspCode reports its own code and description. In both cases the stored data is
                // not used.
                if (body == null || body.rspCode != 0) {
                    callback.onFailed(body == null ? response.code() : body.rspCode, body == null ? response.message() : body.rspDesc, null);
                } else if (body.getData() != null && !body.getData().isEmpty()) {
                    NoiseCalibration calibration = body.getData().get(0);
                    // The machine name is set before saving, so the later fallback query by
                    // machine finds this entry.
                    calibration.setMachine(machine);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(calibration);
                    realm.commitTransaction();
                    callback.onSuccess(calibration);
                } else {
                    // Reached only when the server answers with code 0 and an empty or missing
                    // list.
                    NoiseCalibration kept = realm.where(NoiseCalibration.class).equalTo("machine", machine).findFirst();
                    if (kept != null) {
                        // copyFromRealm hands over an unmanaged copy, which stays usable after
                        // close.
                        callback.onSuccess(realm.copyFromRealm(kept));
                    } else {
                        callback.onFailed(2, "no calibration", null);
                    }
                }
                callback.onFinish();
            }

            @Override
            public void onFailure(Call<ListResponse<NoiseCalibration>> c, Throwable t) {
                // A cancelled call reports no failure, but onFinish still runs, as it does after
                // every answer.
                if (!c.isCanceled()) {
                    callback.onFailed(-1, String.valueOf(t.getMessage()), null);
                }
                callback.onFinish();
            }
        });
    }

    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Releases the Realm opened in the field initializer; the model must not be used afterwards.
     */
    public void close() {
        realm.close();
    }
}
