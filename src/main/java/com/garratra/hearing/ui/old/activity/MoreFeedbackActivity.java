/*
 * Collects free-text feedback and posts it to the server. A click on the commit button runs
 * submitFeedback, which rejects empty input with a toast and otherwise sends the trimmed text as
 * the "content" parameter to saveUserFeedback. On a status of 0 the field is cleared and a success
 * toast is shown; any other status shows the server's message instead.
 */
package com.garratra.hearing.ui.old.activity;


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
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.util.CommonUtils;

/**
 * 意见反馈
 */
public class MoreFeedbackActivity extends CommonActivity implements View.OnClickListener{
	private Context context;
	private Button commitButton; 		//提交按钮
	private EditText contentEdit; 		//反馈内容
	
	@Override
	public void onCreate(Bundle saveInstanceState){
		super.onCreate(saveInstanceState);
		setupView();
		// bindViews looks its views up on the activity, so it has to run after setupView has set
		// the content view.
		bindViews();
	}

	private void setupView(){
		context = MoreFeedbackActivity.this;
		
		View view = LayoutInflater.from(context).inflate(R.layout.more_feedback,null);
		setContentView(view);
		
		initData(view);
		setTopBarTitle(getResources().getStringArray(R.array.More)[6]);
		doubleBackExit = false;
	}
	
	private void bindViews(){
		commitButton = (Button)findViewById(R.id.feedback_commit);	
		commitButton.setOnClickListener(this);
		
		contentEdit = (EditText)findViewById(R.id.feedback_content);
	}
	
	
	@Override
	public void onClick(View view){
		super.onClick(view);
		switch(view.getId()){
		case R.id.feedback_commit :  		//提交
			submitFeedback();
			break;
		}
	}
	
	
	
	public void submitFeedback(){
		// The text is trimmed first, so input made only of spaces counts as empty and is never
		// sent.
		String opinion = contentEdit.getText().toString().trim();
		if(TextUtils.isEmpty(opinion)){
			String content = getString(R.string.feedback_content_null);
			CommonUtils.showToast(context, content);
		}else{
			RequestParams params = new RequestParams();
			params.put("content", opinion);
			String url = AppConfig.SERVER_URL + "/api/user/saveUserFeedback";
			HttpHelper.postWithLoading(context, params, url, new DefaultResponseCallback() {
				@Override
				public void onSuccessModel(ResponseModel model, String message, int statusCode) {
					if(statusCode == 0){
						// Because the box is cleared on success, a second tap falls into the
						// empty-input branch instead of sending the same text again.
						contentEdit.setText("");
						String content = getString(R.string.feedback_success);
						CommonUtils.showToast(context, content);
					}else{
						CommonUtils.showToast(context, message);
					}
				}
			});
		}
	}
}
