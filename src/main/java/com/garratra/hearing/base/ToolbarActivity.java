/*
 * Base activity whose setupContent installs the layout's Toolbar as the action bar, with an up
 * arrow and a custom title view, then hands off to the subclass's initContent. The action bar's
 * own title is turned off, so setTitle writes into that view instead.
 */
package com.garratra.hearing.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;

/**
 * 带有toolbar的activity
 * 基类否则请继承{@link BaseActivity}
 */

public abstract class ToolbarActivity extends BaseActivity{

    protected ActionBar actionBar;
    protected TextView toolbarTitle;

    @Override
    protected void setupContent() {
        // The toolbar is set up first, so initContent can already use actionBar and toolbarTitle.
        initToolbar();
        initContent();
    }


    public void initToolbar(){
        Toolbar toolbar = findViewTyped(R.id.activity_toolbar);
        toolbarTitle = findViewTyped(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up arrow behaves exactly like the back key.
                ToolbarActivity.this.onBackPressed();

            }
        });
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // Requires initToolbar to have run; toolbarTitle is null before that.
        toolbarTitle.setText(charSequence);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getText(resId));
    }

    protected abstract void initContent();
}
