/*
 * Resets a forgotten password through a RegisterContract presenter. The get-code button sends the
 * trimmed phone to presenter.requestCode. The finish button sends phone, password, confirmation
 * and code to presenter.register. The presenter drives the screen back through the view callbacks,
 * which show fixed toasts or start and reset a 60-second countdown on the get-code button.
 * showRegisterFailure is the one callback that closes the screen, after its toast.
 */
package com.garratra.hearing.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.contract.RegisterContract;
import com.garratra.hearing.presenter.PhoneVerifyPresenter;
import com.garratra.hearing.ui.view.CountDownButton;
import com.garratra.hearing.util.CommonUtils;

public class UserForgetPasswordActivity extends ToolbarActivity implements RegisterContract.RegisterView
{
    private EditText phoneEdit, passwordEdit, confirmPasswordEdit, codeEdit;
    private CountDownButton countDownButton;
    private Button getCodeButton, finishButton;
    /**
     * Assigned only in setPresenter; onClick dereferences it, so it must be set before the first
     * click.
     */
    private RegisterContract.RegisterPresenter presenter;

    @Override protected int getLayoutId()
    {
        return R.layout.user_forget_password;
    }

    @Override protected void initContent()
    {
        setTitle("忘记密码");
        phoneEdit = findView(R.id.forget_phone);
        codeEdit = findView(R.id.forget_code);
        passwordEdit = findView(R.id.forget_password);
        confirmPasswordEdit = findView(R.id.forget_password_config);
        getCodeButton = findView(R.id.forget_getCode);
        finishButton = findView(R.id.forget_finish);

        getCodeButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        countDownButton = new CountDownButton(60 * 1000, 1000,
                getCodeButton, getString(R.string.register_code),
                getString(R.string.register_code_timer));
    }

    @Override protected void initListeners()
    {
        // The created presenter is not kept here; the field gets a value only if setPresenter is
        // called.
        new PhoneVerifyPresenter(this);
    }

    @Override public void setPresenter(RegisterContract.RegisterPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.forget_getCode:
                // No check is made here; trimmed text goes to the presenter as is, and an empty
                // field is sent as an empty string.
                presenter.requestCode(phoneEdit.getText().toString().trim());
                break;
            case R.id.forget_finish:
                presenter.register(phoneEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                        confirmPasswordEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
        }
    }

    /**
     * Shows the login_phone_null toast only; the countdown is controlled by setButtonEnabled.
     */
    @Override public void startCountdown()
    {
        CommonUtils.showToast(context, getString(R.string.login_phone_null));
    }

    /**
     * true starts the countdown on the get-code button; false resets it to the plain label.
     */
    @Override public void setButtonEnabled(boolean enabled)
    {
        if (enabled)
        {
            countDownButton.start();
        }
        else
        {
            countDownButton.reset();
        }
    }

    @Override public void showLoading()
    {
        CommonUtils.showToast(context, getString(R.string.register_code_success));
    }

    @Override public void hideLoading()
    {
        CommonUtils.showToast(context, getString(R.string.login_password));
    }

    @Override public void showRegisterSuccess()
    {
        CommonUtils.showToast(context, getString(R.string.register_again_error));
    }

    /**
     * The only callback that calls finish, right after the forget_success toast.
     */
    @Override public void showRegisterFailure()
    {
        CommonUtils.showToast(context, getString(R.string.forget_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initContent built the countdown.
        if (countDownButton != null) {
            countDownButton.cancel();
        }
        super.onDestroy();
    }
}
