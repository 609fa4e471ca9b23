/*
 * Shows the sort result screen with a title from result_button_sort, and answers the top bar's
 * right button with a toast.
 */
package com.garratra.hearing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.activity.BaseActivity;
import com.garratra.hearing.util.AppUtils;

public class TestResultSortActivity extends BaseActivity {
	private Context context;

	private TextView contentText;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		// Runs after initLayout so that findViewById sees the inflated layout.
		initViews();
	}

	private void initLayout() {
		context = this;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.fragment_test_result_sort, null);
		setContentView(view);
		initData(view);

		setTitleText(getString(R.string.result_button_sort));

		isLoading = false;
	}

	private void initViews() {
		contentText = (TextView) findViewById(R.id.result_detail_content);
	}

	/**
	 * The base class handles the click first; only topBar_right_layout gets extra handling here,
	 * and other ids fall through unchanged.
	 */
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topBar_right_layout:
			AppUtils.showToast(context, "分享");
			break;

		default:
			break;
		}
	}
}
