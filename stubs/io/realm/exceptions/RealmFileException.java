// Small in-memory replacement for Realm written for this project (the native core does not run on the JVM).
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}
