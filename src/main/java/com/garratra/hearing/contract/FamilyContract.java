package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;
import com.garratra.hearing.model.entity.FamilyInfo;

import java.util.List;

/**
 * 描述：家庭听力管理页面的契约类
 */

public interface FamilyContract {

    /**
     * 家庭听力界面的动作
     */
    interface FamilyPresenter extends BasePresenter{

        // 加载家庭听力数据
        void loadFamily();

        // 刷新家庭听力数据
        void refreshFamily();

        // 添加家庭听力管理成员
        void addMember(FamilyInfo familyInfo);

        // 编辑家庭听力管理成员
        void editMember(FamilyInfo familyInfo);
    }

    /**
     * 家庭听力界面的更新UI方法
     */
    interface FamilyView extends BaseView<FamilyPresenter>{

        // 显示空布局
        void showEmpty();

        // 显示单个家庭成员
        void showMember(FamilyInfo familyInfo);

        // 显示家庭听力数据
        void showMembers(List<FamilyInfo> familyInfos);
    }
}
