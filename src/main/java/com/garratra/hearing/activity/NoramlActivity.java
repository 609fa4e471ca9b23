/*
 * Shows the more_noise layout under the second title of the More array; beyond the shared initData
 * setup it has no logic of its own.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;

public class NoramlActivity extends CommonActivity {
	private Context context;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		context = this;
		View view = LayoutInflater.from(context).inflate(
				R.layout.more_noise, null);
		setContentView(view);
		initData(view);

		String[] titles = getResources().getStringArray(R.array.More);
		setTopBarTitle(titles[1]);
		
		// Cleared after setup, as MyUserInfoActivity also does, so this screen does not use
		// double-back exit.
		doubleBackExit = false;

	}



}
