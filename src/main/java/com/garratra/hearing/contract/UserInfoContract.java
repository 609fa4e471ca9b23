package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;

/**
 * 描述：用户信息页面的契约类
 */

public interface UserInfoContract {

    /**
     * 用户信息页面的动作
     */
    interface UserInfoPresenter extends BasePresenter{

        // 加载用户信息
        void loadUserInfo(String userId);

        // 保存用户信息
        void saveUserInfo(String username,String gender,String age,int regionProvinceId,String address,String phoneNumber);

        // 上传用户头像
        void updateAvatar(String userId,String filePath);
    }

    /**
     * 用户信息页面的更新UI方法
     */
    interface UserInfoView extends BaseView<UserInfoPresenter>{

        // 显示等待符
        void showLoading();

        // 隐藏等待符
        void hideLoading();

        // 显示用户详细信息
        void showUserDetails();

        // 显示空信息
        void showEmptyInfo();

        // 设置可编辑状态
        void setEditable(boolean editable);

        // 设置保存按钮可用性
        void setSaveEnabled(boolean enabled);

        // 显示保存成功
        void showSaveSuccess();

        // 显示保存失败
        void showSaveFailure();

        // 显示更新成功
        void showUpdateSuccess();

        // 显示头像选择器
        void showAvatarPicker();

        // 显示权限不足
        void showPermissionDenied();

        // 显示用户名不能为空
        void showNameError();

        // 显示电话不能为空
        void showPhoneError();
    }
}
