// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The data of one Realm file: a table of live model instances per class, kept for the life of the
 * process. A write transaction snapshots every row's field values so that cancel can roll back and
 * commit can tell which classes and objects changed (for the change listeners).
 */
final class RealmStore {
    /**
     * Stores live only in this process-wide map, keyed by file name, so data survives only until
     * the process ends and nothing is written to disk, unlike Realm, which keeps the data in a
     * file.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Object, Boolean> DELETED = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String name;
    long schemaVersion;
    volatile RealmConfiguration config;
    final LinkedHashMap<String, Table> tables = new LinkedHashMap<>();
    private final Set<Object> members = Collections.newSetFromMap(new IdentityHashMap<>());
    private final ReentrantLock writeLock = new ReentrantLock();
    private volatile Thread txThread;
    private Snapshot snapshot;
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private final Map<Object, List<RealmChangeListener<Object>>> objectListeners = new IdentityHashMap<>();

    /** Rows of one class. Tables made through the dynamic schema have no Java class. */
    static final class Table {
        String name;
        final Class<?> cls;
        final List<Object> rows = new ArrayList<>();
        final Map<Object, Object> pkIndex = new HashMap<>();
        final Map<String, Class<?>> dynamicFields = new LinkedHashMap<>();
        final Set<String> removedFields = new HashSet<>();
        final Set<String> requiredFields = new HashSet<>();
        final Set<String> indexedFields = new HashSet<>();
        String dynamicPrimaryKey;

        Table(String name, Class<?> cls) {
            this.name = name;
            this.cls = cls;
        }

        Field pkField() {
            return cls == null ? null : primaryKey(cls);
        }
    }

    private RealmStore(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    // ---------------------------------------------------------------- process-wide registry

    static RealmStore open(RealmConfiguration config) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(config.getRealmFileName());
            if (store == null) {
                store = new RealmStore(config.getRealmFileName(), config.getSchemaVersion());
                store.config = config;
                STORES.put(store.name, store);
                return store;
            }
        }
        if (config.getSchemaVersion() < store.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + config.getSchemaVersion()
                    + " is less than last set version " + store.schemaVersion + ".");
        }
        // A migration or a RealmMigrationNeededException happens here only when the schema version
        // increases. A changed model class with an unchanged version is not detected in this stub,
        // unlike Realm, which throws RealmMigrationNeededException when the schema differs.
        if (config.getSchemaVersion() > store.schemaVersion) {
            if (config.shouldDeleteRealmIfMigrationNeeded()) {
                delete(config.getRealmFileName());
                return open(config);
            }
            if (config.getMigration() == null) {
                throw new RealmMigrationNeededException(config.getPath(), "Migration is required due to schema version change.");
            }
            DynamicRealm dynamicRealm = new DynamicRealm(config, store);
            store.begin();
            try {
                config.getMigration().migrate(dynamicRealm, store.schemaVersion, config.getSchemaVersion());
                store.schemaVersion = config.getSchemaVersion();
                store.commit();
            } catch (RuntimeException e) {
                if (store.inTransaction()) store.cancel();
                throw e;
            }
        }
        store.config = config;
        return store;
    }

    static void delete(String name) {
        synchronized (STORES) {
            STORES.remove(name);
        }
    }

    static RealmStore ownerOf(Object object) {
        if (object == null) return null;
        synchronized (STORES) {
            for (RealmStore store : STORES.values()) {
                if (store.isMember(object)) return store;
            }
        }
        return null;
    }

    static boolean wasDeleted(Object object) {
        return DELETED.containsKey(object);
    }

    // ---------------------------------------------------------------- tables and rows

    static String className(Class<?> cls) {
        RealmClass rc = cls.getAnnotation(RealmClass.class);
        return rc != null && !rc.name().isEmpty() ? rc.name() : cls.getSimpleName();
    }

    synchronized Table table(Class<?> cls) {
        String tableName = className(cls);
        Table table = tables.get(tableName);
        if (table == null || (table.cls == null && cls != DynamicRealmObject.class)) {
            Table created = new Table(tableName, cls);
            if (table != null) created.rows.addAll(table.rows);
            tables.put(tableName, created);
            table = created;
        }
        return table;
    }

    synchronized Table table(String tableName) {
        return tables.get(tableName);
    }

    synchronized boolean isMember(Object o) {
        return members.contains(o);
    }

    /** A copy of the rows, safe to iterate while another thread writes. */
    synchronized List<Object> rows(Class<?> cls) {
        Table table = tables.get(className(cls));
        return table == null ? new ArrayList<>() : new ArrayList<>(table.rows);
    }

    synchronized void addRow(Object o) {
        checkWrite();
        Table table = table(o.getClass());
        Field pk = table.pkField();
        if (pk != null) {
            Object key = indexKey(get(o, pk));
            if (table.pkIndex.containsKey(key)) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + get(o, pk));
            }
            table.pkIndex.put(key, o);
        }
        table.rows.add(o);
        members.add(o);
        DELETED.remove(o);
    }

    synchronized void removeRow(Object o) {
        checkWrite();
        Table table = tables.get(className(o.getClass()));
        if (table == null || !members.remove(o)) return;
        for (int i = 0; i < table.rows.size(); i++) {
            if (table.rows.get(i) == o) {
                table.rows.remove(i);
                break;
            }
        }
        Field pk = table.pkField();
        if (pk != null) table.pkIndex.remove(indexKey(get(o, pk)));
        DELETED.put(o, Boolean.TRUE);
    }

    synchronized void clearTable(Table table) {
        checkWrite();
        for (Object row : table.rows) {
            members.remove(row);
            DELETED.put(row, Boolean.TRUE);
        }
        table.rows.clear();
        table.pkIndex.clear();
    }

    synchronized Object findByPrimaryKey(Class<?> cls, Object value) {
        return table(cls).pkIndex.get(indexKey(value));
    }

    private static Object indexKey(Object value) {
        if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        return value;
    }

    // ---------------------------------------------------------------- transactions

    boolean inTransaction() {
        return txThread == Thread.currentThread();
    }

    void checkWrite() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        writeLock.lock();
        txThread = Thread.currentThread();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void commit() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        Set<String> changedTables = new HashSet<>();
        Set<Object> changedObjects = Collections.newSetFromMap(new IdentityHashMap<>());
        synchronized (this) {
            adoptLinkedObjects();
            snapshot.diff(changedTables, changedObjects);
            snapshot = null;
        }
        txThread = null;
        writeLock.unlock();
        // Listeners run synchronously on the committing thread, right after the lock is released,
        // in this stub. Realm instead delivers change notifications later, on the looper threads
        // of the listening Realm instances.
        notifyListeners(changedTables, changedObjects);
    }

    void cancel() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        synchronized (this) {
            snapshot.restore();
            snapshot = null;
        }
        txThread = null;
        writeLock.unlock();
    }

    /**
     * As in Realm: unmanaged objects put into links or lists of managed objects become managed, and
     * links to deleted objects become null (deleted objects leave lists).
     */
    private void adoptLinkedObjects() {
        // Unmanaged objects placed in links or lists of managed rows become managed only at
        // commit, and the same instance is kept. Realm instead copies an unmanaged object into the
        // Realm when it is set on a managed object, so the managed field holds a new managed
        // object rather than the original.
        List<Object> pending = new ArrayList<>(members);
        while (!pending.isEmpty()) {
            Object row = pending.remove(pending.size() - 1);
            if (row instanceof DynamicRealmObject) continue;
            for (Field f : fields(row.getClass())) {
                Object v = get(row, f);
                if (v instanceof RealmModel && !members.contains(v)) {
                    if (wasDeleted(v)) {
                        set(row, f, null);
                    } else {
                        addRow(v);
                        pending.add(v);
                    }
                } else if (v instanceof List) {
                    List<?> list = (List<?>) v;
                    list.removeIf(e -> e instanceof RealmModel && !members.contains(e) && wasDeleted(e));
                    for (Object e : list) {
                        if (e instanceof RealmModel && !members.contains(e)) {
                            addRow(e);
                            pending.add(e);
                        }
                    }
                }
            }
        }
    }

    /** Field values of every row when the transaction began. */
    private final class Snapshot {
        final Map<String, Table> tableMap = new LinkedHashMap<>(tables);
        final Map<Table, String> names = new IdentityHashMap<>();
        final Map<Table, List<Object>> rows = new IdentityHashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();

        Snapshot() {
            for (Table t : tables.values()) {
                names.put(t, t.name);
                rows.put(t, new ArrayList<>(t.rows));
                for (Object row : t.rows) values.put(row, readValues(row));
            }
        }

        void diff(Set<String> changedTables, Set<Object> changedObjects) {
            for (Table t : tables.values()) {
                List<Object> before = rows.get(t);
                boolean changed = before == null || before.size() != t.rows.size();
                for (int i = 0; !changed && i < before.size(); i++) changed = before.get(i) != t.rows.get(i);
                for (Object row : t.rows) {
                    Object[] old = values.get(row);
                    if (old != null && !sameValues(old, readValues(row))) {
                        changedObjects.add(row);
                        changed = true;
                    }
                }
                if (before != null) {
                    for (Object row : before) {
                        if (!members.contains(row)) changedObjects.add(row);
                    }
                }
                if (changed) changedTables.add(t.name);
            }
        }

        void restore() {
            tables.clear();
            tables.putAll(tableMap);
            members.clear();
            for (Table t : tables.values()) {
                t.name = names.get(t);
                t.rows.clear();
                t.rows.addAll(rows.get(t));
                t.pkIndex.clear();
                Field pk = t.pkField();
                for (Object row : t.rows) {
                    Object[] old = values.get(row);
                    if (old != null) writeValues(row, old);
                    members.add(row);
                    DELETED.remove(row);
                    if (pk != null) t.pkIndex.put(indexKey(get(row, pk)), row);
                }
            }
        }
    }

    /** A list field is captured as the list itself plus a copy of its elements. */
    private static final class ListSnap {
        final List<Object> list;
        final List<Object> elements;

        @SuppressWarnings("unchecked")
        ListSnap(Object list) {
            this.list = (List<Object>) list;
            this.elements = new ArrayList<>(this.list);
        }
    }

    private static Object[] readValues(Object row) {
        if (row instanceof DynamicRealmObject) return new Object[0];
        List<Field> fs = fields(row.getClass());
        Object[] out = new Object[fs.size()];
        for (int i = 0; i < out.length; i++) {
            Object v = get(row, fs.get(i));
            out[i] = v instanceof List ? new ListSnap(v) : v;
        }
        return out;
    }

    private static void writeValues(Object row, Object[] values) {
        List<Field> fs = fields(row.getClass());
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof ListSnap) {
                ListSnap snap = (ListSnap) v;
                snap.list.clear();
                snap.list.addAll(snap.elements);
                v = snap.list;
            }
            set(row, fs.get(i), v);
        }
    }

    private static boolean sameValues(Object[] a, Object[] b) {
        for (int i = 0; i < a.length; i++) {
            Object x = a[i], y = b[i];
            if (x instanceof ListSnap && y instanceof ListSnap) {
                ListSnap sx = (ListSnap) x, sy = (ListSnap) y;
                if (sx.list != sy.list || !sx.elements.equals(sy.elements)) return false;
            } else if (x instanceof ListSnap || y instanceof ListSnap) {
                return false;
            } else if (x instanceof RealmModel || y instanceof RealmModel) {
                if (x != y) return false;
            } else if (x == null ? y != null : !x.equals(y)) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- change listeners

    synchronized void register(RealmResults<?> results) {
        liveResults.add(new WeakReference<>(results));
    }

    @SuppressWarnings("unchecked")
    synchronized void addObjectListener(Object object, RealmChangeListener<?> listener) {
        objectListeners.computeIfAbsent(object, k -> new ArrayList<>()).add((RealmChangeListener<Object>) listener);
    }

    synchronized void removeObjectListener(Object object, RealmChangeListener<?> listener) {
        List<RealmChangeListener<Object>> list = objectListeners.get(object);
        if (list == null) return;
        if (listener == null) list.clear(); else list.remove(listener);
        if (list.isEmpty()) objectListeners.remove(object);
    }

    private void notifyListeners(Set<String> changedTables, Set<Object> changedObjects) {
        List<RealmResults<?>> results = new ArrayList<>();
        Map<Object, List<RealmChangeListener<Object>>> objects = new IdentityHashMap<>();
        synchronized (this) {
            liveResults.removeIf(ref -> ref.get() == null);
            for (WeakReference<RealmResults<?>> ref : liveResults) {
                RealmResults<?> r = ref.get();
                if (r != null && changedTables.contains(r.tableName())) results.add(r);
            }
            for (Map.Entry<Object, List<RealmChangeListener<Object>>> e : objectListeners.entrySet()) {
                if (changedObjects.contains(e.getKey())) objects.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
        for (RealmResults<?> r : results) r.onCommit(changedObjects);
        for (Map.Entry<Object, List<RealmChangeListener<Object>>> e : objects.entrySet()) {
            for (RealmChangeListener<Object> l : e.getValue()) l.onChange(e.getKey());
        }
    }

    // ---------------------------------------------------------------- copying in and out

    /** copyToRealm / insert: stores a copy of the object graph; managed objects are kept as they are. */
    Object copyIn(Object src, boolean update, Map<Object, Object> cache) {
        checkWrite();
        if (src == null) return null;
        if (isMember(src)) return src;
        Object done = cache.get(src);
        if (done != null) return done;
        Class<?> cls = src.getClass();
        Field pk = primaryKey(cls);
        Object target = null;
        if (pk != null) {
            Object existing = findByPrimaryKey(cls, get(src, pk));
            if (existing != null) {
                if (!update) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + get(src, pk));
                }
                target = existing;
            }
        }
        boolean isNew = target == null;
        if (isNew) target = newInstance(cls);
        cache.put(src, target);
        for (Field f : fields(cls)) {
            Object v = get(src, f);
            if (v instanceof RealmModel) {
                v = copyIn(v, update, cache);
            } else if (v instanceof List) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (List<?>) v) list.add(e instanceof RealmModel ? copyIn(e, update, cache) : e);
                v = list;
            }
            set(target, f, v);
        }
        if (isNew) addRow(target);
        return target;
    }

    /** copyFromRealm: a detached copy, following links down to maxDepth. */
    static Object detach(Object src, int depth, int maxDepth, Map<Object, Object> cache) {
        if (src == null || depth > maxDepth) return null;
        Object done = cache.get(src);
        if (done != null) return done;
        Object copy = newInstance(src.getClass());
        cache.put(src, copy);
        for (Field f : fields(src.getClass())) {
            Object v = get(src, f);
            if (v instanceof RealmModel) {
                v = detach(v, depth + 1, maxDepth, cache);
            } else if (v instanceof List) {
                RealmList<Object> list = new RealmList<>();
                if (depth < maxDepth) {
                    for (Object e : (List<?>) v) list.add(e instanceof RealmModel ? detach(e, depth + 1, maxDepth, cache) : e);
                }
                v = list;
            }
            set(copy, f, v);
        }
        return copy;
    }

    // ---------------------------------------------------------------- reflection

    /** Persisted fields: instance fields of the class and its superclasses, minus @Ignore and transient. */
    static List<Field> fields(Class<?> cls) {
        return FIELDS.computeIfAbsent(cls, c -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> k = c; k != null && k != Object.class && k != RealmObject.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)) continue;
                    f.setAccessible(true);
                    out.add(f);
                }
            }
            return Collections.unmodifiableList(out);
        });
    }

    static Field field(Class<?> cls, String name) {
        for (Field f : fields(cls)) {
            if (f.getName().equals(name)) return f;
        }
        return null;
    }

    static Field requireField(Class<?> cls, String name) {
        Field f = field(cls, name);
        if (f == null) throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + className(cls));
        return f;
    }

    static Field primaryKey(Class<?> cls) {
        for (Field f : fields(cls)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    static Object get(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field, converting numbers to the field's type (Realm stores all integers as long). */
    static void set(Object o, Field f, Object v) {
        Class<?> t = f.getType();
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == int.class || t == Integer.class) v = n.intValue();
            else if (t == long.class || t == Long.class) v = n.longValue();
            else if (t == short.class || t == Short.class) v = n.shortValue();
            else if (t == byte.class || t == Byte.class) v = n.byteValue();
            else if (t == float.class || t == Float.class) v = n.floatValue();
            else if (t == double.class || t == Double.class) v = n.doubleValue();
        }
        if (v == null && t.isPrimitive()) {
            throw new IllegalArgumentException("Field '" + f.getName() + "' does not support null values.");
        }
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows a dotted path through linked objects; null if a link on the way is null. */
    static Object getPath(Object o, String path) {
        Object cur = o;
        for (String part : path.split("\\.")) {
            if (cur == null) return null;
            if (cur instanceof DynamicRealmObject) {
                cur = ((DynamicRealmObject) cur).get(part);
            } else {
                cur = get(cur, requireField(cur.getClass(), part));
            }
        }
        return cur;
    }

    /** New instance through the no-argument constructor, as Realm does. */
    static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            // A model without a no-argument constructor is still created in this stub, by
            // allocation that skips every constructor. Realm's annotation processor instead
            // rejects such a model class.
            return allocateWithoutConstructor(cls);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + cls.getName(), e);
        }
    }

    /** For Kotlin models without a no-argument constructor: allocate, then give list fields an empty RealmList. */
    @SuppressWarnings("unchecked")
    private static <T> T allocateWithoutConstructor(Class<T> cls) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            T obj = (T) unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, cls);
            for (Field f : fields(cls)) {
                if (List.class.isAssignableFrom(f.getType()) && get(obj, f) == null) set(obj, f, new RealmList<>());
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(cls.getName() + " needs a no-argument constructor", e);
        }
    }
}
