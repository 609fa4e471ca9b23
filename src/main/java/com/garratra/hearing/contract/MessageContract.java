package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;

/**
 * 描述：消息界面的契约类
 */

public interface MessageContract {

    /**
     * 消息界面的动作
     */
    interface MessagePresenter extends BasePresenter{

        // 加载消息
        void loadHistory();

        // 发送消息
        void sendMessage(String receiverId,String messageBody,int pageType);

        // 停止发送消息
        void stopSending();
    }

    /**
     * 消息界面的更新UI方法
     */
    interface MessageView extends BaseView<MessagePresenter>{

        // 显示空布局
        void showEmpty();

        // 显示发送成功
        void showSuccess();

        // 显示加载指示符
        void showSending();

        // 隐藏加载指示符
        void hideProgress();

        // 显示失败
        void showFailure();

        // 显示提示
        void showMessage(String tip);
    }
}
