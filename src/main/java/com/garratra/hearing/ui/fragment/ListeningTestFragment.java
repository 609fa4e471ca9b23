/*
 * Shows the listening-test tab, where initContent wires five entries to this class's onClick,
 * which sends each tap to another screen. The main test entry depends on two values read from
 * PreferenceStore. With no bound phone the user goes to phone binding. Without a finished
 * questionnaire the user goes to the questionnaire with skipping allowed. Only when both are
 * present does the test itself start, while the other four entries open the questionnaire without
 * skipping, family info, test records and test settings.
 */
package com.garratra.hearing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarFragmentActivity;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.ui.activity.ListeningTestStartActivity;
import com.garratra.hearing.ui.activity.MineTestRecordActivity;
import com.garratra.hearing.ui.activity.MyFamilyInfoActivity;
import com.garratra.hearing.ui.activity.TestSettingActivity;
import com.garratra.hearing.ui.activity.UserBoundPhoneActivity;
import com.garratra.hearing.ui.old.activity.ListeningQuestionnaireActivity;
import com.garratra.hearing.util.CommonUtils;

public class ListeningTestFragment extends ToolbarFragmentActivity {

    public static ListeningTestFragment newInstance() {
        return new ListeningTestFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_listening_test;
    }


    @Override
    protected void initContent() {
        setToolbarTitleRes(R.string.listening_test);

        // Every entry shares the one onClick below, which tells them apart by view id; an id wired
        // here also needs a case there, or the tap does nothing.
        findView(R.id.test_page_4_1).setOnClickListener(this);
        findView(R.id.test_page_4_2).setOnClickListener(this);
        findView(R.id.test_page_4_3).setOnClickListener(this);
        findView(R.id.test_page_4_4).setOnClickListener(this);
        findView(R.id.test_page_mid).setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    // 跳转到问卷页面
    public void openQuestionnaire(Boolean canPass) {
        // The title, position and canPass extras go to ListeningQuestionnaireActivity; canPass is
        // true only on the first-use path from the main test entry and false from the plain
        // questionnaire entry.
        Intent intent = new Intent(context, ListeningQuestionnaireActivity.class);
        Bundle data = new Bundle();
        data.putString("title", "问卷调查");
        data.putInt("position", 1);
        data.putBoolean("canPass", canPass);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * 视图点击
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.test_page_mid:
                // 若没有绑定电话
                String boundPhone = PreferenceStore.getBoundPhone();
                // TextUtils.isEmpty counts both null and "" as no phone, so a user with no stored
                // value at all is also sent to binding first.
                if (TextUtils.isEmpty(boundPhone)) {
                    CommonUtils.showToast(context, getString(R.string.has_no_bound_phone_test));
                    Intent intent = new Intent(context, UserBoundPhoneActivity.class);
                    startActivity(intent);
                } else if (PreferenceStore.isQuestionnaire()) {
                    Intent intent = new Intent(context, ListeningTestStartActivity.class);
                    startActivity(intent);

                } else {
                    CommonUtils.showToast(context, "首次使用，请先完成问卷调查");
                    openQuestionnaire(true);
                }
                break;
            case R.id.test_page_4_1:
                openQuestionnaire(false);
                break;
            case R.id.test_page_4_2:
                startActivity(new Intent(context, MyFamilyInfoActivity.class));
                break;
            case R.id.test_page_4_3:
                startActivity(new Intent(context, MineTestRecordActivity.class));
                break;
            case R.id.test_page_4_4:
                startActivity(new Intent(context, TestSettingActivity.class));
                break;
        }

    }
}
