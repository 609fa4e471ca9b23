package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;

/**
 * 描述：注册界面的契约类
 */

public interface RegisterContract {

    /**
     * 注册界面的动作
     */
    interface RegisterPresenter extends BasePresenter{

        // 请求验证码
        void requestCode(String phone);

        // 注册
        void register(String username,String phone,String authCode,String pwd);
    }

    /**
     * 注册界面的更新UI方法
     */
    interface RegisterView extends BaseView<RegisterPresenter>{

        // 显示验证码等待标识
        void showLoading();

        // 隐藏验证码等待标识
        void hideLoading();

        // 开始读秒
        void startCountdown();

        // 设置输验证码按钮属性
        void setButtonEnabled(boolean isEnabled);


        // 显示注册成功
        void showRegisterSuccess();
        // 显示注册失败
        void showRegisterFailure();
    }
}
