/*
 * Shows the result of the baseline test, records in settings whether a baseline is in use, and
 * offers to retest or go on to family members. The "useBase" extra decides both the layout variant
 * and the stored flag.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.ui.activity.ListeningTestStartActivity;

/**
 * 基准测试结果
 * 
 */
public class TestBasicResultActivity extends CommonActivity implements View.OnClickListener {

    private Context context;

    private TextView titleView;
    private Button restartButton;
    private Button familyButton;

    /**
     * This default is kept when the activity starts with no extras.
     */
    private String useBaseFlag = "true";

    /**
     * onCreate
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        setupButtons();
    }

    /**
     * 初始化视图
     */
    private void setupView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_test_result, null);
        setContentView(view);
        initData(view);
        setTopBarTitle("基准" + getString(R.string.TestResult));
        doubleBackExit = false;
    }

    /**
     * 初始化按钮
     */
    private void setupButtons() {
        familyButton = (Button) findViewById(R.id.result_button_family);
        familyButton.setOnClickListener(this);

        restartButton = (Button) findViewById(R.id.result_button_restart);
        restartButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.result_text_title);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without "useBase" gives null here, which is not "false", so the baseline
            // flag is still stored as true.
            useBaseFlag = bundle.getString("useBase");
        }

        // Only the exact string "false" selects the no-baseline title, hides the family button and
        // stores false. Any other value, null included, stores true.
        if ("false".equals(useBaseFlag)) {
            titleView.setText(R.string.TestBaseResult_false);
            familyButton.setVisibility(View.GONE);
            settings.setBaseTest(false);
        } else {
            settings.setBaseTest(true);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.result_button_restart: // 重新测试
                startActivity(new Intent(context, ListeningTestStartActivity.class));
                // finish removes this result screen from the back stack, so pressing back on the
                // new test does not return here.
                finish();
                break;

            case R.id.result_button_family: // 家庭成员
                startActivity(new Intent(context, MyFamilySelectActivity.class));
                // This screen closes the same way when moving on to family selection.
                finish();
                break;

            default:
                break;
        }
    }

}
