/*
 * Edits a family member's details and saves them through MemberInfoPresenter. The text fields are
 * EditBars read in submit. Sex, birthday, relation, disability and ear disease are chosen through
 * the choose handlers reached from onClick, and the set methods only write display text to the
 * bars. showFamily fills every bar from a FamilyInfo and makes it the member being edited. submit
 * copies the text fields into member, validates it and calls save, and onSaveSuccess closes the
 * screen. Two boolean resources decide whether the relation and phone rows are shown and checked.
 */
package lorritro.module.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.api.user.entity.FamilyInfo;
import lorritro.library.common.widget.EditBar;
import lorritro.library.common.widget.SettingBar;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.DateFormatter;
import lorritro.library.common.util.ToastUtil;
import app.module.user.R;
import app.module.user.presenter.MemberInfoPresenter;

/**
 * 编辑家人信息
 */
@Route(path = "/user/activity/memberInfo")
public class MemberInfoActivity extends MemberBaseActivity<MemberInfoPresenter> {

    private EditBar nameBar;
    private EditBar phoneBar;
    //助听器型号
    private EditBar hearingAidBar;
    //耳模型号
    private EditBar earModelBar;

    private SettingBar sexBar;
    private SettingBar ageBar;
    private SettingBar relationBar;
    private SettingBar disabilityLevelBar;
    private SettingBar disabilityDateBar;
    private SettingBar earDiseaseBar;
    //耳病原因
    private EditBar diseaseReasonBar;
    //是否显示关系
    private boolean showRelation;
    /**
     * Read from R.bool.show_member_phone. When false, the phone row is hidden and submit skips the
     * phone check.
     */
    private boolean showPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.member_add_activity;
    }

    //检测信息是否有效
    @Override
    public void submit() {
        // Only the five text fields are copied here. Sex, birthday and relationship are checked as
        // they already stand on member.
        member.setName(nameBar.getValue());
        member.setPhone(phoneBar.getValue());
        member.setAudiphone(hearingAidBar.getValue());
        member.setAuricle(earModelBar.getValue());
        member.setDiseaseReason(diseaseReasonBar.getValue());

        if (TextUtils.isEmpty(member.getName())) {
            ToastUtil.show(R.string.user_name_error);
        } else if (showPhone && (TextUtils.isEmpty(member.getPhone()) || !ApiHostProvider.isPhoneNumber(member.getPhone()))) {
            ToastUtil.show(R.string.user_phone_error);
        } else if (member.getSex() != 0 && member.getSex() != 1) {
            ToastUtil.show(R.string.user_sex_error);
        } else if (member.getBirthday() == 0) {
            ToastUtil.show(R.string.user_age_error);
        } else if (showRelation && TextUtils.isEmpty(member.getRelationship())) {
            ToastUtil.show(R.string.user_relation_error);
        } else {
            // The screen closes only when onSaveSuccess is called.
            getPresenter().save(member);
        }

    }

    @Override
    public void onSaveSuccess() {
        finish();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.member_add);
        // listening_family_add acts as the save button, and its click runs submit.
        findViewById(R.id.listening_family_add).setOnClickListener(this);
        findViewById(R.id.disability_level_tip).setOnClickListener(this);
        nameBar = (EditBar) findViewById(R.id.user_name);
        phoneBar = (EditBar) findViewById(R.id.user_phone);
        hearingAidBar = (EditBar) findViewById(R.id.user_hearingAid_model);
        earModelBar = (EditBar) findViewById(R.id.user_hearingAid_ear_model);
        sexBar = (SettingBar) findViewById(R.id.user_sex);
        ageBar = (SettingBar) findViewById(R.id.user_age);
        relationBar = (SettingBar) findViewById(R.id.user_relation);
        disabilityLevelBar = (SettingBar) findViewById(R.id.disability_level);
        disabilityDateBar = (SettingBar) findViewById(R.id.disability_date);
        earDiseaseBar = (SettingBar) findViewById(R.id.ear_disease);
        diseaseReasonBar = (EditBar) findViewById(R.id.disease_reason);
        sexBar.setOnClickListener(this);
        ageBar.setOnClickListener(this);
        relationBar.setOnClickListener(this);
        disabilityLevelBar.setOnClickListener(this);
        disabilityDateBar.setOnClickListener(this);
        earDiseaseBar.setOnClickListener(this);

        // Read once here. The flag also gates the relation check in submit.
        showRelation = getResources().getBoolean(R.bool.show_member_relation);

        if (!showRelation) {
            relationBar.setVisibility(View.GONE);
        }

        showPhone = getResources().getBoolean(R.bool.show_member_phone);

        if (!showPhone) {
            phoneBar.setVisibility(View.GONE);
            findViewById(R.id.user_phone_line).setVisibility(View.GONE);
        }
    }

    @Override
    public void setBirthday(String birthday) {
        // Like the other set methods below, this changes only the bar's text, not member.
        ageBar.setValue(birthday);
    }

    @Override
    public void setDisabilityLevel(String disabilityLevel) {
        disabilityLevelBar.setValue(disabilityLevel);
    }

    @Override
    public void setDisabilityDate(String disabilityDate) {
        disabilityDateBar.setValue(disabilityDate);
    }

    @Override
    public void setEarDisease(String earDisease) {
        earDiseaseBar.setValue(earDisease);
    }

    @Override
    public void setRelation(String relation) {
        relationBar.setValue(relation);
    }

    @Override
    public void setSex(String value) {
        sexBar.setValue(value);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The keyboard is hidden on every click, including clicks that only super handles.
        ApiHostProvider.hideKeyboard(nameBar);
        int i = v.getId();
        if (i == R.id.user_sex) {
            chooseSex();
        } else if (i == R.id.user_age) {
            chooseAge();
        } else if (i == R.id.user_relation) {
            chooseRelation();
        } else if (i == R.id.disability_level) {
            chooseDisabilityLevel();
        } else if (i == R.id.disability_date) {
            chooseDisabilityDate();
        } else if (i == R.id.ear_disease) {
            chooseEarDisease();
        } else if (i == R.id.listening_family_add) {
            submit();
        } else if (i == R.id.disability_level_tip) {
            // Opens the hearing-grade page by appending its path to the base URL.
            ARouter.getInstance().build("/common/web")
                    .withString("url", ApiHostProvider.getBaseUrl() + "WxAudiometry/HearingGrade")
                    .withString("title", getString(R.string.disability_level))
                    .navigation();
        }

    }

    @Override
    public void showFamily(FamilyInfo family) {
        // Replacing member means a later submit edits and saves this same object.
        member = family;
        nameBar.setValue(family.getName());
        phoneBar.setValue(member.getPhone());

        String[] values = getResources().getStringArray(R.array.common_sex_array);
        // Sex 0 shows the first array entry, and any other value shows the second.
        sexBar.setValue(member.getSex() == 0 ? values[0] : values[1]);
        ageBar.setValue(DateFormatter.format(member.getBirthday(), "yyyyMMdd"));
        relationBar.setValue(member.getRelationship());
        disabilityLevelBar.setValue(member.getDisabilityGrade());
        disabilityDateBar.setValue(DateFormatter.format(member.getDisabilityTime(), "yyyyMMdd"));
        earDiseaseBar.setValue(member.getDiseaseName());
        diseaseReasonBar.setValue(member.getDiseaseReason());

        String audiphone = member.getAudiphone();
        String auricle = member.getAuricle();

        // A literal "null" string is treated like an empty value, so the bar keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(audiphone) && !audiphone.equals("null")) {
            hearingAidBar.setValue(audiphone);
        }

        if (!TextUtils.isEmpty(auricle) && !auricle.equals("null")) {
            earModelBar.setValue(auricle);
        }

    }
}
