package com.garratra.hearing.contract;

import android.app.Activity;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;
import com.umeng.socialize.UMShareAPI;

/**
 * 描述：第三方登录的契约类
 */

public interface ThirdPartyLoginContract {

    /**
     * 第三方登录界面的动作
     */
    interface ThirdPartyLoginPresenter extends BasePresenter{

        // 检查帐号
        void checkAccount(String usernameOrPhone);


        // 授权微信登录
        void authorizeWechat(UMShareAPI shareAPI, Activity activity);

        // 授权微博登录
        void authorizeWeibo(UMShareAPI shareAPI, Activity activity);

        // 授权qq登录
        void authorizeQq(UMShareAPI shareAPI, Activity activity);

        // 使用账号密码登录
        void loginWithPassword(String usernameOrPhone,String pwd);

        // 绑定账号
        void bindAccount(String usernameOrPhone,String pwd);

    }

    /**
     * 第三方登录界面的更新UI方法
     */
    interface ThirdPartyLoginView extends BaseView<ThirdPartyLoginPresenter>{

        // 显示登录成功
        void showSuccess();

        // 显示登录失败
        void showFailure();

        // 显示登录取消
        void showCancel();

        // 显示系统等待符
        void showLoading();

        // 关闭系统等待符
        void hideLoading();

        // 设置进度条可显性
        void setProgressVisible(boolean visible);

        // 设置按钮可否点击
        void setLoginEnabled(boolean enabled);

        // 显示绑定提示信息
        void showBindPrompt();

        // 显示绑定成功
        void showBindSuccess();

        // 显示绑定失败
        void showBindFailure();

        // 显示用户信息
        void showUserInfo();

        // 显示欢迎提示框
        void showWelcome();
        // 显示登出
        void showLogout();
    }
}
