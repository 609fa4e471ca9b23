package com.garratra.hearing.presenter;

import com.garratra.hearing.contract.FamilyContract;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.FamilyInfo;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.network.SimpleCallback;

import io.realm.ag;
import io.realm.v;
import io.realm.y;

/**
 * 家庭成员业务逻辑
 */
public class FamilyPresenter implements FamilyContract.FamilyPresenter {
  private UserRepository repository;

  private FamilyContract.FamilyView view;

  private v realm;

  private ag<FamilyInfo> familyList;

  public FamilyPresenter(FamilyContract.FamilyView view) {
    repository = UserRepository.getInstance();

    realm = v.x();
    this.view = view;

    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    loadFamilies();
  }

  /**
   * The list is shown and its listener attached before the fetch starts. The fetch result is not
   * handled here.
   */
  public void loadFamilies() {
    familyList = realm.b(FamilyInfo.class)
        .a("ordinaryUser.id", PreferenceStore.getId())
        .g();

    view.showMembers(familyList);

    familyList.a(new y<ag<FamilyInfo>>() {
      @Override
      public void a(ag<FamilyInfo> element) {
        view.showEmpty();
      }
    });

    loadFamily();
  }

  @Override
  public void loadFamily() {
    repository.fetchFamily();
  }

  @Override
  public void addMember(FamilyInfo info) {
    // The view receives the object returned by realm.e, not the info passed in.
    FamilyInfo entity = realm.e(info);

    view.showMember(entity);
  }

  @Override
  public void editMember(final FamilyInfo info) {
    // Deletes on the server, and locally only on success. No other change is made to the member.
    repository.deleteFamily(info.getId(), new SimpleCallback() {

      @Override
      public void onSuccess(SimpleResponse data) {
        super.onSuccess(data);

        realm.h();
        info.deleteFromRealm();
        realm.i();
        view.showEmpty();
      }
    });
  }

  @Override
  public void refreshFamily() {
    realm.close();
  }
}
