// Part of the in-memory Realm replacement (Realm itself needs Android's native library, which Robolectric cannot load):
// the objects of one configuration name, one write transaction at a time, rollback from a snapshot, change listeners.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Object, RealmStore> MANAGED = new IdentityHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Set<Object> live = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<Reg> regs = new ArrayList<>();
    private Map<Class<?>, List<Object>> savedTables;
    private Map<Object, Object[]> savedFields;
    volatile Realm writer;
    long version;

    static synchronized RealmStore named(String name) {
        RealmStore s = STORES.get(name);
        if (s == null) STORES.put(name, s = new RealmStore());
        return s;
    }

    static RealmStore of(Object o) {
        synchronized (MANAGED) {
            return MANAGED.get(o);
        }
    }

    synchronized boolean isLive(Object o) {
        return live.contains(o);
    }

    // ---- fields read by reflection ----

    static List<Field> fields(Class<?> c) {
        synchronized (FIELDS) {
            List<Field> fs = FIELDS.get(c);
            if (fs == null) {
                fs = new ArrayList<>();
                for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass())
                    for (Field f : k.getDeclaredFields()) {
                        int m = f.getModifiers();
                        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class))
                            continue;
                        f.setAccessible(true);
                        fs.add(f);
                    }
                FIELDS.put(c, fs);
            }
            return fs;
        }
    }

    static Field primaryKey(Class<?> c) {
        for (Field f : fields(c)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Field field(Class<?> c, String name) {
        for (Field f : fields(c)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + c.getSimpleName());
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Value at a field path such as "ordinaryUser.id"; null when a link on the way is null. */
    static Object value(Object o, String path) {
        for (String part : path.split("\\.")) {
            if (o == null) return null;
            o = get(field(o.getClass(), part), o);
        }
        return o;
    }

    /** Throws like the real query builder when a field on the path does not exist. */
    static void checkPath(Class<?> c, String path) {
        for (String part : path.split("\\.")) {
            if (c == null || !RealmModel.class.isAssignableFrom(c)) return;
            c = field(c, part).getType();
        }
    }

    static Object newInstance(Class<?> c) {
        try {
            java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(c.getName() + " needs a constructor without arguments", e);
        }
    }

    // ---- rows ----

    synchronized List<Object> rows(Class<?> c) {
        List<Object> t = tables.get(c);
        return t == null ? new ArrayList<>() : new ArrayList<>(t);
    }

    private List<Object> table(Class<?> c) {
        List<Object> t = tables.get(c);
        if (t == null) tables.put(c, t = new ArrayList<>());
        return t;
    }

    private void checkWrite() {
        if (writer == null)
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    /** Stores a copy of src (and of the objects it links to); returns the stored object. */
    synchronized Object put(Object src, boolean update, Map<Object, Object> done) {
        checkWrite();
        if (src == null) return null;
        if (live.contains(src)) return src;
        Object hit = done.get(src);
        if (hit != null) return hit;
        Class<?> c = src.getClass();
        Field pk = primaryKey(c);
        if (update && pk == null)
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + c);
        Object dst = null;
        if (pk != null) {
            Object key = get(pk, src);
            for (Object o : table(c)) if (Objects.equals(get(pk, o), key)) dst = o;
            if (dst != null && !update)
                throw new IllegalArgumentException("Primary key value already exists: " + key + " (" + c.getSimpleName() + ")");
        }
        if (dst == null) {
            dst = newInstance(c);
            table(c).add(dst);
            live.add(dst);
            synchronized (MANAGED) {
                MANAGED.put(dst, this);
            }
        }
        done.put(src, dst);
        for (Field f : fields(c)) {
            Object v = get(f, src);
            if (v instanceof RealmModel) v = put(v, update, done);
            else if (v instanceof RealmList) {
                List<Object> items = new ArrayList<>();
                for (Object o : (List<?>) v) items.add(o instanceof RealmModel ? put(o, update, done) : o);
                Object cur = get(f, dst);
                @SuppressWarnings("unchecked") List<Object> l = cur instanceof RealmList && cur != v ? (List<Object>) cur : new RealmList<>();
                l.clear();
                l.addAll(items);
                v = l;
            }
            set(f, dst, v);
        }
        return dst;
    }

    /** An unmanaged deep copy of a stored object. */
    static Object detach(Object src, Map<Object, Object> done) {
        if (!(src instanceof RealmModel)) return src;
        Object hit = done.get(src);
        if (hit != null) return hit;
        Object dst = newInstance(src.getClass());
        done.put(src, dst);
        for (Field f : fields(src.getClass())) {
            Object v = get(f, src);
            if (v instanceof RealmModel) v = detach(v, done);
            else if (v instanceof RealmList) {
                RealmList<Object> l = new RealmList<>();
                for (Object o : (List<?>) v) l.add(detach(o, done));
                v = l;
            }
            set(f, dst, v);
        }
        return dst;
    }

    synchronized void delete(Object o) {
        checkWrite();
        if (!live.remove(o)) throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        table(o.getClass()).removeIf(x -> x == o);
        for (Object other : live)
            for (Field f : fields(other.getClass())) {
                Object v = get(f, other);
                if (v == o) set(f, other, null);
                else if (v instanceof RealmList) ((List<?>) v).removeIf(x -> x == o);
            }
    }

    synchronized void deleteAll() {
        for (Object o : new ArrayList<>(live)) delete(o);
    }

    // ---- transactions ----

    synchronized void begin(Realm r) {
        if (writer == r) throw new IllegalStateException("The Realm is already in a write transaction.");
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        writer = r;
        savedTables = new HashMap<>();
        savedFields = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (Object o : e.getValue()) savedFields.put(o, state(o));
        }
    }

    private static Object[] state(Object o) {
        List<Field> fs = fields(o.getClass());
        Object[] s = new Object[fs.size() * 2];
        for (int i = 0; i < fs.size(); i++) {
            Object v = get(fs.get(i), o);
            s[2 * i] = v;
            if (v instanceof List) s[2 * i + 1] = new ArrayList<>((List<?>) v);
        }
        return s;
    }

    private static boolean changed(Object o, Object[] s) {
        List<Field> fs = fields(o.getClass());
        for (int i = 0; i < fs.size(); i++) {
            Object v = get(fs.get(i), o), old = s[2 * i];
            if (v != old && (v == null || v instanceof RealmModel || !v.equals(old))) return true;
            if (s[2 * i + 1] != null) {
                List<?> now = (List<?>) v, then = (List<?>) s[2 * i + 1];
                if (now.size() != then.size()) return true;
                for (int j = 0; j < now.size(); j++) if (now.get(j) != then.get(j) && !Objects.equals(now.get(j), then.get(j))) return true;
            }
        }
        return false;
    }

    void commit(Realm r) {
        final Set<Class<?>> classes = new HashSet<>();
        final Set<Object> objects = Collections.newSetFromMap(new IdentityHashMap<>());
        final Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
        List<Reg> fire = new ArrayList<>();
        synchronized (this) {
            if (writer != r) throw new IllegalStateException("Not in a transaction.");
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet())
                for (Object o : e.getValue()) {
                    Object[] s = savedFields.get(o);
                    if (s == null || changed(o, s)) {
                        classes.add(e.getKey());
                        objects.add(o);
                    }
                }
            for (Map.Entry<Class<?>, List<Object>> e : savedTables.entrySet())
                for (Object o : e.getValue())
                    if (!live.contains(o)) {
                        classes.add(e.getKey());
                        deleted.add(o);
                    }
            end();
            if (classes.isEmpty()) return;
            for (Reg g : regs)
                if (g.target instanceof Realm || (g.target instanceof RealmResults && classes.contains(((RealmResults<?>) g.target).clazz))
                        || objects.contains(g.target) || deleted.contains(g.target)) fire.add(g);
        }
        for (Reg g : fire) g.fire(deleted.contains(g.target));
    }

    synchronized void cancel(Realm r) {
        if (writer != r) throw new IllegalStateException("Not in a transaction.");
        // Objects created in the cancelled transaction are taken out of MANAGED, so afterwards
        // isManaged gives false and isValid gives true for them; in Realm such objects stay
        // managed and become invalid.
        for (Object o : live) if (!savedFields.containsKey(o)) synchronized (MANAGED) {
            MANAGED.remove(o);
        }
        tables.clear();
        tables.putAll(savedTables);
        live.clear();
        for (Map.Entry<Object, Object[]> e : savedFields.entrySet()) {
            Object o = e.getKey();
            Object[] s = e.getValue();
            List<Field> fs = fields(o.getClass());
            for (int i = 0; i < fs.size(); i++) {
                set(fs.get(i), o, s[2 * i]);
                if (s[2 * i + 1] != null) {
                    @SuppressWarnings("unchecked") List<Object> l = (List<Object>) s[2 * i];
                    l.clear();
                    l.addAll((List<?>) s[2 * i + 1]);
                }
            }
            live.add(o);
        }
        end();
    }

    private void end() {
        writer = null;
        savedTables = null;
        savedFields = null;
        version++;
        notifyAll();
    }

    // ---- change listeners ----

    /** Listeners run on the looper of the thread that added them (directly when it has none), after the commit. */
    private final class Reg {
        final Realm owner;
        final Object target, listener;
        final Handler handler;

        Reg(Realm owner, Object target, Object listener) {
            this.owner = owner;
            this.target = target;
            this.listener = listener;
            Looper l = Looper.myLooper();
            // When the adding thread has no Looper, the listener runs synchronously on whichever
            // thread commits, right after commit releases the store lock. Realm instead throws
            // IllegalStateException when a change listener is added on a thread without a Looper.
            handler = l == null ? null : new Handler(l);
        }

        void fire(boolean isDeleted) {
            Runnable run = () -> {
                synchronized (RealmStore.this) {
                    if (!regs.contains(this) || (owner != null && owner.isClosed())) return;
                }
                call(isDeleted);
            };
            if (handler == null) run.run();
            else handler.post(run);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void call(boolean isDeleted) {
            if (listener instanceof RealmObjectChangeListener)
                ((RealmObjectChangeListener) listener).onChange((RealmModel) target, () -> isDeleted);
            else ((RealmChangeListener) listener).onChange(target);
        }
    }

    synchronized void addListener(Realm owner, Object target, Object listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        regs.add(new Reg(owner, target, listener));
    }

    /** Removes the listeners of target (all of them when listener is null). */
    synchronized void removeListeners(Object target, Object listener) {
        regs.removeIf(g -> g.target == target && (listener == null || g.listener == listener));
    }

    synchronized void dropListeners(Realm owner) {
        regs.removeIf(g -> g.owner == owner || g.target == owner);
    }
}
