/*
 * Checks the age and sex correction in TestReportPresenter. One user and two family members are
 * written to Realm, each with a record of 30 dB at every right-ear point and 60 dB at every
 * left-ear point. levels() runs the presenter on one record and reads the two values it passes to
 * updateProgress.
 */
package com.garratra.hearing.presenter;

import static org.junit.Assert.assertArrayEquals;

import com.garratra.hearing.contract.HearingTestContract;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.model.entity.UserInfo;

import java.util.Calendar;

import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestReportPresenterTest {

    private static String bornYearsAgo(int years) {
        // A January 1 birthday exactly that many calendar years back.
        return (Calendar.getInstance().get(Calendar.YEAR) - years) + "-01-01";
    }

    /**
     * The same level is set on all seven frequencies of an ear, so the ear's sum is seven times
     * it: 210 for 30 and 420 for 60.
     */
    private static TestRecord record(String id, String personId, int right, int left) {
        TestRecord r = new TestRecord();
        r.setId(id);
        r.setPersonID(personId);
        r.setRight125hz(right); r.setRight250hz(right); r.setRight500hz(right); r.setRight1000hz(right);
        r.setRight2000hz(right); r.setRight4000hz(right); r.setRight8000hz(right);
        r.setLeft125hz(left); r.setLeft250hz(left); r.setLeft500hz(left); r.setLeft1000hz(left);
        r.setLeft2000hz(left); r.setLeft4000hz(left); r.setLeft8000hz(left);
        return r;
    }

    private static FamilyInfo member(String id, int years, int sex) {
        FamilyInfo f = new FamilyInfo();
        f.setId(id);
        f.setBirthday(bornYearsAgo(years));
        f.setSex(sex);
        return f;
    }

    /** The mean loss per ear (right, left) that the report shows for a record. */
    private static Object[] levels(String recordId) {
        FakeView view = new FakeView();
        // No await follows start(): the report is built from local Realm data, so updateProgress
        // is expected to have been called by the time start returns.
        new TestReportPresenter(FakeView.of(HearingTestContract.HearingTestView.class, view), recordId).start();
        return view.last("updateProgress");
    }

    @Test
    public void lossIsCorrectedByAgeBandAndSex() {
        // r-user has no person id, so it is taken as the user whose id PreferenceStore holds, with
        // that user's birthday and gender 1.
        PreferenceStore.setId("u-report");
        UserInfo user = new UserInfo();
        user.setId("u-report");
        user.setBirthday(bornYearsAgo(45));
        user.setGender(1);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.copyToRealmOrUpdate(member("f-old", 75, 0));
        realm.copyToRealmOrUpdate(member("f-young", 29, 1));
        realm.copyToRealmOrUpdate(record("r-user", null, 30, 60));
        realm.copyToRealmOrUpdate(record("r-old", "f-old", 30, 60));
        realm.copyToRealmOrUpdate(record("r-young", "f-young", 30, 60));
        // With sums of 210 and 420, the expected pairs work out to 26 and 56 for the user, and to
        // -1 and 28 for the old member (Java's integer division truncates -12/7 toward zero). The
        // young member's stay at 30 and 60.
        realm.commitTransaction();

        // The user, 45 and gender 1: band 40-49, odd columns (2+2+3+4+4+6+7 = 28 over 7 points).
        assertArrayEquals(new Object[] {(210 - 28) / 7, (420 - 28) / 7}, levels("r-user"));
        // A family member's age and sex win: 75 and sex 0 read band 70+ even columns (222).
        assertArrayEquals(new Object[] {(210 - 222) / 7, (420 - 222) / 7}, levels("r-old"));
        // Under 30 nothing is taken off.
        assertArrayEquals(new Object[] {30, 60}, levels("r-young"));
    }
}
