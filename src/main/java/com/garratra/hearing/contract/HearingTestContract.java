package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;
import com.garratra.hearing.model.entity.TestRecord;

/**
 * 描述：听力测试界面的契约类
 */

public interface HearingTestContract {

    /**
     * 听力测试界面的动作
     */
    interface HearingTestPresenter extends BasePresenter{

        // 启动听力测试
        void startTest();

        // 提交听力测试结果
        void submitResult();
    }

    /**
     * 听力测试界面的更新UI方法
     */
    interface HearingTestView extends BaseView<HearingTestPresenter>{

        // 显示开始测试界面
        void showStart();

        // 显示测试的ProgressBar
        void updateProgress(int currentValue,int totalValue);

        // 显示提示信息
        void showTip(String tip);

        // 显示提示(仅限启始测试)
        void showWarning(String warning);

        // 显示获取结果界面
        void showResult(TestRecord testRecord);

        // 显示听力测试耳朵类型信息
        void showEarResult(String descLeft,String descRight);

        // 显示错误提示
        void showError(String errorMessage);

        // 显示等待符
        void showLoading();

        // 隐藏等待符
        void hideLoading();

        // 显示保存成功提示
        void showSavedMessage();
    }
}
