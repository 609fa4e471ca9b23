/*
 * Shows the more_noise layout under the second title of the More string array and adds no
 * behaviour beyond the shared base-activity setup.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;

public class MoreNoiseActivity2 extends CommonActivity {

    private Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.more_noise, null);
        setContentView(view);
        initData(view);
        // Index 1 selects the second entry of the More array as the top-bar title.
        setTopBarTitle(getResources().getStringArray(R.array.More)[1]);

        doubleBackExit = false;
    }
}
