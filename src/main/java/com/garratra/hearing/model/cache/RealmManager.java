/*
 * Holds one shared Realm handle in a lazily created singleton. open fetches the default Realm on
 * the calling thread, and close releases whichever handle open stored last, so the two pair up on
 * one thread.
 */
package com.garratra.hearing.model.cache;

import io.realm.Realm;

public class RealmManager {

    private static RealmManager instance;
    private Realm realm;

    public static RealmManager getInstance() {
        if (instance == null) {
            synchronized (RealmManager.class) {
                if (instance == null) {
                    instance = new RealmManager();
                }
            }
        }

        return instance;
    }

    public void open() {
        realm = Realm.getDefaultInstance();
    }

    public void close() {
        realm.close();
    }

}
