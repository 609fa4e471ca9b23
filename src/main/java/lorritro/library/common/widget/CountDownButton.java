package lorritro.library.common.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a "send code" button: start() disables it and shows tickText (formatted with the
 * seconds left) on every tick; when the count ends, or on stop(), the button is enabled again
 * and shows finishText.
 */
public class CountDownButton {
    private final Button button;
    private final String finishText;
    private final String tickText;
    private final CountDownTimer timer;

    public CountDownButton(long millisInFuture, long countDownInterval, Button button, String finishText, String tickText) {
        this.button = button;
        this.finishText = finishText;
        this.tickText = tickText;
        this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownButton.this.button.setText(String.format(CountDownButton.this.tickText, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public void stop() {
        timer.cancel();
        reset();
    }

    private void reset() {
        button.setEnabled(true);
        button.setText(finishText);
    }
}
