/*
 * Shows the signed-in user's two balances from the local Realm store: the first record with state
 * 0 and the first with state 1 for the stored user id, each formatted as money. The Realm instance
 * is opened while the content is built and kept until onDestroy closes it. The two detail buttons
 * open AccountDetailActivity with the matching state value.
 */
package com.garratra.hearing.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.AccountInfo;
import com.garratra.hearing.util.CommonUtils;

import io.realm.Realm;

/**
 * 我的账户
 */
public class MyAccountActivity extends ToolbarActivity {
    /**
     * Opened in loadBalances and closed in onDestroy, so it stays open for as long as the screen
     * uses the objects it returned.
     */
    private Realm realm;
    @Override
    protected int getLayoutId() {
        return R.layout.my_account_layout;
    }

    @Override
    protected void initContent() {
        setTitle(getString(R.string.my_account));
        loadBalances();
    }

    @Override
    protected void loadData() {

    }

    private void loadBalances() {
        realm = Realm.getDefaultInstance();

        TextView accountBalance = (TextView) findView(R.id.my_account_sum);
        TextView redPackageBalance = (TextView) findView(R.id.my_red_package_sum);

        // findFirst takes only the first match, so any further record with the same user id and
        // state is ignored.
        AccountInfo account = realm.where(AccountInfo.class)
                .equalTo("userId", PreferenceStore.getId()).equalTo("state", 0)
                .findFirst();

        AccountInfo redPackage = realm.where(AccountInfo.class)
                .equalTo("userId", PreferenceStore.getId()).equalTo("state", 1)
                .findFirst();

        accountBalance.setText(CommonUtils.formatMoney(account.getBalance()));
        redPackageBalance.setText(CommonUtils.formatMoney(redPackage.getBalance()));
    }

    public void toAccountDetail(View v) {//跳转现金账户
        Intent intent = new Intent(this, AccountDetailActivity.class);
        // This state extra is the same value used in the query for the balance shown on this
        // screen.
        intent.putExtra("state", 0);
        startActivity(intent);
    }

    public void toRedPackageDetail(View v) {//跳转红包账户
        Intent intent = new Intent(this, AccountDetailActivity.class);
        intent.putExtra("state", 1);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
