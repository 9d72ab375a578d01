// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The rows a query matched, in query order. Results with change listeners are live: each commit
 * that changes their class runs the query again and calls the listeners.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;
    private List<E> rows;
    private boolean initialNotificationPending;
    private final List<Object> listeners = new ArrayList<>();

    RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query, List<E> rows, boolean async) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        this.rows = rows;
        this.initialNotificationPending = async;
    }

    String tableName() {
        return RealmStore.className(clazz);
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public Realm getRealm() {
        return realm;
    }

    public boolean isLoaded() {
        // This always reports true, even for results from findAllAsync, unlike Realm, where async
        // results report false until the background query has finished.
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }

    public boolean isFrozen() {
        return false;
    }

    public RealmResults<E> freeze() {
        // This returns the same live results, and isFrozen stays false, unlike Realm, where freeze
        // gives a frozen copy whose isFrozen is true.
        return this;
    }

    public E first() {
        if (rows.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(0);
    }

    public E first(E defaultValue) {
        return rows.isEmpty() ? defaultValue : rows.get(0);
    }

    public E last() {
        if (rows.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(rows.size() - 1);
    }

    public E last(E defaultValue) {
        return rows.isEmpty() ? defaultValue : rows.get(rows.size() - 1);
    }

    public RealmQuery<E> where() {
        realm.checkIfValid();
        return new RealmQuery<>(realm, clazz, new ArrayList<>(rows));
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        RealmQuery<E> sorted = where().sort(fieldNames, sortOrders);
        return new RealmResults<>(realm, clazz, sorted, sorted.evaluate(), false);
    }

    // ---------------------------------------------------------------- writing

    /** Deletes every row of these results; the results become empty. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValidAndInTransaction();
        if (rows.isEmpty()) return false;
        for (E row : rows) realm.store.removeRow(row);
        rows = new ArrayList<>();
        return true;
    }

    public boolean deleteFirstFromRealm() {
        if (rows.isEmpty()) return false;
        deleteFromRealm(0);
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (rows.isEmpty()) return false;
        deleteFromRealm(rows.size() - 1);
        return true;
    }

    public void deleteFromRealm(int location) {
        realm.checkIfValidAndInTransaction();
        realm.store.removeRow(rows.get(location));
        rows = new ArrayList<>(rows);
        rows.remove(location);
    }

    /** Sets the field on every row. */
    public void setValue(String fieldName, Object value) {
        realm.checkIfValidAndInTransaction();
        for (E row : rows) RealmStore.set(row, RealmStore.requireField(row.getClass(), fieldName), value);
    }

    public void setBoolean(String fieldName, boolean value) { setValue(fieldName, value); }
    public void setInt(String fieldName, int value) { setValue(fieldName, value); }
    public void setLong(String fieldName, long value) { setValue(fieldName, value); }
    public void setFloat(String fieldName, float value) { setValue(fieldName, value); }
    public void setDouble(String fieldName, double value) { setValue(fieldName, value); }
    public void setString(String fieldName, String value) { setValue(fieldName, value); }
    public void setDate(String fieldName, Date value) { setValue(fieldName, value); }
    public void setNull(String fieldName) { setValue(fieldName, null); }

    // ---------------------------------------------------------------- change listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener is simply ignored here, unlike Realm, which throws
        // IllegalArgumentException when removing a null listener.
        listeners.remove(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    private void addListener(Object listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        realm.checkIfValid();
        if (listeners.isEmpty()) realm.store.register(this);
        listeners.add(listener);
        if (initialNotificationPending) {
            // Async results announce once that they have loaded, on the next turn of the Looper.
            initialNotificationPending = false;
            // A thread without a Looper is accepted here, and only the initial notification is
            // skipped, unlike Realm, which throws IllegalStateException when a change listener is
            // added on a thread without a Looper.
            Looper looper = Looper.myLooper();
            if (looper != null) {
                int[] all = range(rows.size());
                new Handler(looper).post(() -> notifyListeners(new ChangeSet(OrderedCollectionChangeSet.State.INITIAL, new int[0], all)));
            }
        }
    }

    /**
     * Called by the store after a commit that changed this class. The listeners run when rows came
     * or went, or when a row of the results changed.
     */
    void onCommit(Set<Object> changedObjects) {
        if (listeners.isEmpty() || realm.isClosed()) return;
        List<E> before = rows;
        rows = query != null ? query.evaluate() : rows;
        boolean changed = before.size() != rows.size();
        for (int i = 0; !changed && i < rows.size(); i++) {
            changed = before.get(i) != rows.get(i) || changedObjects.contains(rows.get(i));
        }
        if (changed) notifyListeners(diff(before, rows, changedObjects));
    }

    @SuppressWarnings("unchecked")
    private void notifyListeners(OrderedCollectionChangeSet changeSet) {
        for (Object l : new ArrayList<>(listeners)) {
            if (l instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) l).onChange(this);
            } else {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) l).onChange(this, changeSet);
            }
        }
    }

    private static int[] range(int n) {
        int[] out = new int[n];
        for (int i = 0; i < n; i++) out[i] = i;
        return out;
    }

    /** Deletions and insertions by identity; changes are kept rows that were modified. */
    private static <T> OrderedCollectionChangeSet diff(List<T> before, List<T> after, Set<Object> changedObjects) {
        Map<Object, Integer> afterIndex = new IdentityHashMap<>();
        for (int i = 0; i < after.size(); i++) afterIndex.put(after.get(i), i);
        Map<Object, Integer> beforeIndex = new IdentityHashMap<>();
        for (int i = 0; i < before.size(); i++) beforeIndex.put(before.get(i), i);
        List<Integer> deletions = new ArrayList<>(), insertions = new ArrayList<>(), changes = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) if (!afterIndex.containsKey(before.get(i))) deletions.add(i);
        for (int i = 0; i < after.size(); i++) {
            if (!beforeIndex.containsKey(after.get(i))) insertions.add(i);
            else if (changedObjects.contains(after.get(i))) changes.add(i);
        }
        return new ChangeSet(OrderedCollectionChangeSet.State.UPDATE, toArray(deletions), toArray(insertions), toArray(changes));
    }

    private static int[] toArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i);
        return out;
    }

    private static final class ChangeSet implements OrderedCollectionChangeSet {
        private final State state;
        private final int[] deletions, insertions, changes;

        ChangeSet(State state, int[] deletions, int[] insertions) {
            this(state, deletions, insertions, new int[0]);
        }

        ChangeSet(State state, int[] deletions, int[] insertions, int[] changes) {
            this.state = state;
            this.deletions = deletions;
            this.insertions = insertions;
            this.changes = changes;
        }

        public int[] getDeletions() { return deletions.clone(); }
        public int[] getInsertions() { return insertions.clone(); }
        public int[] getChanges() { return changes.clone(); }
        public State getState() { return state; }
        public Throwable getError() { return null; }

        @Override
        public String toString() {
            return state + " deletions=" + Arrays.toString(deletions) + " insertions=" + Arrays.toString(insertions)
                    + " changes=" + Arrays.toString(changes);
        }
    }

    @Override
    public String toString() {
        return "RealmResults<" + clazz.getSimpleName() + ">" + Collections.unmodifiableList(rows);
    }
}
