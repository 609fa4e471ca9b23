/*
 * Loads news for one category tab through CommunityRepository. start maps the category number to a
 * category code and begins paging. Category 4 is the exception and loads topic items instead.
 * refreshNews moves forward one page per call. pageIndex holds the last loaded page, and
 * Integer.MAX_VALUE marks that no pages remain. The loading flag stops a second request from
 * starting while one is in flight.
 */
package com.garratra.hearing.presenter;

import com.garratra.hearing.contract.NewsListContract;
import com.garratra.hearing.model.CommunityRepository;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.model.entity.SpecialInfo;
import com.garratra.hearing.model.network.ListCallback;
import com.garratra.hearing.model.network.MultiCallback;

import java.util.List;

/**
 * 新闻相关业务逻辑
 */
public class NewsPresenter implements NewsListContract.NewsListPresenter {

    private CommunityRepository repository;

    private NewsListContract.NewsListView view;

    private static final int PAGE_SIZE = 10;

    /**
     * Stays null for any category outside 0 to 3, and such requests are then sent with a null
     * code.
     */
    private String categoryCode = null;

    private int category;

    /**
     * 0 means no page has loaded yet, so the first request asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * Set when a request starts and cleared only in onFinish.
     */
    private boolean loading;

    public NewsPresenter(NewsListContract.NewsListView view, int category) {
        repository = CommunityRepository.getInstance();

        this.view = view;

        this.category = category;

        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Category 4 returns early, so it never starts paging.
        switch (category) {
            case 0:
                categoryCode = "RD";
                break;
            case 1:
                categoryCode = "GSXQ";
                break;
            case 2:
                categoryCode = "HYZX";
                break;
            case 3:
                categoryCode = "YHCX";
                break;
            case 4:
                loadMoreNews();
                return;
            default:
                break;
        }

        refreshNews();
    }

    @Override
    public void loadNews() {
        // Uses a fixed code, always page 1, and replaces the list through showNews without
        // touching the paging state.
        repository.getNews("TJ", null, 1, PAGE_SIZE, new ListCallback<NewsItem>() {

            @Override
            public void onDataLoaded(List<NewsItem> data) {
                super.onDataLoaded(data);

                view.showNews(data);
            }
        });
    }

    @Override
    public void refreshNews() {
        // Checking the sentinel first also keeps pageIndex + 1 from overflowing past MAX_VALUE.
        if (pageIndex == Integer.MAX_VALUE) {
            view.showEmpty();
        } else if (!loading) {
            loading = true;
            // pageIndex changes only on success, so a failed request retries the same page.
            // Example: pageIndex 2 requests page 3; 10 items set pageIndex to 3; 6 items set it to
            // MAX_VALUE.
            final int nextPage = pageIndex + 1;
            repository.getNews(categoryCode, null, nextPage, PAGE_SIZE,
                    new ListCallback<NewsItem>() {

                        @Override
                        public void onDataLoaded(List<NewsItem> data) {
                            super.onDataLoaded(data);

                            pageIndex = nextPage;

                            view.appendNews(data);

                            if (data.size() < PAGE_SIZE) {
                                pageIndex = Integer.MAX_VALUE;
                            }
                        }

                        @Override
                        public void onEmpty() {
                            super.onEmpty();

                            // An empty page also marks the end, so the next call shows the empty
                            // view.
                            pageIndex = Integer.MAX_VALUE;
                        }

                        @Override
                        public void onFinish() {
                            loading = false;
                        }
                    });
        }
    }

    @Override
    public void loadMoreNews() {
        repository.getNewsForZt(new MultiCallback<List<SpecialInfo>>() {
            @Override
            public void onData(List<SpecialInfo> data) {
                view.showTopics(data);
            }
        });
    }
}
