// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

/** The classes of a store, as migrations see them. A class exists once it has a table. */
public class RealmSchema {
    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public boolean contains(String className) {
        return realm.store.table(className) != null;
    }

    public RealmObjectSchema get(String className) {
        RealmStore.Table table = realm.store.table(className);
        return table == null ? null : new RealmObjectSchema(realm, table);
    }

    /** A new class without a Java model; its objects are DynamicRealmObjects. */
    public RealmObjectSchema create(String className) {
        realm.checkIfValidAndInTransaction();
        synchronized (realm.store) {
            if (contains(className)) throw new IllegalArgumentException("Class already exists: " + className);
            RealmStore.Table table = new RealmStore.Table(className, null);
            realm.store.tables.put(className, table);
            return new RealmObjectSchema(realm, table);
        }
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        realm.checkIfValidAndInTransaction();
        synchronized (realm.store) {
            RealmStore.Table table = realm.store.tables.remove(oldClassName);
            if (table == null) throw new IllegalArgumentException(oldClassName + " cannot be renamed because it does not exist.");
            if (contains(newClassName)) throw new IllegalArgumentException(newClassName + " cannot be renamed to an existing class.");
            table.name = newClassName;
            realm.store.tables.put(newClassName, table);
            return new RealmObjectSchema(realm, table);
        }
    }

    public void remove(String className) {
        realm.checkIfValidAndInTransaction();
        synchronized (realm.store) {
            RealmStore.Table table = realm.store.table(className);
            if (table == null) throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
            realm.store.clearTable(table);
            realm.store.tables.remove(className);
        }
    }
}
