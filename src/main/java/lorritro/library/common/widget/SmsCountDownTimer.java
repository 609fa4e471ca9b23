package lorritro.library.common.widget;

import android.widget.Button;

/**
 * The SMS code button's countdown (the same rules as CountDownButton, under the name the login
 * and register screens use).
 */
public class SmsCountDownTimer extends CountDownButton {

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button button, String finishText, String tickText) {
        super(millisInFuture, countDownInterval, button, finishText, tickText);
    }
}
