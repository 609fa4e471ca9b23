/*
 * Shows the result of a self-evaluation: a fixed content text plus two evaluation lines, which are
 * format patterns filled from scores passed in the intent extras.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;

/**
 * 用户自评的结果建议
 *
 */
public class TreatmentEvaluatingResultActivity extends BaseActivity {
    private Context context;
    private TextView evaluateText1, evaluateText2, contentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        showResult();
    }

    /** 初始化数据 */
    private void initView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.evaluate_result, null);
        setContentView(view);
        initData(view);
        setTopTitle(this.getResources().getString(R.string.treatment_evaluating_result));
        isTabPage = false;
    }

    private void showResult() {
        evaluateText1 = (TextView) findViewById(R.id.evaluate_text1);
        evaluateText2 = (TextView) findViewById(R.id.evaluate_text2);
        contentText = (TextView) findViewById(R.id.textView);
        String contentStr = this.getResources().getString(R.string.evaluating_result_content);
        String evaluateStr1 = this.getResources().getString(R.string.evaluating_result1);
        String evaluateStr2 = this.getResources().getString(R.string.evaluating_result2);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // A key missing from the extras reads as 0, since getInt defaults to 0.
            int score4k = bundle.getInt("score1");
            int score6k = bundle.getInt("score2");
            int score_input1 = bundle.getInt("score3");
            // Each pattern must take integer arguments, at most two, or String.format throws.
            evaluateStr1 = String.format(evaluateStr1, score4k, score_input1);
            // The second line gets score2 and the sum of all three scores. With score1 10, score2
            // 12 and score3 5, the first line gets 10 and 5, and the second gets 12 and 27.
            evaluateStr2 = String.format(evaluateStr2, score6k, score_input1 + score4k + score6k);
        }
        // Without extras the patterns are shown unformatted, placeholders included.
        contentText.setText(contentStr);
        evaluateText1.setText(evaluateStr1);
        evaluateText2.setText(evaluateStr2);
    }
}
