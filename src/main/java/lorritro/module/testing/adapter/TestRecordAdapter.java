/*
 * Renders each hearing test record as a row: a numbered person name, a colored hearing level and
 * grade icon for each ear, an arrow comparing each ear's score with the record in the next list
 * position, and either hospital or noise details with a date. convert calls bindScore and
 * setCompareImage once per ear, then picks the info and date texts by hospitalState.
 */
package lorritro.module.testing.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lorritro.api.testing.db.TestRecord;
import lorritro.library.common.util.DateFormatter;
import lorritro.module.testing.R;

public class TestRecordAdapter extends BaseQuickAdapter<TestRecord, BaseViewHolder> {

    public TestRecordAdapter() {
        super(R.layout.item_test_record);
    }

    // 当 lastOne == null 时，显示成绩未改变的图标
    // 当 lastOne != null 时，与其成绩对比
    private void setCompareImage(BaseViewHolder helper, TestRecord now, TestRecord lastOne,
            boolean isRight) {
        if (lastOne == null) {
            helper.setImageResource(isRight ? R.id.iv_compare_right : R.id.iv_compare_left,
                    R.drawable.ic_compare_equal);
            return;
        }
        // Compares the same ear of both records, e.g. right 30 now against right 45 before takes
        // the down icon.
        float nowSco = isRight ? now.getLocalScoreR() : now.getLocalScoreL();
        float lastSco = isRight ? lastOne.getLocalScoreR() : lastOne.getLocalScoreL();
        if (nowSco > lastSco) {
            // 测试成绩变差了
            helper.setImageResource(isRight ? R.id.iv_compare_right : R.id.iv_compare_left,
                    R.drawable.ic_compare_up);
        } else if (nowSco < lastSco) {
            // 测试成绩变好了
            helper.setImageResource(isRight ? R.id.iv_compare_right : R.id.iv_compare_left,
                    R.drawable.ic_compare_down);
        } else {
            // 成绩未改变
            helper.setImageResource(isRight ? R.id.iv_compare_right : R.id.iv_compare_left,
                    R.drawable.ic_compare_equal);
        }
    }

    /**
     * Builds text of the form "<ear label> : <level>" with the label in dark gray and the level in
     * a color chosen by score band, and sets the matching grade icon; the hearing_levels array
     * needs at least eight entries.
     */
    private void bindScore(BaseViewHolder helper, TestRecord item, boolean isRight) {
        final int grade = isRight ? R.id.iv_grade_right : R.id.iv_grade_left;
        final int leftOrRight = isRight ? R.string.right_ear : R.string.left_ear;
        final int result = isRight ? R.id.tv_result_right : R.id.tv_result_left;
        final float score = isRight ? item.getLocalScoreR() : item.getLocalScoreL();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // Each span's start and end are measured around its own appends, so the label span must be
        // set before the level text is added; exclusive-exclusive spans do not grow over text
        // appended later at their edges.
        int startPosition = spanBuilder.length();
        spanBuilder.append(getContext().getText(leftOrRight));
        spanBuilder.append(" : ");
        int endPosition = spanBuilder.length();
        int colorAngle = Color.parseColor("#222222");
        spanBuilder.setSpan(new ForegroundColorSpan(colorAngle),
                startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        startPosition = spanBuilder.length();
        // Bands are upper-exclusive and tested in rising order, e.g. 42 fails below 20 and below
        // 35, meets below 50, and shows hearing_levels[3] in amber with the poor icon; 95 and
        // above shows entry 7.
        int color;
        String[] hearingStatusArray = getContext().getResources().getStringArray(
                R.array.hearing_levels);
        // -100 is matched exactly and before the bands, since it would otherwise fall into the
        // below-20 band; it shows entry 0 with the same good color and icon.
        if (score == -100.0F) {
            spanBuilder.append(hearingStatusArray[0]);
            color = Color.parseColor("#25bb57");
            helper.setImageResource(grade, R.drawable.ic_grade_good);
        } else if (score < 20) {
            spanBuilder.append(hearingStatusArray[1]);
            color = Color.parseColor("#25bb57");
            helper.setImageResource(grade, R.drawable.ic_grade_good);
        } else if (score < 35) {
            spanBuilder.append(hearingStatusArray[2]);
            color = Color.parseColor("#257dbb");
            helper.setImageResource(grade, R.drawable.ic_grade_fair);
        } else if (score < 50) {
            spanBuilder.append(hearingStatusArray[3]);
            color = Color.parseColor("#ffb400");
            helper.setImageResource(grade, R.drawable.ic_grade_poor);
        } else if (score < 65) {
            spanBuilder.append(hearingStatusArray[4]);
            color = Color.parseColor("#ffb400");
            helper.setImageResource(grade, R.drawable.ic_grade_poor);
        } else if (score < 80) {
            spanBuilder.append(hearingStatusArray[5]);
            color = Color.parseColor("#ff0c0c");
            helper.setImageResource(grade, R.drawable.ic_grade_poor);
        } else if (score < 95) {
            spanBuilder.append(hearingStatusArray[6]);
            color = Color.parseColor("#ff0c0c");
            helper.setImageResource(grade, R.drawable.ic_grade_poor);
        } else {
            spanBuilder.append(hearingStatusArray[7]);
            color = Color.parseColor("#bb256f");
            helper.setImageResource(grade, R.drawable.ic_grade_poor);
        }
        endPosition = spanBuilder.length();
        spanBuilder.setSpan(new ForegroundColorSpan(color),
                startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(result, spanBuilder);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TestRecord item) {
        // Name
        String person;
        // The name falls back from person name to ordinary user name to the default string,
        // skipping null or empty values.
        if (!TextUtils.isEmpty(item.getPersonName())) {
            person = item.getPersonName();
        } else if (!TextUtils.isEmpty(item.getOrdinaryUserName())) {
            person = item.getOrdinaryUserName();
        } else {
            person = getContext().getString(R.string.default_person_name);
        }
        // Position 0 shows "1 . " before the name.
        helper.setText(R.id.tv_person_name, String.valueOf(helper.getLayoutPosition() + 1) + " . " + person);
        bindScore(helper, item, false);
        bindScore(helper, item, true);
        // The comparison uses the record one position below; for the last row getItemOrNull
        // returns null, so both ears show the equal icon.
        TestRecord priorRecord = getItemOrNull(helper.getLayoutPosition() + 1);
        setCompareImage(helper, item, priorRecord, false);
        setCompareImage(helper, item, priorRecord, true);
        // hospitalState 1, as set by TestPushInfo.setHospitalInfo and copied by createRecord,
        // shows the hospital name and hospital test date; any other value shows noise and the
        // creation date.
        if (item.getHospitalState() == 1) {
            helper.setText(R.id.tv_test_info, getContext().getString(R.string.hospital_test_format, item.getHospitalName()));
            helper.setText(R.id.tv_test_date, getContext().getString(R.string.test_date_format,
                    DateFormatter.format(item.getHospitalTestDate(), "yyyy-MM-dd HH:mm:ss")));
        } else {
            // Noise of zero or below shows the noise_none text instead of a number.
            if (item.getNoise() > 0) {
                helper.setText(R.id.tv_test_info, getContext().getString(R.string.noise_format, item.getNoise()));
            } else {
                helper.setText(R.id.tv_test_info, R.string.noise_none);
            }
            helper.setText(R.id.tv_test_date, getContext().getString(R.string.test_date_format,
                    DateFormatter.format(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss")));
        }
        // The plan sign is hidden when planSign is 0 and shown for any other value.
        helper.setGone(R.id.plan_sign, item.getPlanSign() == 0);
    }
}
