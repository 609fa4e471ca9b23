/*
 * Shows a test result screen titled with the TestResult string. It writes the left and right
 * results from the launching intent's extras after fixed label strings.
 */
package com.garratra.hearing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.activity.BaseActivity;

import java.util.HashMap;

public class TestResultDetailActivity extends BaseActivity {
	private Context context;

	private HashMap<String, Object> resultMap;
	private TextView contentText;
	private TextView leftText;
	private TextView rightText;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		// Must follow initLayout, since the views it looks up exist only after setContentView.
		initResultViews();
	}

	private void initLayout() {
		context = this;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.fragment_test_result_detail, null);
		setContentView(view);
		initData(view);

		setTitleText(getString(R.string.TestResult));
		
		isLoading = false;
	}

	private void initResultViews() {
		contentText = (TextView) findViewById(R.id.result_detail_content);
		leftText = (TextView) findViewById(R.id.test_result_left);
		rightText = (TextView) findViewById(R.id.test_result_right);
		
		Bundle bundle = getIntent().getExtras();
		// With no extras, the two texts keep their layout values. With extras, both keys must be
		// present, since toString is called on whatever object each one holds.
		if(bundle!=null){
			String leftResult = bundle.get("leftResult").toString();
			String rightResult = bundle.get("rightResult").toString();
					
			leftText.setText(getString(R.string.result_text_left)+leftResult);
			rightText.setText(getString(R.string.result_text_right)+rightResult);
		}
	}
	
}
