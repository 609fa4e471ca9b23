package app.common.core.prefs;

import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.util.HearingDataUtil;

import io.realm.Realm;

/**
 * The library's preferences plus what the result screens ask about the tested person: the signed-in
 * user (from the preferences) or a family member (from Realm).
 */
public class AppPrefs extends lorritro.library.common.util.AppPrefs {

    private static FamilyInfo member(String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FamilyInfo info = realm.where(FamilyInfo.class).equalTo("id", id).findFirst();
            return info == null ? null : realm.copyFromRealm(info);
        } finally {
            realm.close();
        }
    }

    /** The person's birthday, "" when unknown. */
    public static String getPersonInfo(String id) {
        if (id == null || id.equals(PreferenceStore.getId())) {
            return PreferenceStore.getBirthday();
        }
        FamilyInfo member = member(id);
        return member == null ? "" : HearingDataUtil.emptyIfNull(member.getBirthday());
    }

    /** The person's gender as the preferences store it, "" when unknown. */
    public static String getPersonSex(String id) {
        if (id == null || id.equals(PreferenceStore.getId())) {
            return PreferenceStore.getGender();
        }
        FamilyInfo member = member(id);
        return member == null ? "" : HearingDataUtil.genderFromIndex(member.getSex());
    }
}
