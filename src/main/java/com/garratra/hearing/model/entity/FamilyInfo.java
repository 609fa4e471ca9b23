/*
 * Family member that is stored in Realm, passed around as a Serializable and shown in a picker.
 * Each public getter and setter goes through a realmGet$ or realmSet$ accessor instead of touching
 * the field. On an unmanaged instance those accessors just read or write the field. On an object
 * managed by Realm, its proxy subclass overrides them to work against the database, which is why
 * the plain getters must keep calling them. The member links to a UserInfo through ordinaryUser.
 */
package com.garratra.hearing.model.entity;

import com.contrarywind.interfaces.IPickerViewData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * 家庭成员
 */
public class FamilyInfo extends RealmObject implements Serializable, IPickerViewData {
    /**
     * Realm treats id as the primary key, so each stored member needs a distinct id, and saving
     * two objects with the same id refers to a single stored row.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String relationship;
    private int sex;
    private String phone;
    private String address;
    private int age;
    private String audiphone;
    private String auricle;
    private String birthday;

    private int testList;
    private float endScore;
    private String portrait;
    /**
     * Link to another object; as a field of a RealmObject it must itself be a Realm model type,
     * and when this member is managed the link points at a stored UserInfo row rather than holding
     * a copy.
     */
    private UserInfo ordinaryUser;

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getRelationship() {
        return realmGet$relationship();
    }

    public void setRelationship(String relationship) {
        realmSet$relationship(relationship);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public int getAge() {
        return realmGet$age();
    }

    public void setAge(int age) {
        realmSet$age(age);
    }

    public String getAudiphone() {
        return realmGet$audiphone();
    }

    public void setAudiphone(String audiphone) {
        realmSet$audiphone(audiphone);
    }

    public String getAuricle() {
        return realmGet$auricle();
    }

    public void setAuricle(String auricle) {
        realmSet$auricle(auricle);
    }

    public String getBirthday() {
        return realmGet$birthday();
    }

    public void setBirthday(String birthday) {
        realmSet$birthday(birthday);
    }

    public int getTestList() {
        return realmGet$testList();
    }

    public void setTestList(int testList) {
        realmSet$testList(testList);
    }

    public float getEndScore() {
        return realmGet$endScore();
    }

    public void setEndScore(float endScore) {
        realmSet$endScore(endScore);
    }

    public String getPortrait() {
        return realmGet$portrait();
    }

    public void setPortrait(String portrait) {
        realmSet$portrait(portrait);
    }

    public UserInfo getOrdinaryUser() {
        return realmGet$ordinaryUser();
    }

    public void setOrdinaryUser(UserInfo ordinaryUser) {
        realmSet$ordinaryUser(ordinaryUser);
    }

    /** Pickers (the lorritro feedback's member picker) list members by name. */
    @Override
    public String getPickerViewText() {
        // Returns null for a member whose name was never set, so the picker then receives null
        // text.
        return getName();
    }

    /**
     * These accessors are the single access point that the getters and setters above route
     * through. Each is public and named realmGet$ or realmSet$ plus the exact field name, so a
     * Realm proxy can override each one.
     */
    public String realmGet$address() {
        return address;
    }

    public int realmGet$age() {
        return age;
    }

    public String realmGet$audiphone() {
        return audiphone;
    }

    public String realmGet$auricle() {
        return auricle;
    }

    public String realmGet$birthday() {
        return birthday;
    }

    public float realmGet$endScore() {
        return endScore;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$name() {
        return name;
    }

    public UserInfo realmGet$ordinaryUser() {
        return ordinaryUser;
    }

    public String realmGet$phone() {
        return phone;
    }

    public String realmGet$portrait() {
        return portrait;
    }

    public String realmGet$relationship() {
        return relationship;
    }

    public int realmGet$sex() {
        return sex;
    }

    public int realmGet$testList() {
        return testList;
    }

    /**
     * Writes only this instance's field. On a managed object the proxy's version replaces this
     * body, and Realm then requires the write to happen inside a write transaction.
     */
    public void realmSet$address(String address) {
        this.address = address;
    }

    public void realmSet$age(int age) {
        this.age = age;
    }

    public void realmSet$audiphone(String audiphone) {
        this.audiphone = audiphone;
    }

    public void realmSet$auricle(String auricle) {
        this.auricle = auricle;
    }

    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    public void realmSet$endScore(float endScore) {
        this.endScore = endScore;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$ordinaryUser(UserInfo ordinaryUser) {
        this.ordinaryUser = ordinaryUser;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public void realmSet$portrait(String portrait) {
        this.portrait = portrait;
    }

    public void realmSet$relationship(String relationship) {
        this.relationship = relationship;
    }

    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    public void realmSet$testList(int testList) {
        this.testList = testList;
    }
}
