package com.garratra.hearing.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays a signed order with Alipay off the main thread and posts the raw result to the handler
 * (what 1, obj the result text).
 */
public class AliPayHelper {
    public static final int SDK_PAY_FLAG = 1;
    private final Handler handler;

    public AliPayHelper(Handler handler) {
        this.handler = handler;
    }

    public void pay(final Activity activity, String orderInfo, String sign) {
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(payInfo, true);
                Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
