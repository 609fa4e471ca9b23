// Stand-in for Realm's RealmObject (part of the in-memory Realm replacement): an entity is a plain object; once stored,
// the stored copy is "managed" and stays valid until deleted. Setters on it are not checked against transactions.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore s = RealmStore.of(object);
        if (s == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        s.delete(object);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        RealmStore s = RealmStore.of(object);
        return s == null || s.isLive(object);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.of(object) != null;
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        listen(this, listener);
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmObjectChangeListener<E> listener) {
        listen(object, listener);
    }

    private static void listen(Object object, Object listener) {
        RealmStore s = RealmStore.of(object);
        if (s == null) throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        s.addListener(Realm.openOnThisThread(s), object, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmObjectChangeListener<E> listener) {
        RealmStore s = RealmStore.of(object);
        // For an unmanaged object this stub silently does nothing; Realm throws
        // IllegalArgumentException because listeners cannot be removed from an object created
        // outside Realm.
        if (s != null) s.removeListeners(object, listener);
    }

    public final void removeChangeListeners() {
        removeAllChangeListeners();
    }

    public final void removeAllChangeListeners() {
        RealmStore s = RealmStore.of(this);
        if (s != null) s.removeListeners(this, null);
    }
}
