package com.garratra.hearing.ui.view;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a button: while it runs the button is disabled and shows timerFormat with the
 * seconds left (%d); at the end or on reset it is enabled again with normalText.
 */
public class CountDownButton extends CountDownTimer {
    private final Button button;
    private final String normalText;
    private final String timerFormat;

    public CountDownButton(long millis, long interval, Button button, String normalText, String timerFormat) {
        super(millis, interval);
        this.button = button;
        this.normalText = normalText;
        this.timerFormat = timerFormat;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(String.format(timerFormat, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        reset();
    }

    public void reset() {
        cancel();
        button.setEnabled(true);
        button.setText(normalText);
    }
}
