/*
 * Presents one account's deal records and balance. Records and balance are read from the local
 * Realm database. loadDeals asks the repository to fetch records over the network and only manages
 * the loading indicator itself. The constructor opens one Realm instance that every query here
 * shares. refreshDeals closes that instance, so it must be the last call made.
 */
package com.garratra.hearing.presenter;

import com.garratra.hearing.contract.DealContract;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.entity.AccountInfo;
import com.garratra.hearing.model.entity.DealRecord;
import com.garratra.hearing.model.entity.ListResponse;
import com.garratra.hearing.model.network.ListCallback;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;

/**
 * 账户详情相关业务逻辑
 */
public class AccountPresenter implements DealContract.DealPresenter {

    private DealContract.DealView view;

    private UserRepository repository;

    private Realm realm;

    private RealmResults<DealRecord> dealRecords;

    private String accountId;

    /**
     * The presenter owns the Realm instance it opens here until refreshDeals closes it.
     */
    public AccountPresenter(String accountId, DealContract.DealView view) {
        repository = UserRepository.getInstance();

        this.view = view;

        this.accountId = accountId;

        realm = Realm.getDefaultInstance();

        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Local records and balance reach the view before the network fetch is requested.
        loadDealRecords();

        loadBalance();

        loadDeals();
    }

    private void loadBalance() {
        // An AccountInfo whose id equals accountId must already be stored, because the result is
        // used without a null check.
        AccountInfo info = realm.where(AccountInfo.class).equalTo("id", accountId).findFirst();

        view.showBalance(info.getBalance());
    }

    @Override
    public void loadDeals() {
        // Only the three overridden outcomes turn the indicator off; any other callback outcome
        // leaves it on.
        view.setLoadingState(true);
        repository.fetchDealRecords(accountId, new ListCallback<DealRecord>() {

            @Override
            public void onDataLoaded(List<DealRecord> data) {
                super.onDataLoaded(data);

                view.setLoadingState(false);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();

                view.setLoadingState(false);
            }

            @Override
            public void onNetworkError(Call<ListResponse<DealRecord>> call, Throwable t) {
                super.onNetworkError(call, t);

                view.setLoadingState(false);
            }
        });
    }

    private void loadDealRecords() {
        // Kept in a field because Realm only delivers change notifications while the results
        // object stays strongly referenced.
        dealRecords = realm.where(DealRecord.class).equalTo("accountId", accountId).findAll();

        dealRecords.addChangeListener(new RealmChangeListener<RealmResults<DealRecord>>() {

            @Override
            public void onChange(RealmResults<DealRecord> element) {
                view.showEmptyView();
                view.setLoadingState(false);
            }
        });

        view.showDealRecords(dealRecords);
    }

    @Override
    public void refreshDeals() {
        // Any realm call made after this throws, because the instance is closed.
        realm.close();
    }
}
