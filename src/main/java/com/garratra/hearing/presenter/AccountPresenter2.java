/*
 * Shows the current user's profile and account balances on a hearing-level view, reading both from
 * the default Realm by the id held in PreferenceStore. start() first shows the stored user record,
 * then asks the repository to fetch accounts and queries the local ones. Change listeners on both
 * Realm results refresh the view whenever either changes. The Realm instance, the live results and
 * the user object are shared fields, and retryLoad() detaches the listeners and closes the Realm,
 * so it belongs at the end of the presenter's life. loadLevels() and saveLevels() hand off to
 * repository calls and update the view from their callbacks.
 */
package com.garratra.hearing.presenter;

import com.garratra.hearing.contract.HearingLevelContract;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.AccountInfo;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.SimpleCallback;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class AccountPresenter2 implements HearingLevelContract.HearingLevelPresenter {
    private HearingLevelContract.HearingLevelView view;
    private UserRepository dataManager;
    private Realm realm;
    private RealmResults<AccountInfo> accounts;
    private UserInfo userInfo;
    
    public AccountPresenter2(HearingLevelContract.HearingLevelView accountView) {
        dataManager = UserRepository.getInstance();
        // Opens the default Realm for this thread; it stays open until retryLoad() closes it.
        realm = Realm.getDefaultInstance();
        
        view = accountView;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadUserInfo();
        dataManager.fetchAccounts();
        loadAccounts();
    }

    @Override
    public void loadLevels() {
        dataManager.fetchOperationInfo(new Runnable() {
            @Override
            public void run() {
                view.showRightResult(PreferenceStore.getTaskInfo());
            }
        });
    }

    private void loadAccounts() {
        // The query returns live results that Realm keeps current, so any later write of matching
        // accounts triggers the listener below.
        accounts = realm.where(AccountInfo.class)
                .equalTo("userId", PreferenceStore.getId())
                .findAll();
        updateBalances();
        accounts.addChangeListener(new RealmChangeListener<RealmResults<AccountInfo>>() {
            @Override
            public void onChange(RealmResults<AccountInfo> element) {
                updateBalances();
            }
        });
    }

    private void updateBalances() {
        // The account state selects which balance the view shows
        for (AccountInfo info : accounts) {
            // Any state other than 0, 1 or 2 is skipped; if several accounts share a state, each
            // one calls the same view method in turn.
            switch (info.getState()) {
                case 0:
                    view.showLeftThreshold(info.getBalance());
                    break;
                case 1:
                    view.showRightThreshold(info.getBalance());
                    break;
                case 2:
                    view.showRightFrequency(info.getBalance());
                    break;
            }
        }
    }

    private void loadUserInfo() {
        // findFirst() gives the single user whose id matches; showUserInfo() and the listener both
        // read it, so a matching record must already be stored when start() runs.
        userInfo = realm.where(UserInfo.class)
                .equalTo("id", PreferenceStore.getId())
                .findFirst();
        showUserInfo();
        userInfo.addChangeListener(new RealmChangeListener<UserInfo>() {
            @Override
            public void onChange(UserInfo element) {
                showUserInfo();
            }
        });
    }

    private void showUserInfo() {
        view.showLeftDesc(userInfo.getPortrait());
        view.showRightDesc(userInfo.getUsername());
        view.showLeftResult(userInfo.getBoundPhone());
        view.showLeftFrequency(userInfo.getIntegral());
    }

    @Override
    public void retryLoad() {
        // Drops the change listeners and closes the realm
        userInfo.removeChangeListeners();
        // Listeners are removed before the Realm is closed; after the close neither result can be
        // read again.
        accounts.removeChangeListeners();
        realm.close();
    }

    @Override
    public void saveLevels() {
        dataManager.logout(new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse data) {
                view.showDefaultState();
            }
        });
    }
}
