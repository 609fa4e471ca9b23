/*
 * Stores one Realm record that links a machine and a correct_name to nineteen string values, l2
 * through l126, under a unique id. Each public getter and setter only forwards to a matching
 * realmGet$ or realmSet$ method. On an unmanaged instance those methods read or write the plain
 * field; on a managed object Realm's proxy supplies its own versions that reach the database, so
 * callers should go through the public methods rather than the fields. toList reads the nineteen
 * level values through their getters into an array with a fixed order, for code that walks them by
 * position.
 */
package com.garratra.hearing.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NoiseCalibration extends RealmObject {
    /**
     * Realm keeps one stored row per id value; writing a second object with the same id either
     * updates that row or fails, depending on which Realm call is used.
     */
    @PrimaryKey
    private String id;
    /**
     * machine and correct_name are stored with the levels but are not part of the array toList
     * returns.
     */
    private String machine;
    private String correct_name;
    /**
     * The level values from here to l126 are held as strings, so any numeric parsing is left to
     * whoever reads them, and any of them is null until set.
     */
    private String l2;
    private String l3;
    /**
     * l3_ is a separate field from l3 and comes straight after it in toList, at index 2.
     */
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



    /**
     *
     * @return the calibration values from l2 to l126, in that order
     */
    public String[] toList(){
        // This order fixes each value's index in the result: l2 at 0, l3 at 1, l3_ at 2, l4 at 3,
        // and so on up to l126 at 18, so the array always has 19 entries. Unset levels appear as
        // null entries rather than being skipped, and a new array is built on each call.
        String[] level = new String[]{
                getL2(),
                getL3(),
                getL3_(),
                getL4(),
                getL5(),
                getL6(),
                getL8(),
                getL10(),
                getL13(),
                getL16(),
                getL20(),
                getL26(),
                getL32(),
                getL40(),
                getL50(),
                getL64(),
                getL80(),
                getL101(),
                getL126(),
        };
        return level;

    }

    /**
     * Every public getter and setter from here down has the same shape: it forwards to its
     * realmGet$ or realmSet$ twin with no checks, so null and any string are accepted unchanged.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getMachine() {
        return realmGet$machine();
    }

    public void setMachine(String machine) {
        realmSet$machine(machine);
    }

    public String getCorrect_name() {
        return realmGet$correct_name();
    }

    public void setCorrect_name(String correct_name) {
        realmSet$correct_name(correct_name);
    }

    public String getL2() {
        return realmGet$l2();
    }

    public void setL2(String l2) {
        realmSet$l2(l2);
    }

    public String getL3() {
        return realmGet$l3();
    }

    public void setL3(String l3) {
        realmSet$l3(l3);
    }

    /**
     * Accessor pair for l3_, which is distinct from getL3 and setL3 just above.
     */
    public String getL3_() {
        return realmGet$l3_();
    }

    public void setL3_(String l3_) {
        realmSet$l3_(l3_);
    }

    public String getL4() {
        return realmGet$l4();
    }

    public void setL4(String l4) {
        realmSet$l4(l4);
    }

    public String getL5() {
        return realmGet$l5();
    }

    public void setL5(String l5) {
        realmSet$l5(l5);
    }

    public String getL6() {
        return realmGet$l6();
    }

    public void setL6(String l6) {
        realmSet$l6(l6);
    }

    public String getL8() {
        return realmGet$l8();
    }

    public void setL8(String l8) {
        realmSet$l8(l8);
    }

    public String getL10() {
        return realmGet$l10();
    }

    public void setL10(String l10) {
        realmSet$l10(l10);
    }

    public String getL13() {
        return realmGet$l13();
    }

    public void setL13(String l13) {
        realmSet$l13(l13);
    }

    public String getL16() {
        return realmGet$l16();
    }

    public void setL16(String l16) {
        realmSet$l16(l16);
    }

    public String getL20() {
        return realmGet$l20();
    }

    public void setL20(String l20) {
        realmSet$l20(l20);
    }

    public String getL26() {
        return realmGet$l26();
    }

    public void setL26(String l26) {
        realmSet$l26(l26);
    }

    public String getL32() {
        return realmGet$l32();
    }

    public void setL32(String l32) {
        realmSet$l32(l32);
    }

    public String getL40() {
        return realmGet$l40();
    }

    public void setL40(String l40) {
        realmSet$l40(l40);
    }

    public String getL50() {
        return realmGet$l50();
    }

    public void setL50(String l50) {
        realmSet$l50(l50);
    }

    public String getL64() {
        return realmGet$l64();
    }

    public void setL64(String l64) {
        realmSet$l64(l64);
    }

    public String getL80() {
        return realmGet$l80();
    }

    public void setL80(String l80) {
        realmSet$l80(l80);
    }

    public String getL101() {
        return realmGet$l101();
    }

    public void setL101(String l101) {
        realmSet$l101(l101);
    }

    public String getL126() {
        return realmGet$l126();
    }

    public void setL126(String l126) {
        realmSet$l126(l126);
    }

    /**
     * The accessor layer that the public methods route through begins here; on an unmanaged
     * instance each method reads or writes its own field directly.
     */
    public String realmGet$id() {
        return id;
    }

    /**
     * Realm rejects a change to the primary key of an object it already stores, so a new id only
     * takes effect before the object is saved.
     */
    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$machine() {
        return machine;
    }

    public void realmSet$machine(String machine) {
        this.machine = machine;
    }

    public String realmGet$correct_name() {
        return correct_name;
    }

    public void realmSet$correct_name(String correct_name) {
        this.correct_name = correct_name;
    }

    /**
     * The level accessors below follow the same one-field pattern, from l2 through l126, including
     * l3_.
     */
    public String realmGet$l2() {
        return l2;
    }

    public void realmSet$l2(String l2) {
        this.l2 = l2;
    }

    public String realmGet$l3() {
        return l3;
    }

    public void realmSet$l3(String l3) {
        this.l3 = l3;
    }

    public String realmGet$l3_() {
        return l3_;
    }

    public void realmSet$l3_(String l3_) {
        this.l3_ = l3_;
    }

    public String realmGet$l4() {
        return l4;
    }

    public void realmSet$l4(String l4) {
        this.l4 = l4;
    }

    public String realmGet$l5() {
        return l5;
    }

    public void realmSet$l5(String l5) {
        this.l5 = l5;
    }

    public String realmGet$l6() {
        return l6;
    }

    public void realmSet$l6(String l6) {
        this.l6 = l6;
    }

    public String realmGet$l8() {
        return l8;
    }

    public void realmSet$l8(String l8) {
        this.l8 = l8;
    }

    public String realmGet$l10() {
        return l10;
    }

    public void realmSet$l10(String l10) {
        this.l10 = l10;
    }

    public String realmGet$l13() {
        return l13;
    }

    public void realmSet$l13(String l13) {
        this.l13 = l13;
    }

    public String realmGet$l16() {
        return l16;
    }

    public void realmSet$l16(String l16) {
        this.l16 = l16;
    }

    public String realmGet$l20() {
        return l20;
    }

    public void realmSet$l20(String l20) {
        this.l20 = l20;
    }

    public String realmGet$l26() {
        return l26;
    }

    public void realmSet$l26(String l26) {
        this.l26 = l26;
    }

    public String realmGet$l32() {
        return l32;
    }

    public void realmSet$l32(String l32) {
        this.l32 = l32;
    }

    public String realmGet$l40() {
        return l40;
    }

    public void realmSet$l40(String l40) {
        this.l40 = l40;
    }

    public String realmGet$l50() {
        return l50;
    }

    public void realmSet$l50(String l50) {
        this.l50 = l50;
    }

    public String realmGet$l64() {
        return l64;
    }

    public void realmSet$l64(String l64) {
        this.l64 = l64;
    }

    public String realmGet$l80() {
        return l80;
    }

    public void realmSet$l80(String l80) {
        this.l80 = l80;
    }

    public String realmGet$l101() {
        return l101;
    }

    public void realmSet$l101(String l101) {
        this.l101 = l101;
    }

    public String realmGet$l126() {
        return l126;
    }

    public void realmSet$l126(String l126) {
        this.l126 = l126;
    }
}
