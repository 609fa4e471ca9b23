/*
 * Fetches a user's past hearing tests from the server and draws up to three of them as left-ear
 * and right-ear line charts for comparison. onCreate inflates the layout, and initView finds the
 * widgets, styles the chart and calls loadHistory. The reply passes through HistoryCallback into
 * showResults, which builds one LineDataSet per ear per test and keeps them in fields. After that,
 * the radio group (two or three tests) and the two ear checkboxes each call refreshChart, which
 * rebuilds the chart's data set list from those stored sets.
 */
package com.garratra.hearing.ui.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.garratra.hearing.R;
import com.garratra.hearing.charts.FrequencyFormatter;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.util.CommonUtils;
import com.loopj.android.http.RequestParams;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 听力测试历史对比Activity。
 */
public class HistoryCompareActivity extends CommonActivity implements View.OnClickListener {

    /**
     * 界面View
     * RadioGroup：选择对比次数的标签组
     * RadioButton：对比两次
     * RadioButton：对比三次
     * CheckBox：是否显示左耳曲线
     * CheckBox：是否显示右耳曲线
     * LineChart：听力图
     */
    private RadioGroup radioGroup;
    private RadioButton twiceRadio, thriceRadio;
    CheckBox leftCheck, rightCheck;
    LineChart chart;

    /**
     * 其他数据
     */
    private LineDataSet leftSet1, rightSet1, leftSet2, rightSet2, leftSet3, rightSet3 = null;
    private Vector<HashMap<String, Object>> resultList;
    private String userId = null;
    /**
     * Number of records in the last reply; showResults switches on it to decide how many sets to
     * build.
     */
    private int resultCount = 0;
    /**
     * The keys are read in this order, so entry index 0 is 125 Hz and index 6 is 8000 Hz;
     * frequencyLabels uses the same order for the x axis.
     */
    private String[] leftKeys = {"left125hz", "left250hz", "left500hz", "left1000hz", "left2000hz", "left4000hz", "left8000hz"};
    private String[] rightKeys = {"right125hz", "right250hz", "right500hz", "right1000hz", "right2000hz", "right4000hz", "right8000hz"};
    private String[] frequencyLabels = {"125hz", "250hz", "500hz", "1khz", "2khz", "4khz", "8khz"};
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.history_compare, null);
        setContentView(view);
        setup(view);
    }

    private void setup(View view) {
        context = this;
        initData(view);
        setTopBarTitle(getString(R.string.history_compare));
        initView(view);
    }

    public void initView(View view) {
        chart = (LineChart) view.findViewById(R.id.history_chart);
        radioGroup = (RadioGroup) view.findViewById(R.id.history_RadioGroup);
        twiceRadio = (RadioButton) view.findViewById(R.id.radioButton_twice);
        thriceRadio = (RadioButton) view.findViewById(R.id.radioButton_thrice);
        leftCheck = (CheckBox) view.findViewById(R.id.checkBox_left);
        rightCheck = (CheckBox) view.findViewById(R.id.checkBox_right);
        initChart();
        // May be null, in which case loadHistory sends no personID.
        userId = getIntent().getStringExtra("userID");
        loadHistory(userId);
        // refreshChart ignores events that arrive before chart data is set, so these listeners can
        // be attached while the request is still pending.
        radioGroup.setOnCheckedChangeListener(new RadioGroupListener(this));
        leftCheck.setOnCheckedChangeListener(new LeftCheckListener(this));
        rightCheck.setOnCheckedChangeListener(new RightCheckListener(this));
    }

    public void initChart() {
        chart.setDescription("");
        chart.setNoDataText(getResources().getString(R.string.loadingProgress));
        chart.setHighlightEnabled(true);
        // Touch, drag and scaling are disabled, so the user cannot pan or zoom the chart.
        chart.setTouchEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setPinchZoom(true);
        // Animates along the x direction over 2500 ms.
        chart.animateX(2500);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setGridColor(Color.BLACK);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setAxisLineWidth(1);
        xAxis.setGridLineWidth(1);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(1);
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setTextSize(12f);
        yAxisLeft.setTextColor(Color.BLACK);
        yAxisLeft.setGridColor(Color.BLACK);
        yAxisLeft.setAxisLineColor(Color.BLACK);
        yAxisLeft.setAxisLineWidth(1);
        yAxisLeft.setGridLineWidth(1);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setDrawAxisLine(true);
        // Inverted so larger values are drawn lower, with 90 as the axis maximum.
        yAxisLeft.setInverted(true);
        yAxisLeft.setAxisMaxValue(90);
        yAxisLeft.setLabelCount(20);
        yAxisLeft.setValueFormatter(new FrequencyFormatter());
        YAxis yAxisRight = chart.getAxisRight();
        // Every data set depends on the left axis, so the right axis is hidden.
        yAxisRight.setEnabled(false);
        Legend legend = chart.getLegend();
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void loadHistory(String userID) {
        RequestParams params = new RequestParams();
        if (userID != null) {
            params.put("personID", userID);
        }
        // "base" is always sent as "0", whether or not a personID is present.
        params.put("base", "0");
        // The reply reaches HistoryCallback, which calls showResults only for type 0.
        HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/app/user/acquireListenTest", new HistoryCallback(this));
    }

    public void showResults(ResponseModel responseData) {
        int darkRed = getResources().getColor(R.color.red_dark);
        int red = getResources().getColor(R.color.red);
        int lightRed = getResources().getColor(R.color.red_light);
        int blue = getResources().getColor(R.color.blue);
        int lightBlue = getResources().getColor(R.color.light_blue);
        int darkBlue = getResources().getColor(R.color.dark_blue);
        ArrayList<String> xVals = new ArrayList<>();
        // One label for each of the seven frequency keys, in key order.
        for (int i = 0; i < 7; i++) {
            xVals.add(frequencyLabels[i]);
        }
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        resultList = responseData.getMaps();
        resultCount = resultList.size();
        // Zero records closes the screen; one shows only set 1 with both comparison buttons off;
        // two checks the two-test button and disables the three-test one; three or more draw the
        // first three records, and any further records are ignored.
        switch (resultCount) {
            case 0:
                CommonUtils.showToast(context, getString(R.string.data_null));
                // finish() does not return, so the code below still runs and puts an empty
                // LineData on the chart.
                finish();
                break;
            case 1:
                twiceRadio.setEnabled(false);
                twiceRadio.setChecked(false);
                thriceRadio.setEnabled(false);
                thriceRadio.setChecked(false);
                CommonUtils.showToast(context, getString(R.string.data_more_no));
                leftSet1 = createLeftSet(resultList.get(0), "Left 1", blue);
                rightSet1 = createRightSet(resultList.get(0), "Right 1", darkRed);
                dataSets.add(leftSet1);
                dataSets.add(rightSet1);
                break;
            case 2:
                // Checking this button fires RadioGroupListener, but refreshChart returns at once
                // because setData has not run yet, so the sets added below are what first appear.
                twiceRadio.setChecked(true);
                thriceRadio.setEnabled(false);
                thriceRadio.setChecked(false);
                CommonUtils.showToast(context, getString(R.string.data_more_no));
                leftSet1 = createLeftSet(resultList.get(0), "Left 1", blue);
                rightSet1 = createRightSet(resultList.get(0), "Right 1", darkRed);
                leftSet2 = createLeftSet(resultList.get(1), "Left 2", lightBlue);
                rightSet2 = createRightSet(resultList.get(1), "Right 2", red);
                // Within each ear the higher-numbered set is added first and set 1 last, the same
                // order refreshChart uses.
                dataSets.add(leftSet2);
                dataSets.add(leftSet1);
                dataSets.add(rightSet2);
                dataSets.add(rightSet1);
                break;
            // The radio buttons keep the state they have in the layout.
            default:
                leftSet1 = createLeftSet(resultList.get(0), "Left 1", blue);
                rightSet1 = createRightSet(resultList.get(0), "Right 1", darkRed);
                leftSet2 = createLeftSet(resultList.get(1), "Left 2", lightBlue);
                rightSet2 = createRightSet(resultList.get(1), "Right 2", red);
                leftSet3 = createLeftSet(resultList.get(2), "Left 3", darkBlue);
                rightSet3 = createRightSet(resultList.get(2), "Right 3", lightRed);
                dataSets.add(leftSet3);
                dataSets.add(leftSet2);
                dataSets.add(leftSet1);
                dataSets.add(rightSet3);
                dataSets.add(rightSet2);
                dataSets.add(rightSet1);
                break;
        }
        LineData data = new LineData(xVals, dataSets);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        chart.setData(data);
    }

    public LineDataSet createLeftSet(HashMap<String, Object> resultItem, String label, int color) {
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < leftKeys.length; i++) {
            // Each value must be stored as a String: the cast fails for other types, and a missing
            // key gives null, on which parseFloat throws. For example, "35" under "left1000hz"
            // becomes Entry(35f, 3).
            String left = (String) resultItem.get(leftKeys[i]);
            yVals.add(new Entry(Float.parseFloat(left), i));
        }
        LineDataSet set = new LineDataSet(yVals, label);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(color);
        set.setCircleColor(color);
        // Left-ear points get an "x" drawn in the circle; right-ear sets skip this and show plain
        // circles.
        set.setCircleText("x");
        set.setCircleTextSize(getResources().getDimension(R.dimen.paint_x_size));
        set.setDrawCircleText(true);
        set.setLineWidth(2f);
        set.setCircleSize(4f);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setDrawValues(false);
        set.setDrawCircleHole(false);
        set.setDrawCubic(true);
        return set;
    }

    public LineDataSet createRightSet(HashMap<String, Object> resultItem, String label, int color) {
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < leftKeys.length; i++) {
            // Reads the right-ear values under the same rules as createLeftSet, with the same x
            // index per frequency.
            String right = (String) resultItem.get(rightKeys[i]);
            yVals.add(new Entry(Float.parseFloat(right), i));
        }
        LineDataSet set = new LineDataSet(yVals, label);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(2f);
        set.setCircleSize(4f);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setDrawValues(false);
        set.setDrawCircleHole(false);
        set.setDrawCubic(true);
        return set;
    }

    public void refreshChart() {
        if (chart.getData() == null) {
            return;
        }
        // Edits the chart's own set list in place, so clearing and refilling it changes what the
        // next draw shows without calling setData. With left checked, right unchecked and three
        // tests chosen, the list becomes leftSet3, leftSet2, leftSet1.
        ArrayList<LineDataSet> dataSets = (ArrayList<LineDataSet>) ((LineData) chart.getData()).getDataSets();
        dataSets.clear();
        if (leftCheck.isChecked()) {
            // With a single record neither button is checked, so only set 1 is added for each ear.
            if (twiceRadio.isChecked()) {
                dataSets.add(leftSet2);
            }
            if (thriceRadio.isChecked()) {
                dataSets.add(leftSet3);
                dataSets.add(leftSet2);
            }
            dataSets.add(leftSet1);
        }
        if (rightCheck.isChecked()) {
            if (twiceRadio.isChecked()) {
                dataSets.add(rightSet2);
            }
            if (thriceRadio.isChecked()) {
                dataSets.add(rightSet3);
                dataSets.add(rightSet2);
            }
            dataSets.add(rightSet1);
        }
        // Redraws the chart with the rebuilt list.
        chart.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the chart's data when the screen is destroyed.
        chart.clear();
    }

    /** Shows the results of a successful reply. */
    static class HistoryCallback extends DefaultResponseCallback {
        private final HistoryCompareActivity activity;

        HistoryCallback(HistoryCompareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
            // Only type 0 is passed on; replies of any other type are dropped.
            if (type == 0) {
                activity.showResults(rspModel);
            }
        }
    }

    static class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
        private final HistoryCompareActivity activity;

        RadioGroupListener(HistoryCompareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any change between two and three tests rebuilds the chart from the stored sets.
            activity.refreshChart();
        }
    }

    static class LeftCheckListener implements CompoundButton.OnCheckedChangeListener {
        private final HistoryCompareActivity activity;

        LeftCheckListener(HistoryCompareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            activity.refreshChart();
        }
    }

    /**
     * Inherits LeftCheckListener's behaviour, so toggling either checkbox calls the same
     * refreshChart, which reads both checkboxes.
     */
    static class RightCheckListener extends LeftCheckListener {
        RightCheckListener(HistoryCompareActivity activity) {
            super(activity);
        }
    }
}
