/*
 * Shows the service terms page under a fixed title and looks up the agreement tips view once the
 * layout is set.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;

public class UserTermServiceActivity extends CommonActivity implements View.OnClickListener {

    private Context context;

    private TextView tipsView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    private void setupView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.user_term_service, null);
        setContentView(view);
        initData(view);
        setTopBarTitle("服务条款");
        // findViewById finds this view only after setContentView above has run.
        tipsView = (TextView)findViewById(R.id.register_agree_tips);
    }

}
