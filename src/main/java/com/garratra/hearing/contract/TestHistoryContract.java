package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;
import com.garratra.hearing.model.entity.TestRecord;

import java.util.List;

/**
 * 描述：测试历史界面的契约类
 */

public interface TestHistoryContract {

    /**
     * 测试历史界面的动作
     */
    interface TestHistoryPresenter extends BasePresenter{

        // 加载测试记录
        void loadRecords();

        // 删除测试记录
        void deleteRecord(TestRecord testRecord);
    }

    /**
     * 测试历史界面的更新UI方法
     */
    interface TestHistoryView extends BaseView<TestHistoryPresenter>{

        // 显示测试记录
        void showRecords(List<TestRecord> testRecords);

        // 显示空布局
        void showNoRecords();
    }
}
