/*
 * Declares the news-list screen's presenter actions (initial load, refresh, load more) and the
 * view callbacks that replace, append, empty or show topics, linked through BaseView's presenter
 * type parameter, plus the tab index constants.
 */
package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.model.entity.SpecialInfo;

import java.util.List;

/**
 * 描述：首页资讯列表界面的契约类
 */

public interface NewsListContract {

    /**
     * 资讯列表的动作
     */
    interface NewsListPresenter extends BasePresenter{

        // 加载首页资讯
        void loadNews();

        // 刷新首页资讯
        void refreshNews();

        // 加载更多首页资讯
        void loadMoreNews();
    }

    /**
     * 资讯列表的更新UI方法
     */
    interface NewsListView extends BaseView<NewsListPresenter>{

        // 更新资讯列表
        void showNews(List<NewsItem> newsItems);

        // 添加更多到资讯列表
        void appendNews(List<NewsItem> newsItems);

        // 显示空布局
        void showEmpty();

        // 显示资讯专题
        void showTopics(List<SpecialInfo> topics);
    }

    // 以下都为界面中的常量
    int TAB_FIRST = 0;
    /**
     * Tab indexes run consecutively from 0, so the fifth tab is index 4.
     */
    int TAB_SECOND = 1;
    int TAB_THIRD = 2;
    int TAB_FOURTH = 3;
    int TAB_FIFTH = 4;
}
