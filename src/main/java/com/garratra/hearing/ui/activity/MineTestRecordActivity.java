/*
 * Lists the saved test records of the current user, or of a family member when a family id and
 * name arrive in the Intent, and lets the user open or delete them. A presenter loads the records
 * for familyId and calls back showRecords or showNoRecords; tapping a row opens the result screen
 * for that record's id. An edit toggle in the options menu switches the adapter into edit mode,
 * and the adapter asks for a row's deletion by sending MSG_ITEM_CHANGED to messageHandler with the
 * row position in arg1.
 */
package com.garratra.hearing.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.presenter.TestHistoryPresenter;
import com.garratra.hearing.contract.TestHistoryContract;
import com.garratra.hearing.ui.adapter.TestRecordAdapter;

import java.util.List;

@Route(path = "/testing/activity/record")
public class MineTestRecordActivity extends ToolbarActivity implements TestHistoryContract.TestHistoryView {
    public static final String EXTRA_FAMILY_NAME = "FAMILY_NAME";
    public static final String EXTRA_FAMILY_ID = "FAMILY_ID";

    /**
     * Message code the adapter sends to messageHandler, with the row index in arg1.
     */
    public static final int MSG_ITEM_CHANGED = 0x1;

    private TestHistoryContract.TestHistoryPresenter presenter;
    private TestRecordAdapter adapter;
    private boolean editMode = false;
    private String familyId = null;

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 carries the row position; e.g. arg1 = 2 deletes the third record shown by the
            // adapter.
            int position = (int) msg.arg1;
            switch (msg.what) {
                case MSG_ITEM_CHANGED:
                    deleteRecord(position);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_view_full;
    }

    @Override
    protected void initContent() {
        String familyName = getIntent().getStringExtra(EXTRA_FAMILY_NAME);
        // familyId stays null when no family extra is sent, and is passed to the presenter
        // unchanged.
        familyId = getIntent().getStringExtra(EXTRA_FAMILY_ID);
        if (TextUtils.isEmpty(familyName)) {
            setTitle(R.string.mine_test_record);
        } else {
            // 查看其他用户的档案
            setTitle(familyName + getString(R.string.other_test_record));
        }
    }

    @Override
    protected void loadData() {
        // presenter.start() needs the presenter field to be set, and the only assignment to it in
        // this class is in setPresenter.
        new TestHistoryPresenter(this, familyId);
        presenter.start();
    }

    @Override
    public void setPresenter(TestHistoryContract.TestHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNoRecords() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRecords(final List<TestRecord> records) {
        ListView listView = (ListView) findView(R.id.listView);
        listView.setSelector(new ColorDrawable(Color.alpha(0)));
        // A new adapter is built on each call and given messageHandler so its rows can ask for
        // deletion.
        adapter = new TestRecordAdapter(context, records, messageHandler);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MineTestResultActivity.class);
                // The record is taken from the list captured here, so row positions must match
                // this list's order.
                intent.putExtra("RECORD_ID", records.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.test_record_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of Edit and Finish is visible, matching editMode.
        if (editMode) {
            menu.findItem(R.id.mine_edit).setVisible(false);
            menu.findItem(R.id.mine_finish).setVisible(true);
        } else {
            menu.findItem(R.id.mine_edit).setVisible(true);
            menu.findItem(R.id.mine_finish).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mine_edit:
                editMode = true;
                break;
            case R.id.mine_finish:
                editMode = false;
                break;
        }
        invalidateOptionsMenu();
        // Any item, not only Edit or Finish, refreshes the menu and rebinds the rows with the
        // current editMode.
        adapter.editMode = editMode;
        adapter.notifyDataSetChanged();
        return super.onOptionsItemSelected(item);
    }

    public void deleteRecord(int position) {
        presenter.deleteRecord(adapter.getRecord(position));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.loadRecords();
    }
}
