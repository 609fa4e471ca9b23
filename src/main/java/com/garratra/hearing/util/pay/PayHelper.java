package com.garratra.hearing.util.pay;

import android.os.Handler;

/**
 * The Alipay helper under the name the web pay page uses.
 */
public class PayHelper extends AliPayHelper {
    public PayHelper(Handler handler) {
        super(handler);
    }
}
