package com.garratra.hearing.util.listener;

/**
 * Told which entry of a choice dialog was picked (CommonActivity.showChoiceDialog).
 */
public interface ChoiceListener {
    void onChoiceSelected(String choice);
}
