// Stand-in for Realm's RealmQuery (part of the in-memory Realm replacement): conditions on fields read by name
// (dotted paths follow links), all joined with AND; results are evaluated again whenever the store has changed.
package io.realm;

import java.util.*;

public class RealmQuery<E> {
    private final Realm realm;
    final Class<?> clazz;
    private final RealmResults<E> base;
    private final List<Condition> conditions = new ArrayList<>();

    interface Condition {
        boolean test(Object row);
    }

    RealmQuery(Realm realm, Class<?> clazz, RealmResults<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
    }

    private RealmQuery<E> add(String field, Condition c) {
        // checkPath stops at a field whose type is not a model, such as a RealmList, so a dotted
        // path through a list passes here. When the query runs, value() then throws once it
        // reaches a row whose list is not null. Realm follows links through lists and matches a
        // row when any element matches.
        RealmStore.checkPath(clazz, field);
        conditions.add(c);
        return this;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    private RealmQuery<E> equal(String field, Object value, boolean equal) {
        return add(field, row -> same(RealmStore.value(row, field), value) == equal);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Double value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return equal(field, value, false);
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return equal(field, value, false);
    }

    public RealmQuery<E> isNull(String field) {
        return equal(field, null, true);
    }

    public RealmQuery<E> isEmpty(String field) {
        return add(field, row -> {
            Object v = RealmStore.value(row, field);
            return (v instanceof CharSequence && ((CharSequence) v).length() == 0) || (v instanceof Collection && ((Collection<?>) v).isEmpty());
        });
    }

    /** The rows that match now, in store order (or in the order of the results this query was made from). */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> out = new ArrayList<>();
        for (Object row : base != null ? new ArrayList<Object>(base) : realm.store.rows(clazz)) {
            boolean ok = true;
            for (Condition c : conditions) ok &= c.test(row);
            if (ok) out.add((E) row);
        }
        return out;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, this, null, null);
    }

    public RealmResults<E> findAllSorted(String field) {
        return findAll().sort(field);
    }

    public RealmResults<E> findAllSorted(String field, Sort sortOrder) {
        return findAll().sort(field, sortOrder);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public Realm getRealm() {
        return realm;
    }
}
