/*
 * Fetches the user's withdrawal records through the fetcher and shows them in a vertical list with
 * dividers. loadData starts the request, and its success callback passes the records to
 * showRecords, which sets up the RecyclerView and attaches a new adapter. Until then the list has
 * no adapter, and onDestroy releases the fetcher.
 */
package lorritro.module.user.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.api.user.entity.WithdrawInfo;
import lorritro.library.common.base.BaseActivity;
import lorritro.library.common.retrofit.callback.ListCallback;
import lorritro.module.user.adapter.WithdrawRecordAdapter;

import app.module.user.UserRes;
import app.module.user.model.NotificationFetcher;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.List;

@Route(path = "/user/activity/withdrawRecord")
public class WithdrawRecordActivity extends BaseActivity {
    private NotificationFetcher presenter;

    @Override
    protected int getLayoutId() {
        return UserRes.LayoutRes.recycler_view_layout_toolbar;
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter = new NotificationFetcher();
        presenter.loadWithdrawRecords(new ListCallback<WithdrawInfo>() {
            @Override
            public void onSuccess(List<WithdrawInfo> records) {
                super.onSuccess(records);
                showRecords(records);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fetcher that loadData creates.
        presenter.release();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(UserRes.StringRes.user_withdraw_list);
    }

    /**
     * The list is configured only once data arrives, so the layout manager, divider and adapter
     * are all set together for each successful response.
     */
    private void showRecords(List<WithdrawInfo> records) {
        RecyclerView recyclerView = (RecyclerView) findViewById(UserRes.IdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(new WithdrawRecordAdapter(records));
    }

}
