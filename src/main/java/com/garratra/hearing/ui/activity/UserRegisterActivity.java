/*
 * Drives a multi-step sign-up screen. The user first picks a sex and a birth date, then binds a
 * phone number with a verification code, then sets a password. showStep keeps exactly one of
 * sexLayout, bindingLayout and passwordLayout visible at a time. Button clicks read the form
 * fields and hand them to the presenter, which answers through the UserInfoView callbacks: most of
 * these show a toast, showEmptyInfo moves on to the password step, and setEditable starts or
 * resets the code countdown. The chosen sex index and birthday string are held in fields until
 * finish_bt sends them along with the password and phone.
 */
package com.garratra.hearing.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.presenter.RegisterPresenter;
import com.garratra.hearing.contract.UserInfoContract;
import com.garratra.hearing.ui.old.activity.UserTermServiceActivity;
import com.garratra.hearing.ui.view.CountDownButton;
import com.garratra.hearing.ui.view.pickerview.DatePicker;
import com.garratra.hearing.ui.view.pickerview.OptionPicker;
import com.garratra.hearing.util.CommonUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UserRegisterActivity extends ToolbarActivity implements UserInfoContract.UserInfoView {


    /**
     * Index into the two-entry sex option list, 0 or 1. It stays 0 unless the picker reports index
     * 1, and is passed unchanged to saveUserInfo.
     */
    private int sexIndex = 0;
    /**
     * Birthday as yyyyMMdd text. The default matches the date the picker opens on in
     * initSexAndAgePickers, so an untouched picker and this field agree.
     */
    private String birthday = "19850701";

    private LinearLayout sexLayout;
    private TextView sexText;
    private RelativeLayout sexView;
    private RelativeLayout ageView;
    private TextView ageText;
    private OptionPicker sexPicker;
    private DatePicker agePicker;

    private LinearLayout passwordLayout;
    private EditText passwordEdit;
    private EditText passwordAgainEdit;

    private LinearLayout bindingLayout;
    private EditText phoneEdit;
    private EditText authEdit;
    private Button authGetButton;
    private Button bindingButton;
    private CheckBox agreeCheck;
    private TextView fastText;

    /**
     * Code read from authEdit the last time binding_bt was pressed.
     */
    private String authCode;
    private CountDownButton countDownButton;

    /**
     * Filled only through setPresenter; every presenter call in onClick needs it to be set before
     * the user taps.
     */
    private UserInfoContract.UserInfoPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.user_register;
    }

    @Override
    protected void initContent() {
        // All three steps are wired up here in advance, so a later step change only toggles layout
        // visibility.
        setTitle(R.string.choose_user_sex);
        initSexAndAgePickers();
        initBindingViews();
        initPasswordViews();
    }

    @Override
    protected void createPresenter() {
        // The created instance is not kept here; the presenter field is assigned only when
        // setPresenter is called.
        new RegisterPresenter(this);
    }

    @Override
    public void setPresenter(UserInfoContract.UserInfoPresenter presenter) {
        this.presenter = presenter;
    }


    public void initSexAndAgePickers() {
        sexLayout = (LinearLayout) findView(R.id.user_register_sex);
        sexView = (RelativeLayout) findView(R.id.mine_view_sex);
        ageView = (RelativeLayout) findView(R.id.mine_view_age);
        sexText = (TextView) findView(R.id.my_sex_tv);
        ageText = (TextView) findView(R.id.my_age_tv);

        sexPicker = new OptionPicker(this);
        // Raw list of the two display labels; the index the picker returns doubles as sexIndex.
        final ArrayList sexOptions = new ArrayList<>();
        sexOptions.add("男");
        sexOptions.add("女");
        sexPicker.setItems(sexOptions);
        sexPicker.setOnOptionsSelectListener(new OptionPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                // Indices other than 0 and 1 are ignored, leaving both sexIndex and the label
                // unchanged.
                if (options1 == 0 ){
                    sexIndex = 0;
                    sexText.setText((String) sexOptions.get(options1));
                }else if (options1 == 1){
                    sexIndex = 1;
                    sexText.setText((String) sexOptions.get(options1));
                }
            }
        });
        agePicker = new DatePicker(this, DatePicker.PickerType.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 6 is July: the picker opens on 1 July 1985, the
        // same date as the default birthday 19850701.
        calendar.set(1985, 6, 1);
        agePicker.setDate(calendar.getTime());
        agePicker.setCyclic(true);
        agePicker.setOnDateSelectListener(new DatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelect(Date date) {
                // Uses the default locale. For example, 5 March 1990 becomes 19900305, which is
                // both stored in birthday and shown in ageText.
                DateFormat df = new SimpleDateFormat("yyyyMMdd");
                birthday = df.format(date);
                ageText.setText(birthday);
            }
        });

        // The activity itself handles all of these clicks in onClick, switching on the view id.
        findView(R.id.next_to_register).setOnClickListener(this);
        sexView.setOnClickListener(this);
        ageView.setOnClickListener(this);
    }

    public void initPasswordViews() {
        passwordLayout = (LinearLayout) findView(R.id.user_register_password);
        passwordEdit = (EditText) findView(R.id.user_password);
        passwordAgainEdit = (EditText) findView(R.id.user_password_again);

        findView(R.id.finish_bt).setOnClickListener(this);
    }

    public void initBindingViews() {
        bindingLayout = (LinearLayout) findView(R.id.user_register_binding);
        phoneEdit = (EditText) findView(R.id.user_register_phone);
        authEdit = (EditText) findView(R.id.user_register_auth);
        authGetButton = (Button) findView(R.id.user_register_aut_get);
        authGetButton.setOnClickListener(this);

        // Built with 60000 and 1000 plus the idle and running labels. setEditable starts and
        // resets it, and onDestroy cancels it.
        countDownButton = new CountDownButton(60000, 1000, authGetButton,getString(R.string.register_code),getString(R.string.register_code_timer));

        bindingButton = (Button) findView(R.id.binding_bt);
        bindingButton.setOnClickListener(this);

        agreeCheck = (CheckBox) findView(R.id.register_agree);
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking makes binding_bt unclickable and gives it the disabled drawable.
                // onClick also rechecks the box before binding.
                if (b){
                    bindingButton.setBackgroundResource(R.drawable.btn_radius_bg_selector);
                    bindingButton.setClickable(true);
                }else {
                    bindingButton.setBackgroundResource(R.drawable.btn_radius_bg_unable);
                    bindingButton.setClickable(false);
                }
            }
        });

        findView(R.id.register_agree_text).setOnClickListener(this);

        fastText = (TextView) findView(R.id.user_register_fast);
        fastText.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // The base class sees every click first; ids not listed here fall to default and do
        // nothing more.
        super.onClick(v);
        switch (v.getId()){
            case R.id.user_register_fast:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://www.hearing-app.example/");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.user_register_aut_get:
                // Requesting a code requires agreement to the terms; otherwise a toast is shown
                // and no request is sent.
                if (!agreeCheck.isChecked()){
                    CommonUtils.showToast(context,getString(R.string.register_agree_false));
                    return;
                }
                // Sends the trimmed phone number. An empty field is still passed, and judging it
                // is left to the presenter.
                presenter.loadUserInfo(phoneEdit.getText().toString().trim());
                break;
            case R.id.next_to_register:
                // Moves from the sex/age step to the phone-binding step with no check that
                // anything was picked, so the defaults (index 0, 19850701) may be what gets saved.
                showStep(2);
                break;
            case R.id.mine_view_sex:
                sexPicker.showAtLocation(sexView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.mine_view_age:
                agePicker.showAtLocation(ageView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.register_agree_text:
                startActivity(new Intent(this, UserTermServiceActivity.class));
                break;
            case R.id.finish_bt:
                // Arguments go in this order: app name, password, repeated password, sex index,
                // birthday, phone. Comparing the two passwords is left to the presenter.
                presenter.saveUserInfo(getString(R.string.app_name), passwordEdit.getText().toString().trim(),
                        passwordAgainEdit.getText().toString().trim(), sexIndex,birthday, phoneEdit.getText().toString().trim());
                break;
            case R.id.binding_bt:
                // Returns silently without agreement, unlike the code request, which shows a
                // toast.
                if (!agreeCheck.isChecked()){
                    return;
                }
                authCode = authEdit.getText().toString().trim();
                // The step does not advance here; it moves to the password step only when the
                // presenter calls showEmptyInfo.
                presenter.updateAvatar(phoneEdit.getText().toString().trim(), authCode);

                break;
            default:
                break;
        }
    }


    /**
     * Shows one of the three layouts and sets the matching title. Step values other than 1, 2 or 3
     * change nothing.
     */
    public void showStep(int step) {
        switch (step) {
            case 1:
                sexLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                bindingLayout.setVisibility(View.GONE);
                setTitle(getString(R.string.choose_user_sex));
                break;
            case 2:
                sexLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                bindingLayout.setVisibility(View.VISIBLE);
                setTitle(getString(R.string.task_info_6));
                break;
            case 3:
                sexLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
                bindingLayout.setVisibility(View.GONE);
                setTitle(getString(R.string.set_password));
                break;
        }
    }

    @Override
    public void showNameError() {
        CommonUtils.showToast(context,getString(R.string.login_password));
    }

    @Override
    public void showPhoneError() {
        CommonUtils.showToast(context,getString(R.string.register_password));
    }

    @Override
    public void showEmptyInfo() {
        // This callback is the only path from the binding step to the password step.
        showStep(3);
    }

    @Override
    public void showLoading() {
        CommonUtils.showToast(context,getString(R.string.login_phone_null));
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        super.setSaveEnabled(enabled);
    }

    @Override
    public void showSaveFailure() {
        // Opens MainTabsActivity and finishes this screen, so Back does not return to the form.
        startActivity(new Intent(context,MainTabsActivity.class));
        finish();
    }

    @Override
    public void showSaveSuccess() {
    }

    @Override
    public void setEditable(boolean editable) {
        // true starts the countdown on the code button; false resets it.
        if (editable){
            countDownButton.start();
        }else {
            countDownButton.reset();
        }
    }

    @Override
    public void showAvatarPicker() {
        CommonUtils.showToast(context,getString(R.string.do_oauth_error));
    }

    @Override
    public void showUserDetails() {
        CommonUtils.showToast(context,getString(R.string.login_error));
        // Shows a toast, then closes this screen.
        finish();
    }


    @Override
    public void showPermissionDenied() {
        CommonUtils.showToast(context,getString(R.string.register_code_write));
    }

    @Override
    public void showUpdateSuccess() {
        CommonUtils.showToast(context,getString(R.string.register_again_error));
    }

    @Override
    public void hideLoading() {
        CommonUtils.showToast(context,getString(R.string.register_code_success));
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initBindingViews ran. The countdown is
        // cancelled before the base class tears the activity down.
        if (countDownButton != null) {
            countDownButton.cancel();
        }
        super.onDestroy();
    }
}
