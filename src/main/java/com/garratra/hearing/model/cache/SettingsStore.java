/*
 * Wraps one private SharedPreferences file named "hearing" as a process-wide singleton, with typed
 * getters and setters for profile, wallet, test and login state. Every setter goes through one
 * shared Editor and commits synchronously before returning, so the value can be read as soon as
 * the setter returns. Most string getters trim their result and fall back to an empty string,
 * while getString falls back to the literal text "null", which clearString also writes.
 * Third-party login fields are saved and loaded as one group, and version tracking compares the
 * installed version code with the last one saved.
 */
package com.garratra.hearing.model.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.model.entity.ThirdPartyInfo;

import cz.msebera.android.httpclient.Header;

public class SettingsStore {

    private Context appContext;
    private SharedPreferences preferences;
    /**
     * Created once in the constructor and reused by every setter. Each commit writes whatever puts
     * are pending on this Editor.
     */
    private SharedPreferences.Editor editor;
    private static SettingsStore instance;

    /**
     * These strings are the names stored in the preferences file, so renaming one makes values
     * saved under the old name unreachable. They are instance fields, so callers read them through
     * getInstance.
     */
    public final String usernameKey = "username";
    public final String portraitKey = "portrait";
    public final String passwordKey = "password";
    public final String boundPhoneKey = "boundPhone";
    public final String phoneKey = "phone";
    public final String idKey = "id";
    public final String genderKey = "gender";
    public final String birthdayKey = "birthday";
    public final String ageKey = "age";
    public final String addressKey = "address";
    public final String surplusAmountKey = "surplusAmount";
    public final String surplusAmountIdKey = "surplusAmountID";
    public final String surplusRedPacketKey = "surplusRedPacket";
    public final String surplusRedPacketIdKey = "surplusRedPacketID";
    public final String surplusTingDouKey = "surplusTingDou";
    public final String surplusTingDouIdKey = "surplusTingDouID";
    public final String emailKey = "email";
    public final String audiphoneKey = "audiphone";
    public final String auricleKey = "auricle";
    public final String autoLoginKey = "auto_login";
    public final String versionKey = "version";
    public final String versionCodeKey = "versionCode";
    public final String logonKey = "logon";
    public final String questionnaireKey = "Questionnaire";
    public final String questionnaireFamilyKey = "QuestionnaireFamily";
    public final String standardKey = "standard";
    public final String baseTestKey = "baseTest";
    public final String cookieKey = "cookie";
    public final String signDateKey = "sign_date";
    public final String taskInfoKey = "task_info";
    public final String integralKey = "integral";
    public final String thirdpartyUidKey = "thirdpartyUid";
    public final String thirdpartyTypeKey = "thirdpartyType";
    public final String thirdpartyTokenKey = "thirdpartyToken";
    public final String thirdpartyUsernameKey = "thirdpartyusername";
    public final String thirdpartyGenderKey = "thirdpartygender";
    /**
     * The qq, wb and wx keys are private, so those values are reached only through their getters
     * and setters below.
     */
    private final String qqUidKey = "qqThirdpartyUid";
    private final String qqNickKey = "qqThirdpartyNick";
    private final String wbUidKey = "wbThirdpartyUid";
    private final String wbNickKey = "wbThirdpartyNick";
    private final String wxUidKey = "wxThirdpartyUid";
    private final String wxNickKey = "wxThirdpartyNick";
    public final String levelKey = "level";
    public final String earSignKey = "earSign";
    public final String personKey = "person";
    public final String statusHeightKey = "statusHeight";
    public final String listeningFamilyKey = "listening_family";
    public final String basicVolumeKey = "basic_volume";
    public final String testResultKey = "test_result";
    public final String isDiscountKey = "isdiscount";
    public final String testStageKey = "test_stage";
    public final String testModeKey = "test_mode";

    private SettingsStore(Context context) {
        // The application context is kept rather than the passed one. getAppVersionCode later uses
        // it to query the package manager.
        this.appContext = context.getApplicationContext();
        preferences = context.getSharedPreferences("hearing", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Synchronized so two threads cannot both create an instance. Once the instance exists, the
     * context passed on later calls is ignored.
     */
    public synchronized static SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public void clear() {
        // Removes every key in the file, including login, test and version data, and commits at
        // once.
        editor.clear();
        editor.commit();
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void clearString(String key) {
        // Stores the literal text "null" instead of removing the key. A cleared key therefore
        // reads the same through getString as a key that was never set.
        editor.putString(key, "null");
        editor.commit();
    }

    public String getString(String key) {
        // Falls back to the text "null", unlike the typed string getters below, which fall back to
        // "".
        return preferences.getString(key, "null").trim();
    }

    public void setSignDate(int sign_date) {
        editor.putInt(signDateKey, sign_date);
        editor.commit();
    }

    public int getSignDate() {
        return preferences.getInt(signDateKey, 0);
    }

    public void setDiscount(boolean isDiscount) {
        editor.putBoolean(isDiscountKey, isDiscount);
        editor.commit();
    }

    public boolean isDiscount() {
        // Defaults to true, so a discount is assumed until setDiscount(false) has been stored.
        return preferences.getBoolean(isDiscountKey, true);
    }

    public void setUsername(String username) {
        editor.putString(usernameKey, username);
        editor.commit();
    }

    public String getUsername() {
        return preferences.getString(usernameKey, "").trim();
    }

    public void setPortrait(String portrait) {
        editor.putString(portraitKey, portrait);
        editor.commit();
    }

    public String getPortrait() {
        return preferences.getString(portraitKey, "").trim();
    }

    public void setPassword(String password) {
        editor.putString(passwordKey, password);
        editor.commit();
    }

    public String getPassword() {
        return preferences.getString(passwordKey, "").trim();
    }

    public void setBoundPhone(String boundPhone) {
        editor.putString(boundPhoneKey, boundPhone);
        editor.commit();
    }

    public void saveThirdParty(ThirdPartyInfo info) {
        // A null info stores empty strings in all five fields, which makes getThirdParty return
        // null afterwards.
        if (info == null) {
            editor.putString(thirdpartyUidKey, "");
            editor.putString(thirdpartyTypeKey, "");
            editor.putString(thirdpartyTokenKey, "");
            editor.putString(thirdpartyUsernameKey, "");
            editor.putString(thirdpartyGenderKey, "");
        } else {
            editor.putString(thirdpartyUidKey, info.getUid());
            editor.putString(thirdpartyTypeKey, info.getType());
            editor.putString(thirdpartyTokenKey, info.getToken());
            editor.putString(thirdpartyUsernameKey, info.getUsername());
            editor.putString(thirdpartyGenderKey, info.getGender());
        }
        // The five puts are committed together, so the group is written as one unit.
        editor.commit();
    }

    public ThirdPartyInfo getThirdParty() {
        ThirdPartyInfo info = new ThirdPartyInfo();
        String uid = preferences.getString(thirdpartyUidKey, "").trim();
        // An empty uid after trimming means no third-party login is saved. In that case null is
        // returned rather than a half-filled object, and the other four fields are read only when
        // a uid exists.
        if (uid.length() > 0) {
            info.setUid(uid);
            info.setType(preferences.getString(thirdpartyTypeKey, "").trim());
            info.setToken(preferences.getString(thirdpartyTokenKey, "").trim());
            info.setUsername(preferences.getString(thirdpartyUsernameKey, "").trim());
            info.setGender(preferences.getString(thirdpartyGenderKey, "").trim());
            return info;
        } else {
            return null;
        }
    }

    public String getBoundPhone() {
        String phone = preferences.getString(boundPhoneKey, "").trim();
        // A bound phone written through clearString holds the text "null", which this getter
        // reports as an empty string.
        if (phone.equals("null")) {
            return "";
        } else {
            return phone;
        }
    }

    public void setPhone(String phone) {
        editor.putString(phoneKey, phone);
        editor.commit();
    }

    public String getPhone() {
        return preferences.getString(phoneKey, "").trim();
    }

    public void setId(String id) {
        editor.putString(idKey, id);
        editor.commit();
    }

    public String getId() {
        return preferences.getString(idKey, "").trim();
    }

    public void setGender(String gender) {
        editor.putString(genderKey, gender);
        editor.commit();
    }

    public String getGender() {
        return preferences.getString(genderKey, "").trim();
    }

    public void setBirthday(String birthday) {
        editor.putString(birthdayKey, birthday);
        // The age is computed from the birthday and stored alongside it. getAge reads that stored
        // number, which changes only when setBirthday runs again.
        editor.putInt(ageKey, CommonUtils.getAgeByBirthday(birthday));
        editor.commit();
    }

    public String getBirthday() {
        return preferences.getString(birthdayKey, "").trim();
    }

    public int getAge() {
        return preferences.getInt(ageKey, 0);
    }

    public void setAddress(String address) {
        editor.putString(addressKey, address);
        editor.commit();
    }

    public String getAddress() {
        return preferences.getString(addressKey, "").trim();
    }

    public void setIntegral(float integral) {
        editor.putFloat(integralKey, integral);
        editor.commit();
    }

    public float getIntegral() {
        return preferences.getFloat(integralKey, 0);
    }

    public void setSurplusAmount(float surplusAmount) {
        editor.putFloat(surplusAmountKey, surplusAmount);
        editor.commit();
    }

    public float getSurplusAmount() {
        // The surplus balances fall back to 0 and their id getters to "", so an account that
        // saveAccounts never recorded reads as empty.
        return preferences.getFloat(surplusAmountKey, 0);
    }

    public void setSurplusAmountId(String surplusAmountId) {
        editor.putString(surplusAmountIdKey, surplusAmountId);
        editor.commit();
    }

    public String getSurplusAmountId() {
        return preferences.getString(surplusAmountIdKey, "").trim();
    }

    public void setSurplusRedPacket(float surplusRedPacket) {
        editor.putFloat(surplusRedPacketKey, surplusRedPacket);
        editor.commit();
    }

    public float getSurplusRedPacket() {
        return preferences.getFloat(surplusRedPacketKey, 0);
    }

    public void setSurplusRedPacketId(String surplusRedPacketId) {
        editor.putString(surplusRedPacketIdKey, surplusRedPacketId);
        editor.commit();
    }

    public String getSurplusRedPacketId() {
        return preferences.getString(surplusRedPacketIdKey, "").trim();
    }

    public void setSurplusTingDou(float surplusTingDou) {
        editor.putFloat(surplusTingDouKey, surplusTingDou);
        editor.commit();
    }

    public float getSurplusTingDou() {
        return preferences.getFloat(surplusTingDouKey, 0);
    }

    public void setSurplusTingDouId(String surplusTingDouId) {
        editor.putString(surplusTingDouIdKey, surplusTingDouId);
        editor.commit();
    }

    public String getSurplusTingDouId() {
        return preferences.getString(surplusTingDouIdKey, "").trim();
    }

    public void setTaskInfo(String taskInfo) {
        editor.putString(taskInfoKey, taskInfo);
        editor.commit();
    }

    public String getTaskInfo() {
        // The default "000005" holds five '0' flags followed by the count 5. That is the same
        // shape UserRepository.saveOperationCode writes.
        return preferences.getString(taskInfoKey, "000005").trim();
    }

    public void setEmail(String email) {
        editor.putString(emailKey, email);
        editor.commit();
    }

    public String getEmail() {
        return preferences.getString(emailKey, "").trim();
    }

    public void setAudiphone(String audiphone) {
        editor.putString(audiphoneKey, audiphone);
        editor.commit();
    }

    public String getAudiphone() {
        return preferences.getString(audiphoneKey, "").trim();
    }

    public void setAuricle(String auricle) {
        editor.putString(auricleKey, auricle);
        editor.commit();
    }

    public String getAuricle() {
        return preferences.getString(auricleKey, "").trim();
    }

    public void setAutoLogin(boolean isAutoLogin) {
        editor.putBoolean(autoLoginKey, isAutoLogin);
        editor.commit();
    }

    public boolean isAutoLogin() {
        // Falls back to false, so auto-login stays off until setAutoLogin(true) has been stored.
        return preferences.getBoolean(autoLoginKey, false);
    }

    public void setVersion(int version) {
        editor.putInt(versionKey, version);
        editor.commit();
    }

    public int getVersion() {
        return preferences.getInt(versionKey, 0);
    }

    public void setListeningFamily(int listeningFamily) {
        editor.putInt(listeningFamilyKey, listeningFamily);
        editor.commit();
    }

    public int getListeningFamily() {
        return preferences.getInt(listeningFamilyKey, 0);
    }

    public void saveVersionCode() {
        // Records the installed version code, so isNewVersion reports false until a build with a
        // higher code is installed.
        int versionCode = getAppVersionCode();
        editor.putInt(versionCodeKey, versionCode);
        editor.commit();
    }

    public boolean isNewVersion() {
        // With nothing saved, the stored value falls back to -1, so any installed code of 0 or
        // more counts as new. If the version lookup fails, it returns -1, and -1 > -1 is false.
        return getAppVersionCode() > preferences.getInt(versionCodeKey, -1);
    }

    public void setQuestionnaire(boolean Questionnaire) {
        editor.putBoolean(questionnaireKey, Questionnaire);
        editor.commit();
    }

    public boolean isQuestionnaire() {
        return preferences.getBoolean(questionnaireKey, false);
    }

    public void setQuestionnaireFamily(boolean Questionnaire) {
        editor.putBoolean(questionnaireFamilyKey, Questionnaire);
        editor.commit();
    }

    public boolean isQuestionnaireFamily() {
        return preferences.getBoolean(questionnaireFamilyKey, false);
    }

    public void setStandard(boolean Standard) {
        editor.putBoolean(standardKey, Standard);
        editor.commit();
    }

    public boolean isStandard() {
        return preferences.getBoolean(standardKey, false);
    }

    public void setBaseTest(boolean baseTest) {
        editor.putBoolean(baseTestKey, baseTest);
        editor.commit();
    }

    public boolean isBaseTest() {
        return preferences.getBoolean(baseTestKey, false);
    }

    public void storeCookieHeader(Header header) {
        // Only a header whose name is exactly "Set-Cookie" is stored. The comparison is
        // case-sensitive, and each match overwrites the previous cookie.
        String name = header.getName();
        if (name != null && name.equals("Set-Cookie")) {
            String cookie = header.getValue();
            if (cookie != null) {
                setCookie(cookie);
            }
        }
    }

    public void setCookie(String cookie) {
        editor.putString(cookieKey, cookie);
        editor.commit();
    }

    public String getCookie() {
        return preferences.getString(cookieKey, "").trim();
    }

    public int getLevel() {
        // Falls back to 2 when no level has been stored.
        return preferences.getInt(levelKey, 2);
    }

    public void setLevel(int level) {
        editor.putInt(levelKey, level);
        editor.commit();
    }

    /** The step of the listening test flow the user is in (0..4). */
    public int getTestStage() {
        return preferences.getInt(testStageKey, 0);
    }

    public void setTestStage(int testStage) {
        editor.putInt(testStageKey, testStage);
        editor.commit();
    }

    /** 1: primary test, 2: advanced test. */
    public int getTestMode() {
        return preferences.getInt(testModeKey, 1);
    }

    public int getEarSign() {
        // Falls back to 0 when no ear sign has been stored.
        return preferences.getInt(earSignKey, 0);
    }

    public void setEarSign(int earSign) {
        editor.putInt(earSignKey, earSign);
        editor.commit();
    }

    public int getStatusHeight() {
        return preferences.getInt(statusHeightKey, 0);
    }

    public void setStatusHeight(int statusHeight) {
        editor.putInt(statusHeightKey, statusHeight);
        editor.commit();
    }

    public String getPerson() {
        // The person getter and the qq, wb and wx getters fall back to null and do not trim,
        // unlike the profile getters above.
        return preferences.getString(personKey, null);
    }

    public void setPerson(String status) {
        editor.putString(personKey, status);
        editor.commit();
    }

    public String getQqUid() {
        return preferences.getString(qqUidKey, null);
    }

    public void setQqUid(String qqUid) {
        editor.putString(qqUidKey, qqUid);
        editor.commit();
    }

    public String getQqNick() {
        return preferences.getString(qqNickKey, null);
    }

    public void setQqNick(String qqNick) {
        editor.putString(qqNickKey, qqNick);
        editor.commit();
    }

    public String getWbUid() {
        return preferences.getString(wbUidKey, null);
    }

    public void setWbUid(String wbUid) {
        editor.putString(wbUidKey, wbUid);
        editor.commit();
    }

    public String getWbNick() {
        return preferences.getString(wbNickKey, null);
    }

    public void setWbNick(String wbNick) {
        editor.putString(wbNickKey, wbNick);
        editor.commit();
    }

    public String getWxUid() {
        return preferences.getString(wxUidKey, null);
    }

    public void setWxUid(String wxUid) {
        editor.putString(wxUidKey, wxUid);
        editor.commit();
    }

    public String getWxNick() {
        return preferences.getString(wxNickKey, null);
    }

    public void setWxNick(String wxNick) {
        editor.putString(wxNickKey, wxNick);
        editor.commit();
    }

    public float getBasicVolume(int frequency) {
        // The frequency is appended to the key text, so 1000 gives "basic_volume1000". -1 is
        // returned while no volume has been stored for that frequency.
        return preferences.getFloat(basicVolumeKey + frequency, -1);
    }

    public void setBasicVolume(int frequency, float basicVolume) {
        editor.putFloat(basicVolumeKey + frequency, basicVolume);
        editor.commit();
    }

    /**
     * 以 level 与 left 组成键保存测试结果 right
     */
    public void setTestResult(int level, int left, int right) {
        // The key is built by string concatenation, so level 2 with left 1 gives "test_result21".
        // right is the value stored under that key.
        editor.putInt(testResultKey + level + left, right);
        editor.commit();
    }

    public int getTestResult(int level, int left) {
        // Falls back to 2 for a level and left pair with no stored result.
        return preferences.getInt(testResultKey + level + left, 2);
    }

    public void setLogon(boolean logon) {
        editor.putBoolean(logonKey, logon);
        editor.commit();
    }

    public boolean isLogon() {
        // Defaults to true until setLogon(false) has been stored.
        return preferences.getBoolean(logonKey, true);
    }

    public int getAppVersionCode() {
        int versionCode = -1;
        try {
            // versionCode is read from the installed package. A negative value or any exception
            // both end in -1, which isNewVersion and saveVersionCode then use as it is.
            versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
            if (versionCode < 0) {
                return -1;
            }
        } catch (Exception e) {
            // 获取失败时返回 -1
        }
        return versionCode;
    }

}
