/*
 * Holds one stored hearing test as a Realm object: who was tested and by whom, scores and result
 * text, calibration and headset details, and seven threshold fields per ear (named 125hz through
 * 8000hz). The fourteen threshold fields feed two chart paths. toXYModel turns them into index
 * pairs for XYChartModel. getLeftPoints and getRightPoints gather them in frequency order for
 * toDataSet, which pairs each one with an X-axis value in a ResultDataSet. Apart from these
 * conversions the class is plain getters and setters, with no validation and no state beyond its
 * fields.
 */
package com.garratra.hearing.model.entity;

import com.garratra.hearing.ui.view.charts.XYChartModel;
import com.garratra.hearing.ui.view.testing.PointComparator;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

/**
 * 测试记录
 */
public class TestRecord extends RealmObject {
	/**
	 * Realm treats id as the primary key, so each stored record must carry a distinct id; nothing
	 * in this class generates one.
	 */
	@PrimaryKey
	private String id;
	//记录创建时间,long值
	private long createDate;
	//普通用户ID
	private String ordinaryUserID;
	//普通用户名称
	private String ordinaryUserName;
	//普通用户电话
	private String ordinaryPhone;
	//普通用户邮箱
	private String ordinaryEmail;
	//基础值
	private int base;
	//底噪值
	private float noise;
	//听力得分
	private float score;
	private float leftScore; //左耳听力得分
	private float rightScore; //右耳听力得分
	private String leftResult; // 左耳听力等级维度
	private String rightResult; // 右耳听力等级维度
	private float leftResult_d; // 左耳听力等级定量
	private float rightResul_d; // 右耳听力等级定量
	//检测结果描述
	private String grade;
	//检测人ID
	private String personID;
	//检测人名称
	private String personName;

	//是否已诊断
	private boolean diagnose;

	//检测校正名称
	private String correctName;
	//检测校正型号
	private String correctModel;

	//检测软件版本
	private String versions;

	//耳机
	private String headset;

	//左耳
	private int left125hz;
	private int left250hz;
	private int left500hz;
	private int left1000hz;
	private int left2000hz;
	private int left4000hz;
	private int left8000hz;
	//右耳
	private int right125hz;
	private int right250hz;
	private int right500hz;
	private int right1000hz;
	private int right2000hz;
	private int right4000hz;
	private int right8000hz;

	/**
	 * Realm needs a public no-argument constructor to create instances, so this must stay even
	 * though it sets nothing.
	 */
	public TestRecord() {
	}

	/**
	 * Builds two seven-point lists, one per ear, each point being {ordinal 1 to 7 in field order,
	 * Arrays.binarySearch of the threshold in values}, then sorts them with PointComparator and
	 * wraps them in an XYChartModel. Traced through this array, a threshold of 20 probes indexes
	 * 10, 4, 7, 5 and 6 and returns 6; a value not in it, such as 22, ends with low at 7 and
	 * returns -(7)-1 = -8, so off-scale thresholds give negative indexes.
	 */
	public XYChartModel toXYModel() {
		//每个点为{频点序号, 听力值在刻度中的下标}
		int[] values = new int[]{0, -5, 0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90};
		Vector<Integer[]> leftPoint = new Vector<>();
		Vector<Integer[]> rightPoint = new Vector<>();

		leftPoint.add(new Integer[]{1, Arrays.binarySearch(values, this.left125hz)});
		leftPoint.add(new Integer[]{2, Arrays.binarySearch(values, this.left250hz)});
		leftPoint.add(new Integer[]{3, Arrays.binarySearch(values, this.left500hz)});
		leftPoint.add(new Integer[]{4, Arrays.binarySearch(values, this.left1000hz)});
		leftPoint.add(new Integer[]{5, Arrays.binarySearch(values, this.left2000hz)});
		leftPoint.add(new Integer[]{6, Arrays.binarySearch(values, this.left4000hz)});
		leftPoint.add(new Integer[]{7, Arrays.binarySearch(values, this.left8000hz)});

		rightPoint.add(new Integer[]{1, Arrays.binarySearch(values, this.right125hz)});
		rightPoint.add(new Integer[]{2, Arrays.binarySearch(values, this.right250hz)});
		rightPoint.add(new Integer[]{3, Arrays.binarySearch(values, this.right500hz)});
		rightPoint.add(new Integer[]{4, Arrays.binarySearch(values, this.right1000hz)});
		rightPoint.add(new Integer[]{5, Arrays.binarySearch(values, this.right2000hz)});
		rightPoint.add(new Integer[]{6, Arrays.binarySearch(values, this.right4000hz)});
		rightPoint.add(new Integer[]{7, Arrays.binarySearch(values, this.right8000hz)});

		PointComparator pointComparator = new PointComparator();
		// Both lists hold exactly seven points, so these guards always pass; the comparator alone
		// decides the order XYChartModel receives.
		if (leftPoint.size() > 1) {
			Collections.sort(leftPoint, pointComparator);
		}
		if (rightPoint.size() > 1) {
			Collections.sort(rightPoint, pointComparator);
		}
		return new XYChartModel(leftPoint, rightPoint);
	}

	/**
	 * 获取左耳点的数值
	 */
	public int[] getLeftPoints() {
		// Returns a new array on each call, ordered as the field names run from 125 to 8000.
		// toDataSet relies on this order to pair index i with the i-th X-axis value, and writing
		// to the array does not change the record.
		return new int[]{left125hz, left250hz, left500hz, left1000hz, left2000hz, left4000hz, left8000hz};
	}

	/**
	 * 获取右耳点的数值
	 */
	public int[] getRightPoints() {
		return new int[]{right125hz, right250hz, right500hz, right1000hz, right2000hz, right4000hz, right8000hz};
	}


	/** The right ear's thresholds as a chart curve (the lorritro result screens). */
	public com.lorritro.testing.chart.ResultDataSet getRightResultData() {
		return toDataSet(true, getRightPoints());
	}

	/**
	 * Same path as getRightResultData, but passes false as ResultDataSet's right flag.
	 */
	public com.lorritro.testing.chart.ResultDataSet getLeftResultData() {
		return toDataSet(false, getLeftPoints());
	}

	/**
	 * Adds one ResultEntry per threshold, taking x from ChartLabels.X_AXIS_VALUES at the same
	 * index and y from the raw threshold. X_AXIS_VALUES must hold at least points.length entries,
	 * or the loop throws ArrayIndexOutOfBoundsException. Unlike toXYModel, no scale lookup happens
	 * here, so a threshold of 20 is plotted as 20, not as index 6.
	 */
	private static com.lorritro.testing.chart.ResultDataSet toDataSet(boolean right, int[] points) {
		com.lorritro.testing.chart.ResultDataSet set = new com.lorritro.testing.chart.ResultDataSet(right);
		float[] hz = com.lorritro.testing.ChartLabels.X_AXIS_VALUES;
		for (int i = 0; i < points.length; i++) {
			set.addEntry(new com.lorritro.testing.chart.ResultEntry(hz[i], points[i], 0));
		}
		return set;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * createDate holds whatever long the caller sets; nothing here converts it or gives it a
	 * default, so a new record reads 0 until it is set.
	 */
	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public String getOrdinaryUserID() {
		return ordinaryUserID;
	}

	public void setOrdinaryUserID(String ordinaryUserID) {
		this.ordinaryUserID = ordinaryUserID;
	}

	public String getOrdinaryUserName() {
		return ordinaryUserName;
	}

	public void setOrdinaryUserName(String ordinaryUserName) {
		this.ordinaryUserName = ordinaryUserName;
	}

	public String getOrdinaryPhone() {
		return ordinaryPhone;
	}

	public void setOrdinaryPhone(String ordinaryPhone) {
		this.ordinaryPhone = ordinaryPhone;
	}

	public String getOrdinaryEmail() {
		return ordinaryEmail;
	}

	public void setOrdinaryEmail(String ordinaryEmail) {
		this.ordinaryEmail = ordinaryEmail;
	}

	public int getBase() {
		return base;
	}

	public void setBase(int base) {
		this.base = base;
	}

	public String getPersonID() {
		return personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public float getLeftScore() {
		return leftScore;
	}

	public void setLeftScore(float leftScore) {
		this.leftScore = leftScore;
	}

	public float getRightScore() {
		return rightScore;
	}

	public void setRightScore(float rightScore) {
		this.rightScore = rightScore;
	}

	public String getLeftResult() {
		return leftResult;
	}

	public void setLeftResult(String leftResult) {
		this.leftResult = leftResult;
	}

	public String getRightResult() {
		return rightResult;
	}

	public void setRightResult(String rightResult) {
		this.rightResult = rightResult;
	}

	public float getLeftResult_d() {
		return leftResult_d;
	}

	public void setLeftResult_d(float leftResult_d) {
		this.leftResult_d = leftResult_d;
	}

	public float getRightResul_d() {
		return rightResul_d;
	}

	public void setRightResul_d(float rightResul_d) {
		this.rightResul_d = rightResul_d;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getCorrectName() {
		return correctName;
	}

	public void setCorrectName(String correctName) {
		this.correctName = correctName;
	}

	public String getCorrectModel() {
		return correctModel;
	}

	public void setCorrectModel(String correctModel) {
		this.correctModel = correctModel;
	}

	public String getVersions() {
		return versions;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}

	public float getNoise() {
		return noise;
	}

	public void setNoise(float noise) {
		this.noise = noise;
	}

	public String getHeadset() {
		return headset;
	}

	public void setHeadset(String headset) {
		this.headset = headset;
	}

	/**
	 * Threshold setters store the value unchanged with no range check; the value is only looked up
	 * in the scale when toXYModel runs.
	 */
	public int getLeft125hz() {
		return left125hz;
	}

	public void setLeft125hz(int left125hz) {
		this.left125hz = left125hz;
	}

	public int getLeft250hz() {
		return left250hz;
	}

	public void setLeft250hz(int left250hz) {
		this.left250hz = left250hz;
	}

	public int getLeft500hz() {
		return left500hz;
	}

	public void setLeft500hz(int left500hz) {
		this.left500hz = left500hz;
	}

	public int getLeft1000hz() {
		return left1000hz;
	}

	public void setLeft1000hz(int left1000hz) {
		this.left1000hz = left1000hz;
	}

	public int getLeft2000hz() {
		return left2000hz;
	}

	public void setLeft2000hz(int left2000hz) {
		this.left2000hz = left2000hz;
	}

	public int getLeft4000hz() {
		return left4000hz;
	}

	public void setLeft4000hz(int left4000hz) {
		this.left4000hz = left4000hz;
	}

	public int getLeft8000hz() {
		return left8000hz;
	}

	public void setLeft8000hz(int left8000hz) {
		this.left8000hz = left8000hz;
	}

	public int getRight125hz() {
		return right125hz;
	}

	public void setRight125hz(int right125hz) {
		this.right125hz = right125hz;
	}

	public int getRight250hz() {
		return right250hz;
	}

	public void setRight250hz(int right250hz) {
		this.right250hz = right250hz;
	}

	public int getRight500hz() {
		return right500hz;
	}

	public void setRight500hz(int right500hz) {
		this.right500hz = right500hz;
	}

	public int getRight1000hz() {
		return right1000hz;
	}

	public void setRight1000hz(int right1000hz) {
		this.right1000hz = right1000hz;
	}

	public int getRight2000hz() {
		return right2000hz;
	}

	public void setRight2000hz(int right2000hz) {
		this.right2000hz = right2000hz;
	}

	public int getRight4000hz() {
		return right4000hz;
	}

	public void setRight4000hz(int right4000hz) {
		this.right4000hz = right4000hz;
	}

	public int getRight8000hz() {
		return right8000hz;
	}

	public void setRight8000hz(int right8000hz) {
		this.right8000hz = right8000hz;
	}

	/**
	 * The diagnose flag is stored on its own; nothing here ties it to grade, scores or results.
	 */
	public boolean isDiagnose() {
		return diagnose;
	}

	public void setDiagnose(boolean diagnose) {
		this.diagnose = diagnose;
	}
}
