package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;
import com.garratra.hearing.model.entity.ExchangeFlow;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.model.entity.PopularItem;

import java.util.List;

/**
 * 描述：首页界面的契约类
 */

public interface HomeContract {

    /**
     * 首页界面的动作
     */
    interface HomePresenter extends BasePresenter{

        // 首页加载内容
        void loadHomeContent();

        // 根据经纬度加载附近门店
        void loadNearby(double lon,double lat);

        // 刷新首页
        void refreshHome();
    }

    /**
     * 首页界面的更新UI方法
     */
    interface HomeView extends BaseView<HomePresenter>{

        // 显示消息未读条数
        void showUnreadCount(int unreadCount);

        // 显示用户兑换动态
        void showExchangeFlow(List<ExchangeFlow> exchangeFlows);

        // 显示人气门店
        void showPopularItems(List<PopularItem> popularItems);

        // 显示推荐资讯
        void showNewsItems(List<NewsItem> newsItems);

        // 显示首页广告展位
        void showBanner();

        // 隐藏首页广告展位
        void hideBanner();

        // 显示网络异常页
        void showNetworkError();

        // 隐藏网络异常页
        void hideNetworkError();

        // 显示首页等待符
        void showProgress();

        // 隐藏首页等待符
        void hideProgress();
    }
}
