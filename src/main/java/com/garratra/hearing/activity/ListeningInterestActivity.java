/*
 * Shows a static listening-interest screen: onCreate inflates the listening_interest layout,
 * passes it to the base class's initData, and titles the page from a string array.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garratra.hearing.R;

/**
 * 听力兴趣Activity。
 */
public class ListeningInterestActivity extends BaseActivity {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
    }

    private void setupLayout() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.listening_interest, null);
        setContentView(view);
        initData(view);
        // Index 2 picks the third entry, so listening_array must hold at least three strings.
        setTopTitle(getResources().getStringArray(R.array.listening_array)[2]);
        pageFlag = false;
    }
}
