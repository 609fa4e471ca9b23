// Stand-in for Realm's RealmChangeListener (part of the in-memory Realm replacement): told after a commit that changed what it watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
