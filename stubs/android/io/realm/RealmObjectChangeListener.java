// Stand-in for Realm's RealmObjectChangeListener (part of the in-memory Realm replacement): told after a commit that changed or deleted its object.
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T t, ObjectChangeSet changeSet);
}
