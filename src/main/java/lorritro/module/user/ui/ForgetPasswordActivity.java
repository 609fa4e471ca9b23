/*
 * Handles password reset by SMS code. requestCode validates the typed phone, then starts the
 * button countdown and opens the SMS dialog. The finish button passes the stored phone, both
 * password fields and the code to ForgetPasswordPresenter.resetPassword. The presenter answers
 * through the ForgetPasswordView methods here, each of which shows one toast.
 */
package lorritro.module.user.ui;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.BaseActivity;
import lorritro.library.common.widget.CountDownButton;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.ToastUtil;
import app.module.user.R;
import app.module.user.presenter.ForgetPasswordPresenter;
import app.module.user.presenter.ForgetPasswordView;

/**
 * 忘记密码
 */
@Route(path = "/user/activity/forgetPassword")
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements ForgetPasswordView {

    //电话号码
    private EditText phoneNumView;
    //验证码
    private EditText autCodeView;
    //输入密码
    private EditText passwordView;
    //确认密码
    private EditText passwordAgainView;

    /**
     * Overwritten from the field on every code request, even one that then fails validation. The
     * reset uses this value, not the current field text.
     */
    private String phone;

    private CountDownButton countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.user_forget_password;
    }

    private void requestCode() {
        phone = phoneNumView.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.user_login_phone_null);
        } else if (!ApiHostProvider.isPhoneNumber(phone)) {
            ToastUtil.show(R.string.user_register_right_phone);
        } else {
            // ENTER_TYPE 2 is sent here, where the phone-binding screen sends 1. The countdown
            // starts before the dialog is shown.
            setCountdown(true);
            DialogFragment smsDialog = (DialogFragment) ARouter.getInstance()
                    .build("/about/dialog/sms")
                    .withString("ENTER_ID", phone)
                    .withInt("ENTER_TYPE", 2)
                    .navigation();

            // The dialog comes from the /about/dialog/sms route and is shown with that path as its
            // tag.
            smsDialog.show(getSupportFragmentManager(), "/about/dialog/sms");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.user_forget_password);
        phoneNumView = findViewById(R.id.forget_phone);
        autCodeView = findViewById(R.id.forget_code);
        passwordView = findViewById(R.id.forget_password);
        passwordAgainView = findViewById(R.id.forget_password_config);
        Button getAutBtn = (Button) findViewById(R.id.forget_getCode);
        Button finish = findViewById(R.id.forget_finish);
        getAutBtn.setOnClickListener(this);
        finish.setOnClickListener(this);
        // The countdown runs on getAutBtn, the button whose click calls requestCode.
        countDownTimer = new CountDownButton(60 * 1000, 1000, getAutBtn, getString(R.string.user_get_register_code), getString(R.string.user_register_code_timer));
    }

    @Override
    public void showCodeSent() {
        ToastUtil.show(R.string.user_register_code_success);
    }

    @Override
    public void showPhoneEmpty() {
        ToastUtil.show(R.string.user_login_phone_null);
    }

    @Override
    public void showPasswordEmpty() {
        ToastUtil.show(R.string.user_login_password);
    }

    @Override
    public void showPasswordMismatch() {
        ToastUtil.show(R.string.user_register_again_error);
    }

    /**
     * This is the only view callback that closes the screen.
     */
    @Override
    public void onResetSuccess() {
        ToastUtil.show(R.string.user_forget_success);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.forget_finish) {
            // The passwords and the code are trimmed before the call. phone is still null if no
            // code was ever requested.
            getPresenter().resetPassword(phone, passwordView.getText().toString().trim(), passwordAgainView.getText().toString().trim(), autCodeView.getText().toString().trim());
        } else if (id == R.id.forget_getCode) {
            requestCode();
        }
    }

    /**
     * Part of the view contract, so the presenter can also start or stop the timer.
     */
    @Override
    public void setCountdown(boolean start) {
        if (start) {
            countDownTimer.start();
        } else {
            countDownTimer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initViews has created the timer.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        super.onDestroy();
    }
}
