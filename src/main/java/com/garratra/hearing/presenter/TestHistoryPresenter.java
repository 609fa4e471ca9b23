/*
 * Lists stored hearing-test records, newest first, for either the signed-in user or one family
 * member. Records are deleted on the server first and then locally. The Realm instance opened in
 * the constructor serves both the query and the delete transaction. loadRecords closes it, so
 * loadRecords must follow every other call.
 */
package com.garratra.hearing.presenter;

import android.text.TextUtils;

import com.garratra.hearing.contract.TestHistoryContract;
import com.garratra.hearing.model.CheckupRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.model.network.SimpleCallback;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * 测听历史相关业务逻辑
 */
public class TestHistoryPresenter implements TestHistoryContract.TestHistoryPresenter {

  private TestHistoryContract.TestHistoryView view;

  private Realm realm;

  private String personId;

  private CheckupRepository repository;

  public TestHistoryPresenter(TestHistoryContract.TestHistoryView view, String personId) {
    repository = CheckupRepository.getInstance();

    this.view = view;

    this.personId = personId;

    realm = Realm.getDefaultInstance();

    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    loadRecords2();
  }

  private void loadRecords2() {
    final RealmResults<TestRecord> results;
    // An empty or null personId selects the signed-in user's own records; otherwise the records of
    // that person.
    if (TextUtils.isEmpty(personId)) {
      results = realm.where(TestRecord.class)
          .equalTo("ordinaryUserID", PreferenceStore.getId())
          .findAllSorted("createDate", Sort.DESCENDING);
    } else {
      results = realm.where(TestRecord.class)
          .equalTo("personID", personId)
          .findAllSorted("createDate", Sort.DESCENDING);
    }

    // The view receives live results sorted by createDate with the newest first.
    view.showRecords(results);

    results.addChangeListener(new RealmChangeListener<RealmResults<TestRecord>>() {

      @Override
      public void onChange(RealmResults<TestRecord> element) {
        view.showNoRecords();
      }
    });

    // No callback is passed, so the presenter gets no direct result from this reload.
    repository.loadListenTests(null, 0, null);
  }

  @Override
  public void deleteRecord(final TestRecord record) {
    // The record is removed locally only after the server delete succeeds. deleteFromRealm must
    // stay between beginTransaction and commitTransaction on the same realm.
    repository.deleteListenTest(record.getId(), new SimpleCallback() {

      @Override
      public void onSuccess(SimpleResponse data) {
        super.onSuccess(data);

        realm.beginTransaction();
        record.deleteFromRealm();
        realm.commitTransaction();
      }
    });
  }

  @Override
  public void loadRecords() {
    // Closes the realm opened in the constructor; later realm access throws.
    realm.close();
  }
}
