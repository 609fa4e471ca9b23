/*
 * Realm-persisted record of one user account, keyed by id, holding a user id, a creation time, a
 * status string, a separate int state, a serial number, a float balance and a version number. Each
 * public getter and setter goes through a matching realmGet$ or realmSet$ method, which here reads
 * or writes the field directly.
 */
package com.garratra.hearing.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AccountInfo extends RealmObject {

    /**
     * Realm primary key, so the store holds at most one AccountInfo for each id value.
     */
    @PrimaryKey
    private String id;
    private String userId;// 用户ID
    private long createDate;// 日期时间
    private String status;// 状态
    private String countNum;// 流水号
    /**
     * Kept separately from the status string; nothing in this class converts one into the other.
     */
    private int state;
    /**
     * A float, so amounts carry float precision; for example, 0.1 is not stored exactly.
     */
    private float balance;// 账户余额
    private int version;

    /**
     * The public accessors call the realmGet$ and realmSet$ methods instead of the fields, so
     * anything added to those methods also applies through these.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public long getCreateDate() {
        return realmGet$createDate();
    }

    public void setCreateDate(long createDate) {
        realmSet$createDate(createDate);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getCountNum() {
        return realmGet$countNum();
    }

    public void setCountNum(String countNum) {
        realmSet$countNum(countNum);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public float getBalance() {
        return realmGet$balance();
    }

    public void setBalance(float balance) {
        realmSet$balance(balance);
    }

    public int getVersion() {
        return realmGet$version();
    }

    public void setVersion(int version) {
        realmSet$version(version);
    }

    /**
     * These read and write the fields directly, with no validation, so a null id or a negative
     * balance is accepted as is.
     */
    public float realmGet$balance() {
        return balance;
    }

    public String realmGet$countNum() {
        return countNum;
    }

    public long realmGet$createDate() {
        return createDate;
    }

    public String realmGet$id() {
        return id;
    }

    public int realmGet$state() {
        return state;
    }

    public String realmGet$status() {
        return status;
    }

    public String realmGet$userId() {
        return userId;
    }

    public int realmGet$version() {
        return version;
    }

    public void realmSet$balance(float balance) {
        this.balance = balance;
    }

    public void realmSet$countNum(String countNum) {
        this.countNum = countNum;
    }

    public void realmSet$createDate(long createDate) {
        this.createDate = createDate;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$state(int state) {
        this.state = state;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    public void realmSet$version(int version) {
        this.version = version;
    }
}
