/*
 * Shows the sorted test result screen under the result_button_sort title. A tap on the top bar's
 * right button shows a share toast after the base class has handled the click.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.util.CommonUtils;

public class TestResultSortActivity extends CommonActivity {

    private Context context;

    private TextView contentView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        bindViews();
    }

    private void setupView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_test_result_sort, null);
        setContentView(view);
        initData(view);
        setTopBarTitle(getString(R.string.result_button_sort));
        // The content view can only be looked up after setContentView above, so bindViews runs
        // after setupView.
        doubleBackExit = false;
    }

    private void bindViews() {
        contentView = (TextView) findViewById(R.id.result_detail_content);
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first, and this screen reacts only to the top bar's
        // right layout.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.topBar_right_layout:
                CommonUtils.showToast(context, "分享");
                break;

            default:
                break;
        }
    }

}
