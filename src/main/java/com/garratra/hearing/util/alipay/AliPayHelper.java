package com.garratra.hearing.util.alipay;

import android.app.Activity;
import android.os.Handler;

/**
 * Pays a top-up with Alipay: the order of the given amount and order number, result posted to the
 * handler (what 1, obj the result text).
 */
public class AliPayHelper {
    private final com.garratra.hearing.util.pay.AliPayHelper helper;

    public AliPayHelper(Handler handler) {
        helper = new com.garratra.hearing.util.pay.AliPayHelper(handler);
    }

    public void pay(Activity activity, String dealAmount, String countNum) {
        String orderInfo = "out_trade_no=\"" + countNum + "\"&subject=\"充值\"&total_fee=\"" + dealAmount + "\"";
        helper.pay(activity, orderInfo, "");
    }
}
