/*
 * Base whose setupContent looks up the layout's toolbar and its title view, then calls the
 * subclass's initContent; titles are set on that view through setToolbarTitle or a string
 * resource.
 */
package com.garratra.hearing.base;

import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import com.garratra.hearing.R;

public abstract class ToolbarFragmentActivity
        extends BaseFragment {

    protected Toolbar toolbar;
    protected TextView toolbarTitle;


    @Override
    protected void setupContent() {
        initToolbarViews();
        initContent();
    }

    /**
     * 初始化toolbar
     */

    public void initToolbarViews(){
        toolbar = findViewTyped(R.id.activity_toolbar);


        // The toolbar is only looked up here, not installed as the action bar.
        toolbarTitle = findViewTyped(R.id.toolbar_title);

    }

    public void setToolbarTitle(CharSequence title){
        toolbarTitle.setText(title);
    }
    public void setToolbarTitleRes(int resId){
        setToolbarTitle(getText(resId));

    }

    protected abstract void initContent();


}
