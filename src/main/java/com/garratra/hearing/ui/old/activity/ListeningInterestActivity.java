package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;

/**
 * @className ListeningInterestActivity.java
 * 
 */
public class ListeningInterestActivity extends CommonActivity {
	/**
	 * Static screen backed by the listening_interest layout.
	 */
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
	}

	private void initContent() {
		context = this;
		View contentView = LayoutInflater.from(context).inflate(R.layout.listening_interest, null);
		setContentView(contentView);
		initData(contentView);
		// The title is the third entry of listening_array, so that array needs at least three
		// entries.
		String[] array = getResources().getStringArray(R.array.listening_array);
		setTopBarTitle(array[2]);
		doubleBackExit = false;
	}
}
