// Stand-in for Realm (not runnable under Robolectric: it needs Android's native library): objects kept in memory per
// configuration name, write transactions like the real one (writes outside one throw IllegalStateException, cancel rolls
// back), primary keys, queries by field name, and change listeners told after each commit. As with the real one, a
// thread gets the same open instance back for the same configuration until it has closed it as often as it got it.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.*;

public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> OPEN = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return Collections.synchronizedMap(new HashMap<>());
        }
    };

    final RealmStore store;
    private final String name;
    private final Map<String, Realm> open;
    private int references;
    private volatile boolean closed;

    private Realm(RealmConfiguration configuration, Map<String, Realm> open) {
        name = configuration.getRealmFileName();
        store = RealmStore.named(name);
        this.open = open;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration c;
        synchronized (Realm.class) {
            // When no configuration has been set, this stub builds a default one here, so a call
            // made before Realm.init still works; Realm instead throws IllegalStateException
            // asking for Realm.init or a default configuration.
            if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
            c = defaultConfiguration;
        }
        return getInstance(c);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        Map<String, Realm> open = OPEN.get();
        synchronized (open) {
            Realm r = open.get(configuration.getRealmFileName());
            if (r == null) open.put(configuration.getRealmFileName(), r = new Realm(configuration, open));
            r.references++;
            return r;
        }
    }

    /** The instance this thread has open on the store, if any (owner of listeners added through objects). */
    static Realm openOnThisThread(RealmStore store) {
        for (Realm r : new ArrayList<>(OPEN.get().values())) if (r.store == store) return r;
        return null;
    }

    private void checkOpen() {
        // Only closure is checked, so this stub lets any thread use an instance; Realm throws
        // IllegalStateException when an instance is used from a thread other than the one that
        // opened it.
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    @Override
    public void close() {
        // Closing is not tied to the opening thread here: another thread can close the instance,
        // which takes it out of the opening thread's map. Realm throws IllegalStateException when
        // close is called from a different thread.
        synchronized (open) {
            if (closed || --references > 0) return;
            if (isInTransaction()) cancelTransaction();
            closed = true;
            open.remove(name, this);
        }
        store.dropListeners(this);
    }

    public boolean isClosed() {
        return closed;
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkOpen();
        store.begin(this);
    }

    public void commitTransaction() {
        checkOpen();
        store.commit(this);
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel(this);
    }

    public boolean isInTransaction() {
        return !closed && store.writer == this;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
        if (isInTransaction()) commitTransaction();
    }

    // ---- writing ----

    private void checkWrite(Object object) {
        checkOpen();
        if (store.writer != this)
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite(object);
        return (E) store.put(object, false, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite(object);
        return (E) store.put(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(copyToRealm(o));
        return out;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(copyToRealmOrUpdate(o));
        return out;
    }

    public void deleteAll() {
        checkWrite(this);
        store.deleteAll();
    }

    // ---- reading ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null || RealmStore.of(realmObject) == null || !RealmObject.isValid(realmObject))
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return (E) RealmStore.detach(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> out = new ArrayList<>();
        if (realmObjects == null) return out;
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E o : realmObjects) {
            if (o == null || RealmStore.of(o) == null || !RealmObject.isValid(o))
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            @SuppressWarnings("unchecked") E copy = (E) RealmStore.detach(o, done);
            out.add(copy);
        }
        return out;
    }

    // ---- listeners ----

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkOpen();
        store.addListener(this, this, listener);
    }
}
