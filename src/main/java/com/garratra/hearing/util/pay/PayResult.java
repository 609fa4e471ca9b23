/*
 * Parses Alipay's semicolon-separated result string into public fields; parts that are absent, or
 * an empty string, leave their fields null.
 */
package com.garratra.hearing.util.pay;

import android.text.TextUtils;

/**
 * Alipay's answer "resultStatus={..};memo={..};result={..}" split into its parts; desc is the memo.
 */
public class PayResult {
    public String resultStatus;
    public String memo;
    public String desc;
    public String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result, since a "resultStatus" part also starts with
            // "result".
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = desc = valueOf(part, "memo");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String content, String key) {
        String prefix = key + "={";
        // Takes the text between "key={" and the last "}": "memo={ok}" gives "ok".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }
}
