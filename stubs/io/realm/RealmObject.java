// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

/**
 * Base class of the models. An instance is managed while it sits in a store; deleting it makes it
 * invalid. The static methods also serve models that only implement RealmModel.
 */
public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() { deleteFromRealm(this); }

    public final boolean isValid() { return isValid(this); }

    public final boolean isManaged() { return isManaged(this); }

    public final boolean isLoaded() { return isLoaded(this); }

    public final boolean load() { return load(this); }

    public final boolean isFrozen() { return isFrozen(this); }

    public Realm getRealm() { return getRealm(this); }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> E freeze() { return (E) this; }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addChangeListener(this.<E>self(), listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        removeChangeListener(this.<E>self(), listener);
    }

    public final void removeAllChangeListeners() { removeAllChangeListeners(this); }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E self() { return (E) this; }

    // ---------------------------------------------------------------- static forms

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException(RealmStore.wasDeleted(object)
                    ? "Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()"
                    : "Object not managed by Realm, so it cannot be removed.");
        }
        store.removeRow(object);
    }

    /** Unmanaged objects are valid; managed ones until they are deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !RealmStore.wasDeleted(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.ownerOf(object) != null;
    }

    public static <E extends RealmModel> boolean isLoaded(E object) { return true; }

    public static <E extends RealmModel> boolean load(E object) { return true; }

    public static <E extends RealmModel> boolean isFrozen(E object) { return false; }

    public static <E extends RealmModel> E freeze(E object) { return object; }

    /** The Realm of a managed object, or null for an unmanaged one. */
    public static Realm getRealm(RealmModel model) {
        RealmStore store = RealmStore.ownerOf(model);
        return store == null ? null : new Realm(store.config, store);
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        store.addObjectListener(object, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store != null && listener != null) store.removeObjectListener(object, listener);
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store != null) store.removeObjectListener(object, null);
    }
}
