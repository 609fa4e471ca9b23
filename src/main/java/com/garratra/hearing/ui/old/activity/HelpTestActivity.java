package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;

/**
 * Help screen for the test topic. The help_test layout supplies the content.
 */
public class HelpTestActivity extends CommonActivity implements View.OnClickListener {
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		initTest();
	}

	private void initContent() {
		context = this;
		View contentView = LayoutInflater.from(context).inflate(R.layout.help_test, null);
		setContentView(contentView);
		initData(contentView);
		String[] array = getResources().getStringArray(R.array.Help_array);
		// Index 3 of Help_array is the test title, so that array needs at least four entries.
		setTopBarTitle(array[3]);
		doubleBackExit = false;
	}

	private void initTest() {
	}

}
