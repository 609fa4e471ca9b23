/*
 * Three-step registration screen: step one picks gender and birthday, step two verifies a phone
 * number with an SMS code, and step three sets the password and submits everything through
 * RegisterPresenter. Each step is a LinearLayout found in its own init method, and showStep
 * switches which one is visible and sets the title. The activity implements RegisterView, so the
 * presenter reports validation errors, SMS results and the move to step three through those
 * callbacks. phoneNumber, saved when a code is requested, is reused both for code verification and
 * for the final register call.
 */
package lorritro.module.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import lorritro.library.common.arouter.RouteHelper;
import lorritro.library.common.base.old.BaseActivity;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.ToastUtils;
import lorritro.library.common.widget.SmsCountDownTimer;
import lorritro.module.user.R;
import lorritro.module.user.presenter.RegisterPresenter;
import lorritro.module.user.presenter.RegisterView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

@Route(path = "/user/activity/register")
public class UserRegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {

    private LinearLayout step1Layout;
    private LinearLayout step2Layout;
    private LinearLayout step3Layout;

    private Button submitCodeButton;
    private EditText phoneInput; // 手机
    private EditText codeInput; // 验证码
    private CheckBox agreementCheckBox;
    private SmsCountDownTimer smsCountDownTimer;

    private EditText passwordInput; // 密码
    private EditText confirmPasswordInput; // 确定密码

    private TextView genderView; // 性别
    private TextView birthdayView; // 生日
    private OptionsPickerView<String> genderPicker;
    private TimePickerView birthdayPicker;
    /**
     * Index into the genders array. It stays 0 until the picker is used, so registration sends the
     * first entry by default.
     */
    private int genderIndex = 0; // 默认为0
    /**
     * Uses the same yyyyMMdd format the birthday picker produces and matches the picker's starting
     * date set in initPickers.
     */
    private String birthday = "19850701";
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initPickers, initAgreementViews and initPasswordViews each assign one step layout, and
        // all three must run before showStep is called.
        setTitle(R.string.register_title);

        initPickers();
        initAgreementViews();
        initPasswordViews();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        int id = view.getId();
        if (id == R.id.register_gender_layout) {
            // 性别选择
            genderPicker.show();
        } else if (id == R.id.register_birthday_layout) {
            // 生日选择
            birthdayPicker.show();
        } else if (id == R.id.register_next) {
            // 验证手机
            showStep(2);
        } else if (id == R.id.register_submit_code) {
            // 提交验证码
            String code = codeInput.getText().toString().trim();
            // Uses the number saved by requestSmsCode, not the current phone field text, so
            // editing the number after sending the code has no effect here.
            getPresenter().verifyCode(phoneNumber, code);
        } else if (id == R.id.register_submit) {
            // 注册
            getPresenter().register(getString(R.string.register_default_name), passwordInput.getText().toString().trim(), confirmPasswordInput.getText().toString().trim(), genderIndex, birthday, phoneNumber);
        } else if (id == R.id.register_send_code) {
            // 发送验证码
            if (!agreementCheckBox.isChecked()) {
                ToastUtils.show(R.string.agreement_unchecked);
            } else {
                requestSmsCode();
            }
        } else if (id == R.id.register_use_protocol) {
            // 使用协议
            Intent webAction = new Intent(Intent.ACTION_VIEW);
            webAction.setData(Uri.parse("http://www.product.example/"));
            startActivity(webAction);
        } else if (id == R.id.register_user_agreement) {
            RouteHelper.openUserProtocol();
        }
    }

    /**
     * 初始化倒计时验证码和同意协议
     */
    public void initAgreementViews() {
        step2Layout = findViewById(R.id.register_phone_layout);
        phoneInput = findViewById(R.id.register_phone);
        codeInput = findViewById(R.id.register_code);

        Button sendCodeButton = findViewById(R.id.register_send_code);
        sendCodeButton.setOnClickListener(this);
        smsCountDownTimer = new SmsCountDownTimer(60 * 1000, 1000, sendCodeButton, getString(R.string.sms_countdown_finish), getString(R.string.sms_countdown_tick));

        submitCodeButton = findViewById(R.id.register_submit_code);
        submitCodeButton.setOnClickListener(this);

        agreementCheckBox = findViewById(R.id.register_agreement);
        // The box also switches the submit-code button's background and clickability. This runs
        // only on toggles, so before the first toggle the button keeps the state given by the
        // layout and by setOnClickListener.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    submitCodeButton.setBackgroundResource(R.drawable.button_enabled_bg);
                    submitCodeButton.setClickable(true);
                } else {
                    submitCodeButton.setBackgroundResource(R.drawable.button_disabled_bg);
                    submitCodeButton.setClickable(false);
                }
            }
        });

        TextView userProtocol = findViewById(R.id.register_user_agreement);
        userProtocol.setOnClickListener(this);

        TextView useProtocol = findViewById(R.id.register_use_protocol);
        useProtocol.setOnClickListener(this);
    }

    /**
     * 初始化密码输入
     */
    public void initPasswordViews() {
        step3Layout = findViewById(R.id.register_password_layout);
        passwordInput = findViewById(R.id.register_password);
        confirmPasswordInput = findViewById(R.id.register_password_confirm);

        Button registerButton = findViewById(R.id.register_submit);
        registerButton.setOnClickListener(this);
    }

    /**
     * 初始化Picker
     */
    public void initPickers() {
        step1Layout = findViewById(R.id.register_info_layout);
        RelativeLayout genderLayout = findViewById(R.id.register_gender_layout);
        RelativeLayout birthdayLayout = findViewById(R.id.register_birthday_layout);
        genderView = findViewById(R.id.register_gender);
        birthdayView = findViewById(R.id.register_birthday);

        // The same array backs the picker rows and the label shown after a selection, so options1
        // indexes both.
        String[] genders = getResources().getStringArray(R.array.genders);
        List<String> genderList = new ArrayList<>();
        Collections.addAll(genderList, genders);
        genderPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                genderIndex = options1;
                genderView.setText(genders[genderIndex]);
            }
        }).build();
        genderPicker.setPicker(genderList); // 加载数据

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so 6 is July and the picker opens on 1 July 1985, matching
        // the default birthday "19850701".
        calendar.set(1985, 6, 1);
        birthdayPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // For example, 3 March 1990 formats to "19900303", and the view shows that raw
                // string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                birthday = sdf.format(date);
                birthdayView.setText(birthday);
            }

        }).setType(new boolean[]{true, true, true, false, false, false})// 是否显示年月日 时分秒
                .setLabel("", "", "", "", "", "")// 年月日时分秒的单位文字
                .setDate(calendar)
                .build();

        Button nextButton = findViewById(R.id.register_next);
        nextButton.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
    }

    public void showStep(int step) {
        // Each case shows exactly one step layout and hides the other two; any step other than 1
        // to 3 changes nothing.
        switch (step) {
            case 1:
                step1Layout.setVisibility(View.VISIBLE);
                step3Layout.setVisibility(View.GONE);
                step2Layout.setVisibility(View.GONE);
                setTitle(getString(R.string.register_title));
                break;
            case 2:
                step1Layout.setVisibility(View.GONE);
                step3Layout.setVisibility(View.GONE);
                step2Layout.setVisibility(View.VISIBLE);
                setTitle(getString(R.string.verify_phone_title));
                break;
            case 3:
                step1Layout.setVisibility(View.GONE);
                step3Layout.setVisibility(View.VISIBLE);
                step2Layout.setVisibility(View.GONE);
                setTitle(getString(R.string.set_password_title));
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void requestSmsCode() {
        // Stored before validation, so a rejected entry still replaces the number later used for
        // verification and registration.
        phoneNumber = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(R.string.phone_empty);
        } else if (!ApiHostProvider.isPhoneNumber(phoneNumber)) {
            ToastUtils.show(R.string.phone_invalid);
        } else {
            // Sends ENTER_TYPE 1 here, where the login screen sends 0, with the phone number
            // passed as ENTER_ID to the shared SMS dialog route.
            setSmsCountdown(true);

            ((DialogFragment) ARouter.getInstance().build("/about/dialog/sms")
                    .withString("ENTER_ID", phoneNumber)
                    .withInt("ENTER_TYPE", 1)
                    .navigation())
                    .show(getSupportFragmentManager(), "/about/dialog/sms");
        }
    }

    @Override
    public void showPasswordMismatch() {
        ToastUtils.show(R.string.password_mismatch);
    }

    @Override
    public void showSmsFailed() {
        ToastUtils.show(R.string.sms_send_failed);
    }

    @Override
    public void showTimeoutError() {
        ToastUtils.show(R.string.request_timeout);
    }

    @Override
    public void showEmptyAccountHint() {
        ToastUtils.show(R.string.input_password_hint);
    }

    @Override
    public void showEmptyPhoneToast() {
        ToastUtils.show(R.string.phone_empty);
    }

    @Override
    public void showPhoneFormatError() {
        ToastUtils.show(R.string.phone_format_error);
    }

    @Override
    public void setSmsCountdown(boolean enabled) {
        if (enabled) {
            smsCountDownTimer.start();
        } else {
            smsCountDownTimer.stop();
        }
    }

    @Override
    public void onRegisterFailed() {
        ToastUtils.show(R.string.register_failed);
    }

    @Override
    public void onRegisterSuccess() {
        ToastUtils.show(R.string.register_success);
        finish();
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void showStepThree() {
        // Lets the presenter move the screen from phone verification to the password step.
        showStep(3);
    }

    @Override
    public void finishWithResultOk() {
        // RESULT_OK tells the starting activity that registration finished, whereas
        // onRegisterSuccess finishes without setting a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initAgreementViews ran; the timer is stopped
        // before super.onDestroy.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.stop();
        }
        super.onDestroy();
    }
}
