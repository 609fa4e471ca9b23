/*
 * Binds a phone number to the current account in two steps. validatePhoneAndRequestCode checks the
 * typed number and, if it passes, stores it and asks the server to send a code. On success the
 * phone field is locked and a 60-second countdown starts on the get-code button. bindPhone then
 * sends only the typed code; when the updated user comes back, it is saved locally, RESULT_OK is
 * set and the screen closes.
 */
package com.garratra.hearing.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.UserRepository;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.ui.view.CountDownButton;
import com.garratra.hearing.util.CommonUtils;

public class UserBoundPhoneActivity extends ToolbarActivity
{

    private EditText phoneEdit, authCodeEdit;
    /**
     * Holds the last number that passed validation. It stays empty until then, which lets
     * bindPhone refuse to bind before a code request.
     */
    private String phoneNumber = "";
    private Button getCodeButton;
    private CountDownButton countDownButton;

    @Override
    protected int getLayoutId()
    {
        return R.layout.user_bound_phone;
    }

    @Override
    protected void initContent()
    {
        setTitle("绑定手机");
        phoneEdit = findView(R.id.user_bound_phone);
        authCodeEdit = findView(R.id.user_bound_auth);
        getCodeButton = findView(R.id.user_bound_aut_get);
        getCodeButton.setOnClickListener(this);
        // Sixty seconds counted in one-second ticks, with the plain and timer labels shown on the
        // get-code button.
        countDownButton = new CountDownButton(60 * 1000, 1000,
                getCodeButton, getString(R.string.register_code),
                getString(R.string.register_code_timer));

        findView(R.id.user_bound_end).setOnClickListener(this);
    }

    @Override
    protected void initListeners()
    {

    }

    /**
     * true starts the countdown; false resets the button.
     */
    public void setCountDownRunning(boolean isRunning)
    {
        if (isRunning)
        {
            countDownButton.start();
        }
        else
        {
            countDownButton.reset();
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.user_bound_aut_get:
                validatePhoneAndRequestCode();
                break;
            case R.id.user_bound_end:
                bindPhone();
                break;
            default:
                break;
        }
    }

    /**
     * 验证手机号是否符合要求
     */
    public void validatePhoneAndRequestCode()
    {
        String phone = phoneEdit.getText().toString().trim();
        // Only emptiness and a length of exactly 11 characters are checked; a 10-character entry
        // gets the invalid-number toast.
        if (TextUtils.isEmpty(phone))
        {
            CommonUtils.showToast(this.context, getString(R.string.login_phone_null));
        }
        else if (phone.length() != 11)
        {
            CommonUtils.showToast(this.context, getString(R.string.register_right_phone));
        }
        else
        {
            // Saved before the request so that sendAuthCode and the later bindPhone use the same
            // number.
            phoneNumber = phone;
            sendAuthCode();
        }
    }

    /**
     * 获取验证码
     */
    public void sendAuthCode()
    {
        UserRepository.getInstance().getBoundPhoneCode(phoneNumber,
                new SimpleCallback()
                {
                    @Override
                    public void onSuccess(SimpleResponse response)
                    {
                        super.onSuccess(response);
                        CommonUtils.showToast(context,
                                getString(R.string.register_code_success));
                        // Disabling the field stops the number that received the code from being
                        // edited before binding.
                        phoneEdit.setEnabled(false);
                        setCountDownRunning(true);
                    }
                });
    }

    /**
     * 绑定手机
     */
    public void bindPhone()
    {
        String authContent = authCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(authContent))
        {
            CommonUtils.showToast(context, "请先输入验证码");
        }
        else if (TextUtils.isEmpty(phoneNumber))
        {
            CommonUtils.showToast(context, getString(R.string.login_phone_null));
        }
        else
        {
            // Only the code is sent; the user the server returns (with the bound phone) is saved
            // locally.
            UserRepository.getInstance().bindPhone(authContent, new MultiCallback<UserInfo>(){
                @Override public void onData(UserInfo data)
                {
                    super.onData(data);
                    // The result is set before finish, so the caller sees RESULT_OK.
                    setResult(RESULT_OK);
                    UserRepository.getInstance().saveUserLocally(data);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before initContent created the countdown.
        if (countDownButton != null) {
            countDownButton.cancel();
        }
        super.onDestroy();
    }
}
