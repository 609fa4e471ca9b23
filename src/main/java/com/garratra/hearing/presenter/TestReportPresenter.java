/*
 * Shows one stored test record and computes one hearing level per ear by comparing its thresholds
 * with an age- and sex-based reference table. loadReport reads the record by id from Realm, sends
 * it to the view, computes the levels, and fills report with user, family and test details.
 * startTest later hands that text to the view. submitResult needs testRecord, which is set only in
 * loadReport.
 */
package com.garratra.hearing.presenter;

import android.text.TextUtils;

import com.garratra.hearing.contract.HearingTestContract;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.util.CommonUtils;

import io.realm.Realm;

/**
 * 显示测试结果
 */
public class TestReportPresenter implements HearingTestContract.HearingTestPresenter {

  private Realm realm;

  private HearingTestContract.HearingTestView view;

  private TestRecord testRecord;

  private String testId;

  /**
   * Only appended to, so each loadReport run adds another copy of the details.
   */
  private StringBuffer report = new StringBuffer();

  /**
   * Six rows selected by age band: under 30, 30s, 40s, 50s, 60s, and 70 or over. The 14 columns
   * are read as 7 pairs, with the even column used for sex value 0 and the odd column for 1. Row 0
   * is all zeros, so under-30 points are used unchanged.
   */
  private int[][] referenceTable = new int[][] {
      {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
      {1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 3, 2, 3, 2},
      {2, 2, 2, 2, 3, 3, 6, 4, 8, 4, 9, 6, 11, 7},
      {4, 4, 4, 4, 7, 6, 12, 8, 16, 9, 18, 12, 23, 15},
      {6, 6, 7, 7, 12, 11, 20, 13, 28, 16, 32, 21, 39, 27},
      {9, 9, 11, 11, 19, 16, 31, 20, 43, 24, 49, 32, 60, 41}
  };

  public TestReportPresenter(HearingTestContract.HearingTestView view, String testId) {
    this.view = view;

    this.testId = testId;

    realm = Realm.getDefaultInstance();

    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    loadReport();
  }

  @Override
  public void startTest() {
    view.showWarning(report.toString());
  }

  @Override
  public void submitResult() {
    // Requires that loadReport found the record; otherwise testRecord is null.
    view.showEarResult(testRecord.getPersonID(), testRecord.getId());
  }

  private void loadReport() {
    testRecord = realm.where(TestRecord.class).equalTo("id", testId).findFirst();

    // If no record has this id, the view gets nothing and report stays empty.
    if (testRecord != null) {
      view.showResult(testRecord);

      computeHearingLevels();

      // A noise value of 50 or more triggers the saved message.
      if (testRecord.getNoise() >= 50) {
        // 提示
        view.showSavedMessage();
      }

      appendTestDetails();

      if (testRecord.isDiagnose()) {
        view.showLoading();
      }
    }
  }

  private void computeHearingLevels() {
    // Defaults used when no profile is found: age 24 falls into row 0, and sex value 0.
    int age = 24;
    int authorized = 0;

    UserInfo userInfo = realm.where(UserInfo.class).equalTo("id", PreferenceStore.getId()).findFirst();
    if (userInfo != null) {
      age = CommonUtils.calculateAge(userInfo.getBirthday());
      authorized = userInfo.getGender();
      report.append("Name:" + userInfo.getUsername());
      report.append(" ; Phone:" + userInfo.getPhone());
      report.append(" ; Birthday:" + userInfo.getBirthday());
      report.append(" ; Id:" + userInfo.getId());
    }

    // A family member's profile, when linked and found, overrides the age and sex taken from the
    // user.
    if (!TextUtils.isEmpty(testRecord.getPersonID())) {
      FamilyInfo familyInfo =
          realm.where(FamilyInfo.class).equalTo("id", testRecord.getPersonID()).findFirst();

      if (familyInfo != null) {
        age = CommonUtils.calculateAge(familyInfo.getBirthday());
        authorized = familyInfo.getSex();
        report.append(" ; Family Name:" + familyInfo.getName());
        report.append(" ; Family Birthday:" + familyInfo.getBirthday());
      }
    }

    int rightLevel = computeHearingLoss(age, authorized, testRecord.getRightPoints());
    int leftLevel = computeHearingLoss(age, authorized, testRecord.getLeftPoints());

    view.updateProgress(rightLevel, leftLevel);
  }

  private int computeHearingLoss(int age, int authorized, int[] points) {
    int level = 0;

    // Age must be positive and the sex value must be 0 or 1; otherwise the level is 0.
    if (age > 0 && (authorized == 1 || authorized == 0)) {
      int row;
      if (age < 30) {
        row = 0;
      } else if (age < 40) {
        row = 1;
      } else if (age < 50) {
        row = 2;
      } else if (age < 60) {
        row = 3;
      } else if (age < 70) {
        row = 4;
      } else {
        row = 5;
      }

      // 7个频段男女基准值
      int total = 0;
      if (authorized == 0) {
        authorized = 0;
      } else {
        authorized = 1;
      }

      // The column starts at the sex value and steps by 2, so point i uses column 2*i + sex;
      // points must hold at most 7 values or the index passes column 13.
      for (int i = 0; i < points.length; i++) {
        total += (points[i] - referenceTable[row][authorized]);
        authorized += 2;
      }

      // Integer division by 7, whatever the number of points. Example: age 45 gives row 2, sex 1
      // and seven points of 30; the references 2, 2, 3, 4, 4, 6, 7 sum to 28, so total = 210 − 28
      // = 182 and the level is 26.
      level = total / 7;
    }

    return level;
  }

  private void appendTestDetails() {
    // The remaining details follow the time as " ; Label:value" pairs: the left ear's seven
    // frequencies, then the right ear's, then the test fields.
    report.append(" ; Time:" + CommonUtils.formatTime(testRecord.getCreateDate()));

    report.append(" ; Left125hz:");
    report.append(testRecord.getLeft125hz());
    report.append(" ; Left250hz:");
    report.append(testRecord.getLeft250hz());
    report.append(" ; Left500hz:");
    report.append(testRecord.getLeft500hz());
    report.append(" ; Left1000hz:");
    report.append(testRecord.getLeft1000hz());
    report.append(" ; Left2000hz:");
    report.append(testRecord.getLeft2000hz());
    report.append(" ; Left4000hz:");
    report.append(testRecord.getLeft4000hz());
    report.append(" ; Left8000hz:");
    report.append(testRecord.getLeft8000hz());

    report.append(" ; Right125hz:");
    report.append(testRecord.getRight125hz());
    report.append(" ; Right250hz:");
    report.append(testRecord.getRight250hz());
    report.append(" ; Right500hz:");
    report.append(testRecord.getRight500hz());
    report.append(" ; Right1000hz:");
    report.append(testRecord.getRight1000hz());
    report.append(" ; Right2000hz:");
    report.append(testRecord.getRight2000hz());
    report.append(" ; Right4000hz:");
    report.append(testRecord.getRight4000hz());
    report.append(" ; Right8000hz:");
    report.append(testRecord.getRight8000hz());

    report.append(" ; TestId:" + testRecord.getId());
    report.append(" ; TestNoise:" + testRecord.getNoise());
    report.append(" ; TestHeadset:" + testRecord.getHeadset());
    report.append(" ; MobilePhone:" + testRecord.getCorrectName());
  }
}
