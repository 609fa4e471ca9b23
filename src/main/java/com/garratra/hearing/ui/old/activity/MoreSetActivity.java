/*
 * Settings screen for choosing between the two app versions and for logging out. bindViews checks
 * the radio button that matches the stored version and only then attaches the change listener, so
 * that initial check does not fire it. A later selection updates versionType and opens a
 * confirmation dialog, but the stored version changes only when a view with id confirm_ok is
 * clicked. logout asks the server to end the session; on a status of 0 it clears the cookie and
 * the logged-on flag, finishes the activities and opens the login screen.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.activity.UserLoginActivity;
import com.garratra.hearing.util.CommonUtils;

/**
 * 设置
 */
public class MoreSetActivity extends CommonActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	private Context context;
	private RadioGroup radioGroup; 			//单选按钮组
	private RadioButton familyRadio; 		//家庭版
	private RadioButton professionalRadio; 	//专业版
	private Button logoutButton; 			//退出登录
	
	private int versionType; 				//版本
	
	
	@Override
	public void onCreate(Bundle saveInstanceState){
		super.onCreate(saveInstanceState);
		setupView();
		bindViews();
	}

	private void setupView(){
		context = MoreSetActivity.this;
		
		View view = LayoutInflater.from(context).inflate(R.layout.more_set,null);
		setContentView(view);
		
		initData(view);
		setTopBarTitle(getResources().getStringArray(R.array.More)[0]);
		doubleBackExit = false;
	}
	
	private void bindViews(){
		logoutButton = (Button)findViewById(R.id.set_logout);
		logoutButton.setOnClickListener(this);
		
		radioGroup = (RadioGroup)findViewById(R.id.set_radio_group);
		familyRadio = (RadioButton)findViewById(R.id.set_radio1);
		professionalRadio = (RadioButton)findViewById(R.id.set_radio2);
		
		versionType = settings.getVersion();
		// 1: 家庭版, 2: 专业版
		if(versionType == 1){
			familyRadio.setChecked(true);
		}else {
			professionalRadio.setChecked(true);
		}
		radioGroup.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onClick(View view){
		super.onClick(view);
		switch(view.getId()){
		case R.id.set_logout : 				//退出登录
			logout();
			break;
		// This saves whatever versionType onCheckedChanged last set. Without this click the stored
		// version stays as it was, even though the radio button has already moved.
		case R.id.confirm_ok :
			settings.setVersion(versionType);
			break;
		}
	} 
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		String radioString = null;
		if(checkedId == R.id.set_radio1){
			versionType = 1;
			radioString = getString(R.string.version_Family);
		}else if(checkedId == R.id.set_radio2){
			versionType = 2;
			radioString = getString(R.string.version_Professional);
		}
		// radioString fills the placeholder in more_version_hint; an id that matches neither
		// button leaves it null.
		String message = String.format(getResources().getString(R.string.more_version_hint), radioString);
		showConfirmDialog(message, true);
	}
	
	
	public void logout(){
		String url = AppConfig.SERVER_URL + "/api/user/logout";
		HttpHelper.getRequest(context, url,new DefaultResponseCallback() {
			@Override
			public void onSuccessModel(ResponseModel model, String message, int statusCode) {
				if(statusCode == 0){
					// The session data is cleared before the activities are finished and the login
					// screen is started.
					settings.setCookie("");
					settings.setLogon(false);
					app.finishAllActivities();
					Intent intent = new Intent(context,UserLoginActivity.class);
					startActivity(intent);
				}else{
					CommonUtils.showToast(context, message);
				}
			}
		});
	}
}
