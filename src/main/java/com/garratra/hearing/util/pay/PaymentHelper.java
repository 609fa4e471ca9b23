package com.garratra.hearing.util.pay;

import android.app.Activity;
import android.os.Handler;

/**
 * Pays an amount with Alipay, under the name the consult report uses; the raw result string comes
 * back to the handler as what=1.
 */
public class PaymentHelper extends com.garratra.hearing.util.alipay.AliPayHelper {
    public static final int MSG_PAY_RESULT = 1;

    public PaymentHelper(Handler handler) {
        super(handler);
    }

    public void startPay(Activity activity, String amount, String countNum) {
        pay(activity, amount, countNum);
    }
}
