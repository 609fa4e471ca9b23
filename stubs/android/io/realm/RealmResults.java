// Stand-in for Realm's RealmResults (part of the in-memory Realm replacement): a read-only list that follows the store,
// running its query again on a read after the store has changed (on every read inside a write transaction).
package io.realm;

import java.util.*;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    final Class<?> clazz;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows = new ArrayList<>();
    private long version = -1;

    RealmResults(Realm realm, Class<?> clazz, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    /** After the Realm is closed, the rows last read stay as they were. */
    private List<E> rows() {
        RealmStore store = realm.store;
        synchronized (store) {
            if (!realm.isClosed() && (version != store.version || store.writer != null)) {
                List<E> now = query.evaluate();
                if (sortField != null) {
                    Comparator<E> byField = (a, b) -> compare(RealmStore.value(a, sortField), RealmStore.value(b, sortField));
                    now.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
                }
                rows = now;
                version = store.version;
            }
            return rows;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable) a).compareTo(b);
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they are when the iteration starts, so deleting while iterating is safe. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return r.get(0);
    }

    public E last() {
        List<E> r = rows();
        if (r.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return r.get(r.size() - 1);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.checkPath(clazz, fieldName);
        return new RealmResults<>(realm, clazz, query, fieldName, sortOrder);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, this);
    }

    public boolean deleteAllFromRealm() {
        List<E> r = new ArrayList<>(rows());
        for (E o : r) RealmObject.deleteFromRealm((RealmModel) o);
        return !r.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.store.addListener(realm, this, listener);
    }

    public void removeChangeListeners() {
        removeAllChangeListeners();
    }

    public void removeAllChangeListeners() {
        realm.store.removeListeners(this, null);
    }
}
