package app.module.testing.contract;

import android.app.Activity;
import android.text.TextUtils;

import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.base.MyApplication;
import com.hearing.core.ScoreUtils;

import java.util.List;

import app.common.core.prefs.AppPrefs;
import io.realm.Realm;
import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.util.ApiHostProvider;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The result screen's presenter. It fetches the record named by the screen's ENTER_ID, stores it
 * in Realm (the detail and history screens read it there), and shows its curves and scores. The
 * record button opens the doctor chat for paid access, else offers the upgrade.
 */
public class TestResultPresenter {
    interface Api {
        @FormUrlEncoded
        @POST("acquireListenTest")
        Call<MultiResponse<List<TestRecord>>> record(@Field("id") String id);
    }

    /** Above this ambient noise (dB) the result is marked as taken in a noisy place. */
    private static final float NOISE_LIMIT = 40;

    private final TestResultView view;
    private final String id;
    private TestRecord record;

    public TestResultPresenter(TestResultView view) {
        this.view = view;
        this.id = ((Activity) view).getIntent().getStringExtra("ENTER_ID");
        RetrofitClient.getInstance(MyApplication.getContext());
        RetrofitClient.create2(Api.class).record(id).enqueue(new ObjectCallback<List<TestRecord>>() {
            @Override
            public void onSuccess(List<TestRecord> data) {
                if (data != null && !data.isEmpty()) {
                    show(data.get(0));
                }
            }
        });
    }

    private void show(TestRecord r) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        record = realm.copyToRealmOrUpdate(r);
        realm.commitTransaction();
        String person = personId();
        view.showResults(record.getRightResultData(), record.getLeftResultData());
        view.showScores(ScoreUtils.calculateScore(AppPrefs.getPersonInfo(person), AppPrefs.getPersonSex(person), record.getRightPoints()),
                ScoreUtils.calculateScore(AppPrefs.getPersonInfo(person), AppPrefs.getPersonSex(person), record.getLeftPoints()));
        if (record.getNoise() > NOISE_LIMIT) {
            view.showNoiseHint();
        }
    }

    private String personId() {
        return TextUtils.isEmpty(record.getPersonID()) ? record.getOrdinaryUserID() : record.getPersonID();
    }

    public void onRecordClick() {
        if (ApiHostProvider.isAccessAllowed((Activity) view) || ApiHostProvider.isFallbackAccessAllowed((Activity) view)) {
            view.openChat(id);
        } else {
            view.showUpgradeDialog(id);
        }
    }

    public void onDetailClick() {
        view.openDetail(id);
    }

    public void onHistoryCompareClick() {
        if (record != null) {
            view.openHistory(personId());
        }
    }
}
