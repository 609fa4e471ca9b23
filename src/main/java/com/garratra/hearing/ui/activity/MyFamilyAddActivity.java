/*
 * Adds a family member, or edits one passed in the intent, by collecting the fields into one
 * FamilyPushInfo and sending it to the server. initFromIntent builds that object for the stored
 * user id and, when editing, prefills it and the views. The sex, birthday and relationship pickers
 * write into it as choices are made, while the three text inputs are copied in only at submit
 * time. submit checks the fields in a fixed order, stops at the first gap with a toast, and on
 * success returns RESULT_OK and closes.
 */
package com.garratra.hearing.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.model.entity.FamilyPushInfo;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.ui.view.pickerview.DatePicker;
import com.garratra.hearing.ui.view.pickerview.OptionPicker;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.HearingDataUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 添加家庭成员
 */
public class MyFamilyAddActivity extends ToolbarActivity {

    /**
     * Intent extra key for a serialized FamilyInfo; when it is present the screen works in edit
     * mode.
     */
    public static final String EXTRA_FAMILY_INFO = "FAMILY_INFO";

    private EditText nameInput,hearingAidModelInput,earModelInput;

    private TextView sexText;

    private TextView ageText;

    private TextView relationText;

    private OptionPicker sexPicker;

    private OptionPicker relationPicker;

    private DatePicker birthdayPicker;

    /**
     * Empty for a new member. When editing it takes the passed member's id and is copied into
     * pushInfo.
     */
    private String familyId = "";

    /**
     * Shared by initFromIntent, every picker listener and submit. It must exist before any picker
     * can fire, and the call order in initContent ensures that.
     */
    private FamilyPushInfo pushInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.listening_family_add;
    }

    @Override
    protected void initContent() {
        setTitle("添加家庭成员");

        findView(R.id.listening_family_add).setOnClickListener(this);
        findView(R.id.listening_family_standard).setOnClickListener(this);

        nameInput = (EditText) findView(R.id.user_name);
        hearingAidModelInput= (EditText) findView(R.id.user_hearingAid_model);
        earModelInput= (EditText) findView(R.id.user_hearingAid_ear_model);

        sexText = (TextView) findView(R.id.user_sex);
        sexText.setOnClickListener(this);

        ageText = (TextView) findView(R.id.user_age);
        ageText.setOnClickListener(this);

        relationText = (TextView) findView(R.id.user_relation);
        relationText.setOnClickListener(this);

        // Must run after the views above are bound, because edit mode writes into them, and before
        // the pickers are built, because their listeners write into pushInfo.
        initFromIntent();

        //sex picker
        sexPicker = new OptionPicker(this);
        ArrayList<String> sexes = new ArrayList<>();
        sexes.add("男");
        sexes.add("女");

        sexPicker.setPicker(sexes);
        sexPicker.setOnOptionsSelectListener(new OptionPicker.OnOptionsSelectListener(){

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Option index 0 sets sex 0 and index 1 sets sex 1, the only two values submit
                // accepts.
                if (options1 == 0) {
                    pushInfo.setSex(0);
                    sexText.setText("男");
                }
                else if (options1 == 1){
                    pushInfo.setSex(1);
                    sexText.setText("女");
                }
            }
        });

        //birthday picker
        birthdayPicker = new DatePicker(this,
                DatePicker.PickerType.YEAR_MONTH_DAY);

        // Starting date for the picker. Calendar months start at 0, so the middle argument is one
        // less than the calendar month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1985,6,1);

        birthdayPicker.setTime(calendar.getTime());
        birthdayPicker.setCyclic(true);
        birthdayPicker.setOnDateSelectListener(new DatePicker.OnDateSelectListener(){
            @Override
            public void onDateSelect(Date date) {
                // The same yyyyMMdd text is shown in ageText and stored as the birthday, which
                // lets the age click handler parse it back.
                DateFormat format = new SimpleDateFormat("yyyyMMdd");
                ageText.setText(format.format(date));

                pushInfo.setBirthday(format.format(date));
            }
        });

        //relationship picker
        relationPicker = new OptionPicker(this) ;
        String[] space = getResources().getStringArray(R.array.user_relation);

        // The listener below reads this list by index, so options1 picks the same entry the picker
        // shows.
        final ArrayList<String> relations = new ArrayList<>(Arrays.asList(space));
        relationPicker.setPicker(relations);
        relationPicker.setOnOptionsSelectListener(new OptionPicker.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                relationText.setText(relations.get(options1));

                pushInfo.setRelationship(relations.get(options1));
            }
        });
    }

    private void initFromIntent() {
        Button updateBtn = (Button) findView(R.id.listening_family_update);
        updateBtn.setOnClickListener(this);
        LinearLayout parentView = (LinearLayout) findView(R.id.listening_family_button_view);

        // A new object is built each time, so in edit mode the fields copied below are the only
        // values taken from the passed member.
        pushInfo = new FamilyPushInfo();
        FamilyPushInfo.OrdinaryUser user = new FamilyPushInfo.OrdinaryUser();
        user.setId(PreferenceStore.getId());
        pushInfo.setOrdinaryUser(user);

        FamilyInfo familyMember = (FamilyInfo) getIntent()
                .getSerializableExtra(EXTRA_FAMILY_INFO);
        // Without the extra the screen stays in add mode: the add area is shown and the update
        // button hidden.
        if (familyMember != null) {
            familyId = familyMember.getId();

            pushInfo.setId(familyId);
            pushInfo.setName(familyMember.getName());
            pushInfo.setSex(familyMember.getSex());
            pushInfo.setBirthday(familyMember.getBirthday());
            pushInfo.setRelationship(familyMember.getRelationship());
            pushInfo.setAudiphone(familyMember.getAudiphone());
            pushInfo.setAuricle(familyMember.getAuricle());

            nameInput.setText(HearingDataUtil.emptyIfNull(familyMember.getName()));
            sexText.setText(HearingDataUtil.genderFromIndex(familyMember.getSex()));
            ageText.setText(HearingDataUtil.emptyIfNull(familyMember.getBirthday()));
            relationText.setText(HearingDataUtil.emptyIfNull(familyMember
                    .getRelationship()));
            // Edit mode swaps the add area for the single update button; both buttons call submit.
            setTitle("修改成员资料");
            parentView.setVisibility(View.GONE);
            updateBtn.setVisibility(View.VISIBLE);

            String hearingAid = familyMember.getAudiphone();//助听器
            String earModel = familyMember.getAuricle();//耳模

            // The literal text "null" is treated like an empty value and is not put into the
            // inputs.
            if(!TextUtils.isEmpty(hearingAid) && !hearingAid.equals("null"))
                hearingAidModelInput.setText(hearingAid);
            if(!TextUtils.isEmpty(earModel) && !earModel.equals("null"))
                earModelInput.setText(earModel);

        } else {
            parentView.setVisibility(View.VISIBLE);
            updateBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_sex:
                sexPicker.showAtLocation(sexText, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.user_age:
                //initial the age value
                String birthday = ageText.getText().toString();
                // Parses the yyyyMMdd text written by the date listener: characters 0–3 are the
                // year, 4–5 the month and the rest the day. The month is reduced by one for
                // Calendar, so "07" becomes index 6. Empty text leaves the picker on its current
                // date.
                if(!TextUtils.isEmpty(birthday)) {
                    int year = Integer.parseInt(birthday.substring(0,4));
                    int month = Integer.parseInt(birthday.substring(4,6));
                    int day   = Integer.parseInt(birthday.substring(6));
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month - 1, day);
                    birthdayPicker.setTime(calendar.getTime());
                }

                birthdayPicker.showAtLocation(ageText, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.user_relation:
                relationPicker.showAtLocation(relationText, Gravity.BOTTOM, 0, 0);
                break;
            // Update and add both go to submit. The only difference in what is sent is that
            // pushInfo has its id set in edit mode.
            case R.id.listening_family_update:
                submit();
                break;
            case R.id.listening_family_add:
                submit();
                break;
        }
    }

    public void submit(){
        // The three text inputs are copied in here, after the pickers have set their values, so
        // the checks below see the current text.
        pushInfo.setName(nameInput.getText().toString().trim());
        pushInfo.setAudiphone(hearingAidModelInput.getText().toString().trim());
        pushInfo.setAuricle(earModelInput.getText().toString().trim());

        if(TextUtils.isEmpty(pushInfo.getName())) {
            CommonUtils.showToast(context,"请先输入用户名");
            return;
        }

        // Only 0 and 1, the two values the sex picker sets, pass this check.
        if(pushInfo.getSex() != 0 && pushInfo.getSex() != 1) {
            CommonUtils.showToast(context, "请先选择成员性别");
            return;
        }

        // Birthday and relationship are set only by their pickers or from the passed member, so an
        // empty value means neither happened.
        if(TextUtils.isEmpty(pushInfo.getBirthday())) {
            CommonUtils.showToast(context, "请先输入出生日期");
            return;
        }

        if(TextUtils.isEmpty(pushInfo.getRelationship())) {
            CommonUtils.showToast(context,"请先选择与您的关系");
            return;
        }

        UserRepository userService = UserRepository.getInstance();
        // The same request serves adding and editing. On an error the server message is shown and
        // the form stays open.
        userService.updateFamily(pushInfo, new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse response) {
                super.onSuccess(response);
                CommonUtils.showToast(context, "成功");
                // The result is set before finish so the launching activity receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                CommonUtils.showToast(context, errMsg);
            }
        });
    }
}
