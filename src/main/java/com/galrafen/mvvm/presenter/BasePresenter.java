package com.galrafen.mvvm.presenter;

/**
 * Base of the lorritro presenters: holds the view it drives while that view is attached.
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
