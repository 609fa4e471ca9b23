/*
 * Shows a test report page and lets the user pay for a consultation on the listening test whose id
 * arrives in the intent. The submit button first requires a valid stored birthday and otherwise
 * offers a dialog that leads to the user-info page. A valid birthday posts MSG_REQUEST_DIAGNOSIS
 * to mainHandler, which calls requestDiagnosis; the returned diagnosis id goes to addDealRecord,
 * which either ends in a toast or starts an external payment for the remaining amount. Payment
 * results come back through payHandler, which sends success on to mainHandler.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.activity.MyUserInfoActivity;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.pay.AlipayResult;
import com.garratra.hearing.util.pay.PaymentHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MineConsultReportActivity extends CommonActivity {
    private Context context;
    /**
     * Message codes: payHandler handles only MSG_PAY_RESULT, and mainHandler handles the other
     * four.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_REQUEST_DIAGNOSIS = 10;
    private static final int MSG_BALANCE_INSUFFICIENT = 11;
    private static final int MSG_DEDUCT_FAILED = 12;
    private static final int MSG_REQUEST_SUCCESS = 13;
    private TextView resultDetailView;
    private Button submitButton;
    private PaymentHelper paymentHelper;
    private TextView oldPriceView;

    /**
     * Sent as the deal amount and also built into the record text, for example "请求咨询报告消费10元".
     */
    String dealAmount = "10";

    // 主线程handler
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dispatches the consultation steps by message code; unknown codes are ignored.
            switch (msg.what) {
                case MSG_REQUEST_DIAGNOSIS:
                    requestDiagnosis();
                    break;
                case MSG_BALANCE_INSUFFICIENT:// 支付宝支付
                    CommonUtils.showToast(context, "您的余额不足,请使用支付宝支付剩余的金额");
                    // Both values come from the Bundle that addDealRecord builds. String
                    // concatenation turns the float into text, so 5.5f is passed as "5.5".
                    float money = msg.getData().getFloat("money");
                    String countNum = msg.getData().getString("countNum");
                    paymentHelper.startPay(MineConsultReportActivity.this, money + "", countNum);
                    break;
                case MSG_DEDUCT_FAILED:
                    CommonUtils.showToast(context, "扣款失败，请重试");
                    break;
                case MSG_REQUEST_SUCCESS:
                    CommonUtils.showToast(context, "请求咨询成功");
                    break;
                default:
                    break;
            }
        }
    };
    // 支付页handler
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: // 来自支付的返回结果
                    // msg.obj is expected to be the raw result string, which is parsed into a
                    // status and a memo.
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A payment success reuses MSG_REQUEST_SUCCESS, so it shows the same toast
                        // as a deduction paid fully from the balance.
                        mainHandler.sendEmptyMessage(MSG_REQUEST_SUCCESS);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值为支付失败
                            Toast.makeText(context, payResult.memo, Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The report view must be set up first, because the button lookup needs the content view
        // and the click path needs context and paymentHelper.
        initReportView();
        initSubmitButton();
    }

    private void initReportView() {
        context = this;
        // 加载支付帮助类
        paymentHelper = new PaymentHelper(payHandler);

        // 加载报告页
        View view = LayoutInflater.from(context).inflate(
                R.layout.fragment_test_report, null);
        setContentView(view);
        initData(view);

        setTopBarTitle(getString(R.string.result_report));
        doubleBackExit = false;

        oldPriceView = (TextView) findViewById(R.id.old_price);
        // setFlags replaces the paint's flags, so anti-aliasing is set again next to the
        // strike-through.
        oldPriceView.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    private void initSubmitButton() {
        resultDetailView = (TextView) findViewById(R.id.result_detail_content);

        submitButton = (Button) findViewById(R.id.report_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stored birthday acts as the gate: it must be non-empty and pass
                // CommonUtils.isValid before the consultation request starts.
                String information = settings.getBirthday();

                if (!TextUtils.isEmpty(information)
                        && CommonUtils.isValid(information)) {
                    mainHandler.sendEmptyMessage(MSG_REQUEST_DIAGNOSIS);
                } else {
                    String initStr = getString(R.string.result_report_hint);
                    // The buttons read "no, next time" and "go now"; their clicks reach onClick.
                    showTwoButtonDialog(initStr, "不了,下次吧", "马上就去");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // A confirm_cancel click opens MyUserInfoActivity; other ids do nothing here beyond the
        // base handling.
        switch (v.getId()) {
            // 确认动作
            case R.id.confirm_cancel:// 取消
                startActivity(new Intent(context, MyUserInfoActivity.class));
                break;
        }
    }

    /**
     * 调用接口，请求咨询
     */
    public void requestDiagnosis() {
        RequestParams params = new RequestParams();
        // The test id comes from the "id" intent extra.
        params.put("listenTestID", getIntent().getStringExtra("id"));// 听力测试id

        HttpHelper.postWithLoading(context,
                params,
                AppConfig.SERVER_URL + "/tlyht/user/requestDiagnosis",
                new DefaultResponseCallback() {
                    @Override
                    public void onSuccessModel(ResponseModel response, String result,
                                               int error_code) {

                        // Error code 0 moves on to the deduction with the new diagnosisId; any
                        // other code shows the server's result text.
                        if (error_code == 0) {
                            String diagnosisId = (String) response.getMap().get("diagnosisId");
                            addDealRecord(diagnosisId);
                        } else {
                            CommonUtils.showToast(context, result);
                        }
                    }
                });
    }

    /***
     * 调用接口，扣款
     */
    public void addDealRecord(String diagnosisId) {
        // The body holds the amount, a description, recharge=false, the diagnosis id and a nested
        // user object with the stored user id. A JSONException is only logged, and the body is
        // still sent.
        JSONObject jsonObject = new JSONObject();
        JSONObject userObj = new JSONObject();

        try {
            jsonObject.put("dealAmount", dealAmount);
            jsonObject.put("content", "请求咨询报告消费" + dealAmount + "元");
            jsonObject.put("recharge", false);
            jsonObject.put("diagnosisListID", diagnosisId);
            userObj.put("id", settings.getId());
            jsonObject.put("user", userObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.postJson(
                context,
                AppConfig.SERVER_URL + "/tlyht/user/addDealRecord",
                jsonObject.toString(),
                new DefaultResponseCallback() {
                    @Override
                    public void onSuccessModel(ResponseModel response, String result,
                                               int error_code) {

                        // Success is judged by the response state, not by error_code as in
                        // requestDiagnosis.
                        if (response.getState() == 0) {
                            String difference = (String) response.getMap().get("difference");
                            // A "difference" value of "true" means the balance did not cover the
                            // charge; the remaining dealAmount arrives as a string and is parsed
                            // to a float, and countNum is passed on to the payment.
                            if (difference.equals("true")) {// 需要使用支付宝支付
                                float money = Float.parseFloat((String) response.getMap()
                                        .get("dealAmount"));
                                String countNum = (String) response.getMap().get("countNum");
                                // The values travel in a Bundle because the
                                // MSG_BALANCE_INSUFFICIENT case reads them with getFloat("money")
                                // and getString("countNum").
                                Message message = new Message();
                                message.what = MSG_BALANCE_INSUFFICIENT;
                                Bundle bundle = new Bundle();
                                bundle.putString("countNum", countNum);
                                bundle.putFloat("money", money);
                                message.setData(bundle);
                                mainHandler.sendMessage(message);
                            } else {// 扣款成功
                                mainHandler.sendEmptyMessage(MSG_REQUEST_SUCCESS);
                            }
                        } else {
                            // 扣款失败
                            mainHandler.sendEmptyMessage(MSG_DEDUCT_FAILED);
                        }
                    }
                });
    }

}
