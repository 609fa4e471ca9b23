package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;
import com.garratra.hearing.model.entity.DealRecord;

import java.util.List;

/**
 * 描述：我的交易界面的契约类
 */

public interface DealContract {

    /**
     * 我的交易页面的动作
     */
    interface DealPresenter extends BasePresenter{

        // 加载交易记录
        void loadDeals();

        // 刷新交易记录
        void refreshDeals();
    }

    /**
     * 我的交易页面的更新UI方法
     */
    interface DealView extends BaseView<DealPresenter>{

        // 显示余额
        void showBalance(float price);

        // 显示交易记录
        void showDealRecords(List<DealRecord> records);

        // 显示空布局
        void showEmptyView();

        // 显示或隐藏加载等待符
        void setLoadingState(boolean show);
    }
}
