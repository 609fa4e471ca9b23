/*
 * Shows a sectioned task list and, when a task row is tapped, either sets an OK result or opens
 * another screen by route path, then closes. initViews builds the section list with two header
 * rows and binds it to the adapter. loadData then fetches task items and inserts them below those
 * headers. Both methods share the sections list and the adapter, so the fetch callback needs
 * initViews to have created them first. The result code starts at 99 and is replaced only by the
 * two OK-result tasks.
 */
package lorritro.module.user.ui;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.api.user.entity.MyTaskItem;
import lorritro.api.user.entity.MyTaskSection;
import lorritro.library.common.base.BaseActivity;
import lorritro.library.common.retrofit.callback.DataCallback;
import lorritro.module.user.adapter.MyTaskInfoAdapter;

import lorritro.library.common.util.DialogUtils;
import app.module.user.UserRes;
import app.module.user.model.NotificationFetcher;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/activity/task")
public class UserTaskInfoActivity extends BaseActivity {
    /**
     * Task ids compared against the id of a tapped row in dispatchTaskAction; each one selects a
     * single branch there.
     */
    private static final String ACTION_RESULT_OK_A = "9a3d338a953111e8ac1100163e006e0d";
    private static final String ACTION_MEMBER_LIST = "31347a96953211e8ac1100163e006e0d";
    private static final String ACTION_USER_INFO = "ee8c4c5a953111e8ac1100163e006e0d";
    private static final String ACTION_RECHARGE = "5a3c71f0953211e8ac1100163e006e0d";
    private static final String ACTION_TESTING_PREPARE = "78f61cea953211e8ac1100163e006e0d";
    public static final String ACTION_AGE_CREATE = "d18bfcb2953211e8ac1100163e006e0d";
    public static final String ACTION_NOISE_TEST = "e218df0a953211e8ac1100163e006e0d";
    private static final String ACTION_CIRCLE_MAIN = "060b3afa953511e8ac1100163e006e0d";
    public static final String ACTION_RESULT_OK_B = "28bf1b22953311e8ac1100163e006e0d";
    public static final String ACTION_NEWS_PAGER = "d57f77de953411e8ac1100163e006e0d";

    private MyTaskInfoAdapter adapter;
    private NotificationFetcher presenter;
    /**
     * Starts with the two header rows at positions 0 and 1; the click handler indexes this list
     * directly by adapter position.
     */
    private List<MyTaskSection> sections;

    @Override
    protected int getLayoutId() {
        return UserRes.LayoutRes.recycler_view_layout_toolbar;
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter = new NotificationFetcher();
        presenter.loadTasks(new DataCallback<List<MyTaskItem>>() {
            @Override
            public void onSuccess(List<MyTaskItem> taskItems) {
                super.onSuccess(taskItems);
                // Items with a negative frequency go to the end, the others right after the first header
                int i = 1;
                for (MyTaskItem item : taskItems) {
                    if (item.getFrequency() < 0) sections.add(new MyTaskSection(item));
                    else sections.add(i++, new MyTaskSection(item));
                }
                // A full refresh is used because rows were inserted at several positions, not in
                // one range.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(UserRes.MenuRes.my_task_info_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fetcher created in loadData.
        presenter.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == UserRes.IdRes.task_info_right) {
            // Only the right-hand menu item shows the hint dialog; every item still goes on to the
            // base handling.
            DialogUtils.showMessageDialog(context, UserRes.StringRes.common_confirm_title, UserRes.StringRes.task_info_hint);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getString(UserRes.StringRes.my_task_info));
        // Default result for the caller; dispatchTaskAction overrides it with RESULT_OK only for
        // two task ids, so any other exit leaves 99.
        setResult(99);
        sections = new ArrayList<>();
        // Insertion index 1 in loadData lands just under this first header, and negative-frequency
        // items end up under the second.
        MyTaskSection todaySection = new MyTaskSection(true, getString(UserRes.StringRes.task_info_two));
        MyTaskSection historySection = new MyTaskSection(true, getString(UserRes.StringRes.task_info_one));
        sections.add(todaySection);
        sections.add(historySection);
        RecyclerView recyclerView = (RecyclerView) findViewById(UserRes.IdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter = new MyTaskInfoAdapter(sections));
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Header rows are ignored; any other row dispatches by its getId value.
                if (!sections.get(position).isHeader) dispatchTaskAction(sections.get(position).t.getId());
            }
        });
    }

    /**
     * 调用各页分发，前往完成指定任务
     */
    private void dispatchTaskAction(String actionId) {
        // An id matching no case takes no action, but the screen still finishes below.
        switch (actionId) {
            case ACTION_RESULT_OK_A:
                setResult(Activity.RESULT_OK);
                break;

            case ACTION_MEMBER_LIST:
                ARouter.getInstance().build("/user/activity/memberList").navigation();
                break;

            case ACTION_USER_INFO:
                ARouter.getInstance().build("/user/activity/userInfo").navigation();
                break;

            case ACTION_RECHARGE:
                ARouter.getInstance().build("/pay/activity/recharge").navigation();
                break;

            case ACTION_TESTING_PREPARE:
                ARouter.getInstance().build("/testing/activity/prepare").navigation();
                break;

            case ACTION_AGE_CREATE:
                ARouter.getInstance().build("/age/activity/create").navigation();
                break;

            case ACTION_NOISE_TEST:
                ARouter.getInstance().build("/noise/activity/test").navigation();
                break;

            case ACTION_CIRCLE_MAIN:
                ARouter.getInstance().build("/circle/activity/main").navigation();
                break;

            case ACTION_RESULT_OK_B:
                setResult(Activity.RESULT_OK);
                break;

            case ACTION_NEWS_PAGER:
                ARouter.getInstance().build("/news/activity/pager").navigation();
                break;

        }
        // Runs after every branch, so a tapped task always closes this screen, including right
        // after starting a navigation through ARouter.
        finish();   //返回之前页面
    }

}
