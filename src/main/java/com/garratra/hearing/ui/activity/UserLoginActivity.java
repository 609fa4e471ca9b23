/*
 * Login screen offering password login, code login and three third-party sign-ins, each passed to
 * a ThirdPartyLoginContract presenter. A radio group switches loginMode between the two local
 * modes. In code mode the password field carries the code, and a get-code button with a 60-second
 * countdown appears. The presenter reports back through the view callbacks, which show toasts,
 * toggle a loading dialog, start or reset the countdown, or open other screens. Results from other
 * activities go to the Umeng share API, and the countdown is cancelled in onDestroy.
 */
package com.garratra.hearing.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseActivity;
import com.garratra.hearing.contract.ThirdPartyLoginContract;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.presenter.ThirdPartyLoginPresenter;
import com.garratra.hearing.ui.view.CountDownButton;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.DialogUtils;
import com.umeng.socialize.UMShareAPI;

public class UserLoginActivity extends BaseActivity implements ThirdPartyLoginContract.ThirdPartyLoginView
{

    private ThirdPartyLoginContract.ThirdPartyLoginPresenter presenter;

    private EditText phoneEdit, passwordEdit;

    /**
     * Starts in password mode to match the radio button checked in initLoginModeSwitch; 5 and 6
     * are only compared with each other in onClick.
     */
    private int loginMode = PASSWORD_LOGIN_MODE;
    private static final int PASSWORD_LOGIN_MODE = 5;
    private static final int CODE_LOGIN_MODE = 6;

    private Dialog loadingDialog;
    private CountDownButton countDownButton;
    private Button getCodeButton;

    private UMShareAPI shareApi;

    @Override protected int getLayoutId()
    {
        return R.layout.user_login;
    }

    @Override protected void initViews()
    {
        // Created once and reused by setProgressVisible.
        loadingDialog = DialogUtils.createCommonLoadingDialog(context);
        phoneEdit = findView(R.id.login_phone);
        passwordEdit = findView(R.id.login_password);

        // Pre-fills the phone number kept in PreferenceStore.
        phoneEdit.setText(PreferenceStore.getPhone());

        findView(R.id.user_register).setOnClickListener(this);
        findView(R.id.user_forger_password).setOnClickListener(this);
        findView(R.id.logon_button).setOnClickListener(this);

        findView(R.id.login_WX).setOnClickListener(this);
        findView(R.id.login_QQ).setOnClickListener(this);
        findView(R.id.login_WB).setOnClickListener(this);

        getCodeButton = findView(R.id.login_code);
        getCodeButton.setOnClickListener(this);

        countDownButton = new CountDownButton(60 * 1000, 1000,
                getCodeButton, getString(R.string.register_code),
                getString(R.string.register_code_timer));

        // Must run after getCodeButton and passwordEdit are bound, because its listener uses both.
        initLoginModeSwitch();

        // Kept for the third-party authorize calls and for forwarding onActivityResult.
        shareApi = UMShareAPI.get(this);
    }

    @Override protected void initListeners()
    {
        new ThirdPartyLoginPresenter(this);
    }

    @Override public void setPresenter(ThirdPartyLoginContract.ThirdPartyLoginPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Opens MainTabsActivity and closes the login screen.
     */
    @Override public void showFailure()
    {
        startActivity(new Intent(context, MainTabsActivity.class));
        finish();
    }

    @Override public void showCancel()
    {
        CommonUtils.showToast(context, getString(R.string.login_error));
    }

    /**
     * Opens UserRegisterActivity; onClick also uses it for the register link.
     */
    @Override public void showBindPrompt()
    {
        startActivity(new Intent(this, UserRegisterActivity.class));
    }

    /**
     * Opens UserForgetPasswordActivity; onClick also uses it for the forgot-password link.
     */
    @Override public void showUserInfo()
    {
        startActivity(new Intent(this, UserForgetPasswordActivity.class));
    }

    /**
     * true starts the countdown on the get-code button; false resets it.
     */
    @Override public void setLoginEnabled(boolean isEnabled)
    {
        if (isEnabled)
        {
            countDownButton.start();
        }
        else
        {
            countDownButton.reset();
        }
    }

    @Override public void setProgressVisible(boolean visible)
    {
        if (visible)
            loadingDialog.show();
        else
        {
            // Dismissing only a dialog that is showing makes a hide call with no earlier show
            // harmless.
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    @Override public void showLoading()
    {
        CommonUtils.showToast(context, getString(R.string.register_right_phone));
    }

    @Override public void hideLoading()
    {
        CommonUtils.showToast(context, getString(R.string.login_password));
    }

    @Override public void showSuccess()
    {
        CommonUtils.showToast(context, getString(R.string.get_info_error));
    }

    @Override public void showBindSuccess()
    {
    }

    @Override public void showBindFailure()
    {
        CommonUtils.showToast(context, getString(R.string.get_info_error));
    }

    @Override public void showWelcome()
    {
        CommonUtils.showToast(context, getString(R.string.do_oauth_error));
    }

    @Override public void showLogout()
    {
        CommonUtils.showToast(context, getString(R.string.cancel));
    }

    /**
     * The password button is checked before the listener is attached, so the listener does not run
     * at start. The initial visibility of the get-code button and the field hint therefore come
     * from the layout.
     */
    private void initLoginModeSwitch(){
        RadioGroup loginGroup = findView(R.id.login_state);
        loginGroup.check(R.id.login_radio_password);
        loginGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                switch (i){
                    case R.id.login_radio_password:
                        getCodeButton.setVisibility(View.GONE);
                        passwordEdit.setHint(getString(R.string.login_password));
                        loginMode = PASSWORD_LOGIN_MODE;
                        break;
                    case R.id.login_radio_code:
                        getCodeButton.setVisibility(View.VISIBLE);
                        // In code mode the password field's text is what onClick sends as the
                        // code.
                        passwordEdit.setHint(getString(R.string.forget_code));
                        loginMode = CODE_LOGIN_MODE;
                        break;
                }
            }
        });
    }

    @Override public void onClick(View v)
    {
        // super.onClick is not called here; only the ids listed below are handled.
        switch (v.getId())
        {
            case R.id.login_code:
                // The get-code button asks the presenter to check the typed phone.
                presenter.checkAccount(phoneEdit.getText().toString().trim());
                break;
            case R.id.logon_button:
                String phone = phoneEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // A loginMode matching neither constant sends nothing.
                if (loginMode == PASSWORD_LOGIN_MODE)
                    presenter.loginWithPassword(phone, password);
                else if (loginMode == CODE_LOGIN_MODE)
                {
                    presenter.bindAccount(phone, password);
                }
                break;
            case R.id.user_register:
                showBindPrompt();
                break;
            case R.id.user_forger_password:
                showUserInfo();
                break;
            case R.id.login_QQ:
                // Each third-party button goes to its own authorize method: login_QQ to
                // authorizeWeibo, login_WX to authorizeQq and login_WB to authorizeWechat.
                presenter.authorizeWeibo(shareApi, this);
                break;
            case R.id.login_WX:
                presenter.authorizeQq(shareApi, this);
                break;
            case R.id.login_WB:
                presenter.authorizeWechat(shareApi, this);
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's share API needs these results to complete the authorization started by the
        // authorize calls.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initViews created the countdown.
        if (countDownButton != null) {
            countDownButton.cancel();
        }
        super.onDestroy();
    }
}
