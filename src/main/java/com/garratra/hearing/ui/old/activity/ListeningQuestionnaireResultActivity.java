/*
 * Shows the outcome of a submitted questionnaire from the result text, three scores, the
 * questionnaire position and the skip flag. Position 3 lists the three scores and their sum.
 * Positions 1 and 2 may instead schedule a move to the listening test three seconds later through
 * the handler.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.ui.activity.ListeningTestStartActivity;

/**
 * 听力问卷结果
 * 
 * @className ListeningQuestionnaireResultActivity.java
 * 
 */
public class ListeningQuestionnaireResultActivity extends ToolbarActivity {


	@Override
	protected int getLayoutId() {
		return R.layout.listening_question_result;
	}

	@Override
	protected void initContent() {
		setTitle("测试完毕");

		String testResult = getIntent().getStringExtra("testResult");
		String Fscore=getIntent().getStringExtra("Fscore");
		String Escore=getIntent().getStringExtra("Escore");
		String Cscore=getIntent().getStringExtra("Cscore");
		int position=getIntent().getIntExtra("position",1);
		boolean isSkip=getIntent().getBooleanExtra("isSkip",false);

		TextView textView1 = findViewTyped(R.id.result1);
		TextView textView2 = findViewTyped(R.id.result2);
		textView2.setText(testResult);

		switch (position){
			case 1:
				if (isSkip){
					// When skipping was allowed on the first questionnaire, the test screen opens
					// after 3 s while this screen stays open.
					handler.sendEmptyMessageDelayed(1, 1000 * 3);
				}
				break;

			case 2:
				if (PreferenceStore.isStandard()) {
					// The screen moves on only when the saved standard flag is set; message 0 also
					// finishes it.
					handler.sendEmptyMessageDelayed(0, 1000 * 3);
				}
				break;

			case 3:

				// 显示各项评分及总分
				textView1.setVisibility(View.VISIBLE);
				String result = "功能性评分：" + Fscore + "分\n\n";
				String result1 = "严重性评分：" + Cscore + "分\n\n";
				String result2 = "情感评分：" + Escore + "分\n\n";
				// Example: scores of 10.0, 5.0 and 3.5 give a total of 18.5.
				float score = Float.parseFloat(Fscore) +Float.parseFloat(Cscore)+Float.parseFloat(Escore);

				String total = "总分：" + score + "分";
				textView1.setText(result + result1 + result2 + total);
				break;
		}
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onDestroy() {
		// Clears pending delayed messages, so no test screen is started after this one is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 0) {
				Intent intent = new Intent(context, ListeningTestStartActivity.class);
				startActivity(intent);
				// Version 1 is saved only on this path, which is reached from the second
				// questionnaire.
				PreferenceStore.setVersion(1);
				finish();
			} else if (msg.what == 1) {
				Intent intent = new Intent(context, ListeningTestStartActivity.class);
				startActivity(intent);
			}
		};
	};
}
