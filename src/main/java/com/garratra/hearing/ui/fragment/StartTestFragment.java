/*
 * Drives one hearing-test round across three layouts: prepare, starting and finish. The first
 * button reads the ear radio and sends message 2 with the ear to the parent handler. The finish
 * button toggles earSign and, based on settings.getLevel(), either opens TestAdvancedActivity with
 * extras or messages the parent again. advanceStep counts calls: the first shows the finish layout
 * for the current ear. The second uploads resultValues, as form fields or as JSON for level 4,
 * closes the activity and, for level 3, opens the basic result screen. A RESULT_OK result for
 * REQUEST_CODE from the launched test also calls advanceStep.
 */
package com.garratra.hearing.ui.fragment;


import com.garratra.hearing.AppConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonFragment;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.ui.activity.TestAdvancedActivity;
import com.garratra.hearing.ui.old.activity.TestBasicResultActivity;
import com.garratra.hearing.ui.old.fragment.TestVolumeFragment;
import com.garratra.hearing.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始测试界面
 */
public class StartTestFragment extends CommonFragment implements View.OnClickListener {

    /**
     * The application context is used for the upload toasts and the result intent, which can run
     * after getActivity().finish() has been called.
     */
    private Context appContext;

    private LinearLayout prepareLayout;
    private LinearLayout startingLayout;
    private LinearLayout finishLayout;

    private RadioButton leftEarRadio;

    private TextView startingTitle;
    private TextView startingEar;// 开始测试文字

    private TextView finishTitle;
    private TextView finishText;// 完成测试文字

    /** 测试结果数据列表 */
    public static List<Integer> resultValues;

    /** 测试开始按钮点击次数 */
    private int stepCount = 0;

    /** 请求码 */
    private static final int REQUEST_CODE = 99;

    /** 当前耳别，默认为0为左耳，1为右耳 */
    private int earSign = 0;

    /** 测试类型 */
    private int testType;

    /** 测试频率数组 */
    private String[] frequencyKeys = {"left125hz", "left250hz", "left500hz", "left1000hz", "left2000hz", "left4000hz", "left8000hz",
            "right125hz", "right250hz", "right500hz", "right1000hz", "right2000hz", "right4000hz", "right8000hz"};

    private static Handler parentHandler;


    /**
     * Static, so the latest newInstance call decides where start messages go for every instance.
     */
    public static StartTestFragment newInstance(Handler parentHandler) {
        StartTestFragment.parentHandler = parentHandler;
        StartTestFragment fragment = new StartTestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        // Each new instance replaces the shared static list with an empty one, dropping any
        // earlier results.
        resultValues = new ArrayList<Integer>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_test_start, container, false);
        initViews(view);
        return view;
    }

    /** 获取界面组件 */
    public void initViews(View layout) {
        prepareLayout = (LinearLayout) layout.findViewById(R.id.test_start_prepare);

        Button button = (Button) layout.findViewById(R.id.button);
        button.setOnClickListener(this);
        leftEarRadio = (RadioButton) layout.findViewById(R.id.ear_left);

        startingLayout = (LinearLayout) layout.findViewById(R.id.starting_view);

        Button startingButton = (Button) layout.findViewById(R.id.starting_Hearing);
        startingButton.setOnClickListener(this);
        startingTitle = (TextView) layout.findViewById(R.id.starting_Hearing_title);
        startingEar = (TextView) layout.findViewById(R.id.starting_Hearing_ear);

        finishLayout = (LinearLayout) layout.findViewById(R.id.finish_view);
        finishText = (TextView) layout.findViewById(R.id.test_finish_text);
        finishTitle = (TextView) layout.findViewById(R.id.test_finish_title);
        Button finishButton = (Button) layout.findViewById(R.id.finish_Hearing);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /** 设置开始测试界面的文字 */
    public void showStartingText(int isEarLeft) {
        String startTitle = "";
        String startContent = "";
        String earName = "";
        // 0 selects the left strings and any other value the right; the ear name fills the content
        // format's placeholder.
        if (isEarLeft == 0) {
            startTitle = getString(R.string.test_start_left);
            startContent = getString(R.string.test_starting_content);
            earName = getString(R.string.ear_left);
        } else {
            startTitle = getString(R.string.test_start_right);
            startContent = getString(R.string.test_starting_content);
            earName = getString(R.string.ear_right);
        }

        // 界面标题和副标题
        startingTitle.setText(startTitle);
        String text = String.format(startContent, earName);
        startingEar.setText(text);
    }

    /** 点击监听 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // The checked left radio means ear 0; otherwise the ear is 1.
                if (leftEarRadio.isChecked()) {
                    earSign = 0;
                } else {
                    earSign = 1;
                }
                sendStartMessage();
                break;

            case R.id.starting_Hearing:
                advanceStep();
                break;

            case R.id.finish_Hearing:
                switchEar();
                break;
            default:
                break;
        }
    }

    /** 加载测试类型 */
    public void reloadStep() {

        // Same dispatch as switchEar but without toggling, so the ear comes straight from the
        // radio.
        if (leftEarRadio.isChecked()) {
            earSign = 0;
        } else {
            earSign = 1;
        }
        // Level 0 opens the primary test, 1 or 2 the volume test, 3 messages the parent and 4
        // opens the advanced test; any other level does nothing.
        testType = settings.getLevel();
        if (testType == 0) {
            openPrimaryTest();
        } else if (testType == 1 || testType == 2) {
            openVolumeTest();
        } else if (testType == 3) {
            sendStartMessage();
        } else if (testType == 4) {
            openAdvancedTest();
        }
    }

    /** 初始化开始测试界面 */
    public void showStartingView() {
        showStartingText(earSign);
        prepareLayout.setVisibility(View.GONE);
        startingLayout.setVisibility(View.VISIBLE);
    }

    /** 推进测试步骤 */
    public void advanceStep() {
        // stepCount only grows. The first call makes it 1, which is below 2, so the finish view is
        // shown; the second call makes it 2 and takes the upload branch.
        stepCount += 1;

        // 测试只有第一步开始和第二步完成，再次点击保存结果，跳转到结果界面
        if (stepCount < 2) {

            String finishMessage;
            String startTitle;
            if (earSign == 0) {
                // The finish text names the ear just tested, while the title reuses that ear's
                // start string.
                finishMessage = getString(R.string.test_finish_left);
                startTitle = getString(R.string.test_start_left);
            } else {
                finishMessage = getString(R.string.test_finish_right);
                startTitle = getString(R.string.test_start_right);
            }

            finishText.setText(finishMessage);
            finishTitle.setText(startTitle);

            // 显示完成视图
            prepareLayout.setVisibility(View.GONE);
            startingLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < resultValues.size(); i++) {
            }

            // 提交数据
            if (testType == 4) {
                // Level 4 posts JSON and every other level posts form fields; both are fired
                // before the activity is finished.
                uploadResultsJson();
            } else {
                uploadResults();
            }

            // 调整到结果
            getActivity().finish();
            // Only level 3 opens the basic result screen; other levels just close the activity.
            if (testType == 3) {
                startActivity(new Intent(appContext, TestBasicResultActivity.class));
            }
        }
    }

    /** 切换左右耳，同时开始测试播放 */
    public void switchEar() {
        // 切换左右耳
        if (earSign == 0) {
            // Toggles to the other ear, then re-reads the level so the dispatch matches the
            // current setting.
            earSign = 1;
        } else {
            earSign = 0;
        }
        testType = settings.getLevel();
        if (testType == 0) {
            openPrimaryTest();
        } else if (testType == 1 || testType == 2) {
            openVolumeTest();
        } else if (testType == 3) {
            sendStartMessage();
        } else if (testType == 4) {
            openAdvancedTest();
        }
    }

    /** 打开音量测试 */
    public void openVolumeTest() {
        // Sends the ear and TestVolumeFragment's level arrays under "left" and "right", starts the
        // activity for a result with REQUEST_CODE, then finishes the host.
        Intent intent = new Intent(getActivity(), TestAdvancedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("earSign", earSign);
        bundle.putStringArray("left", TestVolumeFragment.selectedLeftLevels);
        bundle.putStringArray("right", TestVolumeFragment.selectedRightLevels);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
        getActivity().finish();
    }

    /** 初级测试 */
    public void openPrimaryTest() {
        Intent intent = new Intent(getActivity(), TestAdvancedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("earSign", earSign);
        bundle.putStringArray("left", TestVolumeFragment.selectedLeftLevels);
        bundle.putStringArray("right", TestVolumeFragment.selectedRightLevels);
        // Identical to the volume test extras except for the isPrimary flag.
        bundle.putBoolean("isPrimary", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
        getActivity().finish();
    }

    /** 通知父界面开始测试 */
    public void sendStartMessage() {
        // what 2 is the start signal and arg1 carries the ear (0 left, 1 right).
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = earSign;
        parentHandler.sendMessage(message);
    }

    /** 打开高级测试界面 */
    public void openAdvancedTest() {
        // Only the ear is passed, and a plain startActivity means no result comes back to
        // onActivityResult.
        Intent intent = new Intent(getActivity(), TestAdvancedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("earSign", earSign);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);

        Activity activity = getActivity();
        // Any result other than RESULT_OK is ignored, and only REQUEST_CODE advances the step.
        if (resultCode != activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                advanceStep();
                break;
            default:
                break;
        }
    }

    /** 提交结果 */
    public void uploadResults() {
        // Exactly 14 results are required, one per frequencyKeys entry (seven left, then seven
        // right, paired by index); otherwise nothing is sent.
        if (resultValues == null || resultValues.size() != 14) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        for (int i = 0; i < frequencyKeys.length; i++) {
            requestParams.put(frequencyKeys[i], resultValues.get(i));
        }

        if (testType == 3) {
            // Base is "1" for level 3 and "0" for all other levels.
            requestParams.put("Base", "1");
        } else {
            requestParams.put("Base", "0");
        }

        String uploadResultURL = AppConfig.SERVER_URL + "/hearing/user/diagnose";
        HttpHelper.postWithLoading(getActivity(), requestParams, uploadResultURL, new DefaultResponseCallback() {
            @Override
            public void onSuccessModel(ResponseModel model, String method, int type) {
                // Type 0 shows the saved toast; any other type shows the method string in a toast.
                if (type == 0) {
                    CommonUtils.showToast(appContext, "测试数据保存成功");
                } else {
                    CommonUtils.showToast(appContext, method);
                }
            }
        });
    }

    /** 以JSON格式提交结果到服务器 */
    public void uploadResultsJson() {
        // Builds base 0, a person object holding the settings id, and the 14 frequency values read
        // from resultValues by index.
        String id = settings.getId();
        final String DIAGNOSE_URL = AppConfig.SERVER_URL + "/hearing/user/diagnoseJon";
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject person = new JSONObject();
            person.put("id", id);
            jsonObject.put("base", 0);
            jsonObject.put("person", person);
            for (int i = 0; i < frequencyKeys.length; i++) {
                jsonObject.put(frequencyKeys[i], resultValues.get(i));
            }
        } catch (JSONException e) {
            // A JSONException is only logged, so whatever was added before it is still posted.
            e.printStackTrace();
        }

        // Posted with the application context, since the host activity is finished right after
        // this call.
        HttpHelper.postJson(appContext, DIAGNOSE_URL, jsonObject.toString(), new DefaultResponseCallback() {
            @Override
            public void onSuccessModel(ResponseModel model, String method, int type) {
                if (model.getState() == 0) {
                }
            }
        });
    }
}
