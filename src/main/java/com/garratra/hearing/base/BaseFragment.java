package com.garratra.hearing.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the screens' fragments. The layout comes from getLayoutId (or getLayoutResId); once the
 * view exists the hooks run in this order: setupContent, initView, initViews, onInitView,
 * initPresenter, initListeners, initData, onPostInit, loadData. onFinishView runs when the view goes.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context context;
    protected boolean viewCreated;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        rootView = inflater.inflate(layoutId, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        setupContent();
        initView();
        initViews();
        onInitView();
        // The presenters of the tab fragments show their data at once: the views come first.
        initPresenter();
        initListeners();
        initData();
        onPostInit();
        loadData();
    }

    @Override
    public void onDestroyView() {
        onFinishView();
        viewCreated = false;
        super.onDestroyView();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initPresenter() {
    }

    protected void setupContent() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void onInitView() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void onPostInit() {
    }

    protected void loadData() {
    }

    protected void onFinishView() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    protected <T extends View> T findViewTyped(int id) {
        return findView(id);
    }

    @Override
    public void onClick(View view) {
    }
}
