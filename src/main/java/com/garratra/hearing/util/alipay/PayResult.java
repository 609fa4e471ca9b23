package com.garratra.hearing.util.alipay;

/**
 * Alipay's answer split into its parts; message is the memo.
 */
public class PayResult extends com.garratra.hearing.util.pay.PayResult {
    public String message;

    public PayResult(String rawResult) {
        super(rawResult);
        message = memo;
    }
}
