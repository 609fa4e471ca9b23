/*
 * Notification list screen: it sets up a ListView backed by NotificationAdapter over a list owned
 * by this activity, then fetches all notifications through a UserModel and appends them to that
 * list. Tapping an item opens its URL when it has one; otherwise its content is shown in a text
 * dialog. The request model is cancelled in onDestroy.
 */
package lorritro.module.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.garratra.hearing.model.entity.NotificationModel;
import lorritro.library.common.base.old.BaseActivity;
import lorritro.library.common.glide.GlideApp;
import lorritro.library.common.retrofit.callback.ListResponseCallback;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.DialogUtils;
import lorritro.module.user.R;
import lorritro.module.user.adapter.NotificationAdapter;
import lorritro.module.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页面
 */
@Route(path = "/user/activity/notification")
public class UserNotificationActivity extends BaseActivity {

    private NotificationAdapter notificationAdapter;

    private List<NotificationModel> notifications;
    private UserModel requestModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_notification;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的消息");

        initListView();
        requestNotifications();
    }

    private void initListView() {
        ListView listView = findViewById(R.id.notification_list);
        // The same list instance is given to the adapter and later filled by the request callback,
        // so the activity and the adapter share one collection.
        notifications = new ArrayList<>();
        notificationAdapter = new NotificationAdapter(context, GlideApp.with(this), notifications);
        listView.setAdapter(notificationAdapter);

        // 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = notificationAdapter.getItem(position).getUrl();
                // A null URL, the literal text "null" or an empty string all count as no link, and
                // the item's content is shown in a dialog instead.
                if (url == null || url.equals("null") || url.length() <= 0) {
                    DialogUtils.showTextDialog(context, getString(R.string.common_tip), notificationAdapter.getItem(position)
                            .getContent());
                } else {
                    // 打开链接
                    ApiHostProvider.openUrl(url);
                }
            }
        });
    }

    /**
     * 请求所有消息列表
     */
    @Override
    protected void requestNotifications() {
        super.requestNotifications();

        requestModel = new UserModel();
        requestModel.getNotifications(new ListResponseCallback<NotificationModel>() {
            @Override
            public void onListSuccess(List<NotificationModel> models) {
                super.onListSuccess(models);

                // Results are appended rather than replacing the list, so each call adds the
                // returned items after any earlier ones.
                notifications.addAll(models);

                // The adapter gets the same list back and is told to redraw so the new rows
                // appear.
                notificationAdapter.setData(notifications);
                notificationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestModel.cancel();
    }
}
