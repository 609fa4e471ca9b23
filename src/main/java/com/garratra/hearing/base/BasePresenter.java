package com.garratra.hearing.base;

/**
 * The action side of a screen contract: start is called once the view is ready.
 */
public interface BasePresenter {
    void start();
}
