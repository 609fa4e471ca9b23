/*
 * Binds a phone number to the account in two steps. First, requestCode checks the typed number,
 * stores it in phone, starts the button countdown and opens the SMS dialog for it. Then submit
 * sends the entered code through NotificationFetcher.bindPhone. On success the stored number is
 * saved to PreferenceStore, RESULT_OK is set and the screen closes. Both steps are reached from
 * onClick, through the two buttons wired in initViews.
 */
package lorritro.module.user.ui;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import com.garratra.hearing.model.entity.UserInfo;
import lorritro.library.common.base.BaseActivity;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.widget.CountDownButton;
import com.garratra.hearing.model.cache.PreferenceStore;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.ToastUtil;
import app.module.user.R;
import app.module.user.model.NotificationFetcher;

/**
 * 绑定手机号
 */
@Route(path = "/user/activity/boundPhone")
public class BoundPhoneActivity extends BaseActivity {

    private NotificationFetcher boundPresenter;

    //电话号码
    private EditText phoneNumView;
    //验证码
    private EditText autCodeView;

    /**
     * Captured only when a code request passes validation. submit uses this value,
     * not the current field text.
     */
    private String phone;

    private CountDownButton countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.user_bound_phone;
    }

    //提交
    public void submit() {
        // The code is checked before the phone. Since phone is only set by requestCode, entering a
        // code without a valid request shows the phone-empty toast.
        String code = autCodeView.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(R.string.user_enter_code);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.user_login_phone_null);
            return;
        }

        // Only the code is passed. The number saved on success is the one held in phone, even if
        // the field was edited after the request.
        boundPresenter.bindPhone(code, new ObjectCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo s) {
                super.onSuccess(s);
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                PreferenceStore.setPhone(phone);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_bound_aut_get) {
            requestCode();
        } else if (id == R.id.user_bound_end) {
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by requestCode before the usual teardown.
        countDownTimer.stop();
        super.onDestroy();
        boundPresenter.release();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        boundPresenter = new NotificationFetcher();
        setTitle(R.string.user_binding_phone);
        phoneNumView = findViewById(R.id.user_bound_phone);
        autCodeView = findViewById(R.id.user_bound_auth);
        Button getAutBtn = findViewById(R.id.user_bound_aut_get);
        getAutBtn.setOnClickListener(this);
        // The countdown is tied to getAutBtn, the same button whose click runs requestCode.
        countDownTimer = new CountDownButton(60 * 1000, 1000, getAutBtn, getString(R.string.user_get_register_code), getString(R.string.user_register_code_timer));
        findViewById(R.id.user_bound_end).setOnClickListener(this);
    }

    //发送验证码
    public void requestCode() {
        String number = phoneNumView.getText().toString().trim();

        if (TextUtils.isEmpty(number)) {
            ToastUtil.show(R.string.user_login_phone_null);
        } else if (!ApiHostProvider.isPhoneNumber(number)) {
            ToastUtil.show(R.string.user_register_right_phone);
        } else {
            phone = number;
            // The countdown starts before the dialog opens. ENTER_TYPE 1 is what this screen
            // sends, where the password-reset screen sends 2.
            setCountdown(true);
            DialogFragment smsDialog = (DialogFragment) ARouter.getInstance()
                    .build("/about/dialog/sms")
                    .withString("ENTER_ID", phone)
                    .withInt("ENTER_TYPE", 1)
                    .navigation();

            smsDialog.show(getSupportFragmentManager(), "/about/dialog/sms");
        }
    }

    /**
     * Public, so the countdown can be driven from outside this class: true starts it and false
     * stops it.
     */
    public void setCountdown(boolean start) {
        if (start) {
            countDownTimer.start();
        } else {
            countDownTimer.stop();
        }
    }
}
