package lorritro.library.common.util;

import com.garratra.hearing.model.cache.PreferenceStore;

/** The lorritro name of the app's preferences: the same store as garratra's PreferenceStore. */
public class AppPrefs {
    public static String getUserId() {
        return PreferenceStore.getId();
    }
}
