// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
