/*
 * Collects feedback text and posts it. onCreate inflates the layout and sets the title from entry
 * 6 of the More array. Only then does bindViews look up the submit button and text field, since
 * findViewById needs the content view set first. Submitting trims the input and, when it is empty,
 * shows a toast and stops. Otherwise it posts the text, and FeedbackResponseHandler gets the
 * reply.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.net.HttpClient;
import com.garratra.hearing.util.AppUtils;

/**
 * 意见反馈
 * 
 * 
 */
public class MoreFeedbackActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;

	private Button submitButton;
	EditText feedbackInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		bindViews();
	}

	private void initView() {
		context = this;
		View view = LayoutInflater.from(context).inflate(
				R.layout.more_feedback, null);
		setContentView(view);

		initData(view);

		// 意见反馈
		setTopTitle(getResources().getStringArray(R.array.More)[6]);
		topRightEnabled = false;
	}

	private void bindViews() {
		submitButton = (Button) findViewById(R.id.feedback_commit);
		submitButton.setOnClickListener(this);

		feedbackInput = (EditText) findViewById(R.id.feedback_content);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.feedback_commit:
			submitFeedback();
		}
	}

	/** 提交意见 */
	public void submitFeedback() {
		// Trimming first makes whitespace-only input count as empty, so "   " shows the toast and
		// sends nothing.
		String content = feedbackInput.getText().toString().trim();

		if (TextUtils.isEmpty(content)) {
			AppUtils.showToast(context,
					getString(R.string.feedback_content_null));
			return;
		} else {
			ak params = new ak();
			params.a("content", content);

			HttpClient.post(
					context,
					params,
					"http://203.0.113.10:8080/app/user/saveUserFeedback",
					new FeedbackResponseHandler(this));
		}
	}
}
