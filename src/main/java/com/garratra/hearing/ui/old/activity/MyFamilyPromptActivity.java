/*
 * Shows the family-version prompt screen, with its logo text set to the family version name and
 * both the standard and add buttons hidden. setupView inflates my_family_prompt and passes it to
 * bindViews.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;

/**
 * 我的家人-提示
 */
public class MyFamilyPromptActivity extends CommonActivity implements View.OnClickListener{
	private Context context;
	private TextView logoText; 					//专业版/家庭版
	private ImageView logoImage;
	private Button standardButton; 				//亲情听力
	private Button addButton; 					//加入亲情听力
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupView();
	}
	
	private void setupView(){
		context = MyFamilyPromptActivity.this;
		View view = LayoutInflater.from(context).inflate(R.layout.my_family_prompt,null);
		setContentView(view);
		
		bindViews(view);
	}
	
	private void bindViews(View view){
		// logoText is looked up on the activity, which works because setContentView has already
		// run; the two buttons are looked up on the inflated view.
		logoText = (TextView)findViewById(R.id.logo_text);
		logoText.setText(getString(R.string.version_Family));
		logoText.setVisibility(View.VISIBLE);
		standardButton = (Button)view.findViewById(R.id.listening_family_standard);
		addButton = (Button)view.findViewById(R.id.listening_family_add);
		standardButton.setVisibility(View.INVISIBLE);
		addButton.setVisibility(View.INVISIBLE);
	}
}
