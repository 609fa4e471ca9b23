package com.garratra.hearing.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.c_2;
import io.realm.b_2;

/**
 * Realm model of an account balance record. Field names are the stored column names, so renaming
 * one changes the Realm schema and needs a migration.
 */
public class AccountInfo extends RealmObject implements b_2{

    @c_2
    private String id;
    private String userId;// 用户ID
    private long createDate;// 日期时间
    private String status;// 状态
    private String countNum;// 流水号
    private int state;
    private float balance;// 账户余额
    private int version;

    /**
     * Public accessors go through realmGet$/realmSet$ instead of the fields because Realm's
     * managed proxy overrides that pair to read and write the database. On an unmanaged instance
     * they just touch the fields above.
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
     * These bodies use the plain Java fields only; they are what runs for objects not managed by
     * Realm.
     */
    @Override
    public float realmGet$balance() {
        return balance;
    }

    @Override
    public String realmGet$countNum() {
        return countNum;
    }

    @Override
    public long realmGet$createDate() {
        return createDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public int realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$balance(float balance) {
        this.balance = balance;
    }

    @Override
    public void realmSet$countNum(String countNum) {
        this.countNum = countNum;
    }

    @Override
    public void realmSet$createDate(long createDate) {
        this.createDate = createDate;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }
}
