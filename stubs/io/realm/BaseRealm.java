// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

import java.io.Closeable;

/** What Realm and DynamicRealm share: the store, transactions and closing. */
public abstract class BaseRealm implements Closeable {
    final RealmConfiguration configuration;
    final RealmStore store;
    private volatile boolean closed;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isInTransaction() {
        checkIfValid();
        return store.inTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    /** Rolls back every change made since beginTransaction. */
    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
    }

    /** Removes every object of every class. */
    public void deleteAll() {
        checkIfValid();
        store.checkWrite();
        for (RealmStore.Table table : store.tables.values().toArray(new RealmStore.Table[0])) {
            store.clearTable(table);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isFrozen() {
        return false;
    }

    public boolean isEmpty() {
        checkIfValid();
        for (RealmStore.Table table : store.tables.values()) {
            if (!table.rows.isEmpty()) return false;
        }
        return true;
    }

    /**
     * Marks this instance closed. The data stays in the process-wide store. An open transaction is
     * left alone, since other instances of the same thread share it.
     */
    @Override
    public void close() {
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfValidAndInTransaction() {
        checkIfValid();
        store.checkWrite();
    }
}
