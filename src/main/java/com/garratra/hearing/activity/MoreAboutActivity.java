/*
 * Shows a static About screen: it inflates more_about, hands the view to initData, titles it with
 * entry 10 of the More string array and sets topRightEnabled to false.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garratra.hearing.R;

/**
 * 更多关于
 * 
 * 
 */
public class MoreAboutActivity extends BaseActivity {
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
	}

	private void initView() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.more_about,
				null);
		setContentView(view);

		initData(view);

		// 关于
		setTopTitle(getResources().getStringArray(R.array.More)[10]);
		topRightEnabled = false;
	}
}
