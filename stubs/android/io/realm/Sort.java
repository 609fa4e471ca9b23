// Stand-in for Realm's Sort (part of the in-memory Realm replacement).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
