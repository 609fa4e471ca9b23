/*
 * Shows a paged news list with an optional auto-scrolling recommendation banner on top, and opens
 * the detail screen when a row or a banner page is tapped. initView builds the list and the
 * refresh layout, then asks the presenter for the first page. The presenter reports back through
 * appendNews, the load-more state methods, setRefreshing2 and showRecommendBanner, which all act
 * on those views, so none of them may run before initView.
 */
package lorritro.module.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.glide.GlideApp;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.widget.autoscroll.AutoScrollViewPager;
import lorritro.library.common.widget.indicator.CirclePageIndicator;
import lorritro.module.news.NewsResources;
import lorritro.module.news.adapter.NewsListAdapter;
import lorritro.module.news.adapter.NewsRecommendAdapter;
import com.garratra.hearing.model.entity.NewsItem;
import lorritro.module.news.presenter.NewsListPresenter;

import java.util.List;

/**
 * (新闻列表)
 */
@Route(path = "/news/fragment/list")
public class NewsListFragment extends BaseFragment<NewsListPresenter> {

    private NewsListAdapter adapter;

    private SwipeRefreshLayout refreshLayout;

    public static NewsListFragment newInstance(Bundle args) {
        final NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return NewsResources.layout.fragment_news_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pull refresh
        refreshLayout = (SwipeRefreshLayout) findView(NewsResources.id.refresh_layout);
        // The pull gesture is turned off, so the layout only shows the spinner that setRefreshing2
        // switches on or off.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(NewsResources.color.refresh_color_first, NewsResources.color.refresh_color_second, NewsResources.color.refresh_color_third);

        RecyclerView recyclerView = (RecyclerView) findView(NewsResources.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new NewsListAdapter(GlideApp.with(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onRefresh);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        // The first page: load-more asks for the next ones once the list has rows.
        onRefresh();
    }

    private void onRefresh() {
        getPresenter().loadMore();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem item = this.adapter.getItem(position);
        openNewsDetail(item);
    }

    /**
     * Builds the detail route's extras from one item. Only the first image is used: its
     * breviaryPath when that is non-empty and not the literal text "null", otherwise its path,
     * both prefixed by the image host; e.g. breviaryPath "a/s.jpg" gives host + "a/s.jpg". With no
     * images the image stays null, which makes the detail screen hide its share button. Empty
     * content falls back to the title.
     */
    public void openNewsDetail(NewsItem item) {
        String id = item.getId();
        String title = item.getTitle();
        List<NewsItem.ImagesBean> images = item.getImages();
        String imgUrl = null;
        if (images != null && images.size() > 0) {
            String host = ApiHostProvider.getImageHost();
            NewsItem.ImagesBean imagesBean = images.get(0);
            String breviaryPath = imagesBean.getBreviaryPath();
            imgUrl = (!TextUtils.isEmpty(breviaryPath) && !breviaryPath.equals("null")) ? host + breviaryPath : host + imagesBean.getPath();
        }
        String content = item.getContent();
        if (TextUtils.isEmpty(content)) {
            content = title;
        }
        // The ID goes in as a query parameter, e.g. id 42 gives the news URL followed by "?id=42",
        // and the detail screen loads this URL as is.
        String url = ApiHostProvider.getNewsUrl() + "?id=" + id;
        ARouter.getInstance().build("/news/activity/web").withString("ENTER_ID", id)
                .withString("WEB_TITLE", title)
                .withString("WEB_CONTENT", content)
                .withString("WEB_IMG", imgUrl)
                .withString("WEB_URL", url)
                .navigation();
    }

    public void appendNews(List<NewsItem> newsList) {
        adapter.addData(newsList);
    }

    /**
     * Marks the current load-more as complete, so the adapter asks for the next page once the end
     * of the list is reached again.
     */
    public void onLoadMoreStart() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Marks that no more pages exist, so the load-more listener stops firing.
     */
    public void onLoadMoreEnd() {
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    public void onLoadMoreFailed() {
        adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Posted to the layout's queue so the change runs on the UI thread after any pending layout,
     * even when it is called before the view is laid out or from another thread.
     */
    public void setRefreshing2(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Each call inflates and adds another header, so calling it twice shows two banners.
     */
    public void showRecommendBanner(List<NewsItem> recommendNews) {
        View bannerView = LayoutInflater.from(context).inflate(NewsResources.layout.news_recommend_header, null);
        AutoScrollViewPager bannerPager = bannerView.findViewById(NewsResources.id.recommend_pager);
        CirclePageIndicator pageIndicator = bannerView.findViewById(NewsResources.id.recommend_indicator);
        adapter.addHeaderView(bannerView);
        final NewsRecommendAdapter recommendAdapter = new NewsRecommendAdapter(context, GlideApp.with(this), recommendNews);
        bannerPager.setAdapter(recommendAdapter);
        // The interval is in milliseconds, so pages advance every five seconds, and the duration
        // factor of 4 stretches each slide animation.
        bannerPager.startAutoScroll();
        bannerPager.setInterval(5000);
        bannerPager.setAutoScrollDurationFactor(4);
        bannerPager.setSlideBorderMode(2);
        pageIndicator.setViewPager(bannerPager);
        recommendAdapter.setListener(new NewsRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openNewsDetail(recommendAdapter.getItem(position));
            }
        });
    }
}
