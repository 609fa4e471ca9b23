// Stand-in for Alipay's PayTask (no registry serves the Alipay SDK): never pays. pay() answers at once with the
// result string of a payment the user cancelled (resultStatus 6001), in Alipay's key={value} form.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={Payment cancelled: this build has no Alipay};result={}";
    }
}
