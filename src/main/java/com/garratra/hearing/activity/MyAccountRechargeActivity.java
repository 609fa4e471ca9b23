/*
 * Recharge screen. The user types an amount, onClick rejects an empty entry, and recharge shows a
 * loading dialog and starts RechargeOrderThread with a JSON order. The order holds dealAmount, a
 * description, recharge set to true and the user id. PaymentClient is built around payHandler, a
 * PaymentHandler, and resultHandler is a RechargeResultHandler. Both handlers and the thread are
 * given this activity. The title depends on appVersion.
 */
package com.garratra.hearing.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garratra.hearing.R;
import com.garratra.hearing.pay.PaymentClient;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户充值
 */
public class MyAccountRechargeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Compared with appVersion; 1 is the same value MoreSetActivity uses for the family version.
	 */
	private static final int DEFAULT_FLAG = 1;
	private Button rechargeButton;
	private EditText moneyInput;

	PaymentClient paymentClient;
	Dialog loadingDialog;
	Context context;

	float amount = 0l;

	/**
	 * Field initializers run before onCreate, so payHandler already exists when initViews passes
	 * it to PaymentClient.
	 */
	private Handler payHandler = new PaymentHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		initViews();
	}

	private void initViews() {
		moneyInput = (EditText) findViewById(R.id.recharge_money);
		rechargeButton = (Button) findViewById(R.id.recharge_account_btn);
		rechargeButton.setOnClickListener(this);
		paymentClient = new PaymentClient(payHandler);
	}

	private void initLayout() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.my_account_recharge, null);
		setContentView(view);
		initData(view);
		// Version 1 takes the first My_Home title; any other value takes the first My_Professional
		// title.
		String title = appVersion == DEFAULT_FLAG ? getResources().getStringArray(R.array.My_Home)[0] : getResources().getStringArray(R.array.My_Professional)[0];
		setTitleText(title);
		isHomePage = false;

		// Created once here and only shown in recharge; whatever handles the result must dismiss
		// it.
		loadingDialog = DialogUtil.createLoadingDialog(context);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.recharge_account_btn:
			String money = moneyInput.getText().toString().trim();
			// Only emptiness is checked; the trimmed text is passed on as entered.
			if (TextUtils.isEmpty(money)) {
				AppUtils.showToast(context, "请先输入充值金额");
				return;
			}
			recharge(money);
			break;
		default:
			break;
		}
	}

	/**
	 * 账户充值
	 */
	public void recharge(String money) {
		loadingDialog.show();
		AppUtils.log("money==="+money);
		JSONObject param = new JSONObject();
		try {
			// The amount goes into the order as a string, not a number.
			param.put("dealAmount", money);
			// The description embeds the amount, so an entry of 50 gives the text 账户充值50元.
			param.put("content", "账户充值"+money+"元");
			param.put("recharge", true);
			JSONObject sendPersonJson = new JSONObject();
			sendPersonJson.put("id", CurrentUser.getUserId());
			param.put("user", sendPersonJson);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		new RechargeOrderThread(this,param).start();
	}

	/**
	 * Created with this activity so it can update the screen from the order thread's results.
	 */
	Handler resultHandler = new RechargeResultHandler(this);

}
