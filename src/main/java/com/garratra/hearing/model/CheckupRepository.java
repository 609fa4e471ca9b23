/*
 * Wraps the hearing-test endpoints of CheckupService and mirrors some results into the default
 * Realm, shared as one lazily built instance. Simple calls such as saving answers, deleting a test
 * or loading paper results just enqueue the caller's callback, while the others adapt server
 * replies into ListCallback or SimpleCallback outcomes. Submitting a test is chained with a fetch
 * of the stored record by the id the server returns, which is cached locally and then used to
 * update push tags. Calibration lookups answer from Realm first when rows exist, still ask the
 * server, and cache its reply so later lookups can be local.
 */
package com.garratra.hearing.model;

import android.text.TextUtils;

import lorritro.module.testing.entity.AnswerInfo;
import com.garratra.hearing.model.entity.Calibration;
import com.garratra.hearing.model.entity.MultiResponse;
import com.garratra.hearing.model.entity.NoiseCalibration;
import com.garratra.hearing.model.entity.PagerModel;
import com.garratra.hearing.model.entity.PaperResultInfo;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.TestPushInfo;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.model.network.CheckupService;
import com.garratra.hearing.model.network.ListCallback;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.util.ApiClient;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CheckupRepository {
    /**
     * Volatile so the double-checked test in getInstance never sees a reference to a half-built
     * object.
     */
    private static volatile CheckupRepository instance;

    private CheckupService checkupService;

    private Realm realm;

    public static CheckupRepository getInstance() {
        if (instance == null) {
            synchronized (CheckupRepository.class) {
                if (instance == null) {
                    instance = new CheckupRepository();
                }
            }
        }
        return instance;
    }

    public CheckupRepository() {
        checkupService = ApiClient.create(CheckupService.class);
        // Realm.getDefaultInstance gives an instance tied to the calling thread, so every query
        // and transaction on this field must run on the thread that built the repository.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Only the first element of the outer list is used. A null or empty outer list, a null or
     * empty inner list, and a server error all end in onEmpty.
     */
    public void loadQuestionnaire(String id, final ListCallback<PagerModel> callback) {
        checkupService.getQuestionnaire(id).enqueue(new MultiCallback<List<MultiResponse<List<PagerModel>>>>() {
            @Override
            public void onData(List<MultiResponse<List<PagerModel>>> data) {
                if (data != null && data.size() > 0) {
                    if (data.get(0).getData() != null && data.get(0).getData().size() > 0) {
                        callback.onDataLoaded(data.get(0).getData());
                    } else {
                        callback.onEmpty();
                    }
                } else {
                    callback.onEmpty();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                callback.onEmpty();
            }

            @Override
            public void onNetworkError(Call<MultiResponse<List<MultiResponse<List<PagerModel>>>>> call, Throwable e) {
                // Network failures go to the base MultiCallback handling only, and the caller's
                // callback is not passed the failure.
                super.onNetworkError(call, e);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * Two requests: the push reply's string value is used as the keyword of getListenTest, with a
     * null id and a count of 0, to read back the record the server just stored.
     */
    public void submitListenTest(TestPushInfo info, final SimpleCallback callback) {
        checkupService.pushListenTest(info).enqueue(new SimpleCallback() {
            @Override
            public void onSuccess(final SimpleResponse response) {
                //获取服务端返回的ID
                checkupService.getListenTest(null, 0, response.getStrValue()).enqueue(new MultiCallback<List<TestRecord>>() {
                    @Override
                    public void onData(List<TestRecord> data) {
                        if (data != null && data.size() > 0) {
                            //写到本地
                            realm.beginTransaction();
                            // copyToRealmOrUpdate needs TestRecord to have a primary key and
                            // overwrites any stored row with the same key, so a record fetched
                            // twice is kept once.
                            realm.copyToRealmOrUpdate(data);
                            realm.commitTransaction();
                            // The caller gets the original push response, not the fetched records.
                            callback.onSuccess(response);

                            // Runs after the commit, so the record count read inside
                            // updateLevelByScore already includes the new record when it belongs
                            // to the stored user id. Only the first record's score sets the level.
                            PushTagManager.getInstance().updateLevelByScore(data.get(0).getScore());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNetworkError(Call<MultiResponse<List<TestRecord>>> call, Throwable e) {
                        // A null call is passed because this request's Call type does not match
                        // the one SimpleCallback takes.
                        callback.onNetworkError(null, e);
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onNetworkError(Call<SimpleResponse> call, Throwable e) {
                callback.onNetworkError(call, e);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    public void saveQuestionnaire(AnswerInfo info, SimpleCallback callback) {
        checkupService.saveQuestionnaire(info).enqueue(callback);
    }

    /**
     * No caller callback: results only reach Realm, and errors get the default MultiCallback
     * handling.
     */
    public void loadListenTests(String id, int count, String keyword) {
        checkupService.getListenTest(id, count, keyword).enqueue(new MultiCallback<List<TestRecord>>() {
            @Override
            public void onData(final List<TestRecord> data) {
                //映射到本地
                if (data != null && data.size() > 0) {
                    saveTestRecords(data);
                }
            }
        });
    }

    private void saveTestRecords(final List<TestRecord> tests) {
        // executeTransaction commits when execute returns and cancels the transaction if it
        // throws.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(tests);
            }
        });
    }

    public void deleteListenTest(String id, final SimpleCallback callback) {
        checkupService.deleteListenTest(id).enqueue(callback);
    }

    /**
     * A non-empty name wins over mac for the local lookup, while both are sent to the server.
     * Local rows, if found, are delivered at once, and the server reply is then only cached.
     */
    public void loadCalibration(final String name, final String mac, final ListCallback<Calibration> callback) {
        boolean isLocal = false;
        if (!TextUtils.isEmpty(name)) {
            RealmResults<Calibration> tests = realm.where(Calibration.class).equalTo("correct_name", name).findAll();
            if (tests.size() > 0) {
                isLocal = true;
                callback.onDataLoaded(realm.copyFromRealm(tests));
            }
        } else if (!TextUtils.isEmpty(mac)) {
            //先取该设备的非基准校准
            RealmResults<Calibration> defaultTests = realm.where(Calibration.class).equalTo("mac", mac).equalTo("base", false).findAll();
            if (defaultTests.size() > 0) {
                //再取同批次的基准校准
                RealmResults<Calibration> batchTests = realm.where(Calibration.class).equalTo("batch", defaultTests.get(0).getBatch()).equalTo("base", true).findAll();
                // The result is the device's own non-base rows followed by the base rows sharing
                // the batch of the first one. For example, a first row in batch "B1" pulls in
                // every base=true row with batch "B1".
                List<Calibration> tempList = new ArrayList<>();
                tempList.addAll(realm.copyFromRealm(defaultTests));
                tempList.addAll(realm.copyFromRealm(batchTests));
                isLocal = true;
                callback.onDataLoaded(tempList);
            }
        }
        final boolean isLoadLocal = isLocal;

        checkupService.findCalibration(name, mac).enqueue(new MultiCallback<List<Calibration>>() {
            @Override
            public void onData(List<Calibration> data) {
                // Server rows reach the caller only when nothing came from Realm. They are cached
                // either way, so the next lookup can answer locally.
                if (!isLoadLocal) {
                    callback.onDataLoaded(data);
                }
                saveCalibrations(data, name);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // A server error is reported as empty even when local rows were already delivered.
                callback.onEmpty();
            }

            @Override
            public void onNetworkError(Call<MultiResponse<List<Calibration>>> call, Throwable e) {
                callback.onNetworkError(null, e);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

        });
    }

    /**
     * With a name, each row is stamped with it before saving so that loadCalibration's
     * correct_name query finds it; this changes the given objects. Without a name, the list is
     * saved unchanged.
     */
    private void saveCalibrations(final List<Calibration> subItems, final String correctName) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (!TextUtils.isEmpty(correctName)) {
                    for (Calibration calibration : subItems) {
                        calibration.setCorrect_name(correctName);
                        realm.copyToRealmOrUpdate(calibration);
                    }
                } else {
                    realm.copyToRealmOrUpdate(subItems);
                }
            }
        });
    }

    /**
     * Same local-first pattern as loadCalibration, for one noise calibration per machine.
     * findFirst returns null when no row matches.
     */
    public void loadNoiseCalibration(String machine, final MultiCallback<NoiseCalibration> callback) {
        boolean isLocal = false;
        NoiseCalibration calibration = realm.where(NoiseCalibration.class).equalTo("machine", machine).findFirst();
        if (calibration != null) {
            isLocal = true;
            // copyFromRealm hands out a detached copy that can be read on any thread and is not
            // changed by later writes.
            callback.onData(realm.copyFromRealm(calibration));
        }
        final boolean isLoadLocal = isLocal;
        checkupService.findNoiseDeviceVolume(machine).enqueue(new MultiCallback<List<NoiseCalibration>>() {
            @Override
            public void onData(List<NoiseCalibration> data) {
                // Only the first server entry is used, and a null or empty list delivers nothing
                // to onData.
                if (data != null && data.size() > 0) {
                    if (!isLoadLocal) {
                        callback.onData(data.get(0));
                    }
                    // The machine is stamped onto the entry so the local query by machine finds it
                    // next time.
                    saveNoiseCalibration(data.get(0), machine);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                callback.onError(errCode, errMsg);
            }

            @Override
            public void onNetworkError(Call<MultiResponse<List<NoiseCalibration>>> call, Throwable e) {
                callback.onNetworkError(null, e);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    private void saveNoiseCalibration(final NoiseCalibration calibration, final String machine) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                calibration.setMachine(machine);
                realm.copyToRealmOrUpdate(calibration);
            }
        });
    }

    public void loadPaperResult(String id, MultiCallback<List<PaperResultInfo>> callback) {
        checkupService.getPaperResult(id).enqueue(callback);
    }
}
