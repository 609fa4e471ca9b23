/*
 * Lets the user choose an earphone type, then launches TestAdvancedActivity with the left and
 * right value arrays for that type. selectedEar starts at 1. input sets test mode 2, picks the
 * arrays from EarTestData by selectedEar and starts the test screen.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.garratra.hearing.R;
import com.garratra.hearing.fragment.TestAdvancedActivity;
import com.garratra.hearing.util.EarTestData;

/**
 * 耳机选择 的页面
 */
public class TestEarSelectedActivity extends BaseActivity{
	private Context context;
	private RadioGroup earRadioGroup;
    /**
     * 1 picks the EARPHONE1 arrays, 2 the EARPHONE2 arrays, and any other value the EARPHONE3
     * arrays.
     */
    int selectedEar =1; //选择好的耳机类型
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/** 初始化数据 */
	private void initView() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.test_advanced_ear, null);
		setContentView(view);
		initData(view);
		setTopTitle("耳机选择");
		isTabPage = false;
		initWidget();

	}

	private void initWidget() {
		earRadioGroup = (RadioGroup) findViewById(R.id.ear_radio_group);
		// The listener gets this activity, so the checked radio button can be turned into an ear
		// type.
		earRadioGroup.setOnCheckedChangeListener(new EarRadioCheckListener(this));
	}

	/** 输入结果 */
	public void input(View view) {
		Intent intent = new Intent(context, TestAdvancedActivity.class);
		CurrentUser.setTestMode(2);

		// 传递左右耳指标
		Bundle bundle = new Bundle();
		// earSign is always 0 from this screen; only the left and right arrays vary with
		// selectedEar.
		bundle.putInt("earSign", 0);
		if (selectedEar == 1) {
            bundle.putStringArray("left",EarTestData.EARPHONE1_LEFT);
            bundle.putStringArray("right",EarTestData.EARPHONE1_RIGHT);
        }else if(selectedEar ==2){
            bundle.putStringArray("left",EarTestData.EARPHONE2_LEFT);
            bundle.putStringArray("right",EarTestData.EARPHONE2_RIGHT);
        }else {
            bundle.putStringArray("left",EarTestData.EARPHONE3_LEFT);
            bundle.putStringArray("right",EarTestData.EARPHONE3_RIGHT);
        }
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
