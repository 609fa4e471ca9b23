/*
 * Login screen that signs the user in by password, by SMS code, or through QQ or WeChat
 * authorization, handing each attempt to LoginPresenter and getting results back through its
 * public show and on methods. A radio group sets loginMode, which decides whether submit sends the
 * account field or the phone number saved by the last code request. Submit and both third-party
 * buttons are gated by the agreement check box. The third_login_enabled resource, kept in
 * thirdPartyEnabled, decides whether the third-party SDK is initialized, fed activity results and
 * released. A successful login broadcasts an in-app event and routes to the page named in the
 * ENTER_ID extra.
 */
package lorritro.module.user.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;

import lorritro.library.common.arouter.RouteHelper;
import lorritro.library.common.base.old.BaseActivity;
import lorritro.library.common.model.AppConfig;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.DialogUtils;
import lorritro.library.common.util.ToastUtils;
import lorritro.library.common.widget.SmsCountDownTimer;
import lorritro.library.share.ShareBuilder;
import lorritro.library.share.engine.impl.ShareEngineImpl;
import lorritro.module.user.R;
import lorritro.module.user.presenter.LoginPresenter;

import sharecallback.AuthListener;
import sharedata.AuthResult;
import shareplatform.SharePlatform;

@Route(path = "/user/activity/login")
public class UserLoginActivity extends BaseActivity<LoginPresenter> {

    /**
     * Request code for the third-party binding page; onActivityResult matches it and treats a
     * RESULT_OK return as a completed login.
     */
    private static final int REQUEST_THIRD_BIND = 717;

    private static final int MODE_PASSWORD = 5;
    private static final int MODE_SMS = 6;

    /**
     * 账号
     */
    private EditText accountInput;
    /**
     * 密码：密码登录
     * 验证码：验证码登录
     */
    private EditText passwordInput;
    /**
     * 发送验证码登录
     */
    private Button sendCodeButton;
    /**
     * 发送验证码计时器
     */
    private SmsCountDownTimer smsCountDownTimer;
    /**
     * 协议勾选框
     */
    private CheckBox agreementCheckBox;

    /**
     * 是否开启第三方登录
     */
    private boolean thirdPartyEnabled;
    private Dialog progressDialog;

    /**
     * Must agree with the radio button checked in initLoginModeSwitch. That initial check happens
     * before the listener is attached, so it never updates this field.
     */
    private int loginMode = MODE_PASSWORD;

    /**
     * Set every time requestSmsCode runs, even when validation then rejects the number. SMS login
     * submits this value rather than the current account text, and it stays null until a code has
     * been requested.
     */
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        accountInput = findViewById(R.id.login_account);
        passwordInput = findViewById(R.id.login_password);

        // Prefills the account field with the account stored in AppConfig.
        accountInput.setText(AppConfig.getAccount());

        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget_password).setOnClickListener(this);
        findViewById(R.id.login_submit).setOnClickListener(this);

        sendCodeButton = findViewById(R.id.login_send_code);
        sendCodeButton.setOnClickListener(this);

        // 60 000 ms in total with 1 000 ms ticks, so the send button counts down through 60 ticks
        // before it shows the finish text.
        smsCountDownTimer = new SmsCountDownTimer(60 * 1000, 1000, sendCodeButton, getString(R.string.sms_countdown_finish), getString(R.string.sms_countdown_tick));

        initLoginModeSwitch();

        // Read once here. The same flag later decides whether onActivityResult forwards results to
        // the share SDK and whether onDestroy releases it, so init, forwarding and release always
        // go together.
        thirdPartyEnabled = getResources().getBoolean(R.bool.third_login_enabled);
        if (thirdPartyEnabled) {
            initThirdPartyLogin();
            findViewById(R.id.login_wechat).setOnClickListener(this);
            findViewById(R.id.login_qq).setOnClickListener(this);
        } else {
            findViewById(R.id.third_login_layout).setVisibility(View.GONE);
        }

        agreementCheckBox = findViewById(R.id.login_agreement);
        findViewById(R.id.login_user_agreement).setOnClickListener(this);

        initDebugEntries();
    }

    private void initLoginModeSwitch() {
        RadioGroup radioGroup = findViewById(R.id.login_mode_group);
        // Checked before the listener is set, so this call does not run onCheckedChanged; the
        // send-code button keeps the visibility given by the layout.
        radioGroup.check(R.id.login_mode_password);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.login_mode_password) {
                    // 密码登录
                    sendCodeButton.setVisibility(View.GONE);
                    passwordInput.setHint(getString(R.string.input_password_hint));
                    loginMode = MODE_PASSWORD;
                } else if (checkedId == R.id.login_mode_sms) {
                    // 短信登录
                    sendCodeButton.setVisibility(View.VISIBLE);
                    passwordInput.setHint(getString(R.string.input_code_hint));
                    loginMode = MODE_SMS;
                }
            }
        });
    }

    /**
     * 初始化第三方登录
     */
    private void initThirdPartyLogin() {
        // One builder is reused, with setPlatform followed by init once per platform: QQ first,
        // then WX.
        ShareBuilder shareBuilder = ShareBuilder.with(this)
                .setEngine(new ShareEngineImpl());
        shareBuilder.setPlatform(SharePlatform.QQ).init();
        shareBuilder.setPlatform(SharePlatform.WX).init();
    }

    /**
     * 第三方登录监听
     */
    private AuthListener createThirdPartyListener() {
        // Only onComplete does anything. Start, error and cancel are ignored, so a failed or
        // cancelled authorization leaves the screen unchanged and shows no message.
        return new AuthListener() {
            @Override
            public void onStart(SharePlatform share) {
            }

            @Override
            public void onComplete(SharePlatform share, AuthResult params) {
                String onionHead;
                // WX maps to "WX"; every other platform, QQ included, falls through to the default
                // and is sent to the presenter as "QQ".
                switch (share) {
                    case WX:
                        onionHead = "WX";
                        break;
                    default:
                        onionHead = "QQ";
                        break;
                }
                getPresenter().thirdLogin(params, onionHead);
            }

            @Override
            public void onError(SharePlatform share, Throwable error) {
            }

            @Override
            public void onCancel(SharePlatform share) {
            }
        };
    }

    /**
     * 初始化调试入口
     */
    private void initDebugEntries() {
        // The calibration and host shortcuts are shown and wired only when
        // ApiHostProvider.debugMode is set. Otherwise their views keep the layout's visibility and
        // get no click listener.
        if (ApiHostProvider.debugMode) {
            findViewById(R.id.debug_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.debug_testing_cal).setOnClickListener(this);
            findViewById(R.id.debug_noise_cal).setOnClickListener(this);
            findViewById(R.id.debug_host).setOnClickListener(this);
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        int id = view.getId();
        if (id == R.id.login_send_code) {
            // 获取验证码
            requestSmsCode();
        } else if (id == R.id.login_submit) {
            // 账号登录
            if (checkAgreement()) {
                // Both fields are trimmed here and passed on even when empty; no emptiness check
                // is made at this point.
                String account = accountInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                if (loginMode == MODE_PASSWORD) {
                    getPresenter().loginByPassword(account, password);
                } else if (loginMode == MODE_SMS) {
                    // In SMS mode the password field holds the code. The number sent is the one
                    // saved by requestSmsCode, not whatever the account field shows now.
                    getPresenter().loginBySms(phoneNumber, password);
                }
            }
        } else if (id == R.id.login_qq) {
            // 腾讯授权
            if (checkAgreement()) {
                // A fresh builder, engine and listener are created on every tap rather than
                // reusing the ones from initThirdPartyLogin.
                ShareBuilder.with(this)
                        .setEngine(new ShareEngineImpl())
                        .setPlatform(SharePlatform.QQ)
                        .setAuthListener(createThirdPartyListener())
                        .authorize();
            }
        } else if (id == R.id.login_wechat) {
            // 微信授权
            if (checkAgreement()) {
                ShareBuilder.with(this)
                        .setEngine(new ShareEngineImpl())
                        .setPlatform(SharePlatform.WX)
                        .setAuthListener(createThirdPartyListener())
                        .authorize();
            }
        } else if (id == R.id.login_register) {
            // 注册
            openRegister();
        } else if (id == R.id.login_forget_password) {
            // 忘记密码
            openForgetPassword();
        } else if (id == R.id.debug_testing_cal) {
            // 调试-测听校准
            ARouter.getInstance().build("/testing/activity/cal").navigation();
        } else if (id == R.id.debug_noise_cal) {
            // 调试-噪音校准
            ARouter.getInstance().build("/noise/activity/cal").navigation();
        } else if (id == R.id.debug_host) {
            // 调试-服务器地址
            ARouter.getInstance().build("/common/activity/host").navigation();
        } else if (id == R.id.login_user_agreement) {
            RouteHelper.openUserProtocol();
        }
    }

    private boolean checkAgreement() {
        // When unchecked it shows a tip dialog and returns false, so each caller just skips its
        // action.
        if (!agreementCheckBox.isChecked()) {
            DialogUtils.showTipDialog(this, R.string.common_tip, R.string.agreement_unchecked);
            return false;
        }
        return true;
    }

    /**
     * 打开注册
     */
    public void openRegister() {
        ARouter.getInstance().build("/user/activity/register").navigation();
    }

    /**
     * 打开忘记密码
     */
    public void openForgetPassword() {

        ARouter.getInstance().build("/user/activity/forgetPassword").navigation();
    }

    /**
     * 发送验证码
     */
    public void requestSmsCode() {
        // Stored before validation, so a rejected entry still replaces the number that SMS login
        // will submit.
        phoneNumber = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(R.string.phone_empty);
        } else if (!ApiHostProvider.isPhoneNumber(phoneNumber)) {
            ToastUtils.show(R.string.phone_invalid);
        } else {
            // The countdown starts before the SMS dialog opens. The dialog fragment is obtained by
            // route, and this screen sends ENTER_TYPE 0 where the register screen sends 1.
            setSmsCountdown(true);

            ((DialogFragment) ARouter.getInstance().build("/about/dialog/sms")
                    .withString("ENTER_ID", phoneNumber)
                    .withInt("ENTER_TYPE", 0)
                    .navigation())
                    .show(getSupportFragmentManager(), "/about/dialog/sms");
        }
    }

    public void onCodeSent(boolean success) {
    }

    public void onLoginCompleted() {

    }

    public void onLoginSucceeded() {
        // 发送登录成功消息
        Intent intent = new Intent("LORRITRO.ACTION.LOGIN_SUCCESS");
        intent.putExtra("ENTER_TYPE", 18085);
        // setPackage limits the broadcast to receivers inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        // The caller passes in ENTER_ID the route of the page to open after login; this screen
        // then finishes itself.
        String enterActivity = getIntent().getStringExtra("ENTER_ID");
        ARouter.getInstance().build(enterActivity).navigation();
        finish();
    }

    public void showErrorMessage(String error) {
        // A null or empty error shows only the generic login result text; otherwise the error is
        // appended as "text : error".
        if (TextUtils.isEmpty(error)) {
            ToastUtils.show(R.string.login_result);
        } else {
            ToastUtils.showText(getString(R.string.login_result) + " : " + error);
        }
    }

    public void setSmsCountdown(boolean enabled) {
        if (enabled) {
            smsCountDownTimer.start();
        } else {
            smsCountDownTimer.stop();
        }
    }

    public void openThirdBind() {
        // 打开第三方账号绑定页面
        ARouter.getInstance().build("/user/activity/thirdBind")
                .navigation(this, REQUEST_THIRD_BIND);
    }

    public void showPasswordEmptyToast() {
        ToastUtils.show(R.string.password_empty);
    }

    public void showCodeEmptyToast() {
        ToastUtils.show(R.string.input_code_hint);
    }

    public void showAccountEmptyToast() {
        ToastUtils.show(R.string.phone_empty);
    }

    public void showInvalidPhoneToast() {
        ToastUtils.show(R.string.phone_invalid);
    }

    public void showLoginTimeoutToast() {
        ToastUtils.show(R.string.request_timeout);
    }

    public void showNetworkErrorToast() {
        ToastUtils.show(R.string.network_error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (thirdPartyEnabled) {
            // While third-party login is enabled, the share SDK receives every activity result,
            // not only authorization ones.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        // A successful return from the binding page runs the same success path as a normal login.
        if (requestCode == REQUEST_THIRD_BIND && resultCode == RESULT_OK) {
            onLoginSucceeded();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // smsCountDownTimer is always created in initViews, so it is stopped here without a null
        // check.
        smsCountDownTimer.stop();

        if (thirdPartyEnabled) {
            UMShareAPI.get(this).release();
        }
    }

}
