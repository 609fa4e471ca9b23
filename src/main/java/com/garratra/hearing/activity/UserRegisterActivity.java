/*
 * Three-step sign-up screen: showStep switches between the sex, birth date and phone-binding
 * panels. onClick moves through them as the user picks a sex, then a date, then fills in the
 * binding form. On the binding step, requestAuthCode checks the phone and sendAuthCode asks for a
 * code. The finish button verifies the typed code, or calls register once phoneVerified is true.
 * Replies go to AuthCodeCallback, VerifyCodeCallback and RegisterCallback. autoLogin posts a phone
 * and password to the login endpoint, and onAutoLoginResult opens the main tabs on success or
 * falls back to UserLoginActivity.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.b.a.a.a_2;
import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.fragment_tabs.MainTabsActivity;
import com.garratra.hearing.model.FamilyMember;
import com.garratra.hearing.model.ResponseData;
import com.garratra.hearing.net.HttpClient;
import com.garratra.hearing.net.RequestInterceptor;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.JsonUtil;

public class UserRegisterActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	/**
	 * This decides between verifyAuthCode and register when the finish button is tapped; it starts
	 * false, so the first tap verifies the code.
	 */
	boolean phoneVerified = false;
	private RelativeLayout menLayout;
	private RelativeLayout womanLayout;
	private DatePicker datePicker;
	private Button nextButton;
	private EditText authEdit;
	EditText phoneEdit;
	private EditText passwordEdit;
	private RelativeLayout ageLayout;
	private LinearLayout sexLayout;
	private LinearLayout bindingLayout;
	Button authCodeButton;
	Button finishButton;
	private CheckBox agreeCheckBox;
	private TextView agreeText;
	/**
	 * 0 is set by the men panel and 1 by the women panel in onClick; register sends the value as
	 * gender.
	 */
	private int gender = 0;// 默认为男
	/**
	 * This is set from the phone box only when requestAuthCode accepts the input. sendAuthCode,
	 * verifyAuthCode and register read this field rather than the box.
	 */
	String phone = "";
	/**
	 * The default matches the picker's start date set in initAgeViews, written in yyyyMMdd form;
	 * it is replaced when the next button is tapped.
	 */
	private String birthday = "20000101";
	String password = "";
	private TextView fastRegisterText;
	private String authCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		context = this;
		View view = LayoutInflater.from(context).inflate(
				R.layout.user_register, null);
		setContentView(view);
		initData(view);

		// The first title is set here without calling showStep(1), so which panel shows first
		// depends on the layout's own visibility settings.
		setTopBarTitle(getString(R.string.choose_user_sex));
		initSexViews();
		initAgeViews();
		initBindingViews();
	}

	public void initSexViews() {
		sexLayout = (LinearLayout) findViewById(R.id.user_register_sex);
		menLayout = (RelativeLayout) findViewById(R.id.sex_men);
		womanLayout = (RelativeLayout) findViewById(R.id.sex_woman);
		menLayout.setOnClickListener(this);
		womanLayout.setOnClickListener(this);	
	}

	public void initAgeViews() {
		ageLayout = (RelativeLayout) findViewById(R.id.user_register_age);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		// The picker's month is zero-based, so 0 is January and the start date is 1 January 2000.
		datePicker.init(2000, 0, 1, null);

		nextButton = (Button) findViewById(R.id.register_next);
		nextButton.setOnClickListener(this);
	}

	public void initBindingViews() {
		bindingLayout = (LinearLayout) findViewById(R.id.user_register_binding);
		phoneEdit = (EditText) findViewById(R.id.user_register_phone);
		authEdit = (EditText) findViewById(R.id.user_register_auth);
		passwordEdit = (EditText) findViewById(R.id.user_register_password);
		authCodeButton = (Button) findViewById(R.id.user_register_aut_get);
		authCodeButton.setOnClickListener(this);

		finishButton = (Button) findViewById(R.id.user_register_end);
		finishButton.setOnClickListener(this);

		agreeCheckBox = (CheckBox) findViewById(R.id.register_agree);
		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
		agreeText = (TextView) findViewById(R.id.register_agree_text);
		agreeText.setOnClickListener(this);

		fastRegisterText = (TextView) findViewById(R.id.user_register_fast);
		fastRegisterText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sex_men:
			gender = 0;
			showStep(2);
			break;
		case R.id.sex_woman:
			gender = 1;
			showStep(2);
			break;
		case R.id.register_next:
			// The picked date is written as the year plus a two-digit month and day, with 1 added
			// to the zero-based month. For 5 March 1990 the picker gives month 2, so the text is
			// 19900305.
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%d%02d%02d", datePicker.getYear(),
					(datePicker.getMonth() + 1), datePicker.getDayOfMonth()))
					.append("");

			birthday = sb.toString();
			showStep(3);
			break;
		case R.id.user_register_aut_get:
			requestAuthCode();
			break;
		case R.id.user_register_end:
			authCode = authEdit.getText().toString().trim();
			AppUtils.log("sex=" + gender + "//age=" + birthday + "//phone="
					+ phone + "//confirmCode=" + authCode);
			// The same button works in two stages: until phoneVerified is set it sends the phone
			// and typed code for checking, and after that it submits the registration.
			if (phoneVerified) {
				register();
			} else {
				verifyAuthCode();
			}
			break;

		case R.id.user_register_fast:
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("http://www.app-site.example/"));
			startActivity(intent);
			break;

		case R.id.register_agree_text:
			startActivity(new Intent(this, UserTermServiceActivity.class));
			break;
		default:
			break;
		}
	}

	public void requestAuthCode() {
		String phoneInput = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phoneInput)) {
			AppUtils.showMessage(context, getString(R.string.login_phone_null));
		} else if (!agreeCheckBox.isChecked()) {
			AppUtils.showMessage(context, getString(R.string.register_agree_false));
		} else if (phoneInput.length() != 11) {
			AppUtils.showMessage(context, getString(R.string.register_right_phone));
		} else {
			phone = phoneInput;
			// The box is locked once a code is requested, so the number the code was sent to
			// cannot be changed afterwards.
			phoneEdit.setEnabled(false);
			sendAuthCode();
		}
	}

	public void sendAuthCode() {
		ak params = new ak();
		params.a("phone", phone);
		params.a("isVerifyPhone", true);

		a_2 client = new a_2();
		RequestInterceptor.intercept(context, client);
		client.c(context, "http://203.0.113.10:8080/tlyht/user/messages/authcode", params,
				new AuthCodeCallback(this));
	}

	public void verifyAuthCode() {
		ak params = new ak();
		params.a("phone", phone);
		params.a("n_rand", authCode);

		String url = "http://203.0.113.10:8080/tlyht/user/messages/acceptauthcode";
		AppUtils.log(" url====" + url);
		AppUtils.log(" params====" + params.toString());
		HttpClient.post(context, params, url, new VerifyCodeCallback(
				this));
	}

	public void register() {

		// This local copy shadows the field but holds the same value; both username and phone are
		// sent from it.
		String phone = this.phone;
		password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			AppUtils.showMessage(context, "请先输入用户名");
		} else if (TextUtils.isEmpty(password)) {
			AppUtils.showMessage(context, "请先输入密码");
		} else if (password.length() < 6) {
			AppUtils.showMessage(context, "密码必须大于六位");
		} else if (TextUtils.isEmpty(birthday)) {
			AppUtils.showMessage(context, "请输入年龄");
		} else {
			ak params = new ak();
			params.a("username", phone);
			params.a("password", password);
			params.a("gender", gender);
			params.a("birthday", birthday);
			params.a("phone", this.phone);
			HttpClient.post(context, params, "http://203.0.113.10:8080/tlyht/user/register",
					new RegisterCallback(this));
		}

	}

	/**
	 * 自动登录
	 * */
	public void autoLogin(String phone, String password) {
		// Unlike the login method in UserLoginActivity, this checks no input and only the network
		// before sending the request.
		if (!AppUtils.isNetworkAvailable(context)) {
			String message = getString(R.string.network_unavailable);
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} else {

			HttpClient.client = new a_2();

			ak params = new ak();
			params.a("phone", phone);
			params.a("password", password);

			String url = "http://203.0.113.10:8080/tlyht/user/login";
			AppUtils.log("url====" + url);
			a_2 client = new a_2();
			settings.setSessionId("");
			RequestInterceptor.intercept(context, client);
			// The password is handed to AutoLoginCallback so that onAutoLoginResult can save it on
			// success.
			client.c(context, url, params, new AutoLoginCallback(
					this, password));
		}
	}

	public void onAutoLoginResult(String content, String password) {
		ResponseData responseData = JsonUtil.parseResponse(content);
		// The first-login flag is cleared whether or not the login succeeds, so UserLoginActivity
		// later opens on its form instead of the first-run panel.
		settings.setFirstLogin(false);
		if (responseData.getCode() == 0) {
			String jPushAlias = (String) responseData.getData().get("id");
			FamilyMember.save(settings, responseData);
			JPushInterface.setAliasAndTags(context, jPushAlias, null);

			settings.savePassword(password);
			AppUtils.log("code====" + settings.getCode());

			startActivity(new Intent(context, MainTabsActivity.class));
			finish();
		} else {
			AppUtils.log("desc===" + responseData.getDesc());
			AppUtils.showMessage(context, responseData.getDesc());
			// 失败直接到登陆
			startActivity(new Intent(context, UserLoginActivity.class));
			// On failure the user is sent to the login screen and this screen is finished, so
			// pressing back does not return to the sign-up steps.
			finish();
		}
	}

	/**
	 * Any step other than 1, 2 or 3 leaves all panels and the title unchanged.
	 */
	public void showStep(int step) {
		switch (step) {
		case 1:
			sexLayout.setVisibility(View.VISIBLE);
			ageLayout.setVisibility(View.GONE);
			bindingLayout.setVisibility(View.GONE);
			setTopBarTitle(getString(R.string.choose_user_sex));
			break;
		case 2:
			sexLayout.setVisibility(View.GONE);
			ageLayout.setVisibility(View.VISIBLE);
			bindingLayout.setVisibility(View.GONE);
			setTopBarTitle(getString(R.string.choose_user_age));
			break;
		case 3:
			sexLayout.setVisibility(View.GONE);
			ageLayout.setVisibility(View.GONE);
			bindingLayout.setVisibility(View.VISIBLE);
			setTopBarTitle(getString(R.string.choose_user_end));
			break;
		}
	}

	/**
	 * The fast-register link is made visible after the base class's own handling.
	 */
	@Override
	public void showFastRegister() {
		super.showFastRegister();
		fastRegisterText.setVisibility(View.VISIBLE);
	}
}
