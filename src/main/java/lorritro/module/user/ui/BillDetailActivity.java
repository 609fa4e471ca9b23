/*
 * Lists the user's bill records. loadData creates a NotificationFetcher and calls fetchBills with
 * a null first argument, and the success callback passes the records to showRecords, which sets up
 * the RecyclerView with a BillDetailAdapter. The fetcher lives from loadData until onDestroy
 * releases it.
 */
package lorritro.module.user.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.garratra.hearing.model.entity.DealRecord;
import lorritro.library.common.base.BaseActivity;
import lorritro.library.common.retrofit.callback.ListCallback;
import lorritro.module.user.adapter.BillDetailAdapter;
import app.module.user.R;
import app.module.user.model.NotificationFetcher;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.List;

/**
 * 账单明细
 */
@Route(path = "/user/activity/bill")
public class BillDetailActivity extends BaseActivity {

    private NotificationFetcher billPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view_layout_toolbar;
    }

    @Override
    protected void loadData() {
        super.loadData();
        billPresenter = new NotificationFetcher();
        // showRecords runs only from onSuccess, so on any other outcome the list never gets an
        // adapter.
        billPresenter.fetchBills(null, new ListCallback<DealRecord>() {
            @Override
            public void onSuccess(List<DealRecord> dealRecords) {
                super.onSuccess(dealRecords);
                showRecords(dealRecords);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the creation of the fetcher in loadData.
        billPresenter.release();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.my_account_detail);
    }

    private void showRecords(List<DealRecord> data) {
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The 1 is DividerItemDecoration.VERTICAL, which draws a line between the rows of this
        // vertical list.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setAdapter(new BillDetailAdapter(data));
    }
}
