package lorritro.library.common.model;

import com.garratra.hearing.model.cache.PreferenceStore;

import lorritro.library.common.util.ApiHostProvider;

/**
 * The lorritro code's settings and user facts, kept in the app's preferences (PreferenceStore,
 * which ApiHostProvider.init opens). Values of their own are stored as text under their own keys.
 */
public class AppConfig {
    private static final String KEY_TERMS_AGREED = "lorritro_terms_agreed";
    private static final String KEY_EAR_AGE_TIP = "lorritro_ear_age_tip";
    private static final String KEY_NOISE_ASSET = "lorritro_noise_asset";
    private static final String KEY_NOISE_VALUE = "lorritro_noise_value";
    private static final String KEY_SCHEME_ID = "lorritro_scheme_id";
    private static final String KEY_TEST_TYPE = "lorritro_test_type";

    /** The push, IM and analytics SDKs start only once the user has agreed to the terms. */
    public static boolean isSdkEnabled() {
        return isTermsAgreed();
    }

    public static String getBaseUrl() {
        return ApiHostProvider.getBaseUrl();
    }

    public static boolean isTermsAgreed() {
        return "true".equals(PreferenceStore.getString(KEY_TERMS_AGREED));
    }

    public static void setTermsAgreed(boolean agreed) {
        PreferenceStore.putString(KEY_TERMS_AGREED, String.valueOf(agreed));
    }

    /** The guide is shown on the first start of this version, as the garratra splash does. */
    public static boolean shouldShowOnboarding() {
        return PreferenceStore.isUpdateRequired();
    }

    public static String getNickname() {
        return PreferenceStore.getUsername();
    }

    public static String getAccount() {
        return PreferenceStore.getPhone();
    }

    public static String getUserId() {
        return PreferenceStore.getId();
    }

    /** The family member being tested (the garratra "person"); null when none was chosen. */
    public static String getPersonId() {
        return PreferenceStore.getPerson();
    }

    /** On until the user turns the ear-age tip off. */
    public static boolean isEarAgeTipEnabled() {
        return !"false".equals(PreferenceStore.getString(KEY_EAR_AGE_TIP));
    }

    public static void setEarAgeTipEnabled(boolean enabled) {
        PreferenceStore.putString(KEY_EAR_AGE_TIP, String.valueOf(enabled));
    }

    public static boolean isNoiseAssetLoaded() {
        return "true".equals(PreferenceStore.getString(KEY_NOISE_ASSET));
    }

    public static void setNoiseAssetFlag(boolean flag) {
        PreferenceStore.putString(KEY_NOISE_ASSET, String.valueOf(flag));
    }

    /** The last measured noise level (dB). */
    public static void setNoiseValue(int value) {
        PreferenceStore.putString(KEY_NOISE_VALUE, String.valueOf(value));
    }

    public static String getSchemeId() {
        String id = PreferenceStore.getString(KEY_SCHEME_ID);
        return "null".equals(id) ? "" : id;
    }

    public static void setSchemeId(String id) {
        PreferenceStore.putString(KEY_SCHEME_ID, id);
    }

    /** The kind of the current hearing test (5: screening); 0 when none was set. */
    public static int getTestType() {
        try {
            return Integer.parseInt(PreferenceStore.getString(KEY_TEST_TYPE));
        } catch (NumberFormatException notSet) {
            return 0;
        }
    }
}
