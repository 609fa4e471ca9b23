/*
 * Shows the outcome of a finished questionnaire. The result text from the intent goes into one
 * view, and for page 3 the three sub-scores and their sum are written into a second view that is
 * made visible only then. For page 2 with a signed-in user, it shows progress and posts a delayed
 * message to ResultHandler.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;

/**
 * 问卷完成后结果Activity。
 */
public class ListeningQuestionnaireResultActivity extends BaseActivity {

    private TextView resultView, scoreView;
    private String functionScore, emotionScore, severityScore;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initResult();
    }

    private void initResult() {
        context = this;
        View mainView = LayoutInflater.from(context).inflate(R.layout.listening_question_result, null);
        setContentView(mainView);
        initData(mainView);
        String testResult = getIntent().getStringExtra("testResult");
        functionScore = getIntent().getStringExtra("Fscore");
        emotionScore = getIntent().getStringExtra("Escore");
        severityScore = getIntent().getStringExtra("Cscore");
        int position = getIntent().getIntExtra("position", 1);
        setTopTitle("测试完毕");
        pageFlag = false;
        scoreView = (TextView) findViewById(R.id.result1);
        resultView = (TextView) findViewById(R.id.result2);
        resultView.setText(testResult);
        if (position == 2) {
            if (CurrentUser.isLoggedIn()) {
                // Both conditions must hold; message 0 reaches ResultHandler 3000 ms, three
                // seconds, after this call.
                delayHandler.sendEmptyMessageDelayed(0, 3000);
                showProgress();
            }
        }
        if (position == 3) {
            scoreView.setVisibility(View.VISIBLE);
            String newLine = "\n\n";
            String functionStr = "功能性评分：" + functionScore + "分" + newLine;
            String severityStr = "严重性评分：" + severityScore + "分" + newLine;
            String emotionStr = "情感评分：" + emotionScore + "分" + newLine;
            // All three extras must be numeric strings here, since Float.parseFloat throws on null
            // or other text; for "10", "20" and "30" the total is 60.0 and shows as "总分：60.0分".
            float total = Float.parseFloat(functionScore) + Float.parseFloat(severityScore) + Float.parseFloat(emotionScore);
            String totalStr = "总分：" + total + "分";
            scoreView.setText(functionStr + severityStr + emotionStr + totalStr);
        }
    }

    /**
     * Created when the activity is constructed, so it exists before initResult posts to it.
     */
    private Handler delayHandler = new ResultHandler(this);
}
