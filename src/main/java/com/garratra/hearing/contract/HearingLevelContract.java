package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;

/**
 * 描述：听力分析界面的契约类
 */

public interface HearingLevelContract {

    /**
     * 听力分析界面的动作
     */
    interface HearingLevelPresenter extends BasePresenter{

        // 加载数据
        void loadLevels();

        // 重新加载数据
        void retryLoad();

        // 保存当前数据到数据库
        void saveLevels();
    }

    /**
     * 听力分析界面的更新UI方法
     */
    interface HearingLevelView extends BaseView<HearingLevelPresenter>{

        // 显示默认的UI
        void showDefaultState();

        // 显示左耳大概就听读频率
        void showLeftFrequency(float levels);

        // 显示左耳听力描述
        void showLeftDesc(String desc);

        // 显示右耳大概就听读频率
        void showRightFrequency(float levels);

        // 显示右耳听力描述
        void showRightDesc(String desc);

        // 显示左耳阈值
        void showLeftThreshold(float levels);

        // 显示左耳听力结果
        void showLeftResult(String result);

        // 显示右耳阈值
        void showRightThreshold(float levels);

        // 显示右耳听力结果
        void showRightResult(String result);
    }
}
