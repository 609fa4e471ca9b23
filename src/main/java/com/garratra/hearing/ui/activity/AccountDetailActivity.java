/*
 * Shows one account balance and its deal history, picked by the intent's "state" extra: 0 for the
 * amount, 1 for the red-packet balance, 2 for a count-based balance. readState turns that state
 * into a record id and a unit label. The presenter uses them to load deals on every resume and
 * every pull-to-refresh. It calls back into setLoadingState, showDealRecords, showEmptyView and
 * showBalance, which write to the views set up in initContent.
 */
package com.garratra.hearing.ui.activity;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.DealRecord;
import com.garratra.hearing.presenter.AccountPresenter;
import com.garratra.hearing.contract.DealContract;
import com.garratra.hearing.ui.adapter.DealRecordAdapter;
import com.garratra.hearing.util.CommonUtils;

import java.util.List;

/**
 * 账户详情
 */
public class AccountDetailActivity extends ToolbarActivity implements DealContract.DealView {

    /**
     * Filled by readState from PreferenceStore according to state, then given to the presenter.
     * Stays null for a state other than 0, 1 or 2.
     */
    private String recordUrl;
    private String unit;
    private int state;


    private SwipeRefreshLayout swipeRefreshLayout;
    private DealRecordAdapter adapter;
    private DealContract.DealPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.my_account;
    }

    @Override
    protected void initData() {
        // The new presenter is not kept here, so presenter.start() relies on this constructor
        // handing itself back through setPresenter.
        new AccountPresenter(recordUrl, this);
        presenter.start();
    }

    @Override
    public void setPresenter(DealContract.DealPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initContent() {
        setTitle(getResources().getStringArray(R.array.My_Professional)[0]);
        readState();
        Button rechargeButton = (Button) findView(R.id.my_account_recharge);
        rechargeButton.setOnClickListener(this);
        // Recharging only applies to the amount balance (state 0); the other balances hide the
        // button.
        if (state != 0) {
            rechargeButton.setVisibility(View.GONE);
        }
        initSwipeLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so deals and balance are refreshed after returning from the
        // recharge screen.
        presenter.loadDeals();
    }

    private void initSwipeLayout() {
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.blue),
                ContextCompat.getColor(context, R.color.green), ContextCompat.getColor(context, R.color.red));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadDeals();
            }
        });
    }

    @Override
    public void setLoadingState(boolean isLoading) {
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void showDealRecords(List<DealRecord> records) {
        // A new adapter is built each time, so the list always shows the latest records with the
        // current unit.
        ListView listView = (ListView) findView(R.id.listView);
        adapter = new DealRecordAdapter(context, records, unit);
        listView.setAdapter(adapter);
    }

    @Override
    public void showEmptyView() {
        // Does nothing before the first showDealRecords, because no adapter exists yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBalance(float balance) {
        TextView surplusView = (TextView) findView(R.id.my_account_surplus);
        // States 0 and 1 show "￥" with the amount format, state 2 shows a count with "个", and any
        // other state leaves the text unchanged. For example, state 2 with balance 12 shows
        // formatCount(12) followed by "个".
        switch (state) {
            case 0:
                surplusView.setText("￥" + CommonUtils.formatAmount(balance));
                break;
            case 1:
                surplusView.setText("￥" + CommonUtils.formatAmount(balance));
                break;
            case 2:
                surplusView.setText(CommonUtils.formatCount(balance) + "个");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.refreshDeals();
    }

    private void readState() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, so the amount balance is shown.
        state = intent.getIntExtra("state", 0);

        switch (state) {
            case 0:
                recordUrl = PreferenceStore.getSurplusAmountId();
                unit = "元";
                break;

            case 1:
                recordUrl = PreferenceStore.getSurplusRedPacketId();
                unit = "元";
                break;

            case 2:
                recordUrl = PreferenceStore.getSurplusTingDouId();
                unit = "个";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_account_recharge:
                startActivity(new Intent(context, MyAccountRechargeActivity.class));
                break;
        }
    }
}
