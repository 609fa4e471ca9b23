/*
 * Stores one Realm record per user id holding the values that getTags turns into a set of push
 * tags. Age, gender, count, pay and system start with fixed default strings, so a fresh instance
 * already yields tags. level and headset start null and are left out until set. Public accessors
 * forward to realmGet$ and realmSet$ methods, which read fields directly on an unmanaged instance
 * and which Realm's proxy supplies for a managed one. userId and alias are stored but never become
 * tags.
 */
package com.garratra.hearing.model.entity;

import android.text.TextUtils;

import com.garratra.hearing.model.cache.PreferenceStore;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.HashSet;
import java.util.Set;

public class PushTag extends RealmObject {
    @PrimaryKey
    private String userId = PreferenceStore.getId();
    private String alias;
    private String age = "unknown_age";
    private String gender = "unknown_sex";
    private String count  = "zero_tester";
    private String level ;
    private String pay = "unpay_user";
    private String headset;
    private String system = "Android_user";

    /**
     * Gathers seven fields through their getters and drops null or empty ones. A fresh instance
     * gives five tags: unknown_age, unknown_sex, zero_tester, unpay_user and Android_user. Equal
     * values from different fields collapse to one tag because the result is a set, and a new set
     * is built on each call.
     */
    public Set<String> getTags() {
        Set<String> set = new HashSet<>();
        addTag(set, getAge());
        addTag(set, getGender());
        addTag(set, getCount());
        addTag(set, getLevel());
        addTag(set, getPay());
        addTag(set, getHeadset());
        addTag(set, getSystem());
        return set;
    }

    /**
     * TextUtils.isEmpty treats both null and the empty string as empty, so neither is added as a
     * tag.
     */
    private void addTag(Set<String> set, String tag){
        if (!TextUtils.isEmpty(tag)){
            set.add(tag);
        }
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getAlias() {
        return realmGet$alias();
    }

    public void setAlias(String alias) {
        realmSet$alias(alias);
    }

    public String getAge() {
        return realmGet$age();
    }

    public void setAge(String age) {
        realmSet$age(age);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public String getCount() {
        return realmGet$count();
    }

    public void setCount(String count) {
        realmSet$count(count);
    }

    public String getLevel() {
        return realmGet$level();
    }

    public void setLevel(String level) {
        realmSet$level(level);
    }

    public String getPay() {
        return realmGet$pay();
    }

    public void setPay(String pay) {
        realmSet$pay(pay);
    }

    public String getHeadset() {
        return realmGet$headset();
    }

    public void setHeadset(String headset) {
        realmSet$headset(headset);
    }

    public String getSystem() {
        return realmGet$system();
    }

    public void setSystem(String system) {
        realmSet$system(system);
    }

    /**
     * The accessor layer starts here; on an unmanaged instance each method reads or writes its
     * field directly.
     */
    public String realmGet$userId() {
        return userId;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    public String realmGet$alias() {
        return alias;
    }

    public void realmSet$alias(String alias) {
        this.alias = alias;
    }

    public String realmGet$age() {
        return age;
    }

    public void realmSet$age(String age) {
        this.age = age;
    }

    public String realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    public String realmGet$count() {
        return count;
    }

    public void realmSet$count(String count) {
        this.count = count;
    }

    public String realmGet$level() {
        return level;
    }

    public void realmSet$level(String level) {
        this.level = level;
    }

    public String realmGet$pay() {
        return pay;
    }

    public void realmSet$pay(String pay) {
        this.pay = pay;
    }

    public String realmGet$headset() {
        return headset;
    }

    public void realmSet$headset(String headset) {
        this.headset = headset;
    }

    public String realmGet$system() {
        return system;
    }

    public void realmSet$system(String system) {
        this.system = system;
    }
}
