// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

/** The untyped view of a store that migrations receive; classes are addressed by name. */
public class DynamicRealm extends BaseRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
        this.schema = new RealmSchema(this);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration, RealmStore.open(configuration));
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /** Removes every object of the named class. */
    public void delete(String className) {
        checkIfValidAndInTransaction();
        RealmStore.Table table = store.table(className);
        if (table == null) throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        store.clearTable(table);
    }

    public DynamicRealm freeze() {
        return this;
    }
}
