/*
 * Builds the screen for adding a family member, or for editing the one passed in the "userInfo"
 * intent extra, and submits the member's details to the server. onCreate inflates the layout and
 * binds the hearing-aid and cochlear-implant pickers and the form, then requests both brand
 * catalogues. The replies are parsed into brandData and cochleaBrandData, which the brand, series
 * and model pickers in onClick read. fillModelText joins the picked values into the model text
 * fields, and submitMember checks the form and hands a JSON body to SubmitMemberTask. The modified
 * flag decides whether leaving the screen reports RESULT_OK, which makes the list screen reload.
 */
package com.garratra.hearing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.entity.FamilyMember;
import com.garratra.hearing.entity.FilterData;
import com.garratra.hearing.http.HttpClient;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.FilterPopupHelper;
import com.garratra.hearing.util.JsonUtil;
import com.garratra.hearing.util.ScoreFormatter;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加家庭成员资料
 */

public class MyFamilyAddActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * updateButton is shown only in edit mode and buttonView only in add mode, but clicks on the
     * update and add buttons both lead to submitMember.
     */
    private Button updateButton, addButton, standardButton;
    Context context;
    Handler handler = new AddActivityHandler(this);

    private EditText nameEdit, hearingAidModelEdit, earModelEdit;
    private TextView sexText;
    TextView ageText, relationText, hearingUsedText, earUsedText,
            productText1, productText2, productText3, cochleaText1,
            cochleaText2, cochleaText3;
    private RelativeLayout productModelLayout, productBrandLayout,
            productSeriesLayout, cochleaModelLayout, cochleaBrandLayout,
            cochleaSeriesLayout, userHasHearingLayout, userHasEarLayout;
    /**
     * Filled from R.array.user_has and shared by the "uses a hearing aid" and "uses a cochlear
     * implant" dialogs.
     */
    String[] userHasOptions;
    /**
     * The member being edited. Null means add mode, which also decides the date picker's starting
     * date in onClickAge.
     */
    private FamilyMember userInfo = null;

    private LinearLayout buttonView;
    LinearLayout hearingSelectView, earSelectView;
    /**
     * Filled when parseBrandData runs on a reply, so they stay null until then, and null is what
     * the pickers are handed before that.
     */
    private FilterData brandData, cochleaBrandData;
    private FilterPopupHelper selectorDialog;
    /**
     * When true at exit, RESULT_OK is set so that a caller which started this screen with
     * REQUEST_ADD reloads its list. The shown code only reads it.
     */
    boolean modified = false;
    /**
     * Stays empty for a new member. In edit mode it holds userInfo's id and is sent as "id", so
     * add and update share one request.
     */
    String memberId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * initButtons must run after setTopBarTitle because in edit mode it overwrites the title. It
     * must also run after the two init*Views calls, which clear the model fields that it then
     * refills from userInfo.
     */
    private void setupViews() {
        context = this;
        View view = LayoutInflater.from(context).inflate(
                R.layout.listening_family_add, null);
        setContentView(view);

        initData(view);
        setTopBarTitle("添加家庭成员");
        isMainPage = false;
        initProductViews();
        initCochleaViews();
        initButtons();

        // The one popup helper is shared by all six product and cochlea pickers.
        selectorDialog = new FilterPopupHelper();
        // 1: 助听器品牌, 2: 人工耳蜗品牌
        loadBrands(1);
        // Each request passes its type to its callback, so each reply lands in its own field
        // whatever order they arrive in.
        loadBrands(2);
    }

    /**
     * Binds the hearing-aid section: three labels start as the brand, series and model strings,
     * and each layout opens its picker through onClick. The model edit text starts empty.
     */
    public void initProductViews() {
        hearingSelectView = (LinearLayout) findViewById(R.id.user_hearing_select_view);

        productText1 = (TextView) this.findViewById(R.id.product_text1);
        productText2 = (TextView) this.findViewById(R.id.product_text2);
        productText3 = (TextView) this.findViewById(R.id.product_text3);

        productText1.setText(R.string.text_brand);
        productText2.setText(R.string.text_series);
        productText3.setText(R.string.text_model);
        productBrandLayout = (RelativeLayout) findViewById(R.id.product_brand);
        productBrandLayout.setOnClickListener(this);
        productSeriesLayout = (RelativeLayout) findViewById(R.id.product_series);
        productSeriesLayout.setOnClickListener(this);

        productModelLayout = (RelativeLayout) findViewById(R.id.product_model);
        productModelLayout.setOnClickListener(this);
        hearingAidModelEdit = (EditText) findViewById(R.id.user_hearingAid_model);
        hearingAidModelEdit.setText("");
    }

    /**
     * Mirrors initProductViews for the cochlear-implant section, with earModelEdit as the text
     * that submitMember sends as "auricle".
     */
    public void initCochleaViews() {
        earSelectView = (LinearLayout) findViewById(R.id.user_ear_select_view);
        cochleaText1 = (TextView) this.findViewById(R.id.cochlea_text1);
        cochleaText2 = (TextView) this.findViewById(R.id.cochlea_text2);
        cochleaText3 = (TextView) this.findViewById(R.id.cochlea_text3);

        cochleaText1.setText(R.string.text_brand);
        cochleaText2.setText(R.string.text_series);
        cochleaText3.setText(R.string.text_model);
        cochleaBrandLayout = (RelativeLayout) findViewById(R.id.cochlea_brand);
        cochleaBrandLayout.setOnClickListener(this);
        cochleaSeriesLayout = (RelativeLayout) findViewById(R.id.cochlea_series);
        cochleaSeriesLayout.setOnClickListener(this);
        cochleaModelLayout = (RelativeLayout) findViewById(R.id.cochlea_model);
        cochleaModelLayout.setOnClickListener(this);
        earModelEdit = (EditText) findViewById(R.id.user_hearingAid_ear_model);
        earModelEdit.setText("");

    }

    private void initButtons() {
        updateButton = (Button) findViewById(R.id.listening_family_update);
        updateButton.setOnClickListener(this);
        addButton = (Button) findViewById(R.id.listening_family_add);
        addButton.setOnClickListener(this);
        standardButton = (Button) findViewById(R.id.listening_family_standard);
        standardButton.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.user_name);
        sexText = (TextView) findViewById(R.id.user_sex);
        sexText.setOnClickListener(this);
        ageText = (TextView) findViewById(R.id.user_age);
        ageText.setOnClickListener(this);
        relationText = (TextView) findViewById(R.id.user_relation);
        relationText.setOnClickListener(this);

        buttonView = (LinearLayout) findViewById(R.id.listening_family_button_view);

        // The same options array backs both "uses" dialogs.
        userHasOptions = getResources().getStringArray(R.array.user_has);
        userHasHearingLayout = (RelativeLayout) findViewById(R.id.user_has_hearing);
        userHasHearingLayout.setOnClickListener(this);
        userHasEarLayout = (RelativeLayout) findViewById(R.id.user_has_ear);
        userHasEarLayout.setOnClickListener(this);
        hearingUsedText = (TextView) findViewById(R.id.user_hearing_used);
        earUsedText = (TextView) findViewById(R.id.user_ear_used);
        // The presence of this extra is the only switch between add mode and edit mode.
        userInfo = (FamilyMember) getIntent().getSerializableExtra("userInfo");
        if (userInfo != null) {
            memberId = userInfo.getId();
            nameEdit.setText(ScoreFormatter.nullToEmpty(userInfo.getName()));
            // getSex() is an int, and + "" turns it into the string form that sexToText takes.
            sexText.setText(ScoreFormatter.sexToText(userInfo.getSex() + ""));
            ageText.setText(ScoreFormatter.nullToEmpty(userInfo.getBirthday()));
            relationText.setText(ScoreFormatter.nullToEmpty(userInfo.getRelationship()));
            setTopBarTitle("修改成员资料");
            buttonView.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);

            // The right top-bar action is set up only here, and its click handler reads userInfo's
            // id and name.
            setTopBarRight("测听记录", -1);
            //判断是否有助听器、人工耳蜗及型号
            String hearingModel = userInfo.getAudiphone();
            String earModel = userInfo.getAuricle();
            // An empty model and the literal text "null" both count as no device. Otherwise the
            // section is shown, the model text is filled and the "used" marker reads "是".
            if (!TextUtils.isEmpty(hearingModel)
                    && !hearingModel.equals("null")) {
                hearingSelectView.setVisibility(View.VISIBLE);
                hearingAidModelEdit.setText(hearingModel);
                hearingUsedText.setText("是");
            }
            if (!TextUtils.isEmpty(earModel) && !earModel.equals("null")) {
                earSelectView.setVisibility(View.VISIBLE);
                earModelEdit.setText(earModel);
                earUsedText.setText("是");
            }

        } else {
            buttonView.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);

        }
    }

    /**
     * Dispatches every click on this screen. super.onClick(v) runs after every case, including the
     * default case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex_female:// 女生
                sexText.setText("女");
                break;
            case R.id.sex_male:// 男生
                sexText.setText("男");
                break;
            // The result is set here, before super.onClick(v) at the end of this method handles
            // the same click.
            case R.id.topBar_left_layout:
                if (modified) {//有修改返回，通知主界面刷新
                    setResult(Activity.RESULT_OK);
                }
                break;
            case R.id.topBar_right_layout:
                Intent intent = new Intent(context, MineTestRecordActivity.class);
                intent.putExtra("id", userInfo.getId());
                intent.putExtra("user_name", ScoreFormatter.nullToEmpty(userInfo.getName()));
                startActivity(intent);
                break;
            case R.id.product_brand:
                selectorDialog.show(context, productBrandLayout,
                        FilterData.getBrands(brandData), new BrandChoiceListener(this));
                break;
            // The series list is filtered by whatever text the brand label shows at click time.
            // Likewise, the model list uses both the brand and series labels.
            case R.id.product_series:
                String brand = productText1.getText().toString().trim();
                selectorDialog.show(context, productSeriesLayout,
                        FilterData.getSeries(brandData, brand),
                        new SeriesChoiceListener(this));

                break;
            case R.id.product_model:
                String brand1 = productText1.getText().toString().trim();
                String series = productText2.getText().toString().trim();
                selectorDialog.show(context, productModelLayout,
                        FilterData.getModels(brandData, brand1, series),
                        new ModelChoiceListener(this));

                break;
            case R.id.cochlea_brand:
                selectorDialog.show(context, cochleaBrandLayout,
                        FilterData.getBrands(cochleaBrandData),
                        new CochleaBrandChoiceListener(this));
                break;
            case R.id.cochlea_series:
                // Same chain as the hearing-aid pickers, but it reads cochleaBrandData and the
                // cochlea labels.
                String brand2 = cochleaText1.getText().toString().trim();
                selectorDialog.show(context, cochleaSeriesLayout,
                        FilterData.getSeries(cochleaBrandData, brand2),
                        new CochleaSeriesChoiceListener(this));
                break;
            case R.id.cochlea_model:
                String brand3 = cochleaText1.getText().toString().trim();
                String series2 = cochleaText2.getText().toString().trim();
                selectorDialog.show(context, cochleaModelLayout,
                        FilterData.getModels(cochleaBrandData, brand3, series2),
                        new CochleaModelChoiceListener(this));

                break;
            case R.id.user_has_hearing: // 是否使用助听器
                showListDialog(getString(R.string.user_family_use),
                        Arrays.asList(userHasOptions),
                        new HearingUseChoiceListener(this));
                break;
            case R.id.user_has_ear: // 是否使用人工耳蜗
                showListDialog(getString(R.string.user_ear_use),
                        Arrays.asList(userHasOptions),
                        new EarUseChoiceListener(this));
                break;
            case R.id.user_sex:// 性别
                showSexDialog();
                break;
            case R.id.user_age:// 选择出生日期
                onClickAge();
                break;
            case R.id.user_relation:
                showListDialog("请选择与您的关系",
                        Arrays.asList(getResources().getStringArray(
                                R.array.user_relation)),
                        new RelationChoiceListener(this));
                break;

            // Update and add take the same path. memberId, empty or set, is what tells the server
            // which one it is.
            case R.id.listening_family_update:// 更新资料
                submitMember();
                break;
            case R.id.listening_family_add:// 创建成员
                submitMember();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * 添加/编辑家庭成员提交动作
     */
    public void submitMember() {

        // All values are trimmed. The checks run in order: name, sex, birthday, relation. The
        // first empty one shows a toast and stops the submit. The two model fields may be empty.
        String userName = nameEdit.getText().toString().trim();
        String sex = sexText.getText().toString().trim();
        String age = ageText.getText().toString().trim();
        String relation = relationText.getText().toString().trim();
        String hearingModel = hearingAidModelEdit.getText().toString().trim();
        String earModel = earModelEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            AppUtils.showToast(context, "请先输入用户名");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            AppUtils.showToast(context, "请先选择成员性别");
            return;
        }
        if (TextUtils.isEmpty(age)) {
            AppUtils.showToast(context, "请先输入出生日期");
            return;
        }
        if (TextUtils.isEmpty(relation)) {
            AppUtils.showToast(context, "请先选择与您的关系");
            return;
        }
        // The body nests the current user's id under "ordinaryUser". Sex is converted back to its
        // server form by textToSex, and the birthday is sent exactly as displayed.
        JSONObject params = new JSONObject();
        JSONObject useInfo = new JSONObject();
        try {
            params.put("id", memberId);
            useInfo.put("id", currentUser.getUserId());
            params.put("ordinaryUser", useInfo);
            params.put("name", userName);
            params.put("relationship", relation);
            params.put("sex", ScoreFormatter.textToSex(sex));
            params.put("birthday", age);
            params.put("audiphone", hearingModel);
            params.put("auricle", earModel);

        } catch (JSONException e) {
            // On JSONException the task below is still started, with whatever fields were put
            // before the failure.
            e.printStackTrace();
        }
        // 开启线程，提交用户数据
        new SubmitMemberTask(this, params).start();

    }

    /**
     * Runs for any key. It sets the result when modified is true, then lets the base class handle
     * the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (modified) {//有修改返回，通知主界面刷新
            setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a date dialog whose DatePicker starts on the member's stored birthday in edit mode, or
     * on today in add mode.
     */
    @SuppressWarnings("deprecation")
    public void onClickAge() {
        AlertDialog.Builder dialog_birth = new AlertDialog.Builder(this);

        View view = View.inflate(this, R.layout.dialog_time_set, null);
        final DatePicker datePicker = (DatePicker) view
                .findViewById(R.id.date_picker);
        dialog_birth.setView(view);
        if (userInfo != null) {
            // Expects the text in yyyyMMdd form. For example, "19800315" gives year 1980, month 2
            // (DatePicker months are zero-based, hence the − 1) and day 15, which is everything
            // after index 6.
            String birthday = ageText.getText().toString();
            int year = Integer.parseInt(birthday.substring(0, 4));
            int month = Integer.parseInt(birthday.substring(4, 6)) - 1;
            int day = Integer.parseInt(birthday.substring(6));
            datePicker.init(year, month, day, null);
        } else {
            // Add mode starts the picker on the current date.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            datePicker.init(year, month, day, null);
        }

        dialog_birth.setTitle("请选择出生日期");
        // The confirm listener receives datePicker so that it can read the chosen date after the
        // dialog closes.
        dialog_birth
                .setPositiveButton("确  定",
                        new AgeConfirmListener(this, datePicker))
                .setNegativeButton("取消",
                        new AgeCancelListener(this));
        dialog_birth.create().show();
    }

    /**
     * 获取助听器或人工耳蜗品牌
     */
    public void loadBrands(int type) {
        // Type 1 selects the hearing-aid brand endpoint, and any other value selects the
        // cochlear-implant endpoint.
        String url;
        if (type == 1) {
            url = "http://203.0.113.10:8080/tlyht/user/getBrand";
        } else {
            url = "http://203.0.113.10:8080/tlyht/user/getBrandAuricle";
        }
        // No values are added before sending.
        com.b.a.a.ak params = new com.b.a.a.ak();
        HttpClient.sendRequest(context, params, url, new BrandResponseCallback(this, type));
    }

    /**
     * 将获取到的助听器或人工耳蜗品牌数据解析
     */
    public void parseBrandData(String data, int type) {
        // Uses the same type convention as loadBrands: 1 is hearing aid, anything else is cochlear
        // implant.
        if (type == 1) {
            brandData = (FilterData) JsonUtil.parseFilterData(data);
        } else {
            cochleaBrandData = (FilterData) JsonUtil.parseFilterData(data);
        }
    }

    /**
     * Uses the opposite convention to loadBrands: 0 is hearing aid, anything else is cochlea. Each
     * label that is non-empty and not equal to its placeholder word is appended with a trailing
     * "-". For example, brand "A", series "B" and the model placeholder "型号" give "A-B-", which
     * becomes "A-B".
     */
    public void fillModelText(int type) {
        String temp = "";
        String result = "";
        if (type == 0) {
            if (!TextUtils.isEmpty(productText1.getText())
                    && !productText1.getText().equals("品牌"))
                temp = productText1.getText() + "-";
            if (!TextUtils.isEmpty(productText2.getText())
                    && !productText2.getText().equals("系列"))
                temp += productText2.getText() + "-";
            if (!TextUtils.isEmpty(productText3.getText())
                    && !productText3.getText().equals("型号"))
                temp += productText3.getText() + "-";
            // If no label contributed, the model field is left as it was. Otherwise the last "-"
            // is cut off before the text is written.
            if (temp.trim().length() > 0) {
                result = temp.substring(0, temp.length() - 1);
                hearingAidModelEdit.setText(result);
            }

        } else {
            if (!TextUtils.isEmpty(cochleaText1.getText())
                    && !cochleaText1.getText().equals("品牌"))
                temp = cochleaText1.getText() + "-";
            if (!TextUtils.isEmpty(cochleaText2.getText())
                    && !cochleaText2.getText().equals("系列"))
                temp += cochleaText2.getText() + "-";
            if (!TextUtils.isEmpty(cochleaText3.getText())
                    && !cochleaText3.getText().equals("型号"))
                temp += cochleaText3.getText() + "-";
            if (temp.trim().length() > 0) {
                result = temp.substring(0, temp.length() - 1);
                earModelEdit.setText(result);
            }
        }
    }
}
