/*
 * Lets a signed-in user change their password. The screen reads the current, new and confirm
 * fields, checks them in a fixed order, and stops at the first problem. When all checks pass it
 * posts the phone stored in settings together with the old and new password. On a success callback
 * the stored password is replaced and the screen closes.
 */
package com.garratra.hearing.activity;

import com.alibaba.android.arouter.facade.annotation.Route;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.util.CommonUtils;

/**
 * 修改密码
 */
@Route(path = "/user/activity/updatePassword")
public class MyUpdatePasswordActivity extends CommonActivity {

	private static final String TAG = "MyUpdatePasswordActivity";
	Context context;

	private EditText currentPasswordEdit, newPasswordEdit,
			confirmPasswordEdit;
	private Button finishButton;
	
	private String phone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * Must run before any click, because it assigns settings and the three edit fields that
	 * submitPassword reads.
	 */
	private void initView() {
		context = this;
		View view = LayoutInflater.from(context).inflate(
				R.layout.my_update_password, null);
		setContentView(view);
		initData(view);
		// The title is entry 5 of the My_Home array, so that array needs at least six entries.
		String[] titles = getResources().getStringArray(R.array.My_Home);
		setTopBarTitle(titles[5]);

		settings = SettingsStore.getInstance(context);
		currentPasswordEdit = (EditText) findViewById(R.id.update_password_current);
		newPasswordEdit = (EditText) findViewById(R.id.update_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.update_password_config);

		finishButton = (Button) findViewById(R.id.update_finish);
		finishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The parent handles the click first; this screen reacts only to the finish button.
		super.onClick(view);

		switch (view.getId()) {
		case R.id.update_finish:
			submitPassword();
			break;

		default:
			break;
		}
	}

	public void submitPassword() {
		phone = settings.getPhone();
		// Entries 0 to 4 are the messages for the five checks below, in the same order as the
		// checks.
		String[] promptAarry = getResources().getStringArray(R.array.error_password);
		
		String current = currentPasswordEdit.getText().toString().trim(); 
		final String newPw = newPasswordEdit.getText().toString().trim();
		String confirm = confirmPasswordEdit.getText().toString().trim();
		
		// The checks use trimmed text, so a field holding only spaces counts as empty. For
		// example, new "abc12" (5 chars) with an empty confirm shows prompt 2 and never reaches
		// the confirm check.
		if(TextUtils.isEmpty(current)){
			CommonUtils.showToast(context, promptAarry[0]);
		}else if(TextUtils.isEmpty(newPw)){
			CommonUtils.showToast(context, promptAarry[1]);
		}else if(newPw.length()<6){
			CommonUtils.showToast(context, promptAarry[2]);
		}else if(TextUtils.isEmpty(confirm)){
			CommonUtils.showToast(context, promptAarry[3]);
		}else if(!newPw.equals(confirm)){
			CommonUtils.showToast(context, promptAarry[4]);
		}else{
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			params.put("oldPassword", current);
			params.put("password", newPw);
			
			// Only the success callback is overridden; every other outcome is left to
			// HttpResultHandler.
			HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/modifyPassword", new HttpResultHandler(){

				@Override
				public void onSuccessCode0(String jsonString,String code) {
					// newPw is final so the callback can capture it. The stored password is what
					// SplashActivity later uses for automatic login.
					settings.setPassword(newPw);
					CommonUtils.showToast(context, "修改成功");
					finish();
				}
				
			});
		}
	
	}
	
}
