/*
 * Shows the signed-in user's family members from the local Realm database and changes that data.
 * addMember writes a member locally. editMember deletes a member on the server and then removes it
 * locally once the server reports success. The constructor opens the Realm instance that queries
 * and transactions share. refreshFamily closes it, so it must be the last call made.
 */
package com.garratra.hearing.presenter;

import com.garratra.hearing.contract.FamilyContract;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.FamilyInfo;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.network.SimpleCallback;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * 家庭成员业务逻辑
 */
public class FamilyPresenter implements FamilyContract.FamilyPresenter {
  private UserRepository repository;

  private FamilyContract.FamilyView view;

  private Realm realm;

  private RealmResults<FamilyInfo> familyList;

  public FamilyPresenter(FamilyContract.FamilyView view) {
    repository = UserRepository.getInstance();

    realm = Realm.getDefaultInstance();
    this.view = view;

    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    loadFamilies();
  }

  public void loadFamilies() {
    // Filters through the linked ordinaryUser object by the user id cached in PreferenceStore; the
    // field keeps the live results referenced so the listener keeps firing.
    familyList = realm.where(FamilyInfo.class)
        .equalTo("ordinaryUser.id", PreferenceStore.getId())
        .findAll();

    view.showMembers(familyList);

    familyList.addChangeListener(new RealmChangeListener<RealmResults<FamilyInfo>>() {
      @Override
      public void onChange(RealmResults<FamilyInfo> element) {
        view.showEmpty();
      }
    });

    // fetchFamily takes no callback, so the presenter gets no direct result from this request.
    loadFamily();
  }

  @Override
  public void loadFamily() {
    repository.fetchFamily();
  }

  @Override
  public void addMember(FamilyInfo info) {
    // The view receives the stored copy, not the info passed in.
    realm.beginTransaction();
    // Inserts, or replaces the row with the same primary key.
    FamilyInfo entity = realm.copyToRealmOrUpdate(info);
    realm.commitTransaction();

    view.showMember(entity);
  }

  @Override
  public void editMember(final FamilyInfo info) {
    repository.deleteFamily(info.getId(), new SimpleCallback() {

      @Override
      public void onSuccess(SimpleResponse data) {
        super.onSuccess(data);

        realm.beginTransaction();
        // info must be a managed object of this realm, for example one taken from familyList, or
        // deleteFromRealm throws.
        info.deleteFromRealm();
        realm.commitTransaction();
        view.showEmpty();
      }
    });
  }

  @Override
  public void refreshFamily() {
    realm.close();
  }
}
