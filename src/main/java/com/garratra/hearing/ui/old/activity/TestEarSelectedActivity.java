/*
 * Lets the user pick one of three headphone options and, when input is called, opens
 * TestAdvancedActivity with the left and right coefficient arrays for that choice. The radio
 * listener keeps selectedEar up to date, and input reads it.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.ui.activity.TestAdvancedActivity;
import com.garratra.hearing.util.AppConstants;

public class TestEarSelectedActivity extends CommonActivity {

    private Context context;

    private RadioGroup earGroup;
    /**
     * Starts at 1, so if no radio change is reported, input sends the first coefficient pair.
     */
    private int selectedEar = 1;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    private void setupView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.test_advanced_ear, null);
        setContentView(view);
        initData(view);
        setTopBarTitle("耳机选择");

        doubleBackExit = false;

        earGroup = (RadioGroup) findViewById(R.id.ear_radio_group);
        earGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId that matches none of the three radios leaves the previous choice in
                // place.
                if (checkedId == R.id.ear_radio1) {
                    selectedEar = 1;
                } else if (checkedId == R.id.ear_radio2) {
                    selectedEar = 2;
                } else if (checkedId == R.id.ear_radio3) {
                    selectedEar = 3;
                }
            }
        });
    }

    /**
     * Has the View-taking signature used for onClick handlers declared in layout XML, and stores
     * test stage 2 before starting the test screen.
     */
    public void input(View view) {
        Intent intent = new Intent(context, TestAdvancedActivity.class);
        settings.setTestStage(2);
        Bundle bundle = new Bundle();
        // earSign is always 0 from this screen, and only the coefficient arrays vary.
        bundle.putInt("earSign", 0);
        if (selectedEar == 1) {
            bundle.putStringArray("left", AppConstants.LEFT_EAR_COEFF_1);
            bundle.putStringArray("right", AppConstants.RIGHT_EAR_COEFF_2);
        } else if (selectedEar == 2) {
            bundle.putStringArray("left", AppConstants.LEFT_EAR_COEFF_3);
            bundle.putStringArray("right", AppConstants.RIGHT_EAR_COEFF_4);
        } else {
            bundle.putStringArray("left", AppConstants.LEFT_EAR_COEFF_5);
            bundle.putStringArray("right", AppConstants.RIGHT_EAR_COEFF_6);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
