// Stand-in for Realm's RealmModel (part of the in-memory Realm replacement): marks a class that can be stored.
package io.realm;

public interface RealmModel {
}
