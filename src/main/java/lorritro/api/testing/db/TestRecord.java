/*
 * Holds one hearing test as a Realm object keyed by id. It records who was tested and how (base,
 * headset, correctName), where and when, the noise, a score per ear and seven thresholds per ear.
 * Access is one-sided for many fields: the fourteen thresholds, base, personID, correctName and
 * headset have only setters. id, createDate, the two names, both scores and planSign have only
 * getters. hospitalState, hospitalName, hospitalTestDate and noise have both.
 */
package lorritro.api.testing.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A hearing test as the lorritro screens list it: both ears' thresholds (125 to 8000 Hz, -1 for
 * none), the local scores, where it was taken (hospitalState 1: in a hospital) and the noise.
 */
public class TestRecord extends RealmObject {
    /**
     * Primary key, so Realm keeps one record per id; this class offers no setter for it.
     */
    @PrimaryKey
    private String id;
    private long createDate;
    private int base;
    private String personID;
    private String personName;
    private String ordinaryUserName;
    private String correctName;
    private String headset;
    private int hospitalState;
    private String hospitalName;
    private long hospitalTestDate;
    private int noise;
    /**
     * Scores are floats, while the thresholds below are whole dB values.
     */
    private float localScoreL;
    private float localScoreR;
    private int planSign;
    /**
     * Left ear, one field per frequency, in the same order as the chart's x axis from 125 to 8000
     * Hz.
     */
    private int left125hz;
    private int left250hz;
    private int left500hz;
    private int left1000hz;
    private int left2000hz;
    private int left4000hz;
    private int left8000hz;
    /**
     * Right ear, the same seven frequencies in the same order.
     */
    private int right125hz;
    private int right250hz;
    private int right500hz;
    private int right1000hz;
    private int right2000hz;
    private int right4000hz;
    private int right8000hz;

    public String getId() {
        return id;
    }

    public long getCreateDate() {
        return createDate;
    }

    /**
     * On a Realm-managed object, this and the other setters must run inside a write transaction;
     * on an unmanaged object they only change memory.
     */
    public void setBase(int base) {
        this.base = base;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getPersonName() {
        return personName;
    }

    public String getOrdinaryUserName() {
        return ordinaryUserName;
    }

    public void setCorrectName(String correctName) {
        this.correctName = correctName;
    }

    public void setHeadset(String headset) {
        this.headset = headset;
    }

    public int getHospitalState() {
        return hospitalState;
    }

    public void setHospitalState(int hospitalState) {
        this.hospitalState = hospitalState;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public long getHospitalTestDate() {
        return hospitalTestDate;
    }

    public void setHospitalTestDate(long hospitalTestDate) {
        this.hospitalTestDate = hospitalTestDate;
    }

    public int getNoise() {
        return noise;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    public float getLocalScoreL() {
        return localScoreL;
    }

    public float getLocalScoreR() {
        return localScoreR;
    }

    public int getPlanSign() {
        return planSign;
    }

    public void setLeft125hz(int left125hz) {
        this.left125hz = left125hz;
    }

    public void setLeft250hz(int left250hz) {
        this.left250hz = left250hz;
    }

    public void setLeft500hz(int left500hz) {
        this.left500hz = left500hz;
    }

    public void setLeft1000hz(int left1000hz) {
        this.left1000hz = left1000hz;
    }

    public void setLeft2000hz(int left2000hz) {
        this.left2000hz = left2000hz;
    }

    public void setLeft4000hz(int left4000hz) {
        this.left4000hz = left4000hz;
    }

    public void setLeft8000hz(int left8000hz) {
        this.left8000hz = left8000hz;
    }

    public void setRight125hz(int right125hz) {
        this.right125hz = right125hz;
    }

    public void setRight250hz(int right250hz) {
        this.right250hz = right250hz;
    }

    public void setRight500hz(int right500hz) {
        this.right500hz = right500hz;
    }

    public void setRight1000hz(int right1000hz) {
        this.right1000hz = right1000hz;
    }

    public void setRight2000hz(int right2000hz) {
        this.right2000hz = right2000hz;
    }

    public void setRight4000hz(int right4000hz) {
        this.right4000hz = right4000hz;
    }

    public void setRight8000hz(int right8000hz) {
        this.right8000hz = right8000hz;
    }
}
