package app.module.testing.db;

import io.realm.Realm;

/** One screen's handle on the app's Realm (the store the test records are saved in). */
public class RealmHelper {
    private final Realm realm = Realm.getDefaultInstance();

    public Realm getRealm() {
        return realm;
    }

    public void close() {
        realm.close();
    }
}
