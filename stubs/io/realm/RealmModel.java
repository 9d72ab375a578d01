// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm;

public interface RealmModel {
}
