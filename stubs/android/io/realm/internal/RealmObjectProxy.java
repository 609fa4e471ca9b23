// Stand-in for Realm's generated-proxy interface (part of the in-memory Realm replacement): no stored object implements it, so entity code that checks for it takes the plain path.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
