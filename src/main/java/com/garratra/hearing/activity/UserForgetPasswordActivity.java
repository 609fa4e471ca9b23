/*
 * Resets a forgotten password using a code sent to the phone. requestAuthCode needs a non-empty
 * phone, starts the countdown on the get-code button and asks the server for a code. resetPassword
 * checks the code, the phone and both password fields, then sends phone, new password and code
 * together. Unlike the bind screen, the phone is read from the field on each call, so it can be
 * edited between the two requests. Both requests use a new client set up through
 * RequestInterceptor, and replies go to callbacks that hold this activity.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.b.a.a.a_2;
import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.http.RequestInterceptor;
import com.garratra.hearing.util.AppUtils;

/**
 * 忘记密码
 *
 */
public class UserForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    Context context;

    private EditText phoneEdit, codeEdit, passwordEdit, passwordConfirmEdit; // 手机号、验证码、密码、确认密码
    private Button getCodeButton, finishButton; // 验证码、完成

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /** 初始化数据 */
    private void initView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.user_forget_password, null);
        setContentView(view);
        initData(view);
        setTopTitle("忘记密码");

        phoneEdit = (EditText)findViewById(R.id.forget_phone);
        codeEdit = (EditText)findViewById(R.id.forget_code);
        passwordEdit = (EditText)findViewById(R.id.forget_password);
        passwordConfirmEdit = (EditText)findViewById(R.id.forget_password_config);
        getCodeButton = (Button)findViewById(R.id.forget_getCode);
        finishButton = (Button)findViewById(R.id.forget_finish);

        getCodeButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.forget_getCode:
                requestAuthCode();
                break;
            case R.id.forget_finish:
                resetPassword();
                break;
        }
    }

    // 重置密码
    public void resetPassword() {
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String n_rand = codeEdit.getText().toString().trim();
        // Checks run in this order and stop at the first failure: code, phone, password, then
        // match. With every field blank, only the code toast appears.
        if(TextUtils.isEmpty(n_rand)){
            AppUtils.showToast(context, "请先输入验证码");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            AppUtils.showToast(context, "请先输入用户名");
            return;
        }
        if(TextUtils.isEmpty(password)){
            AppUtils.showToast(context, "请先输入密码");
            return;
        }
        // Both fields are trimmed before comparing, so "abc" and "abc " count as the same
        // password.
        if(!password.equals(passwordConfirmEdit.getText().toString().trim())){
            AppUtils.showToast(context, "两次输入的密码不一致");
            return;
        }
        ak p = new ak();
        p.a("phone", phone);
        p.a("password", password);
        p.a("n_rand", n_rand);
        a_2 client = new a_2();
        RequestInterceptor.configure(context, client);
        client.c(context, "http://203.0.113.10:8080/tlyht/user/messages/resetPassword", p, new ResetPasswordCallback(this));
    }

    // 请求验证码
    public void requestAuthCode() {
        String phone = phoneEdit.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            AppUtils.showToast(context, getString(R.string.login_phone_null));
            return;
        }
        // The countdown starts as soon as the phone is non-empty, before the request goes out;
        // there is no length check on the number here.
        startCountdown(getCodeButton);
        ak p = new ak();
        p.a("phone", phone);
        p.a("isVerifyPhone", Boolean.valueOf(false));
        a_2 client = new a_2();
        RequestInterceptor.configure(context, client);
        client.c(context, "http://203.0.113.10:8080/tlyht/user/messages/authcode", p, new ForgetAuthCodeCallback(this));
    }
}
