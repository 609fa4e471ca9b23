/*
 * Realm record of calibration values for one machine, each value stored as a string. Records are
 * filled by Gson from the bundled noise.json list, or come back from the calibration request in
 * NoiseCommonView. The success handler there reads toList and converts each entry to a double in
 * index order. The Realm primary key is the machine string, not id.
 */
package lorritro.module.noise.entity;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

public class NoiseCalibration extends RealmObject {
    /**
     * An ordinary column: Realm enforces uniqueness only on machine, so two records may carry the
     * same id.
     */
    private String id;
    @PrimaryKey
    private String machine;
    private String correct_name;
    //校准值
    private String l2;
    /**
     * l3 and l3_ are separate columns that both reach the table, at positions 1 and 2 of toList.
     */
    private String l3;
    private String l3_;
    private String l4;
    private String l5;
    private String l6;
    private String l8;
    private String l10;
    private String l13;
    private String l16;
    private String l20;
    private String l26;
    private String l32;
    private String l40;
    private String l50;
    private String l64;
    private String l80;
    private String l101;
    private String l126;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getCorrect_name() {
        return correct_name;
    }

    public void setCorrect_name(String correct_name) {
        this.correct_name = correct_name;
    }

    public String getL2() {
        return l2;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    public String getL3() {
        return l3;
    }

    public void setL3(String l3) {
        this.l3 = l3;
    }

    public String getL3_() {
        return l3_;
    }

    public void setL3_(String l3_) {
        this.l3_ = l3_;
    }

    public String getL4() {
        return l4;
    }

    public void setL4(String l4) {
        this.l4 = l4;
    }

    public String getL5() {
        return l5;
    }

    public void setL5(String l5) {
        this.l5 = l5;
    }

    public String getL6() {
        return l6;
    }

    public void setL6(String l6) {
        this.l6 = l6;
    }

    public String getL8() {
        return l8;
    }

    public void setL8(String l8) {
        this.l8 = l8;
    }

    public String getL10() {
        return l10;
    }

    public void setL10(String l10) {
        this.l10 = l10;
    }

    public String getL13() {
        return l13;
    }

    public void setL13(String l13) {
        this.l13 = l13;
    }

    public String getL16() {
        return l16;
    }

    public void setL16(String l16) {
        this.l16 = l16;
    }

    public String getL20() {
        return l20;
    }

    public void setL20(String l20) {
        this.l20 = l20;
    }

    public String getL26() {
        return l26;
    }

    public void setL26(String l26) {
        this.l26 = l26;
    }

    public String getL32() {
        return l32;
    }

    public void setL32(String l32) {
        this.l32 = l32;
    }

    public String getL40() {
        return l40;
    }

    public void setL40(String l40) {
        this.l40 = l40;
    }

    public String getL50() {
        return l50;
    }

    public void setL50(String l50) {
        this.l50 = l50;
    }

    public String getL64() {
        return l64;
    }

    public void setL64(String l64) {
        this.l64 = l64;
    }

    public String getL80() {
        return l80;
    }

    public void setL80(String l80) {
        this.l80 = l80;
    }

    public String getL101() {
        return l101;
    }

    public void setL101(String l101) {
        this.l101 = l101;
    }

    public String getL126() {
        return l126;
    }

    public void setL126(String l126) {
        this.l126 = l126;
    }

    /**
     * Returns a new 19-element array in fixed order, l2, l3, l3_, l4 through l126. NoiseCommonView
     * copies element i into calibrationTable[i], which also has 19 entries, so adding, removing or
     * reordering a field here shifts every later calibration value. Unset fields come through as
     * null entries.
     */
    public String[] toList() {
        return new String[]{
                getL2(), getL3(), getL3_(), getL4(),
                getL5(), getL6(), getL8(), getL10(),
                getL13(), getL16(), getL20(), getL26(),
                getL32(), getL40(), getL50(), getL64(),
                getL80(), getL101(), getL126()
        };
    }
}
