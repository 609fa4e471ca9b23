/*
 * Reads one stored hearing test by the id passed in the intent, adjusts each ear's points by a
 * table chosen by age and gender, and shows both averages with a grade text in a WebView page. A
 * Realm instance is opened in initContent, used for every lookup in loadResultDetail and closed in
 * onDestroy, so the lookups must run between those two calls. Age and gender come from the
 * logged-in user first and are then replaced by the family member's when a family id is given. The
 * right ear is computed and formatted before the left.
 */
package com.garratra.hearing.ui.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.util.CommonUtils;

import io.realm.Realm;

public class TestResultDetailActivity extends ToolbarActivity
{

    /**
     * Opened in initContent and closed in onDestroy; the records read in loadResultDetail come
     * from this instance.
     */
    private Realm realm;

    /**
     * Six rows chosen by age band: row 0 for under 30, then one row per decade from 30 up to 70
     * and older. Fourteen columns are read in pairs: gender 0 uses the even columns, gender 1 the
     * odd ones, with one pair per test point.
     */
    private int thresholdTable[][] =
            {
                    {0,0,0,0,0,0,0,0,0,0,0,0,0,0},
                    {1,1,1,1,1,1,2,1,2,1,3,2,3,2},
                    {2,2,2,2,3,3,6,4,8,4,9,6,11,7},
                    {4,4,4,4,7,6,12,8,16,9,18,12,23,15},
                    {6,6,7,7,12,11,20,13,28,16,32,21,39,27},
                    {9,9,11,11,19,16,31,20,43,24,49,32,60,41}
            };

    public static final String EXTRA_FAMILY_ID = "FAMILY_ID";
    public static final String EXTRA_TEST_ID = "TEST_ID";

    @Override protected int getLayoutId()
    {
        return R.layout.fragment_test_result_detail;
    }

    @Override protected void initContent()
    {
        setTitle(R.string.TestResult);
        realm = Realm.getDefaultInstance();
        loadResultDetail();
    }

    @Override protected void initListeners()
    {

    }

    private void loadResultDetail()
    {
        // The family id may be missing, in which case only the logged-in user's profile is used.
        String familyId = getIntent().getStringExtra(EXTRA_FAMILY_ID);
        String testId = getIntent().getStringExtra(EXTRA_TEST_ID);
        //test id为空，直接返回
        if (TextUtils.isEmpty(testId))
        {
            finish();
            return;
        }

        // The logged-in user's own profile supplies age and gender; a family member's, named by
        // the family id, takes over, as in TestReportPresenter.
        TestRecord record = realm.where(TestRecord.class).equalTo("id", testId).findFirst();
        // Fallbacks used when neither profile is found; age 24 selects row 0 of the table.
        int age = 24;
        int gender = 0;
        {
            UserInfo userInfo = realm.where(UserInfo.class).equalTo("id", PreferenceStore.getId())
                    .findFirst();

            if (userInfo != null){
                age = CommonUtils.getAgeFromBirthday(userInfo.getBirthday());
                gender = userInfo.getGender();
            }
        }
        if (!TextUtils.isEmpty(familyId)){
            FamilyInfo familyInfo = realm.where(FamilyInfo.class).equalTo("id", familyId).findFirst();
            if (familyInfo != null){
                age = CommonUtils.getAgeFromBirthday(familyInfo.getBirthday());
                gender = familyInfo.getSex();
            }
        }

        // Both ears use the same age and gender, so only the points arrays differ.
        int rightDb = calcAverageLoss(age, gender, record.getRightPoints());

        int leftDb = calcAverageLoss(age, gender, record.getLeftPoints());

        String rightText = getDiagnosisText(rightDb);

        String leftText = getDiagnosisText(leftDb);

        // The template has two %d and two %s slots, filled right ear first and then left. Any
        // literal percent sign added here must be written as %%, or String.format will fail or
        // shift the arguments.
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<head> ")
                .append("<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />")
                .append("<meta content='IE=edge,chrome=1' http-equiv='X-UA-Compatible'> ")
                .append("<meta content='width=device-width, initial-scale=1' name='viewport'>")
                .append("<meta name='format-detection' content='telephone=no'>")
                .append("<meta content='320' name='MobileOptimized'>")
                .append("<meta content='yes' name='apple-mobile-web-app-capable'>")
                .append("<meta content='black' name='apple-mobile-web-app-status-bar-style'>")
                .append("<meta name='format-detection' content='telephone=no'>")
                .append("<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no'>")
                .append("<title></title></head>")
                .append("<body style='margin:0px 10px  0px  10px ;'>")
                .append("<h3 style='color: blue; text-align: center;'><span style='color:#000000;'>根据系统诊断结果详细分析</span></h1>")
                .append("<div style='font-size:21px;line-height: 30px;'>")
                .append("您的<span style='color:#ff0000;'>右耳</span>的平均听力损失为<span style='color:#008000;'>%d</span>分贝，%s")
                .append("</div>")
                .append("<div style='font-size:21px;line-height: 30px;'>")
                .append("您的<span style='color:#000080;'>左耳</span>的平均听力损失为<span style='color:#000080;'>%d</span>分贝，%s")
                .append("</div>")
                .append("<div><hr /></div>")
                .append("<div style='font-size:17px;line-height:24px;'>")
                .append("将听力损失分级如下：<br/>")
                .append("平均听力损失小于等于<span style='color:#008000;'>25</span>分贝为正常；")
                .append(" <br/>平均听力损失介于<span style='color:#000080;'>26~40</span>分贝为轻度听力损失；")
                .append("<br/>平均听力损失介于<span style='color:#daa520;'>41~55</span>分贝为中度听力损失；")
                .append("<br />平均听力损失介于<span style='color:#b22222;'>56~70</span>分贝为中重度听力损失；")
                .append("<br />平均听力损失介于<span style='color:#ee0000;'>71~90</span>分贝为重度听力损失；")
                .append("<br />平均听力损失大于<span style='color:#ff0000;'>90</span>分贝为极重度听力损失。")
                .append("</div>").append("<p>&nbsp;</p>")
                .append("</body>")
                .append("</html>");

        String html = String.format(htmlBuilder.toString(), rightDb, rightText, leftDb, leftText);
        WebView webView = (WebView) findViewById(R.id.detail_wv);
        // The page is passed as data with a null base URL, and the UTF-8 encoding argument matches
        // the charset meta tag in the head.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * For each point i, subtracts the table value at row ageTag and column getTag+2i, then divides
     * the sum by seven with integer division. Example: age 45 (row 2), gender 0 and seven points
     * of 40. The thresholds 2,2,3,6,8,9,11 sum to 41, so the result is (280-41)/7 = 34. An age of
     * 0 or below, or a gender other than 0 or 1, skips the math and returns 0.
     */
    private int calcAverageLoss(int age, int gender, int[] points)
    {
        int result = 0;
        if (age > 0 && (gender == 1 || gender == 0))
        {
            int ageTag = 0;
            if (age >= 30 && age < 40)
            {
                ageTag = 1;
            }
            else if (age >= 40 && age < 50)
            {
                ageTag = 2;
            }
            else if (age >= 50 && age < 60)
            {
                ageTag = 3;
            }
            else if (age >= 60 && age < 70)
            {
                ageTag = 4;
            }
            else if (age >= 70)
            {
                ageTag = 5;
            }
            int getTag = 1;
            int sum = 0;
            if (gender == 0)
            {
                getTag = 0;
            }

            // Each point uses two columns, so a fourteen-column row covers seven points; a longer
            // array would index past the row.
            for (int i = 0; i < points.length; i++)
            {
                sum += points[i] - thresholdTable[ageTag][getTag];
                getTag = getTag + 2;
            }
            // The divisor is fixed at seven, not points.length, and integer division truncates
            // toward zero.
            result = sum / 7;
        }

        return result;
    }

    /**
     * Maps an average to an entry of the diagnose_word array. -100 maps to index 0 and anything up
     * to 25 to index 1. Ranges 26–40, 41–55, 56–70 and 71–90 map to indexes 2 through 5, and
     * anything above 90 to index 6. The array needs at least seven entries. The checks run in
     * order, so a negative average other than -100 falls into the "up to 25" case.
     */
    private String getDiagnosisText(int average){

        String[] diagnoses = getResources().getStringArray(R.array.diagnose_word);

        if (average == -100){
            return diagnoses[0];
        }else if (average <= 25){
            return diagnoses[1];
        }else if (average >= 26 && average <= 40){
            return diagnoses[2];
        }else if (average >= 41 && average <= 55){
            return diagnoses[3];
        }else if (average >= 56 && average <= 70){
            return diagnoses[4];
        }else if (average >= 71 && average <= 90){
            return diagnoses[5];
        }

        return diagnoses[6];
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with getDefaultInstance in initContent; each instance opened that way must be
        // closed.
        realm.close();
    }
}
