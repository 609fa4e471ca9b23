/*
 * Login screen: it fills the phone and password fields from AppSettings, checks them when the
 * login control is tapped, and sends them with a LoginCallback that later hands the server reply
 * to onLoginResult. A reply code of 0 saves the member data and password, sets the push alias and
 * replaces this screen with MainTabsActivity. Any other code shows the reply's description. While
 * the first-login flag is set, the form and login control stay hidden behind a first-run panel
 * until its login button clears the flag. The session id in settings is cleared on every resume
 * and again before each login request.
 */
package com.garratra.hearing.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.b.a.a.a_2;
import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.config.AppSettings;
import com.garratra.hearing.fragment_tabs.MainTabsActivity;
import com.garratra.hearing.model.FamilyMember;
import com.garratra.hearing.model.ResponseData;
import com.garratra.hearing.net.HttpClient;
import com.garratra.hearing.net.RequestInterceptor;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.DialogUtil;
import com.garratra.hearing.util.JsonUtil;

public class UserLoginActivity extends Activity implements View.OnClickListener {

	/**
	 * Set to this activity in initViews and used as the Context for the dialog, settings, messages
	 * and intents.
	 */
	Context context;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private TextView registerText;
	private TextView forgetPasswordText;
	private TextView registerFirstText;
	private TextView loginButton;
	private ImageView loginImage;
	private LinearLayout frameLayout;
	private LinearLayout loginFirstLayout;
	private RelativeLayout logonButton;
	private ImageView logoImage;

	AppSettings settings;
	Dialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login);

		initViews();
	}

	private void initViews() {
		context = this;
		loadingDialog = DialogUtil.createLoadingDialog(context);
		settings = AppSettings.getInstance(context);
		frameLayout = (LinearLayout) findViewById(R.id.frame);
		loginFirstLayout = (LinearLayout) findViewById(R.id.user_login_first);
		logonButton = (RelativeLayout) findViewById(R.id.logon_button);
		logonButton.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(R.id.login_phone);
		passwordEdit = (EditText) findViewById(R.id.login_password);

		// The fields are prefilled from saved values, so a returning user can log in without
		// retyping; onLoginResult saves the password only after the server accepts a login.
		String phone = settings.getPhone();
		phoneEdit.setText(phone);
		String password = settings.getPassword();
		passwordEdit.setText(password);

		loginImage = (ImageView) findViewById(R.id.user_login);
		registerText = (TextView) findViewById(R.id.user_register);
		registerText.setOnClickListener(this);

		forgetPasswordText = (TextView) findViewById(R.id.user_forger_password);
		forgetPasswordText.setOnClickListener(this);

		// The measured height is handed to settings through saveStatusBarHeight.
		saveStatusBarHeight();

		logoImage = (ImageView) findViewById(R.id.logo_image);

		// On a first launch the form and its button are hidden and the first-run panel is shown;
		// the user_login_button case in onClick reverses this.
		if (settings.isFirstLogin()) {
			frameLayout.setVisibility(View.GONE);
			logonButton.setVisibility(View.GONE);
			loginFirstLayout.setVisibility(View.VISIBLE);
		}

		registerFirstText = (TextView) findViewById(R.id.user_register_first);
		loginButton = (TextView) findViewById(R.id.user_login_button);

		registerFirstText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The session id is cleared each time the screen returns to the foreground, so the screen
		// never resumes with an earlier session id still set.
		settings.setSessionId("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.logo_image:{
			startActivity(new Intent(context, TestEarSelectedActivity.class));
			
		}
			break;
		case R.id.user_register:
			startActivity(new Intent(this, UserRegisterActivity.class));
			break;
		case R.id.user_forger_password:
			startActivity(new Intent(this, UserForgetPasswordActivity.class));
			break;
		case R.id.logon_button:
			login();
			break;
		case R.id.user_register_first:
			startActivity(new Intent(this, UserRegisterActivity.class));
			break;
		// This switches from the first-run panel to the form and stores the flag, so later
		// launches open straight on the form.
		case R.id.user_login_button:
			frameLayout.setVisibility(View.VISIBLE);
			logonButton.setVisibility(View.VISIBLE);
			loginFirstLayout.setVisibility(View.GONE);
			settings.setFirstLogin(false);
			break;
		default:
			break;
		}
	}

	/**
	 * 登录
	 * */
	public void login() {
		// Both values are trimmed, so input made only of spaces counts as empty and is rejected by
		// the checks below.
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			AppUtils.showMessage(context, "请先输入用户名");
		} else if (TextUtils.isEmpty(password)) {
			AppUtils.showMessage(context, "请先输入密码");
		} else if (!AppUtils.isNetworkAvailable(context)) {
			String message = context.getString(R.string.network_unavailable);
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} else {
			loadingDialog.show();

			HttpClient.client = new a_2();

			ak params = new ak();
			params.a("phone", phone);
			params.a("password", password);

			String url = "http://203.0.113.10:8080/tlyht/user/login";
			AppUtils.log("url====" + url);
			a_2 client = new a_2();
			client.g();
			// The session id is blanked before RequestInterceptor.intercept runs on the client, so
			// the login does not go out with an earlier session.
			settings.setSessionId("");
			RequestInterceptor.intercept(context, client);
			// The typed password is handed to LoginCallback so that onLoginResult can save it once
			// the server accepts the login.
			client.c(context, url, params, new LoginCallback(this, password));
		}
	}

	/**
	 * This receives the raw reply text and the password captured when the request was sent. On
	 * code 0 the user goes on to the main tabs. Any other code shows the reply's desc and leaves
	 * the user on this screen.
	 */
	public void onLoginResult(String content, String password) {
		ResponseData responseData = JsonUtil.parseResponse(content);
		if (responseData.getCode() == 0) {
			FamilyMember.save(settings, responseData);
			// The id value from the reply's data map becomes this device's push alias.
			String jPushAlias = (String) responseData.getData().get("id");
			JPushInterface.setAliasAndTags(context, jPushAlias, null);
			settings.savePassword(password);
			AppUtils.log("code====" + settings.getCode());

			startActivity(new Intent(context, MainTabsActivity.class));
			// finish removes this screen, so pressing back from the main tabs does not return to
			// login.
			finish();
		} else {
			AppUtils.log("desc===" + responseData.getDesc());
			AppUtils.showMessage(context, responseData.getDesc());
		}
	}

	/**
	 * The top edge of the decor view's visible display frame is the space above the window, which
	 * is stored as the status bar height.
	 */
	public void saveStatusBarHeight() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		settings.setStatusBarHeight(statusBarHeight);
	}
}
