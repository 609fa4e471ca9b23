/*
 * Terms-of-service screen: it inflates its layout, passes the root view to initData, sets the top
 * bar title and looks up the tips text view. initData runs before setTopBarTitle, the same order
 * used by the other BaseActivity screens here.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;

public class UserTermServiceActivity extends BaseActivity implements
		View.OnClickListener {
	private Context context;
	private TextView tipsText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private void init() {	
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.user_term_service, null);
		setContentView(view);
		
		initData(view);

		setTopBarTitle("服务条款");

		initViews();
	}

	private void initViews() {
		tipsText = (TextView)findViewById(R.id.register_agree_tips);
	}
}
