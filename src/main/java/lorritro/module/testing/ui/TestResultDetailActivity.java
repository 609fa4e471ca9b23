/*
 * Shows the detailed right and left ear scores of one saved test record. initView creates the
 * Realm helper, initData uses it to look up the record by the ENTER_ID extra, and onDestroy closes
 * it, so initData relies on initView having run first. Each ear's score comes from ScoreUtils,
 * using the person info and sex stored for the record's owner. The level text and score are then
 * formatted into HTML strings, and trimTrailingNewlines strips any newlines that follow the text.
 */
package lorritro.module.testing.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hearing.core.ScoreUtils;

import lorritro.library.common.base.BaseActivity;
import com.garratra.hearing.model.entity.TestRecord;

import app.common.core.prefs.AppPrefs;
import app.module.testing.R;
import app.module.testing.db.RealmHelper;

/**
 * 听力测试结果详情界面
 */
@Route(path = "/testing/activity/detail")
public class TestResultDetailActivity extends BaseActivity {
    private RealmHelper dbHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_result_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        String uid = getIntent().getStringExtra("ENTER_ID");
        // An empty or missing id closes the screen before any query.
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        TestRecord record = dbHelper.getRealm().where(TestRecord.class).equalTo("id", uid).findFirst();
        // If no record has this id, the detail texts stay as laid out.
        if (record != null) {
            String userID = record.getPersonID();
            // Records without a personID belong to the account user, so their ordinaryUserID is
            // used to look up the profile.
            if (TextUtils.isEmpty(userID)) {
                userID = record.getOrdinaryUserID();
            }
            //数值
            int rightResult = ScoreUtils.calculateScore(AppPrefs.getPersonInfo(userID), AppPrefs.getPersonSex(userID),
                    record.getRightPoints());
            int leftResult = ScoreUtils.calculateScore(AppPrefs.getPersonInfo(userID), AppPrefs.getPersonSex(userID),
                    record.getLeftPoints());
            //级别
            String rightLevel = ScoreUtils.getLevelText(mContext, rightResult, false);
            String leftLevel = ScoreUtils.getLevelText(mContext, leftResult, false);
            TextView rightDetail = findViewById(R.id.detail_right);
            TextView leftDetail = findViewById(R.id.detail_left);
            rightDetail.setText(trimTrailingNewlines(Html.fromHtml(getString(R.string.detail_1, rightResult, rightLevel))));
            leftDetail.setText(trimTrailingNewlines(Html.fromHtml(getString(R.string.detail_2, leftResult, leftLevel))));
        }
    }

    @Override
    protected void initView(Bundle savedInstState) {
        setTitle(R.string.result_details);
        dbHelper = new RealmHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }

    /**
     * Walks back over trailing '\n' characters only. For "ab\n\n", end goes from 4 to 2 and "ab"
     * is returned. Text with no trailing newline is returned unchanged, and text made only of
     * newlines becomes empty.
     */
    public CharSequence trimTrailingNewlines(CharSequence source) {
        int end = source.length();

        while (end > 0 && source.charAt(end - 1) == '\n') {
            end--;
        }

        if (end == source.length()) {
            return source;
        }

        return source.subSequence(0, end);
    }
}
