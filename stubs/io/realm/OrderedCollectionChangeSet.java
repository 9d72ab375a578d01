// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

/** Index-level changes of a collection between two commits (insertions/deletions by identity). */
public interface OrderedCollectionChangeSet {
    enum State { INITIAL, UPDATE, ERROR }

    int[] getDeletions();

    int[] getInsertions();

    int[] getChanges();

    State getState();

    Throwable getError();
}
