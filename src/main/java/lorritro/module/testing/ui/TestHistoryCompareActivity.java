/*
 * Shows one person's recent hearing test results on a single chart. loadRecords reads TestRecord
 * rows from Realm using the ENTER_ID extra and sorts them so the newest createDate comes first.
 * initView then sets up the axes and plots the right and left ear data of up to the first three
 * records, each record in its own pair of colors. The Realm helper is kept in a field and closed
 * in onDestroy, so the records stay readable while the screen is alive.
 */
package lorritro.module.testing.ui;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorritro.testing.chart.ChartView;
import com.lorritro.testing.chart.ResultDataSet;
import com.hearing.core.ChartConfig;

import lorritro.library.common.base.BaseActivity;
import com.garratra.hearing.model.entity.TestRecord;

import app.common.core.prefs.AppPrefs;
import app.module.testing.R;
import app.module.testing.db.RealmHelper;

import io.realm.RealmResults;
import io.realm.Sort;

/**
 * 历史记录对比界面
 */
@Route(path = "/testing/activity/history")
public class TestHistoryCompareActivity extends BaseActivity {
    private RealmHelper dbHelper;
    /**
     * Live results from the helper's Realm, reassigned in loadRecords so that index 0 is the
     * record with the latest createDate.
     */
    private RealmResults<TestRecord> records;

    private void loadRecords() {
        dbHelper = new RealmHelper();
        String uid = getIntent().getStringExtra("ENTER_ID");
        //判断是否为当前用户
        if (uid.equals(AppPrefs.getUserId())) {
            records = dbHelper.getRealm().where(TestRecord.class)
                    .equalTo("ordinaryUserID", uid)
                    .isEmpty("personID")
                    .findAll();
        } else {
            records = dbHelper.getRealm().where(TestRecord.class)
                    .equalTo("personID", uid)
                    .findAll();
        }
        // Realm's sort returns new results instead of reordering in place, which is why the field
        // is reassigned.
        records = records.sort("createDate", Sort.DESCENDING);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_compare_layout;
    }

    @Override
    protected void initView(Bundle savedInst) {
        loadRecords();
        //标题
        setTitle(getString(R.string.history_compare));
        ChartView mChartView = findViewById(R.id.history_chart);
        mChartView.getYAxis().setValues(new float[]{-10f, -5f, 0f, 5f, 10f, 15f, 20f, 25f, 30f, 35f, 40f, 45f, 50f, 55f, 60f,
                65f, 70f, 75f, 80f, 85f, 90f});
        mChartView.getYAxis().setLabelPosition(1);
        mChartView.getXAxis().setValues(ChartConfig.X_AXIS_VALUES);

        // Caps the plot at three records: with 5 records count is 3, with 1 it is 1, and with none
        // the loop never runs and the chart stays empty.
        int count = records.size() > 3 ? 3 : records.size();
        for (int i = 0; i < count; i++) {
            if (records.get(i) != null) {
                // Each index draws the right ear first and then the left, in its own color pair:
                // red/blue for 0, magenta/cyan for 1, yellow/green for 2.
                switch (i) {
                    case 0:
                        //填充数据
                        ResultDataSet set = records.get(i).getRightResultData();
                        set.setColor(Color.RED);
                        ResultDataSet set1 = records.get(i).getLeftResultData();
                        set1.setColor(Color.BLUE);
                        mChartView.addDataSet(set);
                        mChartView.addDataSet(set1);
                        break;
                    case 1:
                        ResultDataSet set_1 = records.get(i).getRightResultData();
                        set_1.setColor(Color.MAGENTA);
                        ResultDataSet set_2 = records.get(i).getLeftResultData();
                        set_2.setColor(Color.CYAN);
                        mChartView.addDataSet(set_1);
                        mChartView.addDataSet(set_2);
                        break;
                    case 2:
                        ResultDataSet _set1 = records.get(i).getRightResultData();
                        _set1.setColor(Color.YELLOW);
                        ResultDataSet _set2 = records.get(i).getLeftResultData();
                        _set2.setColor(Color.GREEN);
                        mChartView.addDataSet(_set1);
                        mChartView.addDataSet(_set2);
                        break;
                }
            }
        }
        mChartView.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }
}
