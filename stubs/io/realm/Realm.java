// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A typed Realm over the in-memory store of its configuration. Objects returned by queries are the
 * stored instances themselves; copyFromRealm gives detached copies.
 */
public class Realm extends BaseRealm {
    private static final Object LOCK = new Object();
    private static RealmConfiguration defaultConfiguration;
    private static Context applicationContext;

    Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    // ---------------------------------------------------------------- opening

    public static void init(Context context) {
        synchronized (LOCK) {
            if (context != null) {
                Context app = context.getApplicationContext();
                applicationContext = app != null ? app : context;
            }
            if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration config = getDefaultConfiguration();
        if (config == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(config);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        // A new Realm object is made on every call, whereas Realm hands back the same cached
        // instance for the same configuration on one thread.
        return new Realm(configuration, RealmStore.open(configuration));
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static RealmConfiguration getDefaultConfiguration() {
        synchronized (LOCK) {
            return defaultConfiguration;
        }
    }

    public static void removeDefaultConfiguration() {
        synchronized (LOCK) {
            defaultConfiguration = null;
        }
    }

    /** Drops all data of the configuration's store. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Deletion always goes ahead here and true is always returned, whereas Realm throws
        // IllegalStateException while instances of the file are still open.
        RealmStore.delete(configuration.getRealmFileName());
        return true;
    }

    /** Nothing to compact in memory. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        // Nothing is done and true is returned; Realm rewrites the file to compact it and returns
        // false when that fails.
        return true;
    }

    static File filesDir() {
        synchronized (LOCK) {
            return applicationContext != null ? applicationContext.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        }
    }

    /**
     * Returns this same live instance, whereas Realm returns a separate frozen instance whose data
     * no longer changes.
     */
    public Realm freeze() {
        return this;
    }

    // ---------------------------------------------------------------- writing

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValidAndInTransaction();
        if (RealmStore.primaryKey(clazz) != null) {
            throw new RealmException("'" + RealmStore.className(clazz) + "' has a primary key, use"
                    + " 'createObject(Class<E>, Object)' instead.");
        }
        E object = RealmStore.newInstance(clazz);
        store.addRow(object);
        return object;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValidAndInTransaction();
        java.lang.reflect.Field pk = RealmStore.primaryKey(clazz);
        if (pk == null) {
            throw new RealmException("'" + RealmStore.className(clazz) + "' does not have a primary key defined.");
        }
        E object = RealmStore.newInstance(clazz);
        RealmStore.set(object, pk, primaryKeyValue);
        store.addRow(object);
        return object;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkNotNull(object);
        checkIfValidAndInTransaction();
        return cast(store.copyIn(object, false, new IdentityHashMap<>()));
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    /** An object whose primary key is already stored updates that stored object. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkNotNull(object);
        checkIfValidAndInTransaction();
        return cast(store.copyIn(object, true, new IdentityHashMap<>()));
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkIfValidAndInTransaction();
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (RealmModel o : objects) store.copyIn(o, false, cache);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfValidAndInTransaction();
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (RealmModel o : objects) store.copyIn(o, true, cache);
    }

    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        checkIfValidAndInTransaction();
        Map<Object, Object> cache = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(cast(store.copyIn(o, update, cache)));
        return out;
    }

    // ---------------------------------------------------------------- reading

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        checkNotNull(realmObject);
        checkIfValid();
        checkManagedAndValid(realmObject);
        // A negative maxDepth is not rejected here, where Realm throws IllegalArgumentException.
        return cast(RealmStore.detach(realmObject, 0, maxDepth, new IdentityHashMap<>()));
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects, int maxDepth) {
        checkIfValid();
        Map<Object, Object> cache = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        for (E o : realmObjects) {
            checkManagedAndValid(o);
            out.add(cast(RealmStore.detach(o, 0, maxDepth, cache)));
        }
        return out;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Removes every object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValidAndInTransaction();
        store.clearTable(store.table(clazz));
    }

    // ---------------------------------------------------------------- transactions

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Runs the transaction with its own instance after the code now running on this thread's Looper
     * (so after a write transaction that is open here, as the real background writer waits for it),
     * then the callbacks; without a Looper it runs at once.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
                                                  final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkIfValid();
        Runnable run = () -> {
            Throwable error = null;
            try (Realm bgRealm = Realm.getInstance(configuration)) {
                bgRealm.executeTransaction(transaction);
            } catch (Throwable e) {
                error = e;
            }
            if (error == null) {
                if (onSuccess != null) onSuccess.onSuccess();
            } else if (onError != null) {
                onError.onError(error);
            } else {
                throw new RealmException("Async transaction failed", error);
            }
        };
        Looper looper = Looper.myLooper();
        if (looper != null) new Handler(looper).post(run); else run.run();
        // cancel() does nothing and isCancelled() always gives false, unlike Realm's task, which
        // can stop a pending transaction and then reports true.
        return new RealmAsyncTask() {
            public void cancel() {
            }

            public boolean isCancelled() {
                return false;
            }
        };
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void checkNotNull(Object object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
    }

    private void checkManagedAndValid(Object object) {
        if (!store.isMember(object)) {
            throw new IllegalArgumentException(RealmStore.wasDeleted(object)
                    ? "Only valid managed objects can be copied from Realm."
                    : "Only valid managed objects can be copied from Realm. This object is not managed.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E cast(Object o) {
        return (E) o;
    }
}
