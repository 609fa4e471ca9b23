/*
 * Loads one news list a page at a time for NewsListFragment. The page counter persists across
 * calls, so each loadMore asks for the next page. The first call also turns on the refresh
 * indicator and may fetch the banner. Results return to the fragment through callbacks, each of
 * which checks that the view is still attached.
 */
package lorritro.module.news.presenter;

import android.os.Bundle;

import com.galrafen.mvvm.presenter.BasePresenter;
import com.garratra.hearing.model.CommunityRepository;
import com.garratra.hearing.model.entity.ListResponse;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.model.network.ListCallback;

import lorritro.module.news.ui.NewsListFragment;

import java.util.List;

import retrofit2.Call;

/**
 * Pages of one news list. ENTER_TYPE names the list's tab (0 hot, 1 stories, 2 industry, 3
 * offers); without it the list holds every part. The hot list and the untyped one open with the
 * recommend banner.
 */
public class NewsListPresenter extends BasePresenter<NewsListFragment> {
    /**
     * Indexed by ENTER_TYPE, so the order here must match the order of the pager's tab titles.
     */
    private static final String[] PARTS = {"RD", "GSXQ", "HYZX", "YHCX"};
    private static final int PAGE_SIZE = 10;

    private int page = 0;

    public void loadMore() {
        Bundle args = getView().getArguments();
        // A missing argument bundle and a missing ENTER_TYPE both give -1. Any index outside
        // PARTS, for example 4 or -1, gives a null part, which requests the untyped list.
        int type = args == null ? -1 : args.getInt("ENTER_TYPE", -1);
        String part = type >= 0 && type < PARTS.length ? PARTS[type] : null;
        // Only the first request of the list turns on refreshing and may load the banner. page is
        // incremented right after this check.
        if (page == 0) {
            getView().setRefreshing2(true);
            // Type 0 and every negative type, including -1 from missing arguments, load the
            // banner; types 1 to 3 do not.
            if (type <= 0) {
                loadRecommend();
            }
        }
        page++;
        CommunityRepository.getInstance().getNews(part, null, page, PAGE_SIZE, new ListCallback<NewsItem>() {
            @Override
            public void onDataLoaded(List<NewsItem> data) {
                if (getView() == null) return;
                getView().appendNews(data);
                // A short page means the server has no more items. With PAGE_SIZE 10, seven items
                // end loading, while ten items allow another request.
                if (data.size() < PAGE_SIZE) {
                    getView().onLoadMoreEnd();
                } else {
                    getView().onLoadMoreStart();
                }
            }

            @Override
            public void onEmpty() {
                if (getView() != null) getView().onLoadMoreEnd();
            }

            @Override
            public void onNetworkError(Call<ListResponse<NewsItem>> call, Throwable t) {
                // Undoing the increment makes the next loadMore retry the same page number.
                page--;
                if (getView() != null) getView().onLoadMoreFailed();
            }

            @Override
            public void onFinish() {
                if (getView() != null) getView().setRefreshing2(false);
            }
        });
    }

    private void loadRecommend() {
        // The banner is always the first page of the TJ list with PAGE_SIZE items. It runs
        // alongside the first list page, and only successful data is handled.
        CommunityRepository.getInstance().getNews("TJ", null, 1, PAGE_SIZE, new ListCallback<NewsItem>() {
            @Override
            public void onDataLoaded(List<NewsItem> data) {
                if (getView() != null) getView().showRecommendBanner(data);
            }
        });
    }
}
