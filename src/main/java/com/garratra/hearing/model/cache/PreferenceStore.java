/*
 * Persists the signed-in user's profile, account balances, third-party login data, hearing-test
 * values and assorted flags in one private SharedPreferences file named "hearing", behind static
 * typed setters and getters. init must run before any other call. It opens the file once and
 * creates the shared static editor that every setter reuses, so a call made before init hits a
 * null field and throws a NullPointerException. Each setter commits right away, so the value is on
 * disk when it returns. Getters supply their own defaults, which differ by key: most string
 * getters give "", the generic getString gives the text "null", and a few give null.
 */
package com.garratra.hearing.model.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.model.entity.ThirdPartyInfo;

import cz.msebera.android.httpclient.Header;

/**
 * Every member is static except getIntegral and getBasicVolume, which read the same static
 * preferences through an instance.
 */
public class PreferenceStore {

	/**
	 * These strings are the literal key names in the file; renaming one leaves any value saved
	 * under the old name unread.
	 */
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_USERNAME = "username";
	private static final String KEY_BOUND_PHONE = "boundPhone";
	private static final String KEY_PORTRAIT = "portrait";
	private static final String KEY_PHONE = "phone";
	private static final String KEY_AGE = "age";
	private static final String KEY_BIRTHDAY = "birthday";
	private static final String KEY_GENDER = "gender";
	private static final String KEY_ADDRESS = "address";
	private static final String KEY_INTEGRAL = "integral";
	private static final String KEY_SURPLUS_AMOUNT = "surplusAmount";
	private static final String KEY_SURPLUS_AMOUNT_ID = "surplusAmountID";
	private static final String KEY_SURPLUS_RED_PACKET = "surplusRedPacket";
	private static final String KEY_SURPLUS_RED_PACKET_ID = "surplusRedPacketID";
	private static final String KEY_SURPLUS_TING_DOU = "surplusTingDou";
	private static final String KEY_SURPLUS_TING_DOU_ID = "surplusTingDouID";
	private static final String KEY_EMAIL = "email";
	private static final String KEY_AUDIPHONE = "audiphone";
	private static final String KEY_AURICLE = "auricle";
	private static final String KEY_ID = "id";
	private static final String KEY_AUTO_LOGIN = "auto_login";
	private static final String KEY_VERSION = "version";
	private static final String KEY_VERSION_CODE = "versionCode";
	private static final String KEY_THIRDPARTY_UID = "thirdpartyUid";
	private static final String KEY_THIRDPARTY_TYPE = "thirdpartyType";
	private static final String KEY_THIRDPARTY_TOKEN = "thirdpartyToken";
	private static final String KEY_THIRDPARTY_USERNAME = "thirdpartyusername";
	private static final String KEY_THIRDPARTY_GENDER = "thirdpartygender";
	private static final String KEY_QQ_THIRDPARTY_UID = "qqThirdpartyUid";
	private static final String KEY_QQ_THIRDPARTY_NICK = "qqThirdpartyNick";
	private static final String KEY_WB_THIRDPARTY_UID = "wbThirdpartyUid";
	private static final String KEY_WB_THIRDPARTY_NICK = "wbThirdpartyNick";
	private static final String KEY_WX_THIRDPARTY_UID = "wxThirdpartyUid";
	private static final String KEY_WX_THIRDPARTY_NICK = "wxThirdpartyNick";

	private static final String KEY_LEVEL = "level";
	private static final String KEY_EAR_SIGN = "earSign";
	private static final String KEY_PERSON = "person";
	private static final String KEY_STATUS_HEIGHT = "statusHeight";
	private static final String KEY_LISTENING_FAMILY = "listening_family";
	/**
	 * Used only as a prefix: the frequency number is appended to form one key per frequency.
	 */
	private static final String KEY_BASIC_VOLUME = "basic_volume";
	/**
	 * Used only as a prefix: batch and length are appended to form the actual key.
	 */
	private static final String KEY_TEST_RESULT = "test_result";
	private static final String KEY_LOGON = "logon";
	private static final String KEY_QUESTIONNAIRE = "Questionnaire";// 检测的问卷调查
	private static final String KEY_QUESTIONNAIRE_FAMILY = "QuestionnaireFamily";// 检测的问卷调查
	private static final String KEY_STANDARD = "standard";// 是否查看标准
	private static final String KEY_BASE_TEST = "baseTest";// 标准检测
	// 签到的日期
	private static final String KEY_SIGN_DATE = "sign_date";
	private static final String KEY_TASK_INFO = "task_info";// 任务中心
	private static final String KEY_COOKIE = "cookie";
	private static final String KEY_IS_DISCOUNT = "isdiscount";
	/**
	 * Opened once by init and kept for the life of the process; it stays null until init has run.
	 */
	private static SharedPreferences preferences;
	/**
	 * One editor shared by every setter and by clear; init replaces it with a fresh one on each
	 * call.
	 */
	private static SharedPreferences.Editor editor;

	/**
	 * A repeat call keeps the first SharedPreferences, so the new context is not used, but it
	 * still creates a new editor.
	 */
	public static void init(Context context) {
		if (preferences == null)
			preferences = context.getSharedPreferences("hearing",
					Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/**
	 * Wipes every key in the file, not just user data, so the version code, flags and test results
	 * also fall back to their defaults. For example, isUpdateRequired returns true again after
	 * this.
	 */
	public static void clear() {

		editor.clear();
		editor.commit();
	}

	/**
	 * Generic writer for any key, paired with getString and clearKey; on Android, passing null as
	 * the value removes the key instead of storing it.
	 */
	public static void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Stores the literal text "null" rather than removing the key, so getString afterwards returns
	 * "null", exactly as it does for a key that was never written.
	 */
	public static void clearKey(String key) {
		editor.putString(key, "null");
		editor.commit();
	}

	/**
	 * A missing key yields the text "null", trimmed; callers detect absence by comparing with
	 * "null", not with null or "".
	 */
	public static String getString(String key) {
		return preferences.getString(key, "null").trim();
	}

	/**
	 * Stored as an int and read back with default 0; the encoding of the day is left to callers.
	 */
	public static void setSignDate(int d) {
		editor.putInt(KEY_SIGN_DATE, d);
		editor.commit();
	}

	public static int getSignDate() {
		return preferences.getInt(KEY_SIGN_DATE, 0);
	}

	public static void setDiscount(boolean b) {
		editor.putBoolean(KEY_IS_DISCOUNT, b);
		editor.commit();
	}

	/**
	 * Returns true when the flag was never set.
	 */
	public static boolean isDiscount() {
		return preferences.getBoolean(KEY_IS_DISCOUNT, true);
	}

	/**
	 * The string setters store the value as given, and the getters trim it. A value with
	 * surrounding spaces therefore reads back shortened, and a null value removes the key so the
	 * getter returns its default.
	 */
	public static void setUsername(String username) {
		editor.putString(KEY_USERNAME, username);
		editor.commit();
	}

	public static String getUsername() {
		return preferences.getString(KEY_USERNAME, "").trim();
	}

	public static void setPortrait(String portrait) {
		editor.putString(KEY_PORTRAIT, portrait);
		editor.commit();
	}

	public static String getPortrait() {
		return preferences.getString(KEY_PORTRAIT, "").trim();
	}

	public static void setPassword(String password) {
		editor.putString(KEY_PASSWORD, password);
		editor.commit();
	}

	public static String getPassword() {
		return preferences.getString(KEY_PASSWORD, "").trim();
	}

	public static void setBoundPhone(String boundPhone) {
		editor.putString(KEY_BOUND_PHONE, boundPhone);
		editor.commit();
	}

	public static void saveThirdPartyInfo(ThirdPartyInfo thirdPartyInfo) {
		if (thirdPartyInfo == null) {

			// Empty strings are written instead of removing the keys, so that getThirdPartyInfo
			// then sees an empty uid and returns null.
			editor.putString(KEY_THIRDPARTY_UID, "");
			editor.putString(KEY_THIRDPARTY_TYPE, "");
			editor.putString(KEY_THIRDPARTY_TOKEN, "");
			editor.putString(KEY_THIRDPARTY_USERNAME, "");
			editor.putString(KEY_THIRDPARTY_GENDER, "");
		} else {
			editor.putString(KEY_THIRDPARTY_UID, thirdPartyInfo.getUid());
			editor.putString(KEY_THIRDPARTY_TYPE, thirdPartyInfo.getType());
			editor.putString(KEY_THIRDPARTY_TOKEN, thirdPartyInfo.getToken());
			editor.putString(KEY_THIRDPARTY_USERNAME,
					thirdPartyInfo.getUsername());
			editor.putString(KEY_THIRDPARTY_GENDER, thirdPartyInfo.getGender());
		}

		// One commit writes all five keys together, whichever branch ran.
		editor.commit();
	}

	/**
	 * Builds an object only when a non-blank uid is stored. For example, a uid of "  " trims to ""
	 * and yields null even if a token and type were saved.
	 */
	public static ThirdPartyInfo getThirdPartyInfo() {
		ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo();
		String uid = preferences.getString(KEY_THIRDPARTY_UID, "").trim();
		if (uid.length() > 0) {
			thirdPartyInfo.setUid(uid);
			thirdPartyInfo.setType(preferences
					.getString(KEY_THIRDPARTY_TYPE, "").trim());
			thirdPartyInfo.setToken(preferences.getString(
					KEY_THIRDPARTY_TOKEN, "").trim());
			thirdPartyInfo.setUsername(preferences.getString(
					KEY_THIRDPARTY_USERNAME, "").trim());
			thirdPartyInfo.setGender(preferences.getString(
					KEY_THIRDPARTY_GENDER, "").trim());
		} else {
			thirdPartyInfo = null;
		}

		return thirdPartyInfo;
	}

	/**
	 * Maps the text "null" to "", which covers a value written by clearKey("boundPhone") or an
	 * earlier setter call with the string "null".
	 */
	public static String getBoundPhone() {
		String phone = preferences.getString(KEY_BOUND_PHONE, "").trim();
		return phone.equals("null") ? "" : phone;
	}

	public static void setPhone(String phone) {
		editor.putString(KEY_PHONE, phone);
		editor.commit();
	}

	public static String getPhone() {
		return preferences.getString(KEY_PHONE, "").trim();
	}

	public static void setId(String id) {
		editor.putString(KEY_ID, id);
		editor.commit();
	}

	public static String getId() {
		return preferences.getString(KEY_ID, "").trim();
	}

	public static void setGender(String gender) {
		editor.putString(KEY_GENDER, gender);
		editor.commit();
	}

	public static String getGender() {
		return preferences.getString(KEY_GENDER, "").trim();
	}

	/**
	 * The age comes from CommonUtils.calculateAge and is saved next to the birthday in the same
	 * commit.
	 */
	public static void setBirthday(String birthday) {
		editor.putString(KEY_BIRTHDAY, birthday);
		editor.putInt(KEY_AGE, CommonUtils.calculateAge(birthday));
		editor.commit();
	}

	public static String getBirthday() {
		return preferences.getString(KEY_BIRTHDAY, "").trim();
	}

	/**
	 * Reads the number stored by setBirthday and never recomputes it, so it stays as it was at
	 * save time; it is 0 if no birthday was ever saved.
	 */
	public static int getAge() {
		return preferences.getInt(KEY_AGE, 0);
	}

	public static void setAddress(String address) {
		editor.putString(KEY_ADDRESS, address);
		editor.commit();
	}

	public static String getAddress() {
		return preferences.getString(KEY_ADDRESS, "").trim();
	}

	public static void setIntegral(float integral) {
		editor.putFloat(KEY_INTEGRAL, integral);
		editor.commit();
	}

	/**
	 * An instance method, so a caller needs a PreferenceStore object to call it; a missing value
	 * reads as 0.
	 */
	public float getIntegral() {
		return preferences.getFloat(KEY_INTEGRAL, 0);
	}

	/**
	 * Balances are floats that read back as 0 when missing, so an unset balance cannot be told
	 * apart from a zero one.
	 */
	public static void setSurplusAmount(float surplusAmount) {
		editor.putFloat(KEY_SURPLUS_AMOUNT, surplusAmount);
		editor.commit();
	}

	public static float getSurplusAmount() {
		return preferences.getFloat(KEY_SURPLUS_AMOUNT, 0);
	}

	/**
	 * Each balance ID sits under its own key with its own commit, so a balance and its ID can be
	 * updated independently of each other.
	 */
	public static void setSurplusAmountId(String id) {
		editor.putString(KEY_SURPLUS_AMOUNT_ID, id);
		editor.commit();
	}

	public static String getSurplusAmountId() {
		return preferences.getString(KEY_SURPLUS_AMOUNT_ID, "").trim();
	}

	public static void setSurplusRedPacket(float surplusRedPacket) {
		editor.putFloat(KEY_SURPLUS_RED_PACKET, surplusRedPacket);
		editor.commit();
	}

	public static float getSurplusRedPacket() {
		return preferences.getFloat(KEY_SURPLUS_RED_PACKET, 0);
	}

	public static void setSurplusRedPacketId(String id) {
		editor.putString(KEY_SURPLUS_RED_PACKET_ID, id);
		editor.commit();
	}

	public static String getSurplusRedPacketId() {
		return preferences.getString(KEY_SURPLUS_RED_PACKET_ID, "").trim();
	}

	public static void setSurplusTingDou(float surplusTingDou) {
		editor.putFloat(KEY_SURPLUS_TING_DOU, surplusTingDou);
		editor.commit();
	}

	public static float getSurplusTingDou() {
		return preferences.getFloat(KEY_SURPLUS_TING_DOU, 0);
	}

	public static void setSurplusTingDouId(String id) {
		editor.putString(KEY_SURPLUS_TING_DOU_ID, id);
		editor.commit();
	}

	public static String getSurplusTingDouId() {
		return preferences.getString(KEY_SURPLUS_TING_DOU_ID, "").trim();
	}

	public static void setTaskInfo(String str) {
		editor.putString(KEY_TASK_INFO, str);
		editor.commit();
	}

	/**
	 * Returns "000005" when nothing has been stored.
	 */
	public static String getTaskInfo() {
		return preferences.getString(KEY_TASK_INFO, "000005").trim();
	}

	public static void setEmail(String email) {
		editor.putString(KEY_EMAIL, email);
		editor.commit();
	}

	public static String getEmail() {
		return preferences.getString(KEY_EMAIL, "").trim();
	}

	public static void setAudiphone(String audiphone) {
		editor.putString(KEY_AUDIPHONE, audiphone);
		editor.commit();
	}

	public static String getAudiphone() {
		return preferences.getString(KEY_AUDIPHONE, "").trim();
	}

	public static void setAuricle(String auricle) {
		editor.putString(KEY_AURICLE, auricle);
		editor.commit();
	}

	public static String getAuricle() {
		return preferences.getString(KEY_AURICLE, "").trim();
	}

	/**
	 * Defaults to false, so isAutoLogin stays false until this is called with true.
	 */
	public static void setAutoLogin(boolean autoLogin) {
		editor.putBoolean(KEY_AUTO_LOGIN, autoLogin);
		editor.commit();
	}

	public static boolean isAutoLogin() {
		return preferences.getBoolean(KEY_AUTO_LOGIN, false);
	}

	/**
	 * A plain int under its own key, separate from the versionCode key that saveCurrentVersionCode
	 * and isUpdateRequired use; it defaults to 0.
	 */
	public static void setVersion(int version) {
		editor.putInt(KEY_VERSION, version);
		editor.commit();
	}

	public static int getVersion() {
		return preferences.getInt(KEY_VERSION, 0);
	}

	public static void setListeningFamily(int listeningFamily) {
		editor.putInt(KEY_LISTENING_FAMILY, listeningFamily);
		editor.commit();
	}

	public static int getListeningFamily() {
		return preferences.getInt(KEY_LISTENING_FAMILY, 0);
	}

	/**
	 * 将当前的版本号保存至本地
	 */
	public static void saveCurrentVersionCode() {
		// The constant written here must match the one compared in isUpdateRequired. If only the
		// check were raised, say to 21000 while this still wrote 20900, the check would keep
		// returning true after every save.
		editor.putInt(KEY_VERSION_CODE, 20900);
		editor.commit();

	}

	/**
	 * 是否在上次保存版本号之后有版本更新
	 *
	 * @return 返回 true，表明当前版本号高于本地保存的版本号
	 */
	public static boolean isUpdateRequired() {

		// A missing key reads as -1, so a fresh install or a cleared store returns true; after
		// saveCurrentVersionCode it returns false.
		return 20900 > preferences.getInt(KEY_VERSION_CODE,
				-1);

	}

	/**
	 * All four checking flags below share this pattern: each is stored under its own key and reads
	 * as false until set.
	 */
	public static void setQuestionnaire(boolean isQuestionnaire) {
		editor.putBoolean(KEY_QUESTIONNAIRE, isQuestionnaire);
		editor.commit();

	}

	public static boolean isQuestionnaire() {

		return preferences.getBoolean(KEY_QUESTIONNAIRE, false);
	}

	public static void setQuestionnaireFamily(boolean isQuestionnaireFamily) {
		editor.putBoolean(KEY_QUESTIONNAIRE_FAMILY, isQuestionnaireFamily);
		editor.commit();

	}

	public static boolean isQuestionnaireFamily() {

		return preferences.getBoolean(KEY_QUESTIONNAIRE_FAMILY, false);
	}

	public static void setStandard(boolean isStandard) {
		editor.putBoolean(KEY_STANDARD, isStandard);
		editor.commit();

	}

	public static boolean isStandard() {

		return preferences.getBoolean(KEY_STANDARD, false);
	}

	public static void setBaseTest(boolean isBaseTest) {
		editor.putBoolean(KEY_BASE_TEST, isBaseTest);
		editor.commit();

	}

	public static boolean isBaseTest() {

		return preferences.getBoolean(KEY_BASE_TEST, false);
	}

	/**
	 * Stores only a header whose name equals "Set-Cookie" exactly, case included, and whose value
	 * is non-null. Each stored value replaces the previous cookie whole, so with several such
	 * headers only the last one saved remains.
	 */
	public static void saveCookieFromHeader(Header header) {
		String name = header.getName();
		if (name != null && name.equals("Set-Cookie")) {
			String value = header.getValue();
			if (value != null) {
				setCookie(value);
			}
		}
	}

	public static void setCookie(String cookie) {
		editor.putString(KEY_COOKIE, cookie);
		editor.commit();

	}

	/**
	 * Returns "" when no cookie has been saved.
	 */
	public static String getCookie() {

		return preferences.getString(KEY_COOKIE, "").trim();
	}

	/**
	 * Level and earSign default to 1, while the other ints in this store default to 0.
	 */
	public static int getLevel() {
		return preferences.getInt(KEY_LEVEL, 1);
	}

	public static void setLevel(int level) {
		editor.putInt(KEY_LEVEL, level);
		editor.commit();
	}

	public static int getEarSign() {
		return preferences.getInt(KEY_EAR_SIGN, 1);
	}

	public static void setEarSign(int earSign) {
		editor.putInt(KEY_EAR_SIGN, earSign);
		editor.commit();
	}

	public static int getStatusHeight() {
		return preferences.getInt(KEY_STATUS_HEIGHT, 0);
	}

	public static void setStatusHeight(int h) {
		editor.putInt(KEY_STATUS_HEIGHT, h);
		editor.commit();
	}

	/**
	 * Defaults to null rather than "", so callers must null-check. The QQ, WB and WX getters below
	 * work the same way.
	 */
	public static String getPerson() {
		return preferences.getString(KEY_PERSON, null);
	}

	public static void setPerson(String p) {
		editor.putString(KEY_PERSON, p);
		editor.commit();
	}

	public static String getQqThirdpartyUid() {
		return preferences.getString(KEY_QQ_THIRDPARTY_UID, null);
	}

	/**
	 * The argument is stored under the QQ uid key, whatever the parameter is called; the WB and WX
	 * uid setters do the same.
	 */
	public static void setQqThirdpartyUid(String token) {

		editor.putString(KEY_QQ_THIRDPARTY_UID, token);
		editor.commit();
	}

	public static String getQqThirdpartyNick() {
		return preferences.getString(KEY_QQ_THIRDPARTY_NICK, null);
	}

	public static void setQqThirdpartyNick(String nickname) {

		editor.putString(KEY_QQ_THIRDPARTY_NICK, nickname);
		editor.commit();
	}

	public static String getWbThirdpartyUid() {
		return preferences.getString(KEY_WB_THIRDPARTY_UID, null);
	}

	public static void setWbThirdpartyUid(String token) {
		editor.putString(KEY_WB_THIRDPARTY_UID, token);
		editor.commit();
	}

	public static String getWbThirdpartyNick() {
		return preferences.getString(KEY_WB_THIRDPARTY_NICK, null);
	}

	public static void setWbThirdpartyNick(String nickname) {
		editor.putString(KEY_WB_THIRDPARTY_NICK, nickname);
		editor.commit();
	}

	public static String getWxThirdpartyUid() {
		return preferences.getString(KEY_WX_THIRDPARTY_UID, null);
	}

	public static void setWxThirdpartyUid(String token) {

		editor.putString(KEY_WX_THIRDPARTY_UID, token);
		editor.commit();
	}

	public static String getWxThirdpartyNick() {
		return preferences.getString(KEY_WX_THIRDPARTY_NICK, null);
	}

	public static void setWxThirdpartyNick(String nickname) {
		editor.putString(KEY_WX_THIRDPARTY_NICK, nickname);
		editor.commit();
	}

	/****************************************************** 测听 */

	public float getBasicVolume(int frequence) {

		// The key is the prefix plus the frequency digits, so frequence 1000 reads
		// "basic_volume1000". It returns -1 when nothing is saved for that frequency.
		return preferences.getFloat(KEY_BASIC_VOLUME + frequence, -1);
	}

	/**
	 * The frequency must be the same int the reader passes, because it becomes part of the key.
	 */
	public static void setBasicVolume(int frequence,
			float basicVolume) {
		editor.putFloat(KEY_BASIC_VOLUME + frequence,
				basicVolume);
		editor.commit();
	}

	public static void setTestResult(int batch, int length,

			int testResult) {
		// The batch and length digits are appended with no separator, so batch 1 and length 2 give
		// the key "test_result12".
		editor.putInt(KEY_TEST_RESULT + batch + length, testResult);
		editor.commit();
	}

	public static int getTestResult(int batch, int length) {
		// Returns 2 when no result is stored for that key.
		return preferences.getInt(KEY_TEST_RESULT + batch + length, 2);
	}

	public static void setLogon(boolean isLogon) {
		editor.putBoolean(KEY_LOGON, isLogon);
		editor.commit();
	}

	public static boolean isLogon() {

		// Defaults to true when the flag was never set.
		return preferences.getBoolean(KEY_LOGON, true);
	}

}
