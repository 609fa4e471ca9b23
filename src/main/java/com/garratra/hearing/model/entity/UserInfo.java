/*
 * Holds one user's profile as a Realm-persisted, serializable record, with every public getter and
 * setter going through a matching realmGet$/realmSet$ accessor pair instead of touching the field
 * directly. saveToSpf copies a subset of the profile into PreferenceStore and turns auto-login on,
 * and the static removeInfo clears that same subset plus the stored password and third-party login
 * record and turns auto-login off. The two are meant as a pair around login and logout: whatever
 * saveToSpf writes, removeInfo resets. getUsername is the one accessor that changes the value on
 * the way out, masking phone-number usernames for display.
 */
package com.garratra.hearing.model.entity;

import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.util.CommonUtils;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class UserInfo extends RealmObject implements Serializable {
    /**
     * Free-form status string with no checks in this class; only getStatus and setStatus read or
     * write it.
     */
    private String status;
    /**
     * Realm treats id as the primary key, so each stored UserInfo has a distinct id, and saveToSpf
     * also copies it into PreferenceStore.
     */
    @PrimaryKey
    private String id;
    /**
     * Stored unmasked; only getUsername masks it, so saveToSpf, which reads realmGet$username,
     * writes the full value to preferences.
     */
    private String username;
    /**
     * saveToSpf never writes this field to preferences, yet removeInfo still clears the stored
     * password, so logout wipes a password saved by some other path.
     */
    private String password;
    private String name;
    /**
     * Kept as an int here but written to preferences as its decimal string, for example 1 becomes
     * "1"; removeInfo clears it with null, not with a number.
     */
    private int gender; // 性别
    private String birthday; // 出生日期
    private String profession; // 职业
    private String company; // 公司
    private String description; // 简介
    private long createTime; // 创建时间
    private String phone; // 手机号
    private String address; // 地址
    private String portrait; // 画像
    private String email; // 邮箱
    /**
     * Balance, like discount and grade, lives only on this object and in Realm; neither saveToSpf
     * nor removeInfo touches it in preferences.
     */
    private int surplusAmount; // 余额
    private String audiphone; // 助听器型号
    private String auricle; // 耳疾
    private String passwdAssist; // 密保
    private String boundPhone; // 绑定的手机号
    private boolean noVerifyPhone; // 标识手机号未验证
    private int discount; // 折扣
    private String ipAddr;
    /**
     * Points are saved to preferences as a float, so reading them back needs a cast to int.
     */
    private int integral; // 积分
    private int grade; // 等级

    /**
     * None of the third-party login fields are copied by saveToSpf; removeInfo clears the separate
     * third-party record in PreferenceStore as a whole instead.
     */
    private String thirdpartyUid; // 第三方登录时的UID
    private String thirdpartyType; // 登录方式 qq, wb, wx
    private String qqThirdpartyUid; // 第三方登录时的UID
    private String wbThirdpartyUid; // 第三方登录时的UID
    private String wxThirdpartyUid; // 第三方登录时的UID
    private String thirdpartyToken; // 第三方登录时的access_token

    private String referrer; // 服务商
    private String disabilityGrade; // 残疾等级 (lorritro login)
    private String disabilityTime; // 残疾评定日期, yyyyMMdd (lorritro login)
    @Ignore
    private List<?> hearingShops; // 所属商户列表

    /**
     * Writes twelve profile values, from phone through integral, into PreferenceStore, then
     * enables auto-login. Only the raw realmGet$ values are used, so the username goes in unmasked
     * and null fields are passed through as null. Password, third-party fields, balance, discount
     * and grade are not written.
     */
    public void saveToSpf() {
        PreferenceStore.setPhone(realmGet$phone());
        PreferenceStore.setBoundPhone(realmGet$boundPhone());
        PreferenceStore.setUsername(realmGet$username());
        PreferenceStore.setPortrait(realmGet$portrait());
        PreferenceStore.setId(realmGet$id());
        // String.valueOf on an int never yields null, so gender is always stored as a string even
        // when it was never set, for example "0".
        PreferenceStore.setGender(String.valueOf(realmGet$gender()));
        PreferenceStore.setBirthday(realmGet$birthday());
        PreferenceStore.setAddress(realmGet$address());
        PreferenceStore.setEmail(realmGet$email());
        PreferenceStore.setAudiphone(realmGet$audiphone());
        PreferenceStore.setAuricle(realmGet$auricle());
        // The int points are widened to float to match the preference setter; counts above 2^24
        // can lose precision in that conversion.
        PreferenceStore.setIntegral((float) realmGet$integral());
        // Auto-login is set only after all profile values are written, so the flag is turned on
        // together with a full profile.
        PreferenceStore.setAutoLogin(true);
    }

    /**
     * Static because it needs no user instance: it resets the same twelve preference keys that
     * saveToSpf writes, mostly to null.
     */
    public static void removeInfo() {
        PreferenceStore.setPhone(null);
        PreferenceStore.setBoundPhone(null);
        PreferenceStore.setUsername(null);
        PreferenceStore.setPortrait(null);
        PreferenceStore.setId(null);
        PreferenceStore.setGender(null);
        PreferenceStore.setBirthday(null);
        PreferenceStore.setAddress(null);
        PreferenceStore.setEmail(null);
        PreferenceStore.setAudiphone(null);
        PreferenceStore.setAuricle(null);
        // Points are cleared to 0.0F rather than null because this setter takes a float.
        PreferenceStore.setIntegral(0.0F);
        // Turning auto-login off is the counterpart of saveToSpf enabling it.
        PreferenceStore.setAutoLogin(false);
        // Password and third-party info are cleared here even though saveToSpf never sets them,
        // which wipes credentials saved elsewhere.
        PreferenceStore.setPassword(null);

        // The explicit cast gives the null argument the ThirdPartyInfo type, so the call resolves
        // to the setter for that type.
        PreferenceStore.saveThirdPartyInfo((ThirdPartyInfo) null);
    }

    /**
     * Every public accessor below delegates to its realmGet$/realmSet$ counterpart, so any access
     * rule added to those pairs applies to the getters and setters too.
     */
    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * Returns the username, masking the middle digits when it is a phone number.
     */
    public String getUsername() {
        // Returns "" for a null username. If CommonUtils.isPhoneNumber accepts it, characters 0 to
        // 2 are kept, four asterisks stand in for indices 3 to 6, and the rest from index 7
        // follows: an 11-character value keeps 3 + 4 characters around "****", 11 in total. Any
        // other username comes back unchanged.
        return realmGet$username() == null ? "" : (CommonUtils.isPhoneNumber(realmGet$username()) ?
                realmGet$username().substring(0, 3) + "****" + realmGet$username().substring(7) : realmGet$username());
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    public String getBirthday() {
        return realmGet$birthday();
    }

    public void setBirthday(String birthday) {
        realmSet$birthday(birthday);
    }

    public String getProfession() {
        return realmGet$profession();
    }

    public void setProfession(String profession) {
        realmSet$profession(profession);
    }

    public String getCompany() {
        return realmGet$company();
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(long createTime) {
        realmSet$createTime(createTime);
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

    public String getPortrait() {
        return realmGet$portrait();
    }

    public void setPortrait(String portrait) {
        realmSet$portrait(portrait);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public int getSurplusAmount() {
        return realmGet$surplusAmount();
    }

    public void setSurplusAmount(int surplusAmount) {
        realmSet$surplusAmount(surplusAmount);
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

    public String getPasswdAssist() {
        return realmGet$passwdAssist();
    }

    public void setPasswdAssist(String passwdAssist) {
        realmSet$passwdAssist(passwdAssist);
    }

    public String getDisabilityGrade() {
        return realmGet$disabilityGrade();
    }

    public void setDisabilityGrade(String disabilityGrade) {
        realmSet$disabilityGrade(disabilityGrade);
    }

    public String getDisabilityTime() {
        return realmGet$disabilityTime();
    }

    public void setDisabilityTime(String disabilityTime) {
        realmSet$disabilityTime(disabilityTime);
    }

    public String getBoundPhone() {
        return realmGet$boundPhone();
    }

    public void setBoundPhone(String boundPhone) {
        realmSet$boundPhone(boundPhone);
    }

    public boolean isNoVerifyPhone() {
        return realmGet$noVerifyPhone();
    }

    public void setNoVerifyPhone(boolean noVerifyPhone) {
        realmSet$noVerifyPhone(noVerifyPhone);
    }

    public int getDiscount() {
        return realmGet$discount();
    }

    public void setDiscount(int discount) {
        realmSet$discount(discount);
    }

    public String getIpAddr() {
        return realmGet$ipAddr();
    }

    public void setIpAddr(String ipAddr) {
        realmSet$ipAddr(ipAddr);
    }

    public int getIntegral() {
        return realmGet$integral();
    }

    public void setIntegral(int integral) {
        realmSet$integral(integral);
    }

    public int getGrade() {
        return realmGet$grade();
    }

    public void setGrade(int grade) {
        realmSet$grade(grade);
    }

    public String getThirdpartyUid() {
        return realmGet$thirdpartyUid();
    }

    public void setThirdpartyUid(String thirdpartyUid) {
        realmSet$thirdpartyUid(thirdpartyUid);
    }

    public String getThirdpartyType() {
        return realmGet$thirdpartyType();
    }

    public void setThirdpartyType(String thirdpartyType) {
        realmSet$thirdpartyType(thirdpartyType);
    }

    public String getThirdpartyToken() {
        return realmGet$thirdpartyToken();
    }

    public void setThirdpartyToken(String thirdpartyToken) {
        realmSet$thirdpartyToken(thirdpartyToken);
    }

    public String getQqThirdpartyUid() {
        return realmGet$qqThirdpartyUid();
    }

    public void setQqThirdpartyUid(String qqThirdpartyUid) {
        realmSet$qqThirdpartyUid(qqThirdpartyUid);
    }

    public String getWbThirdpartyUid() {
        return realmGet$wbThirdpartyUid();
    }

    public void setWbThirdpartyUid(String wbThirdpartyUid) {
        realmSet$wbThirdpartyUid(wbThirdpartyUid);
    }

    public String getWxThirdpartyUid() {
        return realmGet$wxThirdpartyUid();
    }

    public void setWxThirdpartyUid(String wxThirdpartyUid) {
        realmSet$wxThirdpartyUid(wxThirdpartyUid);
    }

    public String getReferrer() {
        return realmGet$referrer();
    }

    public void setReferrer(String referrer) {
        realmSet$referrer(referrer);
    }

    /**
     * Reads the plain field directly, not through a realm accessor, because the field is excluded
     * from Realm storage.
     */
    public List<?> getHearingShops() {
        return hearingShops;
    }

    public void setHearingShops(List<?> hearingShops) {
        this.hearingShops = hearingShops;
    }

    /**
     * The realmGet$/realmSet$ pairs from here on are the only code in this class that reads or
     * writes the persisted fields themselves.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$username() {
        return username;
    }

    public void realmSet$username(String username) {
        this.username = username;
    }

    public String realmGet$password() {
        return password;
    }

    public void realmSet$password(String password) {
        this.password = password;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public int realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    public String realmGet$birthday() {
        return birthday;
    }

    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    public String realmGet$profession() {
        return profession;
    }

    public void realmSet$profession(String profession) {
        this.profession = profession;
    }

    public String realmGet$company() {
        return company;
    }

    public void realmSet$company(String company) {
        this.company = company;
    }

    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public long realmGet$createTime() {
        return createTime;
    }

    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    public String realmGet$phone() {
        return phone;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public String realmGet$address() {
        return address;
    }

    public void realmSet$address(String address) {
        this.address = address;
    }

    public String realmGet$portrait() {
        return portrait;
    }

    public void realmSet$portrait(String portrait) {
        this.portrait = portrait;
    }

    public String realmGet$email() {
        return email;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public int realmGet$surplusAmount() {
        return surplusAmount;
    }

    public void realmSet$surplusAmount(int surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public String realmGet$audiphone() {
        return audiphone;
    }

    public void realmSet$audiphone(String audiphone) {
        this.audiphone = audiphone;
    }

    public String realmGet$auricle() {
        return auricle;
    }

    public void realmSet$auricle(String auricle) {
        this.auricle = auricle;
    }

    public String realmGet$passwdAssist() {
        return passwdAssist;
    }

    public void realmSet$passwdAssist(String passwdAssist) {
        this.passwdAssist = passwdAssist;
    }

    public String realmGet$boundPhone() {
        return boundPhone;
    }

    public void realmSet$boundPhone(String boundPhone) {
        this.boundPhone = boundPhone;
    }

    public boolean realmGet$noVerifyPhone() {
        return noVerifyPhone;
    }

    public void realmSet$noVerifyPhone(boolean noVerifyPhone) {
        this.noVerifyPhone = noVerifyPhone;
    }

    public int realmGet$discount() {
        return discount;
    }

    public void realmSet$discount(int discount) {
        this.discount = discount;
    }

    public String realmGet$ipAddr() {
        return ipAddr;
    }

    public void realmSet$ipAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public int realmGet$integral() {
        return integral;
    }

    public void realmSet$integral(int integral) {
        this.integral = integral;
    }

    public int realmGet$grade() {
        return grade;
    }

    public void realmSet$grade(int grade) {
        this.grade = grade;
    }

    public String realmGet$thirdpartyUid() {
        return thirdpartyUid;
    }

    public void realmSet$thirdpartyUid(String thirdpartyUid) {
        this.thirdpartyUid = thirdpartyUid;
    }

    public String realmGet$thirdpartyType() {
        return thirdpartyType;
    }

    public void realmSet$thirdpartyType(String thirdpartyType) {
        this.thirdpartyType = thirdpartyType;
    }

    public String realmGet$thirdpartyToken() {
        return thirdpartyToken;
    }

    public void realmSet$thirdpartyToken(String thirdpartyToken) {
        this.thirdpartyToken = thirdpartyToken;
    }

    public String realmGet$qqThirdpartyUid() {
        return qqThirdpartyUid;
    }

    public void realmSet$qqThirdpartyUid(String qqThirdpartyUid) {
        this.qqThirdpartyUid = qqThirdpartyUid;
    }

    public String realmGet$wbThirdpartyUid() {
        return wbThirdpartyUid;
    }

    public void realmSet$wbThirdpartyUid(String wbThirdpartyUid) {
        this.wbThirdpartyUid = wbThirdpartyUid;
    }

    public String realmGet$wxThirdpartyUid() {
        return wxThirdpartyUid;
    }

    public void realmSet$wxThirdpartyUid(String wxThirdpartyUid) {
        this.wxThirdpartyUid = wxThirdpartyUid;
    }

    public String realmGet$referrer() {
        return referrer;
    }

    public void realmSet$referrer(String referrer) {
        this.referrer = referrer;
    }

    public String realmGet$disabilityGrade() {
        return disabilityGrade;
    }

    public void realmSet$disabilityGrade(String disabilityGrade) {
        this.disabilityGrade = disabilityGrade;
    }

    public String realmGet$disabilityTime() {
        return disabilityTime;
    }

    public void realmSet$disabilityTime(String disabilityTime) {
        this.disabilityTime = disabilityTime;
    }

    /**
     * Status has its accessor pair last; it follows the same plain read and write pattern as the
     * other fields.
     */
    public String realmGet$status() {
        return status;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }
}
