/*
 * Binds a phone number to the account in two steps. onGetAuthCode checks the typed number, saves
 * it in phoneNumber, locks the field and asks the server for a code; submitBoundPhone then sends
 * the typed code. phoneNumber stays empty until the first step succeeds, so finishing first shows
 * the empty-phone toast and sends nothing. Both requests set up a new client through
 * RequestInterceptor and hand the reply to a callback that holds this activity.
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

/**** 绑定手机 ****/
public class UserBoundPhoneActivity extends BaseActivity implements View.OnClickListener {

    Context context;

    private EditText phoneEdit, authEdit; //// 输入手机号、输入验证码
    Button getAuthButton; //获取验证码按钮
    private Button endButton; // 完成按钮
    /**
     * Empty until a number passes onGetAuthCode; submitBoundPhone checks it to tell whether a code
     * was requested.
     */
    String phoneNumber = ""; //获取用户输入的手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /** 初始化View */
    public void initView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.user_bound_phone, null);
        setContentView(view);
        initData(view);
        setTopTitle("绑定手机");

        phoneEdit = (EditText)findViewById(R.id.user_bound_phone);
        authEdit = (EditText)findViewById(R.id.user_bound_auth);
        getAuthButton = (Button)findViewById(R.id.user_bound_aut_get);
        endButton = (Button)findViewById(R.id.user_bound_end);

        getAuthButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_bound_aut_get:
                onGetAuthCode();
                break;
            case R.id.user_bound_end:
                submitBoundPhone();
                break;
            default:
                break;
        }
    }

    // 获取验证码
    public void onGetAuthCode() {
        String phone = phoneEdit.getText().toString().trim();
        // 验证手机号
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast(context, getString(R.string.login_phone_null));
        } else if (phone.length() != 11) {
            AppUtils.showToast(context, getString(R.string.register_right_phone));
        }  else {
            phoneNumber = phone;
            // Locks the field so the number cannot be edited after the code was requested for it.
            phoneEdit.setEnabled(false);
            requestAuthCode();
        }
    }

    // 网络请求验证码
    public void requestAuthCode() {
        ak p = new ak();
        p.a("phone", phoneNumber);
        a_2 client = new a_2();
        RequestInterceptor.configure(context, client);
        client.c(context, "http://203.0.113.10:8080/tlyht/user/messages/boundPhoneAuthcode", p, new BoundAuthCodeCallback(this));
    }

    // 绑定手机
    public void submitBoundPhone() {
        String n_rand = authEdit.getText().toString().trim();
        // The code is checked before the phone, so with both missing the user is first told to
        // enter the code.
        if (TextUtils.isEmpty(n_rand)) {
            AppUtils.showToast(context, "请先输入验证码");
        } else if (TextUtils.isEmpty(phoneNumber)) {
            AppUtils.showToast(context, getString(R.string.login_phone_null));
        } else {
            ak p = new ak();
            p.a("n_rand", n_rand);
            a_2 client = new a_2();
            RequestInterceptor.configure(context, client);
            client.c(context, "http://203.0.113.10:8080/tlyht/user/messages/boundPhone", p, new BoundPhoneCallback(this));
        }
    }

}
