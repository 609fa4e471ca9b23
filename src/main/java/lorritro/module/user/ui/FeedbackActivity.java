/*
 * Collects feedback text and sends it either as the user's own feedback or, when the ENTER_TYPE
 * extra is true, on behalf of a chosen family member. loadData prepares the fetcher, a Realm query
 * of the current user's families and a family refresh. pickFamily shows those families in an
 * options picker and records the chosen id. A TextWatcher keeps the character counter current and
 * cuts input beyond 200 characters. submit validates the member choice and the content, then calls
 * submitMemberFeedback or submitFeedback and closes the screen on success.
 */
package lorritro.module.user.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import lorritro.api.user.MemberModel;
import lorritro.library.common.base.BaseActivity;
import lorritro.library.common.retrofit.callback.SimpleCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.library.common.widget.SettingBar;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.FamilyInfo;
import lorritro.library.common.util.AppPrefs;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.ToastUtil;
import app.module.user.R;
import app.module.user.model.NotificationFetcher;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 意见反馈
 */
@Route(path = "/user/activity/feedback")
public class FeedbackActivity extends BaseActivity {

    private NotificationFetcher feedbackPresenter;
    //内容
    private EditText contentView;
    //反馈对象
    private SettingBar memberBar;
    //是否是亲人反馈
    private boolean isMemberFeedback = false;
    //字数统计
    private SettingBar countBar;

    /**
     * Built on the first pickFamily call and reused on every later call.
     */
    private OptionsPickerView<FamilyInfo> familyPicker;

    private RealmResults<FamilyInfo> familyList;

    //限制输入字数
    private TextWatcher textWatcher = new TextWatcher() {
        // Holds the full text captured in onTextChanged, which afterTextChanged reads again.
        private CharSequence lastText;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = contentView.getSelectionStart();
            editEnd = contentView.getSelectionEnd();

            // The counter shows the raw length with spaces included. For example, typing "hi "
            // shows 3, while submit trims it to 2.
            countBar.setValue(getString(R.string.feedback_count, lastText.length()));

            int max = 200;

            // Past 200 characters, it removes text from one position before the selection start
            // through the selection end, writes the edited text back and puts the cursor at the
            // old selection start.
            if (lastText.length() > max) {
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                contentView.setText(s);
                contentView.setSelection(tempSelection);
            }
        }
    };
    /**
     * Set only by the picker callback. submit requires it in member mode.
     */
    private String selectedFamilyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    protected void loadData() {
        super.loadData();
        feedbackPresenter = new NotificationFetcher();
        // The Realm comes from the MemberModel found at the user_model_path route.
        Realm familyModel = ((MemberModel) ARouter.getInstance().build(getString(R.string.user_model_path)).navigation()).getRealm();
        // Only families of the current user; the list follows the store, which the fetch fills.
        familyList = familyModel.where(FamilyInfo.class).equalTo("ordinaryUser.id", AppPrefs.getUserId()).findAll();
        UserRepository.getInstance().fetchFamily();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.feedback_member) {
            pickFamily();
        } else if (id == R.id.feedback_bt) {
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fetcher created in loadData.
        feedbackPresenter.release();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.feedback);

        // A missing extra means the user's own feedback.
        isMemberFeedback = getIntent().getBooleanExtra("ENTER_TYPE", false);

        contentView = findViewById(R.id.feedback_et);
        memberBar = (SettingBar) findViewById(R.id.feedback_member);
        countBar = (SettingBar) findViewById(R.id.feedback_sb);

        // Only member mode makes the bar clickable. Otherwise the bar just shows the stored phone
        // and the picker cannot be opened.
        if (isMemberFeedback) {
            memberBar.setOnClickListener(this);
        } else {
            String phone = PreferenceStore.getPhone();
            memberBar.setValue(phone);
        }

        findViewById(R.id.feedback_bt).setOnClickListener(this);
        contentView.addTextChangedListener(textWatcher);

        countBar.setValue(getString(R.string.feedback_count, 0));
    }

    //暴露可选家人
    private void pickFamily() {
        ApiHostProvider.hideKeyboard(memberBar);
        // With no families loaded, the tap does nothing and shows no message.
        if (familyList.size() > 0) {
            if (familyPicker == null) {
                familyPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the index of the picked row in familyList, the same list
                        // passed to setPicker.
                        FamilyInfo family = familyList.get(options1);
                        if (family != null) {
                            memberBar.setValue(family.getName());
                            selectedFamilyId = family.getId();
                        }
                    }
                }).build();
                familyPicker.setPicker(familyList);
            }

            familyPicker.show();
        }
    }

    private void submit() {
        if (isMemberFeedback) {
            // In member mode the missing-member check comes before the content check, so an empty
            // form shows feedback_error first.
            if (TextUtils.isEmpty(selectedFamilyId)) {
                ToastUtil.show(R.string.feedback_error);
                return;
            }
        }

        // The content is trimmed, so input made only of whitespace counts as empty.
        String content = contentView.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.feedback_hint);
            return;
        }

        if (isMemberFeedback) {
            feedbackPresenter.submitMemberFeedback(selectedFamilyId, content, new SimpleCallback() {
                @Override
                public void onSuccess(SimpleResponse response) {
                    super.onSuccess(response);
                    ToastUtil.show(R.string.feedback_success);
                    finish();
                }
            });
        } else {
            feedbackPresenter.submitFeedback(content, new SimpleCallback() {
                @Override
                public void onSuccess(SimpleResponse s) {
                    super.onSuccess(s);
                    ToastUtil.show(R.string.feedback_success);
                    finish();
                }
            });
        }
    }
}
