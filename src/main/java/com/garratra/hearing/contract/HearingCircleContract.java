package com.garratra.hearing.contract;

import com.garratra.hearing.base.BasePresenter;
import com.garratra.hearing.base.BaseView;
import com.garratra.hearing.model.entity.HearingCircleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：听力圈界面的契约类
 */

public interface HearingCircleContract {

    /**
     * 听力圈页面的动作
     */
    interface HearingCirclePresenter extends BasePresenter{

        // 加载听力圈帖子
        void loadCircle();

        // 刷新听力圈帖子
        void refreshCircle();

        // 发帖
        void publishPost(String postTitle,String postMessage,int areaId);

        // 点赞
        void likeReply(String userId,int position);

        // 回复帖子消息
        void replyToPost(String replyMessage,int replyToPost);

    }

    /**
     * 听力圈页面的更新UI方法
     */
    interface HearingCircleView extends BaseView<HearingCirclePresenter>{

        // 显示加载指示符
        void showLoading();

        // 关闭加载指示符
        void hideLoading();

        // 显示空布局
        void showEmpty();

        // 显示听力圈帖子列表
        void showCircleList(List<HearingCircleModel> circleList);

        // 显示新获取的帖子列表
        void appendCircleList(List<HearingCircleModel> newCircleList);

        // 显示新回复列表
        void showReplies(List<HearingCircleModel.EasyReply> newReplies,int position);

        // 显示未读数
        void showUnreadCount(int infoCount);

        // 显示图片
        void showImages(ArrayList<String> images,int position);

        // 显示发送的信息
        void showMessage(String replyMessage);

        // 显示发布的帖子
        void showPublished(String postTitle,String postMessage,int areaId);

        // 显示错误信息
        void showPostError(String errorMessage);

        // 刷新完成
        void showRefreshComplete();

        // 加载失败
        void showLoadFailed();

    }
}
