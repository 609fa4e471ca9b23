/*
 * Shows one news list chosen by the type given to newInstance. Type 0 adds an auto-scrolling
 * banner header, type 4 lists topics that open a column screen, and other types open items in a
 * web view. Loading starts once, when both the view and the presenter exist, whichever comes last.
 * Later pages are requested by scrolling to the bottom until the presenter calls showEmpty, and
 * opening any item marks the read task done first.
 */
package com.garratra.hearing.ui.fragment;


import com.garratra.hearing.AppConfig;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseFragment;
import com.garratra.hearing.contract.NewsListContract.NewsListPresenter;
import com.garratra.hearing.contract.NewsListContract.NewsListView;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.model.entity.SpecialInfo;
import com.garratra.hearing.presenter.NewsPresenter;
import com.garratra.hearing.ui.adapter.NewsBannerAdapter;
import com.garratra.hearing.ui.adapter.TabNewsAdapter;
import com.garratra.hearing.ui.old.activity.ColumnsActivity;
import com.garratra.hearing.ui.old.activity.WebViewActivity;
import com.garratra.hearing.ui.view.autoscroll.AutoScrollViewPager;
import com.garratra.hearing.ui.view.viewpagerindicator.CirclePageIndicator;
import com.garratra.hearing.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements NewsListView {

    public static final String ARG_NEWS_TYPE = "NEWS_TYPE";

    /**
     * dataLoaded limits the first load to one run, and presenterReady is set by setPresenter. Once
     * showEmpty sets noMoreData, no further page is requested for this fragment's life.
     */
    private boolean dataLoaded = false;
    private boolean presenterReady = false;
    private boolean noMoreData = false;

    private AutoScrollViewPager bannerPager;
    private TabNewsAdapter listAdapter;
    private SwipeRefreshLayout refreshLayout;

    private int newsType;
    private NewsListPresenter presenter;

    public static NewsFragment newInstance(int newsType) {
        NewsFragment fragment = new NewsFragment();
        //设置fragment的参数
        Bundle args = new Bundle();
        // The type travels in the arguments bundle that initViews reads back; a fragment made
        // without newInstance has no arguments, and getArguments() there returns null.
        args.putInt(ARG_NEWS_TYPE, newsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews() {
        newsType = getArguments().getInt(ARG_NEWS_TYPE);

        refreshLayout = findView(R.id.loading_srf);
        // The pull gesture is turned off, so the spinner is driven only by showRefresh.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.bg_color, R.color.light_blue, R.color.yellow);

        ListView view = findView(R.id.news_list_view);
        listAdapter = new TabNewsAdapter(context, Glide.with(this));
        view.setAdapter(listAdapter);

        if(newsType == 0){
            // Only type 0 gets the banner header, so bannerPager stays null for every other type.
            View header = LayoutInflater.from(context).inflate(R.layout.news_hotspot_head, null);
            bannerPager = (AutoScrollViewPager) header.findViewById(R.id.news_page_scroll);
            view.addHeaderView(header);
        }

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(newsType == 0){
                    // In type 0 the header takes list position 0, so the first news item sits at
                    // position 1 and is read at adapter index position - 1.
                    if (position < 1) {return;}
                    openNewsDetail(listAdapter.getNews(position - 1));
                }else if(newsType == 4){
                    NewsItem topic = listAdapter.getNews(position);
                    startActivity(new Intent(context, ColumnsActivity.class)
                            .putExtra("id", topic.getId()).putExtra("title", topic.getTitle()));
                }else{
                    openNewsDetail(listAdapter.getNews(position));
                }
            }
        });

        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is checked only when scrolling has stopped and the server has not yet
                // reported the end of the data; the topics (type 4) are one list, not paged.
                if (noMoreData || newsType == 4 || scrollState != SCROLL_STATE_IDLE) {return;}

                // The count includes the header row. A list shorter than the screen also passes
                // this test, so each idle scroll there asks for another page.
                if (view.getLastVisiblePosition() == view.getCount() - 1) { //滑动到最后一条数据
                    presenter.refreshNews();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Override
    public void setPresenter(NewsListPresenter presenter) {
        this.presenter = presenter;
        presenterReady = true;
        // setPresenter calls loadData itself, so when the view already exists the first load
        // starts here.
        loadData();
    }

    @Override
    protected void initPresenter() {
        new NewsPresenter(this, newsType);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // loadData can be reached more than once, from setPresenter and through its base-class
        // role. dataLoaded is set before the requests, so a second call cannot start them again.
        if (dataLoaded || !presenterReady || !viewCreated) {
            return;
        }

        showRefresh(true);
        dataLoaded = true;
        presenter.start();

        if(newsType == 0){
            // Only type 0 asks for the banner items, which come back through showNews.
            presenter.loadNews();
        }

    }

    @Override
    public void showNews(List<NewsItem> newsList) {
        final NewsBannerAdapter adapter = new NewsBannerAdapter(context, Glide.with(this), newsList);
        // bannerPager exists only for type 0, so this callback works only for that type.
        bannerPager.setAdapter(adapter);

        bannerPager.startAutoScroll();
        bannerPager.setInterval(5000);
        bannerPager.setAutoScrollDurationFactor(4);
        bannerPager.setSlideBorderMode(2);
        CirclePageIndicator indicator = findView(R.id.main_indicator);
        indicator.setViewPager(bannerPager);

        adapter.setOnBannerClickListener(new NewsBannerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                openNewsDetail(adapter.getNews(position));
            }

        });
    }


    @Override
    public void appendNews(List<NewsItem> newsList) {
        // Stops the spinner, passes the new items to the adapter's addNews, then redraws the list.
        showRefresh(false);
        listAdapter.addNews(newsList);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTopics(List<SpecialInfo> topics) {
        // This copy compiles because SpecialInfo is a subtype of NewsItem, so topics take the same
        // list path as news.
        appendNews(new ArrayList<NewsItem>(topics));
    }

    @Override
    public void showEmpty() {
        noMoreData = true;
        CommonUtils.showToast(context, getString(R.string.data_more_no));
    }

    public void showRefresh(final boolean isShow) {
        // Posting to the view's queue lets this be called from any thread and applies the change
        // on the UI thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(isShow);
            }
        });
    }
        public void openNewsDetail(NewsItem news) {
            Intent intent = new Intent(context, WebViewActivity.class);
            Bundle data = new Bundle();

            String newsId = news.getId();
            String title = news.getTitle();

            //传过去转发的图片
            List<NewsItem.ImagesBean> images = news.getImages();
            if (images != null && images.size() > 0) {
                NewsItem.ImagesBean bannerItem = images.get(0);
                String breviaryPath = bannerItem.getBreviaryPath();
                // The thumbnail path is used unless it is empty, null or the literal text "null",
                // in which case the full image path is used; either gets the SERVER_URL and
                // /tlyht/ prefix.
                String webImgUrl = !TextUtils.isEmpty(breviaryPath) && !breviaryPath.equals("null")
                        ? AppConfig.SERVER_URL + "/tlyht/" + breviaryPath
                        : AppConfig.SERVER_URL + "/tlyht/" + bannerItem.getPath();
                data.putString("imageUrl", webImgUrl);
            }

            String content = news.getContent();
            // When the item has no content, the title is passed in its place.
            data.putString("content", TextUtils.isEmpty(content) ? title : content);

            data.putString("url", AppConfig.SERVER_URL + "/tlyht/user/news_html?id=" + newsId);
            data.putString("title", title);
            intent.putExtras(data);
            // The read task is marked before the detail screen opens, for every opened item
            // including banner taps.
            UserRepository.getInstance().completeTask("read");
            startActivity(intent);
        }



}
