/*
 * Realm-persisted record of one account transaction, keyed by id. It refers to a user and an
 * account through id strings and stores a user name, a phone, a deal amount, a surplus amount, a
 * content text, a diagnosis list id and a recharge flag, along with its date, status and serial
 * number. The getters and setters delegate to realmGet$ and realmSet$ methods that read and write
 * the fields directly, with no checks in between.
 */
package com.garratra.hearing.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DealRecord extends RealmObject {
    /**
     * Realm primary key, so at most one DealRecord is stored for each id value.
     */
    @PrimaryKey
    private String id;
    private long createDate;// 日期时间
    private String status;// 状态
    private String countNum;// 流水号
    /**
     * Spelled userID here but userId in AccountInfo, so code that copies between the two must use
     * each class's own accessor names.
     */
    private String userID;//用户ID
    /**
     * A plain string, not a Realm link to AccountInfo, so Realm does not check that a matching
     * account exists. The two records are matched only by comparing id strings.
     */
    private String accountId;

    /**
     * The phone and user name are stored on the record itself, so changing them elsewhere does not
     * update records already saved.
     */
    private String phone;
    private String userName;
    /**
     * The deal and surplus amounts are independent floats; nothing in this class derives one from
     * the other, so callers must keep them consistent.
     */
    private float dealAmount;
    private float surplusAmount;
    private String content;
    /**
     * Stored only as an id string; no diagnosis object is linked.
     */
    private String diagnosisListID;
    /**
     * False on a new object until setRecharge(true) is called.
     */
    private boolean recharge;//是否为充值

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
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

    public String getUserID() {
        return realmGet$userID();
    }

    public void setUserID(String userID) {
        realmSet$userID(userID);
    }

    public String getAccountId() {
        return realmGet$accountId();
    }

    public void setAccountId(String accountId) {
        realmSet$accountId(accountId);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public float getDealAmount() {
        return realmGet$dealAmount();
    }

    public void setDealAmount(float dealAmount) {
        realmSet$dealAmount(dealAmount);
    }

    public float getSurplusAmount() {
        return realmGet$surplusAmount();
    }

    public void setSurplusAmount(float surplusAmount) {
        realmSet$surplusAmount(surplusAmount);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getDiagnosisListID() {
        return realmGet$diagnosisListID();
    }

    public void setDiagnosisListID(String diagnosisListID) {
        realmSet$diagnosisListID(diagnosisListID);
    }

    /**
     * Read with isRecharge rather than a get-prefixed name, to match the boolean field.
     */
    public boolean isRecharge() {
        return realmGet$recharge();
    }

    public void setRecharge(boolean recharge) {
        realmSet$recharge(recharge);
    }

    /**
     * These read and write the fields directly, so a null id or a negative amount is stored as
     * given.
     */
    public String realmGet$accountId() {
        return accountId;
    }

    public String realmGet$content() {
        return content;
    }

    public String realmGet$countNum() {
        return countNum;
    }

    public long realmGet$createDate() {
        return createDate;
    }

    public float realmGet$dealAmount() {
        return dealAmount;
    }

    public String realmGet$diagnosisListID() {
        return diagnosisListID;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$phone() {
        return phone;
    }

    public boolean realmGet$recharge() {
        return recharge;
    }

    public String realmGet$status() {
        return status;
    }

    public float realmGet$surplusAmount() {
        return surplusAmount;
    }

    public String realmGet$userID() {
        return userID;
    }

    public String realmGet$userName() {
        return userName;
    }

    public void realmSet$accountId(String accountId) {
        this.accountId = accountId;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public void realmSet$countNum(String countNum) {
        this.countNum = countNum;
    }

    public void realmSet$createDate(long createDate) {
        this.createDate = createDate;
    }

    public void realmSet$dealAmount(float dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void realmSet$diagnosisListID(String diagnosisListID) {
        this.diagnosisListID = diagnosisListID;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public void realmSet$recharge(boolean recharge) {
        this.recharge = recharge;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$surplusAmount(float surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public void realmSet$userID(String userID) {
        this.userID = userID;
    }

    public void realmSet$userName(String userName) {
        this.userName = userName;
    }
}
