/*
 * Stores one user's push alias and tag values as a Realm object keyed by user id, and turns the
 * tag fields into a set. The constructor fills in the current user id and defaults for most tags;
 * the public setters overwrite them, and getTags gathers the non-empty ones. Every public accessor
 * goes through a realmGet$ or realmSet$ method. On an unmanaged object those methods read or write
 * the plain field.
 */
package lorritro.library.common.retrofit.entity;

import android.text.TextUtils;

import lorritro.library.common.util.AppPrefs;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.HashSet;
import java.util.Set;

/**
 * 别名和标签
 */

public class PushTag extends RealmObject {

    /** 用户的id */
    @PrimaryKey
    private String userId;
    /** 年龄 */
    private String age;
    // 性别
    private String gender;
    /** 计数 */
    private String count;
    // 等级
    private String level;
    // 付费
    private String pay;
    // 耳机
    private String headset;
    // 系统
    private String system;

    private String alias;

    /**
     * Realm also builds its managed proxies through this constructor, and the injected context
     * lets the setters below reach the proxy's storage. Level and headset get no default here, so
     * they stay null until set.
     */
    public PushTag() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        // The primary key comes from AppPrefs at creation, so every object built for the same user
        // gets the same key.
        setUserId(AppPrefs.getUserId());
        setAge("unknown_age");
        setGender("unknown_sex");
        setCount("zero_tester");
        setPay("unpay_user");
        setSystem("Android_user");
    }

    /**
     * Skips null and empty strings, so unset fields such as level or headset never reach the set.
     */
    private void addTag(Set<String> sets, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            sets.add(tag);
        }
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
     * Builds a fresh set on each call from seven tag fields; alias and userId are left out. With
     * only the constructor defaults this yields five tags: age, gender, count, pay and system.
     * Equal values from different fields collapse into one entry.
     */
    public Set<String> getTags() {
        Set<String> tags = new HashSet<>();
        addTag(tags, realmGet$age());
        addTag(tags, realmGet$gender());
        addTag(tags, realmGet$count());
        addTag(tags, realmGet$level());
        addTag(tags, realmGet$pay());
        addTag(tags, realmGet$headset());
        addTag(tags, realmGet$system());
        return tags;
    }

    public String getAlias() {
        return realmGet$alias();
    }

    public void setAlias(String alias) {
        realmSet$alias(alias);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    /**
     * The realmGet$/realmSet$ pairs below touch only the local fields. The public getters and
     * getTags call them rather than reading the fields directly, so a subclass that overrides them
     * supplies the values.
     */
    public String realmGet$age() {
        return age;
    }

    public String realmGet$alias() {
        return alias;
    }

    public String realmGet$count() {
        return count;
    }

    public String realmGet$gender() {
        return gender;
    }

    public String realmGet$headset() {
        return headset;
    }

    public String realmGet$level() {
        return level;
    }

    public String realmGet$pay() {
        return pay;
    }

    public String realmGet$system() {
        return system;
    }

    public String realmGet$userId() {
        return userId;
    }

    public void realmSet$age(String age) {
        this.age = age;
    }

    public void realmSet$alias(String alias) {
        this.alias = alias;
    }

    public void realmSet$count(String count) {
        this.count = count;
    }

    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    public void realmSet$headset(String headset) {
        this.headset = headset;
    }

    public void realmSet$level(String level) {
        this.level = level;
    }

    public void realmSet$pay(String pay) {
        this.pay = pay;
    }

    public void realmSet$system(String system) {
        this.system = system;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
