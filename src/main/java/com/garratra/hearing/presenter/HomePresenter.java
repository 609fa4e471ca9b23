/*
 * Loads the home screen from two repositories. start fires four separate requests: popular items,
 * exchange flows, a sign-in day count, and four news items. Each callback updates one part of the
 * view. loadHomeContent and refreshHome both branch on whether a bound phone is stored in
 * PreferenceStore. loadHomeContent also checks a cached discount flag against the server.
 */
package com.garratra.hearing.presenter;

import android.text.TextUtils;

import com.garratra.hearing.contract.HomeContract;
import com.garratra.hearing.model.CommunityRepository;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.ExchangeFlow;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.model.entity.PopularItem;
import com.garratra.hearing.model.entity.SignInfo;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.network.ListCallback;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.SimpleCallback;

import java.util.List;

/**
 * 首页业务逻辑
 */
public class HomePresenter implements HomeContract.HomePresenter {

    private HomeContract.HomeView view;

    private UserRepository repository;

    private CommunityRepository newsRepository;

    public HomePresenter(HomeContract.HomeView view) {
        repository = UserRepository.getInstance();
        newsRepository = CommunityRepository.getInstance();

        this.view = view;

        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        loadPopular();

        loadExchangeFlows();

        loadUnreadCount();

        loadNews();
    }

    private void loadPopular() {
        newsRepository.getPopularList(new ListCallback<PopularItem>() {

            @Override
            public void onDataLoaded(List<PopularItem> data) {
                super.onDataLoaded(data);

                view.showPopularItems(data);
            }
        });
    }

    private void loadExchangeFlows() {
        newsRepository.getExchangeFlow(new MultiCallback<List<ExchangeFlow>>() {

            @Override
            public void onData(List<ExchangeFlow> data) {
                super.onData(data);

                view.showExchangeFlow(data);
            }
        });
    }

    /**
     * Unlike most callbacks here, this one skips super.onSuccess, so no base-class success
     * handling runs.
     */
    private void loadUnreadCount() {
        repository.getSignInDay(new SimpleCallback() {

            @Override
            public void onSuccess(SimpleResponse data) {
                view.showUnreadCount(data.getIntValue());
            }
        });
    }

    private void loadNews() {
        // No category filters, page 1 and page size 4; this callback also skips
        // super.onDataLoaded.
        newsRepository.getNews(null, null, 1, 4, new ListCallback<NewsItem>() {

            @Override
            public void onDataLoaded(List<NewsItem> data) {
                view.showNewsItems(data);
            }
        });
    }

    @Override
    public void loadHomeContent() {
        // 如果没有绑定手机号码，则需要隐藏进度圈
        if (TextUtils.isEmpty(PreferenceStore.getBoundPhone())) {
            view.hideProgress();
        } else if (PreferenceStore.isDiscount()) {
            repository.checkDiscount(new SimpleCallback() {

                @Override
                public void onSuccess(SimpleResponse data) {
                    if (data.isBooleanValue()) {
                        // Progress is hidden only when the server confirms the flag.
                        PreferenceStore.setDiscount(true);
                        view.hideProgress();
                    } else {
                        // Clearing the flag makes later calls take the banner branch without
                        // asking the server.
                        PreferenceStore.setDiscount(false);
                    }
                }
            });
        } else {
            view.showBanner();
        }
    }

    @Override
    public void refreshHome() {
        if (TextUtils.isEmpty(PreferenceStore.getBoundPhone())) {
            view.hideBanner();
        } else {
            view.hideNetworkError();
        }
    }

    @Override
    public void loadNearby(double latitude, double longitude) {
        // The coordinates are wrapped in a SignInfo for signIn; the view shows progress only on
        // success.
        repository.signIn(new SignInfo(1, latitude, longitude), new SimpleCallback() {

            @Override
            public void onSuccess(SimpleResponse data) {
                view.showProgress();
            }
        });
    }
}
