/*
 * Realm-persisted calibration entry describing one setup. It holds model, name and
 * software-version strings, a system volume, an earplug model, an ear, seven per-frequency values
 * from 125 Hz to 8000 Hz, a file path, a MAC string, a batch number and a base flag. The id is the
 * Realm primary key. Every public getter and setter goes through a realmGet$ or realmSet$ method
 * that reads or writes the matching field directly.
 */
package com.garratra.hearing.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Calibration extends RealmObject {

    /**
     * Realm primary key, so at most one Calibration is stored for each id value.
     */
    @PrimaryKey
    private String id;
    private String machine;// 机型
    private String correct_name;// 完整名称
    private String edition;// 软件版本
    private float system_volume;// 软件版本对应的系统音量
    private int earplug_model;// 耳机型号
    private int ear;// 对应哪只耳朵
    /**
     * The per-frequency values are kept as Strings, so a reader must parse them before doing
     * arithmetic. An unset value is null, and non-numeric text has to be handled wherever it is
     * parsed.
     */
    private String s125;// 125Hz频率补偿值
    private String s250;// 250Hz频率补偿值
    private String s500;// 500Hz频率补偿值
    private String s1000;// 1000Hz频率补偿值
    private String s2000;// 2000Hz频率补偿值
    private String s4000;// 4000Hz频率补偿值
    private String s8000;// 8000Hz频率补偿值
    private String earPath;// 对应的文件路径
    private String mac;
    /**
     * An int that is 0 on a new object until set.
     */
    private int batch;
    /**
     * Starts false on a new object until setBase is called.
     */
    private boolean base;// 是否为基准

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

    public String getEdition() {
        return realmGet$edition();
    }

    public void setEdition(String edition) {
        realmSet$edition(edition);
    }

    public float getSystem_volume() {
        return realmGet$system_volume();
    }

    public void setSystem_volume(float system_volume) {
        realmSet$system_volume(system_volume);
    }

    public int getEarplug_model() {
        return realmGet$earplug_model();
    }

    public void setEarplug_model(int earplug_model) {
        realmSet$earplug_model(earplug_model);
    }

    public int getEar() {
        return realmGet$ear();
    }

    public void setEar(int ear) {
        realmSet$ear(ear);
    }

    /**
     * Each frequency has its own getter and setter, with no lookup by frequency number. Code that
     * loops over frequencies must map each one, such as 125 or 8000, to the matching method
     * itself.
     */
    public String getS125() {
        return realmGet$s125();
    }

    public void setS125(String s125) {
        realmSet$s125(s125);
    }

    public String getS250() {
        return realmGet$s250();
    }

    public void setS250(String s250) {
        realmSet$s250(s250);
    }

    public String getS500() {
        return realmGet$s500();
    }

    public void setS500(String s500) {
        realmSet$s500(s500);
    }

    public String getS1000() {
        return realmGet$s1000();
    }

    public void setS1000(String s1000) {
        realmSet$s1000(s1000);
    }

    public String getS2000() {
        return realmGet$s2000();
    }

    public void setS2000(String s2000) {
        realmSet$s2000(s2000);
    }

    public String getS4000() {
        return realmGet$s4000();
    }

    public void setS4000(String s4000) {
        realmSet$s4000(s4000);
    }

    public String getS8000() {
        return realmGet$s8000();
    }

    public void setS8000(String s8000) {
        realmSet$s8000(s8000);
    }

    public String getEarPath() {
        return realmGet$earPath();
    }

    public void setEarPath(String earPath) {
        realmSet$earPath(earPath);
    }

    public String getMac() {
        return realmGet$mac();
    }

    public void setMac(String mac) {
        realmSet$mac(mac);
    }

    public int getBatch() {
        return realmGet$batch();
    }

    public void setBatch(int batch) {
        realmSet$batch(batch);
    }

    /**
     * The boolean field is read with isBase rather than a get-prefixed name; its setter is
     * setBase.
     */
    public boolean isBase() {
        return realmGet$base();
    }

    public void setBase(boolean base) {
        realmSet$base(base);
    }

    /**
     * These read and write the fields without any conversion. For example, setS1000("-2.5") stores
     * the text "-2.5" unchanged, and getS1000 returns the same text.
     */
    public boolean realmGet$base() {
        return base;
    }

    public int realmGet$batch() {
        return batch;
    }

    public String realmGet$correct_name() {
        return correct_name;
    }

    public int realmGet$ear() {
        return ear;
    }

    public String realmGet$earPath() {
        return earPath;
    }

    public int realmGet$earplug_model() {
        return earplug_model;
    }

    public String realmGet$edition() {
        return edition;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$mac() {
        return mac;
    }

    public String realmGet$machine() {
        return machine;
    }

    public String realmGet$s1000() {
        return s1000;
    }

    public String realmGet$s125() {
        return s125;
    }

    public String realmGet$s2000() {
        return s2000;
    }

    public String realmGet$s250() {
        return s250;
    }

    public String realmGet$s4000() {
        return s4000;
    }

    public String realmGet$s500() {
        return s500;
    }

    public String realmGet$s8000() {
        return s8000;
    }

    public float realmGet$system_volume() {
        return system_volume;
    }

    public void realmSet$base(boolean base) {
        this.base = base;
    }

    public void realmSet$batch(int batch) {
        this.batch = batch;
    }

    public void realmSet$correct_name(String correct_name) {
        this.correct_name = correct_name;
    }

    public void realmSet$ear(int ear) {
        this.ear = ear;
    }

    public void realmSet$earPath(String earPath) {
        this.earPath = earPath;
    }

    public void realmSet$earplug_model(int earplug_model) {
        this.earplug_model = earplug_model;
    }

    public void realmSet$edition(String edition) {
        this.edition = edition;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$mac(String mac) {
        this.mac = mac;
    }

    public void realmSet$machine(String machine) {
        this.machine = machine;
    }

    public void realmSet$s1000(String s1000) {
        this.s1000 = s1000;
    }

    public void realmSet$s125(String s125) {
        this.s125 = s125;
    }

    public void realmSet$s2000(String s2000) {
        this.s2000 = s2000;
    }

    public void realmSet$s250(String s250) {
        this.s250 = s250;
    }

    public void realmSet$s4000(String s4000) {
        this.s4000 = s4000;
    }

    public void realmSet$s500(String s500) {
        this.s500 = s500;
    }

    public void realmSet$s8000(String s8000) {
        this.s8000 = s8000;
    }

    /**
     * The float is stored exactly as passed, with no range check.
     */
    public void realmSet$system_volume(float system_volume) {
        this.system_volume = system_volume;
    }
}
