package com.garratra.hearing.presenter;

import android.text.TextUtils;

import com.garratra.hearing.contract.TestHistoryContract;
import com.garratra.hearing.model.CheckupRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.model.network.SimpleCallback;

import io.realm.ag;
import io.realm.ai;
import io.realm.v;
import io.realm.y;

/**
 * 测听历史相关业务逻辑
 */
public class TestHistoryPresenter implements TestHistoryContract.TestHistoryPresenter {

  private TestHistoryContract.TestHistoryView view;

  private v realm;

  private String personId;

  private CheckupRepository repository;

  public TestHistoryPresenter(TestHistoryContract.TestHistoryView view, String personId) {
    repository = CheckupRepository.getInstance();

    this.view = view;

    this.personId = personId;

    realm = v.x();

    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    loadRecords2();
  }

  private void loadRecords2() {
    final ag<TestRecord> results;
    // An empty or null personId selects records by the stored user id. Otherwise records are
    // selected by personID.
    if (TextUtils.isEmpty(personId)) {
      results = realm.b(TestRecord.class)
          .a("ordinaryUserID", PreferenceStore.getId())
          .a("createDate", ai.DESCENDING);
    } else {
      results = realm.b(TestRecord.class)
          .a("personID", personId)
          .a("createDate", ai.DESCENDING);
    }

    // The results are handed to the view before the listener is attached.
    view.showRecords(results);

    results.a(new y<ag<TestRecord>>() {

      // Shows the no-records state on every notification, whatever the results hold.
      @Override
      public void a(ag<TestRecord> element) {
        view.showNoRecords();
      }
    });

    repository.loadListenTests(null, 0, null);
  }

  @Override
  public void deleteRecord(final TestRecord record) {
    // The record is removed locally only after the server delete succeeds. deleteFromRealm must
    // stay between the h() and i() calls on the same realm.
    repository.deleteListenTest(record.getId(), new SimpleCallback() {

      @Override
      public void onSuccess(SimpleResponse data) {
        super.onSuccess(data);

        realm.h();
        record.deleteFromRealm();
        realm.i();
      }
    });
  }

  @Override
  public void loadRecords() {
    realm.close();
  }
}
