/*
 * Lets the user top up their account. The typed amount goes to the server as a top-up order, the
 * server's reply goes to the Alipay helper, and the helper reports the payment result back through
 * payHandler. The handler is created with the activity, before initContent gives it to the helper.
 * The screen closes only on the success status, and the progress indicator covers only the server
 * request.
 */
package com.garratra.hearing.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.CommunityRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.AlipayPayInfo;
import com.garratra.hearing.model.entity.TopUpInfo;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.alipay.AliPayHelper;
import com.garratra.hearing.util.alipay.PayResult;

/**
 * 我的账户充值
 */
@Route(path = "/pay/activity/recharge")
public class MyAccountRechargeActivity extends ToolbarActivity {

    private EditText amountInput;

    private CommunityRepository topUpService;

    @Override
    protected int getLayoutId() {
        return R.layout.my_account_recharge;
    }

    @Override
    protected void initContent() {
        setTitle(R.string.my_recharge);
        amountInput = (EditText) findView(R.id.recharge_money);
        findView(R.id.recharge_account_btn).setOnClickListener(this);

        topUpService = CommunityRepository.getInstance();
        alipayHelper = new AliPayHelper(payHandler);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.recharge_account_btn:
                // Trimming makes whitespace-only input count as empty. There is no numeric check
                // here, so the text is sent on as typed.
                String amount = amountInput.getText().toString().trim();
                if(!TextUtils.isEmpty(amount)) {
                    recharge(amount);
                } else {
                    CommonUtils.showToast(context, "请先输入充值金额");
                }
                break;
        }
    }

    /**
     * Assigned in initContent; recharge uses it, so recharging only works after initContent has
     * run.
     */
    private AliPayHelper alipayHelper;
    public void recharge(String amount) {
        showProgress(true);
        // The order carries the stored user id, the amount text, a description that includes the
        // amount, and a flag marking it as a recharge.
        TopUpInfo topUpInfo = new TopUpInfo(PreferenceStore.getId());
        topUpInfo.setDealAmount(amount);
        topUpInfo.setContent("账户充值" + amount + "元");
        topUpInfo.setRecharge(true);

        topUpService.topUpMoney(topUpInfo, new MultiCallback<AlipayPayInfo>() {
            @Override
            public void onData(AlipayPayInfo payInfo) {
                // The payment uses the amount and count number returned by the server, not the
                // text the user typed.
                alipayHelper.pay(MyAccountRechargeActivity.this,
                        payInfo.getDealAmount(), payInfo.getCountNum());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The indicator is hidden here rather than in onData, so it is cleared whenever
                // this callback runs, even if onData did not.
                showProgress(false);
            }
        });
    }

    /**
     * Being a field initializer, the handler exists before initContent passes it to AliPayHelper.
     * It is bound to the thread that constructs the activity.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://支付结果
                    // Message 1 carries the raw result string, which PayResult splits into a
                    // status code and a message.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(context, payResult.message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Only the success branch closes the screen, so after a pending or failed
                    // result the user stays on the form.
                    break;

                default:
                    break;
            }
        }

    };
}
