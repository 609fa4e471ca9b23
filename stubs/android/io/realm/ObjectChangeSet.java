// Stand-in for Realm's ObjectChangeSet (part of the in-memory Realm replacement): says whether the watched object was deleted.
package io.realm;

public interface ObjectChangeSet {
    boolean isDeleted();
}
