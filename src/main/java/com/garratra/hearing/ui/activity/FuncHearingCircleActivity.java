/*
 * Shows the hearing-circle posts in a vertical RecyclerView as the view side of a presenter
 * contract. The presenter field is filled only through setPresenter, so loadData depends on the
 * presenter built in createPresenter having called that back. The presenter then drives the screen
 * through these callbacks: loading state, whole-list replacement, appended pages, single-row
 * refreshes and toast messages. Several callbacks do nothing.
 */
package com.garratra.hearing.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.contract.HearingCircleContract;
import com.garratra.hearing.model.entity.HearingCircleModel;
import com.garratra.hearing.presenter.HearingCirclePresenter;
import com.garratra.hearing.ui.adapter.HearingCircleAdapter;
import com.garratra.hearing.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 听力圈: the posts of the hearing circle, a page at a time.
 */
@Route(path = "/circle/activity/main")
public class FuncHearingCircleActivity extends ToolbarActivity implements HearingCircleContract.HearingCircleView {
    private HearingCircleContract.HearingCirclePresenter presenter;
    private HearingCircleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.func_hearing_circle;
    }

    @Override
    protected void initContent() {
        setTitle(R.string.share_Site);
        RecyclerView list = findViewTyped(R.id.circle_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so the list callbacks have an adapter to work on
        // once initContent has run.
        adapter = new HearingCircleAdapter(Glide.with(this), new ArrayList<HearingCircleModel>());
        list.setAdapter(adapter);
    }

    @Override
    protected void createPresenter() {
        // No reference is kept here. The field is set only when setPresenter is called, and
        // presenter.start() in loadData relies on that having happened.
        new HearingCirclePresenter(this);
    }

    @Override
    protected void loadData() {
        presenter.start();
    }

    @Override
    public void setPresenter(HearingCircleContract.HearingCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showProgress(true);
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    @Override
    public void showEmpty() {
        // Showing empty replaces the contents with a new empty list, so posts from an earlier load
        // do not stay on screen.
        adapter.setList(new ArrayList<HearingCircleModel>());
    }

    @Override
    public void showCircleList(List<HearingCircleModel> circleList) {
        // setList replaces all rows. appendCircleList below uses addData to add the next page
        // after the rows already shown.
        adapter.setList(circleList);
    }

    @Override
    public void appendCircleList(List<HearingCircleModel> newCircleList) {
        adapter.addData(newCircleList);
    }

    @Override
    public void showReplies(List<HearingCircleModel.EasyReply> newReplies, int position) {
        // Only the row at position is re-bound. newReplies is not handed to the adapter, so the
        // row redraws from whatever its model already holds.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showUnreadCount(int infoCount) {
    }

    @Override
    public void showImages(ArrayList<String> images, int position) {
    }

    @Override
    public void showMessage(String replyMessage) {
        CommonUtils.showToast(this, replyMessage);
    }

    @Override
    public void showPublished(String postTitle, String postMessage, int areaId) {
    }

    @Override
    public void showPostError(String errorMessage) {
        CommonUtils.showToast(this, errorMessage);
    }

    @Override
    public void showRefreshComplete() {
    }

    @Override
    public void showLoadFailed() {
        // Every load failure shows the same network-unavailable text, whatever the cause.
        CommonUtils.showToast(this, getString(R.string.network_unavailable));
    }
}
