/*
 * Shows the treatment evaluation result: a fixed content text and two summary lines built by
 * filling resource strings with scores from the intent.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;

/**
 * 评估结果
 * 
 */
public class TreatmentEvaluatingResultActivity extends CommonActivity {
    
    private Context context;

    private TextView resultText1;
    private TextView resultText2;
    private TextView contentView; // 评估结果内容
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        bindViews();
    }

    private void setupView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.evaluate_result, null);
        setContentView(view);
        initData(view);
        setTopBarTitle(getResources().getString(R.string.treatment_evaluating_result));
        doubleBackExit = false;
    }

	private void bindViews() {
        resultText1 = (TextView) findViewById(R.id.evaluate_text1);
        resultText2 = (TextView) findViewById(R.id.evaluate_text2);
        contentView = (TextView) findViewById(R.id.textView);

        String content = getResources().getString(R.string.evaluating_result_content);

        String text1 = getResources().getString(R.string.evaluating_result1);
        String text2 = getResources().getString(R.string.evaluating_result2);
        // Without extras, both lines show their resource strings unformatted.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            int score1 = data.getInt("score1");
            int score2 = data.getInt("score2");
            // A missing score key reads as 0.
            int score3 = data.getInt("score3");

            // Example: scores 3, 4 and 5 fill text1 with 3 and 5, and text2 with 4 and the total
            // 12, so each resource string must take two format arguments.
            text1 = String.format(text1, score1, score3);
            text2 = String.format(text2, score2, score1 + score2 + score3);
        }
        contentView.setText(content);
        resultText1.setText(text1);
        resultText2.setText(text2);
    }

}
