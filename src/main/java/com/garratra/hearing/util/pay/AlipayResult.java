package com.garratra.hearing.util.pay;

/**
 * Alipay's result string, "resultStatus={9000};memo={...};result={...}", split into its parts, under
 * the name the consult report uses.
 */
public class AlipayResult extends PayResult {
    public AlipayResult(String raw) {
        super(raw);
    }
}
