/*
 * Shows the "我的消息" (my messages) list: it fills a list shared with the adapter from
 * CommunityRepository and opens each tapped item. An item with a usable URL opens a web view; any
 * other item opens a detail page with its content and creation time. ToolbarActivity drives setup
 * through getLayoutId and initContent.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.CommunityRepository;
import com.garratra.hearing.model.entity.NotificationModel;
import com.garratra.hearing.model.network.ListCallback;
import com.garratra.hearing.ui.adapter.NotificationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */
public class MineNotificationActivity extends ToolbarActivity {
    // views
    private ListView listView;

    // 系统内部消息
    private List<NotificationModel> notifications;
    /**
     * Built on the same notifications list that loadNotifications later appends to.
     */
    private NotificationAdapter notificationAdapter;


    @Override
    protected int getLayoutId() {
        // The layout has to contain R.id.listView, which initListView looks up.
        return R.layout.common_list_view_full;
    }

    @Override
    protected void initContent() {
        setTitle("我的消息");
        initListView();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // findViewTyped comes from ToolbarActivity and returns the ListView for this id.
        listView = (ListView) findViewTyped(R.id.listView);

        // 获取系统消息
        notifications = new ArrayList<NotificationModel>();
        notificationAdapter = new NotificationAdapter(context, Glide.with(this),
                notifications, null);

        listView.setAdapter(notificationAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The link counts as usable only when it is non-null, not the literal text "null",
                // and non-empty.
                String link = notificationAdapter.getInform2(position)
                        .getUrl();

                if (link != null && !link.equals("null") && link.length() > 0) {
                    // The web page gets the URL, the same title as this screen, and share=false.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", link);
                    bundle.putString("title", "我的消息");
                    bundle.putBoolean("share", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Without a link, the item's content and createDate are passed as "content"
                    // and "time".
                    Intent intent = new Intent(
                            context,
                            NotificationDetailsActivity.class);
                    intent.putExtra("content", notificationAdapter.getInform2(
                            position).getContent());
                    intent.putExtra("time", notificationAdapter.getInform2(
                            position).getCreateDate());
                    startActivity(intent);
                }

            }
        });

        // Loading starts only after the adapter is attached, so loaded items show up once the data
        // arrives.
        loadNotifications();
    }

    /**
     * 调用接口，获取消息
     */
    public void loadNotifications() {
        CommunityRepository.getInstance().getNotification(new ListCallback<NotificationModel>() {
            @Override
            public void onDataLoaded(List<NotificationModel> data) {
                super.onDataLoaded(data);
                // New items are appended to the existing list rather than replacing it, then the
                // same list is handed back to the adapter and redrawn.
                notifications.addAll(data);
                notificationAdapter.setNotifications(notifications);
                notificationAdapter.notifyDataSetChanged();
            }
        });
    }
}
