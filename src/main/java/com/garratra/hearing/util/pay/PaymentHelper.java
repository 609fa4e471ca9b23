package com.garratra.hearing.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an amount with Alipay on a worker thread; the raw result string comes back to the handler
 * as what=1.
 */
public class PaymentHelper {
    public static final int MSG_PAY_RESULT = 1;

    private final Handler handler;

    public PaymentHelper(Handler handler) {
        this.handler = handler;
    }

    public void startPay(final Activity activity, String amount, String countNum) {
        final String orderInfo = "out_trade_no=\"" + countNum + "\"&subject=\"consult\"&total_fee=\"" + amount + "\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo);
                Message msg = Message.obtain(handler, MSG_PAY_RESULT, result);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
