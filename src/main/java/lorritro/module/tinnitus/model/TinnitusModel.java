/*
 * Each instance opens a Realm on the shared CONFIG and builds one Api from RetrofitClient. Local
 * reads return Realm objects and live RealmResults from that Realm; network calls go through
 * then(), which runs an optional store step on the reply body before the caller's callback, so a
 * stored treatment is in the Realm when the callback sees it. After close() or release() the
 * treatment store steps skip writing, as they check isClosed, while uploadTreatmentTime writes
 * through a Realm it opens itself.
 */
package lorritro.module.tinnitus.model;

import com.garratra.hearing.base.MyApplication;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.module.tinnitus.entity.ExchangeFlow;
import lorritro.module.tinnitus.entity.SchemeRsp;
import lorritro.module.tinnitus.entity.TinnitusPayInfo;
import lorritro.module.tinnitus.entity.TinnitusRealmModule;
import lorritro.module.tinnitus.entity.TinnitusTreatment;
import lorritro.module.tinnitus.entity.TreatmentTime;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.List;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The tinnitus module's data: its Realm (TinnitusRealmModule) and the server calls. Replies that
 * name treatments are stored in the Realm before the caller hears of them, on the main thread.
 */
public class TinnitusModel {

    interface Api {
        @POST("tinnitus/exchangeFlow")
        Call<MultiResponse<List<ExchangeFlow>>> getExchangeFlows();

        @FormUrlEncoded
        @POST("tinnitus/treatmentTime")
        Call<SimpleResponse> uploadTreatmentTime(@Field("id") String treatmentId, @Field("minute") int minutes);

        @FormUrlEncoded
        @POST("tinnitus/treatment")
        Call<MultiResponse<TinnitusTreatment>> getTreatment(@Field("listenId") String listenId, @Field("type") String type);

        @POST("tinnitus/treatments")
        Call<MultiResponse<List<TinnitusTreatment>>> getTreatments();

        @FormUrlEncoded
        @POST("tinnitus/scheme")
        Call<MultiResponse<SchemeRsp>> getScheme(@Field("id") String id);

        @FormUrlEncoded
        @POST("tinnitus/schemes")
        Call<MultiResponse<List<SchemeRsp>>> getSchemes(@Field("listenTest") String listenTestId, @Field("type") int type);

        @FormUrlEncoded
        @POST("tinnitus/createTreatment")
        Call<MultiResponse<TinnitusTreatment>> createTreatment(@Field("listenTest") String listenTest, @Field("scheme") String schemeId);

        @POST("tinnitus/payInfo")
        Call<MultiResponse<TinnitusPayInfo>> getPayInfo();
    }

    /**
     * Shared by every instance and by the upload's own Realm, so all of them open the one file
     * mod.tinnitus with only the classes of TinnitusRealmModule.
     */
    private static final RealmConfiguration CONFIG = new RealmConfiguration.Builder()
            .name("mod.tinnitus")
            .modules(new TinnitusRealmModule())
            .build();
    /**
     * Opened on the thread that builds the model; a Realm instance may only be used on its own
     * thread, and the store steps run from Retrofit callbacks, which Android delivers on the main
     * thread.
     */
    private final Realm realm = Realm.getInstance(CONFIG);
    private final Api api = RetrofitClient.getInstance(MyApplication.getContext()).create2(Api.class);

    public Realm getRealm() {
        return realm;
    }

    public void close() {
        realm.close();
    }

    /**
     * Same effect as close(), under a second name.
     */
    public void release() {
        close();
    }

    public void getExchangeFlows(ObjectCallback<List<ExchangeFlow>> callback) {
        api.getExchangeFlows().enqueue(callback);
    }

    /**
     * The day's minutes the server has summed are kept as that day's TreatmentTime of the plan
     * (through a Realm of its own, as the reply may come after this model is closed).
     */
    public void uploadTreatmentTime(String treatmentId, int minutes, ResponseCallback callback) {
        api.uploadTreatmentTime(treatmentId, minutes).enqueue(then(callback, rsp -> {
            // Only a reply with code 0 is written; any other code still goes on to the caller.
            if (rsp.getRspCode() == 0) {
                // Clearing the time fields gives the start of the current local day: uploads at
                // 15:42 and 21:10 of one day both yield that day's 00:00:00.000, so the id
                // treatmentId + "-" + millis repeats and copyToRealmOrUpdate overwrites that day's
                // row instead of adding one.
                Calendar day = Calendar.getInstance();
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                TreatmentTime time = new TreatmentTime();
                time.setId(treatmentId + "-" + day.getTimeInMillis());
                time.setPlanId(treatmentId);
                time.setTreatTime(day.getTimeInMillis());
                // The stored minutes come from the reply's int value, not from the minutes
                // argument that was sent.
                time.setMinute(rsp.getIntValue());
                // try-with-resources closes this Realm after the transaction, and the write
                // happens even when the model's own realm is closed.
                try (Realm own = Realm.getInstance(CONFIG)) {
                    own.executeTransaction(r -> r.copyToRealmOrUpdate(time));
                }
            }
            return rsp;
        }));
    }

    public void getTreatment(String listenId, String type, ObjectCallback<TinnitusTreatment> callback) {
        api.getTreatment(listenId, type).enqueue(then(callback, this::storeTreatment));
    }

    /**
     * Reads the stored copy only, with no request; findFirst gives null when no row has that id.
     */
    public TinnitusTreatment getTreatment(String treatmentId) {
        return realm.where(TinnitusTreatment.class).equalTo("id", treatmentId).findFirst();
    }

    public void getScheme(String id, ObjectCallback<SchemeRsp> callback) {
        api.getScheme(id).enqueue(callback);
    }

    public void getSchemes(String listenTestId, int type, ObjectCallback<List<SchemeRsp>> callback) {
        api.getSchemes(listenTestId, type).enqueue(callback);
    }

    public void createTreatment(String listenTest, String schemeId, ObjectCallback<TinnitusTreatment> callback) {
        api.createTreatment(listenTest, schemeId).enqueue(then(callback, this::storeTreatment));
    }

    public void getPayInfo(ObjectCallback<TinnitusPayInfo> callback) {
        api.getPayInfo().enqueue(callback);
    }

    /**
     * Live results: on a looper thread they update as TreatmentTime rows for the plan are written.
     */
    public RealmResults<TreatmentTime> getTreatmentTimes(String treatmentId) {
        return realm.where(TreatmentTime.class).equalTo("planId", treatmentId).findAll();
    }

    /**
     * The stored plans (of one person, or all when personId is null); the server's list is fetched
     * and stored, and the results follow.
     */
    public RealmResults<TinnitusTreatment> getTreatments(String personId) {
        // No caller callback is given, so then() delivers nothing; a failure or a non-zero code
        // leaves the stored rows as they are.
        api.getTreatments().enqueue(then(null, list -> {
            if (list.getRspCode() == 0 && list.getData() != null && !realm.isClosed())
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(list.getData()));
            return list;
        }));
        // Returns at once with the rows already stored, filtered on personID; rows the request
        // stores later show up in these live results.
        return personId == null ? realm.where(TinnitusTreatment.class).findAll()
                : realm.where(TinnitusTreatment.class).equalTo("personID", personId).findAll();
    }

    /**
     * Swaps the reply's data for the managed copy copyToRealmOrUpdate returns, so the caller gets
     * the Realm-backed object, usable on this realm's thread.
     */
    private MultiResponse<TinnitusTreatment> storeTreatment(MultiResponse<TinnitusTreatment> rsp) {
        if (rsp.getRspCode() == 0 && rsp.getData() != null && !realm.isClosed()) {
            realm.beginTransaction();
            rsp.setData(realm.copyToRealmOrUpdate(rsp.getData()));
            realm.commitTransaction();
        }
        return rsp;
    }

    /** Hands a reply to the caller after store (if any) has seen its body. */
    private static <T> Callback<T> then(Callback<T> callback, Function<T, T> store) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A reply without a body, as with a non-2xx status, skips the store step but still
                // reaches the caller; store's return value is not used.
                if (store != null && response.body() != null) store.apply(response.body());
                if (callback != null) callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callback != null) callback.onFailure(call, t);
            }
        };
    }
}
