/*
 * Shows one notification's text and time, read from the "content" and "time" intent extras into
 * two text views, under a fixed top-bar title.
 */
package com.garratra.hearing.ui.old.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;

public class NotificationDetailsActivity extends CommonActivity{
	private TextView contentText, timeText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(NotificationDetailsActivity.this).inflate(R.layout.notifica_details_layout, null);
		setContentView(view);
		// init fills the text views from the inflated view before the shared initData setup and
		// the title are applied.
		init(view);
		initData(view);
		
		setTopBarTitle("通知详情");
	}
	
	public void init(View view){
		String content = getIntent().getStringExtra("content");
		String time = getIntent().getStringExtra("time");
		
		contentText = (TextView) view.findViewById(R.id.details_content);
		contentText.setText(content);
		
		timeText = (TextView) view.findViewById(R.id.details_time);
		timeText.setText(time);
	}
}
