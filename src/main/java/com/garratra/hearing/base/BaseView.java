package com.garratra.hearing.base;

/**
 * The view side of a screen contract: the presenter hands itself over from its constructor.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
