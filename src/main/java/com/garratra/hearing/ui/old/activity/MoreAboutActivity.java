/*
 * Shows the about screen: inflates more_about, passes it to the shared initData setup, and titles
 * the top bar with entry 10 of the More string array.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;

/**
 * 关于
 */
public class MoreAboutActivity extends CommonActivity{
	private Context context;
	@Override
	public void onCreate(Bundle saveInstanceState){
		super.onCreate(saveInstanceState);
		setupView();
	}

	private void setupView(){
		context = MoreAboutActivity.this;
		
		View view = LayoutInflater.from(context).inflate(R.layout.more_about,null);
		setContentView(view);
		
		initData(view);
		setTopBarTitle(getResources().getStringArray(R.array.More)[10]);
		doubleBackExit = false;
	}
}
