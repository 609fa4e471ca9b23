package com.garratra.hearing.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garratra.hearing.util.DialogUtils;

/**
 * Base of the screens. A screen that names its layout in getLayoutId gets it set, then the hooks
 * run in this order: createPresenter, setupContent, initViews, initListeners, initData, loadData.
 * A screen without one (getLayoutId returns 0) sets its content itself.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;
    private Dialog progressDialog;
    private boolean saveEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            createPresenter();
            setupContent();
            initViews();
            initListeners();
            initData();
            loadData();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void createPresenter() {
    }

    protected void setupContent() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /** A screen that handles the back key itself returns true. */
    public boolean handleBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!handleBack()) {
            super.onBackPressed();
        }
    }

    /** Whether the screen's save action is enabled; the menu is redrawn to show it. */
    public void setSaveEnabled(boolean enabled) {
        saveEnabled = enabled;
        invalidateOptionsMenu();
    }

    public boolean isSaveEnabled() {
        return saveEnabled;
    }

    public void showProgress(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createCommonLoadingDialog(this);
            }
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    protected <T extends View> T findViewTyped(int id) {
        return findView(id);
    }

    @Override
    public void onClick(View view) {
    }
}
